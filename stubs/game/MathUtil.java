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
}
