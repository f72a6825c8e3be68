// Stand-in for the game client's upgrade (a skill or stat that can be learned).
package model;

public class Upgrade {
    public int id;
    public String name = "";
    public String[] lines = new String[0];
    public String valueFormat = "";
    public int valueKind;
    public Skill[] levels = new Skill[0];
    public int maxLevel;
    public String key = "";
    public short icon;
}
