// Stand-in for the game client's image cache under the name the panel code gives it (ImageDrawer).
package ui;

public class ImageDrawer extends ImageCache {
}
