// Stand-in for the game client's settings flags.
package util;

public class GameFlags {
    public static boolean hideDialogs;
}
