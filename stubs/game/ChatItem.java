// Stand-in for the game client's chat row (ChatItem): who sent it, its text, and whether it
// stands out. The friend and chat rows (PlayerEntry) are ones.
package game;

public class ChatItem extends app.message.Settings {
    public Character sender;
    public String text = "";
    public boolean highlighted;
}
