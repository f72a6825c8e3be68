// Stand-in for the game client's skill.
package model;

public class Skill {
    public Template template = new Template();
    public long lastTimeUse;
    public int coolDown;
    public int castDelay;
    public String name = "";
    public int amount;

    /** The skill's kind. */
    public static class Template {
        public int id;
        public String name = "";
    }
    public int id;
    public int level;
    public int price;
    public int bonus;
    public int duration;
    /** The learned skill's record (none for an empty slot) and the text an empty slot shows. */
    public SkillInfo info;
    public String emptyText = "";
}
