// Stand-in for the game client's heads-up display.
package ui;

import com.blue.dragonball.MainActivity;

public class Hud {
    private static final Hud instance = new Hud();

    public static Hud getInstance() {
        return instance;
    }

    public void clear() {
    }

    public void reset() {
    }
    public void prepareList() {
    }
    public void show() {
        MainActivity.show("game: hud");
    }
    public void showControls() {
        MainActivity.show("game: controls");
    }
    public void onTapSelect() {
    }
    public static void showMessage(String text) {
        MainActivity.show("hud: " + text);
    }
    public void onConfirm() {
    }
    public void onTabChanged() {
    }
    /** Paints the notices the game shows over the panel. */
    public static void paintNotices(gfx.Graphics g) {
    }
}
