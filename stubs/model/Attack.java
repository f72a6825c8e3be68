// Stand-in for the game client's item option: its kind and value.
package model;

public class Attack {
    public Kind kind = new Kind();
    public Upgrade upgrade = kind;
    public int value;

    /** The option's kind (its template, under each name the code gives it) and where its item goes. */
    public static class Kind extends Upgrade {
        public int slotIndex;
    }

    public String valueText() {
        return upgrade.name + " " + value;
    }
    public Upgrade type = upgrade;
    public String describe() {
        return valueText();
    }
    public String describeCondition() {
        return valueText();
    }
    public Upgrade template = upgrade;
    public String getText() {
        return describe();
    }
    public String text() {
        return describe();
    }
}
