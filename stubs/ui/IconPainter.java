// Stand-in for the game client's image cache under the name the panel code gives it (IconPainter).
package ui;

public class IconPainter extends ImageCache {
}
