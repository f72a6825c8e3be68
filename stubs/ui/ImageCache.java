// Stand-in for the game client's image cache of item icons and sprite frames. The game's art is
// not here: each icon or frame is a plain solid square whose colour follows its id.
package ui;

import android.graphics.Paint;
import gfx.Graphics;

public class ImageCache {
    private static final Paint paint = new Paint();

    private static void square(Graphics g, int id, int x, int y, int w, int h) {
        paint.setColor(0xff000000 | (id * 0x9e3779b1 & 0xffffff) | 0x404040);
        g.begin().drawRect(x, y, x + w, y + h, paint);
        g.end();
    }

    /** A 14 px icon placed by the anchor (0 top left, 3 centred, 33 bottom centre). */
    private static void icon(Graphics g, int id, int x, int y, int anchor) {
        int[] at = Graphics.anchored(x, y, 14, 14, anchor);
        square(g, id, at[0], at[1], 14, 14);
    }

    public static void drawIcon(Graphics g, int iconId, int x, int y, int transform, int anchor) {
        icon(g, iconId, x, y, anchor);
    }

    public static void drawIcon(Graphics g, int iconId, int x, int y, int transform, int anchor, boolean useClip) {
        icon(g, iconId, x, y, anchor);
    }

    public static void draw(Graphics g, int iconId, int x, int y, int transform, int anchor) {
        icon(g, iconId, x, y, anchor);
    }

    public static void drawImage(Graphics g, int imageId, int x, int y, int transform, int anchor) {
        icon(g, imageId, x, y, anchor);
    }

    public static void drawFrame(Graphics g, int kind, int frame, int y, int x, int w, int h, int transform, int color) {
        square(g, kind, x, y, w, h);
    }
    public static Object images;
    public static void clear() {
    }
}
