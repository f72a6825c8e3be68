// Stand-in for the game client's image cache of item icons and sprite frames. The game's art is
// not here: each icon or frame is a plain solid square whose colour follows its id.
package ui;

import android.graphics.Paint;
import gfx.Graphics;

public class ImageCache {
    private static final Paint paint = new Paint();

    private static void square(Graphics g, int id, int x, int y, int w, int h) {
        paint.setColor(0xff000000 | (id * 0x9e3779b1 & 0xffffff) | 0x404040);
        g.canvas().drawRect(x, y, x + w, y + h, paint);
    }

    public static void drawIcon(Graphics g, int iconId, int x, int y, int transform, int anchor) {
        square(g, iconId, x - 8, y - 8, 16, 16);
    }

    public static void drawFrame(Graphics g, int kind, int frame, int y, int x, int w, int h, int transform, int color) {
        square(g, kind, x, y, w, h);
    }
    public static Object images;
    public static void clear() {
    }
}
