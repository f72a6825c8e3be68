// Stand-in for the game client's quota of the special panel.
package platform;

public class Quota {
    public static int count;
    public static int maxCount = 10;
}
