// Stand-in for the game client's hints.
package data;

public class Hints {
    public static boolean active;

    public static boolean shouldShow(int kind, int step) {
        return false;
    }
}
