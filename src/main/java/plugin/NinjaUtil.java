/*
 * Forwards time-ago and money formatting to Format.
 */
package plugin;

import core.Format;

public class NinjaUtil {

    public static String getTimeAgo(int i) {
         return Format.getTimeAgo(i);
    }

    public static String getMoneys(int x) {
         return Format.getMoneys(x);
    }
}
