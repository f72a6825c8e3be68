// Stand-in for the game client's helper functions.
package game;

public class HelperUtil {
    public static int abs(int value) {
        return Math.abs(value);
    }
    public static String[] split(String text, String separator, int start) {
        return MathUtil.split(text, separator, start);
    }
}
