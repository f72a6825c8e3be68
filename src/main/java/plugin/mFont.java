package plugin;

import gfx.Graphics;

import ui.Font;

/**
 * Six shared instances select a colored Font by identity, since mFont does not override equals.
 * Any other instance, including tahoma_7_red or a new mFont, draws in red. drawString always
 * passes Font.grey as its final argument, and drawStringBorder picks yellow only for
 * tahoma_7_yellow, using red otherwise.
 */
public class mFont {

    public static mFont tahoma_7_red = new mFont();
    public static mFont tahoma_7_yellow = new mFont();
    public static mFont tahoma_7_grey = new mFont();
    public static mFont tahoma_7_blue = new mFont();
    public static mFont tahoma_7_green = new mFont();
    public static mFont tahoma_7_white = new mFont();

    public mFont() {
    }

    public void drawString(Graphics g, String st, int x, int y, int align) {
        if (this.equals(tahoma_7_yellow)) {
            Font.yellow.drawString(g, st, x, y, align, Font.grey);
        } else if (this.equals(tahoma_7_grey)) {
            Font.grey.drawString(g, st, x, y, align, Font.grey);
        } else if (this.equals(tahoma_7_blue)) {
            Font.blue.drawString(g, st, x, y, align, Font.grey);
        } else if (this.equals(tahoma_7_green)) {
            Font.green.drawString(g, st, x, y, align, Font.grey);
        } else if (this.equals(tahoma_7_white)) {
            Font.white.drawString(g, st, x, y, align, Font.grey);
        } else {
            Font.red.drawString(g, st, x, y, align, Font.grey);
        }
    }

    public void drawStringBorder(Graphics g, String st, int x, int y, int align) {
        if (this.equals(tahoma_7_yellow)) {
            Font.yellow.drawStringBorder(g, st, x, y, align);
        } else {
            Font.red.drawStringBorder(g, st, x, y, align);
        }
    }
}
