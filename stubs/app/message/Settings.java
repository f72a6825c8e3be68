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
    /** A request or friend row's owner, whether it is online and its status line. */
    public game.Character owner;
    public boolean online;
    public String status = "";
    /** A clan upgrade's item, its text and its count of the most it can reach. */
    public int itemId;
    public String desc = "";
    public int current;
    public int max;
    /** A character's record as the panel's header shows it. */
    public int hp;
    public int maxHp;
    public int mp;
    public int gold;
    public int count;
    /** The game's options and which one is set. */
    public static String[] options = {"option"};
    public static int optionIndex;
}
