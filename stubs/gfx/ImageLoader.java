// Stand-in for the game client's image loader: reads a PNG of the class path.
package gfx;

import android.graphics.BitmapFactory;
import h.a.a.Image;
import java.io.InputStream;

public class ImageLoader {
    public static Image load(String path) {
        try (InputStream in = ImageLoader.class.getResourceAsStream(path)) {
            return in == null ? null : new Image(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            return null;
        }
    }
    /** Images load at once here, so the loader is ready from the start. */
    public static boolean ready = true;
}
