// Stand-in for the game client's bitmap fonts: one colour each, drawn as Android text.
// Alignment: 0 left, 1 right, 2 centred. The panel code names its fonts in many ways; each name
// here is one of a few colours: dark text for the light rows, light text for the dark header, a
// blue and a green for highlights, a red for warnings.
package ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import gfx.Graphics;
import java.util.ArrayList;
import java.util.List;

public class Font {
    public static final Font white = new Font(0xffffff), yellow = new Font(0xffff00), red = new Font(0xff3030),
            green = new Font(0x40ff40), blue = new Font(0x40a0ff), grey = new Font(0x909090);
    public static final Font TextDraw = white, TextStyle = grey;
    public static final Font primary = new Font(0x000000), secondary = new Font(0x2040c0), tertiary = new Font(0x008000),
            regular = new Font(0x303030), detail = new Font(0x505050), detailAlt = new Font(0x800000),
            caption = new Font(0x606060);
    public static final Font metricsFont = regular, textFont = primary, normalFont = primary, cursorFont = secondary,
            nameFont = primary, normal = primary, statFont = tertiary, debtFont = detailAlt, countFont = regular;
    /** The panel's names: text on the light rows. */
    public static final Font plain = regular, plainFont = regular, defaultFont = regular, centerFont = regular,
            centered = regular, metrics = regular, infoFont = regular, wrapFont = regular, hintFont = detail,
            detailFont = detail, valueFont = tertiary, value = tertiary, positive = tertiary, positiveFont = tertiary,
            bold = primary, boldFont = primary, title = primary, titleFont = primary, headerFont = primary,
            completeFont = primary, item = primary, button = primary, large = secondary, amountFont = new Font(0xa06000),
            altAmountFont = detailAlt, noteFont = detailAlt, negative = red, negativeFont = red, warning = red,
            highlightFont = secondary, selected = secondary, buttonSelected = secondary, ownNameFont = secondary,
            smallFont = new Font(0x402010), small = smallFont, dark = primary;
    /** Text on the panel's dark header, and the outline that goes around header text. */
    public static final Font accent = yellow, smallOutline = new Font(0x201000), captionFont = white;

    private final Paint paint = new Paint();

    public Font(int rgb) {
        paint.setColor(0xff000000 | rgb);
        paint.setTextSize(9);
        paint.setAntiAlias(true);
    }

    public void drawString(Graphics g, String st, int x, int y, int align) {
        if (st == null) {
            return;
        }
        if (align == 1) {
            x -= getWidth(st);
        } else if (align == 2) {
            x -= getWidth(st) / 2;
        }
        Canvas c = g.begin();
        c.drawText(st, x, y - paint.ascent(), paint);
        g.end();
    }

    /**
     * Draws the text with a one-pixel outline. The game's border fonts are art that is not here:
     * the outline is black around light text and white around dark text, so that it reads.
     */
    public void drawString(Graphics g, String st, int x, int y, int align, Font border) {
        if (border != null) {
            Font edge = light() ? primary : white;
            edge.drawString(g, st, x - 1, y, align);
            edge.drawString(g, st, x + 1, y, align);
            edge.drawString(g, st, x, y - 1, align);
            edge.drawString(g, st, x, y + 1, align);
        }
        drawString(g, st, x, y, align);
    }

    private boolean light() {
        int c = paint.getColor();
        return ((c >> 16 & 0xff) * 3 + (c >> 8 & 0xff) * 6 + (c & 0xff)) / 10 > 128;
    }

    public void drawOutlined(Graphics g, String st, int x, int y, int align, Font border) {
        drawString(g, st, x, y, align, border);
    }

    public void drawStringBorder(Graphics g, String st, int x, int y, int align) {
        drawString(g, st, x, y, align);
    }

    public void drawStringBorder(Graphics g, String st, int x, int y, int align, Font border) {
        drawString(g, st, x, y, align, border);
    }

    public void drawText(Graphics g, String st, int x, int y, int align) {
        drawString(g, st, x, y, align);
    }

    public void draw(Graphics g, String st, int x, int y, int align) {
        drawString(g, st, x, y, align);
    }

    public int getWidth(String st) {
        return st == null ? 0 : (int) paint.measureText(st);
    }

    public int getHeight() {
        return 11;
    }

    public String[] wrap(String text, int width) {
        return splitToLines(text, width);
    }

    /** Breaks a text into lines no wider than the given width, at spaces and line ends. */
    public String[] splitToLines(String text, int width) {
        List<String> lines = new ArrayList<>();
        for (String para : (text == null ? "" : text).split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && getWidth(next) > width) {
                    lines.add(line);
                    line = word;
                } else {
                    line = next;
                }
            }
            lines.add(line);
        }
        return lines.toArray(new String[0]);
    }

    public String[] splitLines(String text, int width) {
        return splitToLines(text, width);
    }
    public static final Font main = primary;
    public String[] wrapText(String text, int width) {
        return wrap(text, width);
    }
}
