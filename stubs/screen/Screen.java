// Stand-in for the game client's screen base: its three command buttons and its symbols.
package screen;

import core.Clock;
import gfx.Graphics;
import model.Label;
import ui.Font;

public class Screen {
    public Label leftCommand;
    public Label centerCommand;
    public Label rightCommand;

    /** Paints the command buttons at their places. */
    public void paint(Graphics g) {
        for (Label l : new Label[] {leftCommand, centerCommand, rightCommand}) {
            if (l != null) {
                g.setColor(0xe0c080);
                g.fillRect(l.x, l.y, 68, 24);
                Font.primary.drawString(g, l.caption, l.x + 34, l.y + 6, 2);
            }
        }
    }

    public void update() {
    }

    public static void drawSymbol(int symbol, int y, int x, int size) {
    }
    /** Whether the screen takes input. */
    public boolean ready = true;
}
