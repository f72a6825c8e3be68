// Stand-in for the game client's loading indicator.
package game;

public class LoadingIndicator {
    public static void show() {
    }
}
