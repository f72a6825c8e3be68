// Stand-in for the game client's popup over the panel.
package game;

import gfx.Graphics;

public class Popup {
    public static boolean visible;

    public void update() {
    }

    public void paint(Graphics g) {
    }
}
