// Stand-in for the game client's drawing constants: the default tint and the anchors the panel
// code places images by (1 centred and 8 right across, 2 centred and 32 bottom down).
package game;

public class Colors {
    public static final int defaultColor = 0;
    public static final int highlight = 3;
    public static final int CENTER = 3;
    public static final int shadow = 3;
    public static final int anchor = 24;
    public static final int topRightAnchor = 24;
    public static final int anchorRight = 10;
    public static final int anchorTop = 17;
    public static final int anchorBottom = 33;
}
