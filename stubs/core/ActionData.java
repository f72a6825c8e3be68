// Stand-in for the game client's data of a confirmed action: its kind and value.
package core;

public class ActionData {
    public byte kind;
    public short value;
}
