// Stand-in for the game client's game record.
package game;

public class Game {
    public static int focusIndex = -1;
}
