// Stand-in for the game client's entry of a player in a list.
package game;

public class PlayerEntry {
    public Info info = new Info();

    /** The player's id and name. */
    public static class Info {
        public int id;
        public String name = "";
    }
}
