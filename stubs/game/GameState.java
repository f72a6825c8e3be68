// Stand-in for the game client's GameState: the panel code's name for the player character.
package game;

import app.message.Settings;
import model.Creature;
import model.Task;

public class GameState extends Character {
    public Task activeTask;
    public byte role;
    public int playerId;
    public Creature[] shopItems = new Creature[0];
    public Creature[] mainItems = new Creature[0];
    public Creature[] extraItems = new Creature[0];
    public String[][] tabRows = {{}};
    public Settings group;
    public int pendingRequests;
    public int pendingTutorial;
    public boolean tutorialEnabled;
    public int currentState;
    public Object shop;

    public static GameState getPlayer() {
        return myCharz();
    }

    public static GameState current() {
        return myCharz();
    }

    /** Closes the overlay the player has open. */
    public void closeOverlay() {
    }
    /** The player's items under the names the panel code gives them (see the start's panel steps). */
    public Creature[] bag = new Creature[0];
    public Creature[] bagItems = new Creature[0];
    public Creature[] inventory = new Creature[0];
    public Creature[] inventoryItems = new Creature[0];
    public Creature[] bodyItems = new Creature[0];
    public Creature[] equipment = new Creature[0];
    public Creature[] equipped = new Creature[0];
    public Creature[] bankItems = new Creature[0];
    public Creature[] reserve = new Creature[0];
    /** The shop's item tables, one per tab. */
    public Creature[][] itemTables = {{}, {}, {}, {}, {}};
    public Creature[][] tabItems = itemTables;
    public boolean hasPet;
    public int zoneId;
    public int state;
    public int status;
    public int points;
    public int playerLevel;
    public int currentCategory;
    public boolean quickUseEnabled;
    public int hpBase;
    public int hpStep;
    public int mpBase;
    public int mpStep;
    public int damageBase;
    public int damageStep;
    public int damageFactor;
    public int defenseBase;
    public int defenseStep;
    public int criticalLevel;
    public int criticalStep;
    public Upgrades upgradeBook = new Upgrades();
    public Level upgrade = new Level();
    public Member[] partyMembers = new Member[0];
    /** The upgrades the player can learn. */
    public static class Upgrades {
        public model.Upgrade[] upgrades = new model.Upgrade[0];
    }
    /** A level record. */
    public static class Level {
        public int level;
    }
    /** A party member's task row. */
    public static class Member {
        public boolean available;
        public boolean done;
    }
    public static GameState me() {
        return myCharz();
    }
    /** The pet. */
    public static Character getMine() {
        return myPet();
    }
    public int getLevel() {
        return info == null ? 0 : info.level;
    }
    public model.Skill findSkill(model.Upgrade upgrade) {
        return null;
    }
    public core.ItemTemplate equippedItem;
    public void refreshStats() {
    }
    /** The stat point prices: first, second, and unit price times quantity. */
    public int firstPrice;
    public int secondPrice;
    public int unitPrice;
    public int quantity;
    public void previewItem(int x, int y, int w, int h) {
    }
    public void setPreview(int head, int body, int leg, int bag) {
    }
    public void showArea(int x, int y, int w, int h) {
    }
}
