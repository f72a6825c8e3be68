// Stand-in for the game client's Graphics: draws in game units on the frame's Android canvas.
// It keeps its own translation and clip (in screen units); save/restore (under each name the code
// gives them) push and pop both. Anchors as the game uses them: 1 centred and 8 right across,
// 2 centred and 32 bottom down (0 top left, 3 centred, 33 bottom centre).
package gfx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import h.a.a.GfxContext;
import h.a.a.Image;
import java.util.ArrayDeque;

public class Graphics {
    public final GfxContext context;
    public final Paint paint = new Paint();
    private int translateX;
    private int translateY;
    private Rect clip;
    private final ArrayDeque<Object[]> saved = new ArrayDeque<>();

    public Graphics(GfxContext context) {
        this.context = context;
        paint.setAntiAlias(true);
    }

    public Canvas canvas() {
        return context.canvas;
    }

    /** The canvas with this Graphics' clip and translation applied; end() undoes them. */
    public Canvas begin() {
        Canvas c = context.canvas;
        c.save();
        if (clip != null) {
            c.clipRect(clip);
        }
        c.translate(translateX, translateY);
        return c;
    }

    public void end() {
        context.canvas.restore();
    }

    public void setColor(int rgb) {
        paint.setColor(0xff000000 | rgb);
    }

    public void setClip(int x, int y, int w, int h) {
        clip = new Rect(x + translateX, y + translateY, x + translateX + w, y + translateY + h);
    }

    public void setViewport(int x, int y, int w, int h) {
        setClip(x, y, w, h);
    }

    public void pushClip(int x, int y, int w, int h) {
        setClip(x, y, w, h);
    }

    /** Sets the clip, as setClip does. */
    public void fillBackground(int x, int y, int w, int h) {
        setClip(x, y, w, h);
    }

    public void clipRect(int x, int y, int w, int h) {
        Rect r = new Rect(x + translateX, y + translateY, x + translateX + w, y + translateY + h);
        if (clip != null && !r.intersect(clip)) {
            r.set(0, 0, 0, 0);
        }
        clip = r;
    }

    public void clip(int x, int y, int w, int h) {
        clipRect(x, y, w, h);
    }

    public void save() {
        saved.push(new Object[] {translateX, translateY, clip == null ? null : new Rect(clip)});
    }

    public void restore() {
        if (saved.isEmpty()) {
            return;
        }
        Object[] s = saved.pop();
        translateX = (Integer) s[0];
        translateY = (Integer) s[1];
        clip = (Rect) s[2];
    }

    public void saveState() {
        save();
    }

    public void pushState() {
        save();
    }

    public void saveClip() {
        save();
    }

    public void restoreState() {
        restore();
    }

    public void popState() {
        restore();
    }

    public void restoreClip() {
        restore();
    }

    public void translate(int x, int y) {
        translateX += x;
        translateY += y;
    }

    public int getTranslateX() {
        return translateX;
    }

    public int getTranslateY() {
        return translateY;
    }

    /** Puts the origin back at the screen's corner. */
    public static void resetTranslate(Graphics g) {
        g.translate(-g.translateX, -g.translateY);
    }

    public static void resetTranslation(Graphics g) {
        resetTranslate(g);
    }

    public static void resetOrigin(Graphics g) {
        resetTranslate(g);
    }

    public static void reset(Graphics g) {
        resetTranslate(g);
    }

    public static void restoreClip(Graphics g) {
        resetTranslate(g);
    }

    public void fillRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.FILL);
        begin().drawRect(x, y, x + w, y + h, paint);
        end();
    }

    public void fillRect(int x, int y, int w, int h, boolean useClip) {
        fillRect(x, y, w, h);
    }

    public void fillBox(int x, int y, int w, int h, boolean useClip) {
        fillRect(x, y, w, h);
    }

    public void fillPanel(int x, int y, int w, int h, boolean useClip) {
        fillRect(x, y, w, h);
    }

    public void drawBox(int x, int y, int w, int h, boolean useClip) {
        fillRect(x, y, w, h);
    }

    public void drawRect(int x, int y, int w, int h, boolean useClip) {
        fillRect(x, y, w, h);
    }


    public void drawRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.STROKE);
        begin().drawRect(x, y, x + w, y + h, paint);
        end();
    }

    /** Where a w x h box anchored at x y starts: {left, top}. */
    public static int[] anchored(int x, int y, int w, int h, int anchor) {
        if ((anchor & 1) != 0) {
            x -= w / 2;
        } else if ((anchor & 8) != 0) {
            x -= w;
        }
        if ((anchor & 2) != 0) {
            y -= h / 2;
        } else if ((anchor & 32) != 0) {
            y -= h;
        }
        return new int[] {x, y};
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        if (img == null) {
            return;
        }
        int[] at = anchored(x, y, img.getWidth(), img.getHeight(), anchor);
        begin().drawBitmap(img.bitmap, at[0], at[1], null);
        end();
    }

    /** Draws a part of an image; transform 1 turns it upside down, 5 and 6 turn it to point left and right. */
    public void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        if (img == null) {
            return;
        }
        boolean turned = transform == 5 || transform == 6;
        int[] at = anchored(x, y, turned ? h : w, turned ? w : h, anchor);
        Canvas c = begin();
        float cx = at[0] + (turned ? h : w) / 2f;
        float cy = at[1] + (turned ? w : h) / 2f;
        if (transform == 1) {
            c.scale(1, -1, cx, cy);
        } else if (transform == 5) {
            c.rotate(-90, cx, cy);
        } else if (transform == 6) {
            c.rotate(90, cx, cy);
        }
        int left = (int) (cx - w / 2f);
        int top = (int) (cy - h / 2f);
        c.drawBitmap(img.bitmap, new Rect(sx, sy, sx + w, sy + h), new Rect(left, top, left + w, top + h), null);
        end();
    }

    public static int getImageWidth(Image img) {
        return img == null ? 0 : img.getWidth();
    }

    public static int imageWidth(Image img) {
        return getImageWidth(img);
    }

    public static void flush(Graphics g) {
    }
    public static int memoryMode;
}
