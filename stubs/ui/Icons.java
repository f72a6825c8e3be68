// Stand-in for the game client's image cache under the name the panel code gives it (Icons), with
// the cursor image it draws over the combine scene.
package ui;

import gfx.ImageLoader;
import h.a.a.Image;

public class Icons extends ImageCache {
    public static Image cursorIcon = ImageLoader.load("/img/cursor.png");
}
