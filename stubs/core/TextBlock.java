// Stand-in for the game client's wrapped text block.
package core;

import gfx.Graphics;
import ui.Font;

public class TextBlock {
    /** Draws the text wrapped to the width, a line every 12 pixels. */
    public static void draw(Graphics g, String text, int x, int y, int width, int height, Font font) {
        if (text == null) {
            return;
        }
        String[] lines = font.wrap(text, width);
        for (int i = 0; i < lines.length; i++) {
            font.drawString(g, lines[i], x, y + i * 12, 0);
        }
    }
}
