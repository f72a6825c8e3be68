package plugin;

/**
 * The game's zoom: how many screen pixels one game unit takes.
 */
public class mGraphics {

    public static int zoomLevel = 1;

    public static int zoomLevel() {
        return zoomLevel;
    }
}
