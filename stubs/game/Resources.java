// Stand-in for the game client's resource settings.
package game;

public class Resources {
    public static boolean showExtra;
}
