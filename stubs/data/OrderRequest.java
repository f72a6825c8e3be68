// Stand-in for the game client's order of an item slot: its kind, its item code and its slot.
package data;

public class OrderRequest {
    public byte type;
    public byte itemCode;
    public byte slot;
}
