// Stand-in for the game client's inventory item (the game calls it Creature).
package model;

import core.ItemTemplate;

public class Creature {
    public ItemTemplate template;
    public ItemTemplate skill;
    public Attack[] attacks;
    public Attack[] options;
    public int quantity;
    public int stackSize;
    public int amount;
    public int slot;
    public int serial;
    public int itemId;
    public int price;
    public int altPrice;
    public int balance;
    public boolean selected;
    public boolean locked;

    public boolean hasFlag(int flag) {
        if (attacks != null) {
            for (Attack a : attacks) {
                if (a != null && a.upgrade.id == flag) {
                    return true;
                }
            }
        }
        return false;
    }
    public int cost;
    public int gemPrice;
    public long goldCost;
    public int salePrice;
    public boolean forSale;
    public int kind;
    public int x;
    public int y;
    public int w;
    public int h;
    public int partHead;
    public int partBody;
    public int partLeg;
    public int partBag;
    public int previewX;
    public int previewY;
    public int previewW;
    public int previewH;
    public boolean hasOption(int id) {
        return hasFlag(id);
    }
    public boolean hasOptions() {
        return options != null && options.length > 0;
    }
    /** Whether the item can be used from the bag, as the server said. */
    public boolean usable = true;

    public boolean isUsable() {
        return usable;
    }
    public Attack[] bonuses;
    public String extraText = "";
    /** The item's options under the other names the panel's list painters give them. */
    public Attack[] attributes;
    /** Marks the lists draw: new, marked for combining, highlighted, for sale, its sale state and owner. */
    public boolean isNew;
    public boolean marked;
    public boolean highlighted;
    public int mark;
    public int state;
    public long ownerId;
    /** Its prices in gold and gems, and a bonus amount with its icon. */
    public int primaryPrice;
    public int secondaryPrice;
    public int bonusAmount;
    public short bonusIcon;
    /** Below zero the lists draw its option line in the warning font (under each name they use). */
    public int status;
    public int expiry;
    public int delta;
    public int durability;
    public int bonus;

    public boolean hasTag(int id) {
        return hasFlag(id);
    }
}
