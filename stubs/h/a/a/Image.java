// Stand-in for the game client's image: an Android bitmap.
package h.a.a;

import android.graphics.Bitmap;

public class Image {
    public final Bitmap bitmap;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
