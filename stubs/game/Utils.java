// Stand-in for the game client's helpers.
package game;

public class Utils {
    /** Clears the pending input. */
    public static void clear() {
    }
}
