// Stand-in for the game client's small helpers: random numbers and the debug log.
package game;

import java.util.Random;

public class MathUtil {
    private static final Random random = new Random();

    /** A random whole number from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public static void log(String text) {
    }
    public static String formatInt(int value) {
        return String.valueOf(value);
    }
    public static String formatLong(long value) {
        return String.valueOf(value);
    }
    public static int normalize(int angle) {
        return (angle % 360 + 360) % 360;
    }
    public static void print(String text) {
    }
    public static String format(int value) {
        return String.valueOf(value);
    }
    public static String[] split(String text, String separator, int start) {
        return text.split(java.util.regex.Pattern.quote(separator), -1);
    }
    public static String formatFull(long value) {
        return core.Format.number(value);
    }
    public static String formatCompact(long value) {
        return core.Format.number(value);
    }
    /** Whether the point px py lies in the box x y w h. */
    public static boolean inRect(int x, int y, int w, int h, int px, int py) {
        return px >= x && px < x + w && py >= y && py < y + h;
    }
}
