// Stand-in for the game client's skill record: its name and icon.
package model;

public class SkillInfo {
    public String name = "";
    public short iconId;
}
