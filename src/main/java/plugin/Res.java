/*
 * Integer Euclidean distance built on an integer square root, and a random int in [min, max),
 * which requires max > min.
 */
package plugin;

import java.util.Random;

public class Res {

    public static int distance(int x1, int y1, int x2, int y2) {
        return isqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Newton iteration from (n+1)/2 that stops once two successive estimates differ by at most 1.
     * For example, n=25 goes 13 → 6 → 5 and returns 5.
     */
    public static int isqrt(int n) {
        if (n <= 0) {
            return 0;
        }
        int i = (n + 1) / 2;
        for (int x1 = i; true; ++x1) {
            x1 = i / 2 + n / (i * 2);
            if (Math.abs(i - x1) <= 1) {
                return x1;
            }
            i = x1;
        }
    }

    public static int random(int min, int max) {
        Random rand = new Random();
        return rand.nextInt(max - min) + min;
    }
}
