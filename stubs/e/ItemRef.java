// Stand-in for the game client's reference to an item slot: its container, index and kind.
package e;

public class ItemRef {
    public int source;
    public int index;
    public int type;
}
