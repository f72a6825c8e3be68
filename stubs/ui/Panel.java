// Stand-in for the game client's panel drawing helper: a tab of the panel's tab strip.
package ui;

import gfx.Graphics;

public class Panel {
    /** A tab box in the colour set before; the selected tab gets a dark edge. */
    public static void drawTab(Graphics g, int x, int y, int w, int h, int selected, boolean useClip) {
        g.fillRect(x, y, w, h);
        if (selected == 1) {
            g.setColor(0x402000);
            g.drawRect(x, y, w - 1, h - 1);
        }
    }
}
