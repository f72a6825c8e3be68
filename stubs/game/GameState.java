// Stand-in for the game client's GameState: the panel code's name for the player character.
package game;

import app.message.Settings;
import model.Creature;

public class GameState extends Character {
    public byte role;
    public int playerId;
    public Creature[] shopItems = new Creature[0];
    public String[][] tabRows = {{}};
    public Settings group;
    public int pendingRequests;
    public int pendingTutorial;
    public boolean tutorialEnabled;
    public int currentState;

    public static GameState getPlayer() {
        return myCharz();
    }

    public static GameState current() {
        return myCharz();
    }

    /** Closes the overlay the player has open. */
    public void closeOverlay() {
    }
    /** The shop's item tables, one per tab. */
    public Creature[][] itemTables = {{}, {}, {}, {}, {}};
    public Creature[][] tabItems = itemTables;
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
    public static class Member extends core.Slot {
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
    public static GameState getCurrent() {
        return myCharz();
    }
    /** The shop's tables and the upgrades under the other names the panel code gives them. */
    public Creature[][] itemLists = itemTables;
    public Upgrades upgradeSet = upgradeBook;
    /** The player's pet, money, stats and perks as the panel's header and lists show them. */
    public Character pet = myPet();
    public long money;
    public int ammo;
    public int critChance;
    public int score;
    public int bestScore;
    public int topCount;
    public int progress;
    public int maxProgress;
    public boolean hasClan;
    public String rankTitle = "";
    public boolean hasSubtitle;
    public String subtitle2 = "";
    public long basicPerk;
    public int basicPerkUses;
    public long extraPerk;
    public int extraPerkUses;
    public long multiplierPerk;
    public int multiplierPerkUses;
    public int largePerk;
    public int largePerkUses;
    public int percentPerk;
    public int percentPerkUses;
    public Settings character;
    public int screenId;
    public MapInfo mapInfo = new MapInfo();
    public ui.EntryList tasks = new ui.EntryList("tasks");
    public Quest quest;
    public int[][] skillIcons = {{}, {}, {}};
    public String[][] skillTexts = {{}, {}, {}};
    public int[] collection = new int[0];
    public static int[][][] frameIndex = partIds;
    public static int[][][] frameIndices = partIds;
    public static int[][][] layers = partIds;

    public String getClanName() {
        return "clan " + clan.id;
    }

    public String subtitle() {
        return subtitle2;
    }

    /** Paints the character at x y. */
    public void paint(gfx.Graphics g, int x, int y, int dir, int frame, boolean shadow) {
        ui.ImageCache.draw(g, iconId, x, y, 0, 33);
    }

    /** The kind of the map the player is on. */
    public static class MapInfo {
        public int type;
    }

    /** The player's quest: its title, steps and notes. */
    public static class Quest {
        public String[] titleLines = new String[0];
        public String[] steps = new String[0];
        public short[] stepTargets = new short[0];
        public int currentStep;
        public short progress;
        public String[] notes = new String[0];
    }
}
