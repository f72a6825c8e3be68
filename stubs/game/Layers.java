// Stand-in for the game client's screen layers.
package game;

public class Layers {
    public static void showFullMenu() {
    }
}
