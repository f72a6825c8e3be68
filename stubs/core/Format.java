// Stand-in for the game client's number and time formatting.
package core;

public class Format {
    /** 1234567 gives "1.234.567". */
    public static String number(long value) {
        return String.format("%,d", value).replace(',', '.');
    }

    /** Money in short form: 1500 gives "1.5k", 2000000 gives "2M". */
    public static String getMoneys(int value) {
        if (Math.abs(value) >= 1000000) {
            return trim(value / 1000000.0) + "M";
        }
        if (Math.abs(value) >= 1000) {
            return trim(value / 1000.0) + "k";
        }
        return String.valueOf(value);
    }

    private static String trim(double d) {
        String s = String.format("%.1f", d);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** Seconds as the largest whole unit: 90 gives "1m", 7200 gives "2h". */
    public static String getTimeAgo(int seconds) {
        if (seconds < 60) {
            return seconds + "s";
        }
        if (seconds < 3600) {
            return seconds / 60 + "m";
        }
        if (seconds < 86400) {
            return seconds / 3600 + "h";
        }
        return seconds / 86400 + "d";
    }

    public static String format(int value) {
        return number(value);
    }

    public static String formatDuration(int seconds) {
        return getTimeAgo(seconds);
    }
    public static String formatMoney(long value) {
        return String.valueOf(value);
    }
    public static String replace(String text, String from, String to) {
        return text.replace(from, to);
    }
    public static String formatNumber(long value) {
        return number(value);
    }
    public static String format(long value) {
        return number(value);
    }
}
