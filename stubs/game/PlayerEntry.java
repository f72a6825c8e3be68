// Stand-in for the game client's entry of a player in a list (a friend, a chat line): the panel
// code also reads it as an app.message.Settings record and as a ChatItem.
package game;

public class PlayerEntry extends ChatItem {
    public Info info = new Info();

    /** The player's id and name. */
    public static class Info {
        public int id;
        public String name = "";
    }
}
