// Stand-in for the game client's bitmap fonts: one colour each, drawn as Android text.
// Alignment: 0 left, 1 right, 2 centred.
package ui;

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
        g.canvas().drawText(st, x, y - paint.ascent(), paint);
    }

    public void drawString(Graphics g, String st, int x, int y, int align, Font border) {
        drawString(g, st, x, y, align);
    }

    public void drawStringBorder(Graphics g, String st, int x, int y, int align) {
        drawString(g, st, x, y, align);
    }

    public void drawText(Graphics g, String st, int x, int y, int align) {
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
    public static final Font main = primary;
    public String[] wrapText(String text, int width) {
        return wrap(text, width);
    }
}
