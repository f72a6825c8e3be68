// Stand-in for the game client's game record.
package game;

public class Game {
    public static int focusIndex = -1;
    public static int currentCellId;
    public static int layoutIndex;
    public static int loadedMapId = -1;
    public static int locationId;
    public static int mapId;
    public static int section;
    public static int selection;
    public static String[] mapNames = {"home"};
    public static int score;
    public static String scoreText = "";
}
