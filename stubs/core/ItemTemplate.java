// Stand-in for the game client's item template.
package core;

public class ItemTemplate {
    public short id;
    public byte type;
    public String name = "";
    public short iconId;
    public int level;
    public int classId;
    public String description = "";
    public int price;
}
