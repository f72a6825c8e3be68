// Stand-in for the game client's Graphics: draws in game units on the frame's Android canvas.
// Anchors and alignments as the game uses them: 0 top left, 3 centred.
package gfx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import h.a.a.GfxContext;
import h.a.a.Image;

public class Graphics {
    public final GfxContext context;
    public final Paint paint = new Paint();
    private int clipSave = -1;
    private int translateX;
    private int translateY;

    public Graphics(GfxContext context) {
        this.context = context;
        paint.setAntiAlias(true);
    }

    public Canvas canvas() {
        return context.canvas;
    }

    public void setColor(int rgb) {
        paint.setColor(0xff000000 | rgb);
    }

    public void setClip(int x, int y, int w, int h) {
        if (clipSave >= 0) {
            canvas().restoreToCount(clipSave);
        }
        clipSave = canvas().save();
        canvas().clipRect(x, y, x + w, y + h);
    }

    public void clipRect(int x, int y, int w, int h) {
        canvas().clipRect(x, y, x + w, y + h);
    }

    public void save() {
        canvas().save();
    }

    public void restore() {
        canvas().restore();
    }

    public void translate(int x, int y) {
        translateX += x;
        translateY += y;
        canvas().translate(x, y);
    }

    public int getTranslateX() {
        return translateX;
    }

    public int getTranslateY() {
        return translateY;
    }

    public void fillRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.FILL);
        canvas().drawRect(x, y, x + w, y + h, paint);
    }

    public void fillRect(int x, int y, int w, int h, boolean useClip) {
        fillRect(x, y, w, h);
    }

    public void drawRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.STROKE);
        canvas().drawRect(x, y, x + w, y + h, paint);
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        if (img == null) {
            return;
        }
        if (anchor == 3) {
            x -= img.getWidth() / 2;
            y -= img.getHeight() / 2;
        }
        canvas().drawBitmap(img.bitmap, x, y, null);
    }

    /** Draws a part of an image; transform 1 turns it upside down. */
    public void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        if (img == null) {
            return;
        }
        if (anchor == 3) {
            x -= w / 2;
            y -= h / 2;
        }
        canvas().save();
        if (transform == 1) {
            canvas().scale(1, -1, x + w / 2f, y + h / 2f);
        }
        canvas().drawBitmap(img.bitmap, new Rect(sx, sy, sx + w, sy + h), new Rect(x, y, x + w, y + h), null);
        canvas().restore();
    }

    public static int getImageWidth(Image img) {
        return img == null ? 0 : img.getWidth();
    }

    public static void flush(Graphics g) {
    }
    public static int memoryMode;
}
