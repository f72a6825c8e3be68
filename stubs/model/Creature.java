// Stand-in for the game client's inventory item (the game calls it Creature).
package model;

import core.ItemTemplate;

public class Creature {
    public ItemTemplate template;
    public ItemTemplate skill;
    public Attack[] attacks;
    public Attack[] options;
    public int quantity;
    public int count;
    public int stackCount;
    public int stackSize;
    public int amount;
    public int slot;
    public int serial;
    public int itemId;
    public int quality;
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
}
