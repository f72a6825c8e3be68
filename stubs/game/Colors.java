// Stand-in for the game client's drawing constants: the default tint and the centred anchor.
package game;

public class Colors {
    public static final int defaultColor = 0;
    public static final int highlight = 3;
}
