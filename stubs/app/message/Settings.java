// Stand-in for the game client's Settings: the server link, and a clan upgrade entry's record.
package app.message;

public class Settings {
    public static String linkDefault = "";
    public int id;
    public String name = "";
    public String description = "";
    public int kind;
    public int level;
    public int points;
    public int price;
    public int progress;
    public int progressMax;
    public int bonus;
    /** A friend or chat entry as the panel shows it: its character, whether it is online, its text. */
    public game.GameState state;
    public boolean success;
    public String message = "";
}
