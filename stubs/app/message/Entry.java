// Stand-in for the game client's Entry: a news entry.
package app.message;

public class Entry {
    public int id;
    public boolean read;
    public String text = "";
    public String title = "";
    public boolean viewed;
}
