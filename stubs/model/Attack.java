// Stand-in for the game client's item option: its kind and value.
package model;

public class Attack {
    public Upgrade upgrade = new Upgrade();
    public Kind kind = new Kind();
    public int value;

    /** Where the option's item goes. */
    public static class Kind {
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
}
