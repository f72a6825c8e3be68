// Stand-in for the game client's heads-up display.
package ui;

public class Hud {
    private static final Hud instance = new Hud();

    public static Hud getInstance() {
        return instance;
    }

    public void clear() {
    }

    public void reset() {
    }
}
