// Stand-in for the game client's game screen (the game names it Assets): the map's people, mobs
// and dropped items, the camera, the skill bar, the info lines, and what the player does on it.
package game;

import com.blue.dragonball.MainActivity;
import core.Clock;
import core.GameMain;
import e.Waypoint;
import gfx.Graphics;
import h.a.a.Image;
import model.Creature;
import model.ItemDrop;
import model.Label;
import model.MagicTree;
import model.Callback;
import model.Skill;
import model.Upgrade;
import ui.EntryList;
import ui.Font;

public class Assets implements Callback {
    private static final Assets instance = new Assets();
    public static final EntryList vCharInMap = new EntryList("vCharInMap");
    public static final EntryList charList = vCharInMap;
    public static final EntryList vItemMap = new EntryList("vItemMap");
    public static final EntryList vMob = new EntryList("vMob");
    public static Skill[] arrOnScreenSkill = new Skill[10];
    public static int cmx;
    public static int cmy;
    public static int screenWidth = 400;
    public static int screenHeight = 240;
    public static boolean isAutoPlay;
    public static Image cursorOn = gfx.ImageLoader.load("/img/combineOn.png");
    public static Image cursorOff = gfx.ImageLoader.load("/img/combineOff.png");
    public static final InfoLines infoMe = new InfoLines();
    public static final InfoLines infoChar = infoMe;
    public static final Notice notice = new Notice();
    public static boolean needsRedraw;
    public static boolean refreshPending;

    public MagicTree magicTree;
    /** The entries of the game screen's list; the panel only counts them. */
    public Object[] entries = new Object[0];
    public Label popup;
    public int auto;
    public boolean toggleTarget;

    public static Assets gI() {
        return instance;
    }

    public static Assets getInstance() {
        return instance;
    }

    public static Assets instance() {
        return instance;
    }

    /** A short notice over the map. */
    public static class Notice {
        public void show(String text, int type) {
            MainActivity.show("notice: " + text);
        }
    }

    public void openUpgrade(Upgrade upgrade) {
        GameMain.gI().send("openUpgrade " + upgrade.id);
    }

    public void openUpgradeTouch(Upgrade upgrade) {
        openUpgrade(upgrade);
    }

    /** The info lines at the top of the screen. */
    public static class InfoLines {
        public void addInfo(String info, int color) {
            MainActivity.show("info: " + info);
        }

        public void addInfoWithChar(String info, Character c, boolean bubble) {
            MainActivity.show("info from " + c.name + ": " + info);
        }
    }

    public static void addBigMessage(String message) {
        MainActivity.show("big message: " + message);
    }

    public static Character findCharInMap(int charId) {
        for (Object o : vCharInMap) {
            if (((Character) o).charID == charId) {
                return (Character) o;
            }
        }
        return null;
    }

    /** A double tap on a mob or a character focuses it and attacks it with the selected skill. */
    public static void doDoubleClickToObj(GameObject obj) {
        if (obj == null) {
            return;
        }
        Character.myCharz().focusManualTo(obj);
        EntryList target = new EntryList("target");
        target.addElement(obj);
        if (obj instanceof Monster) {
            GameMain.gI().sendPlayerAttack(target, new EntryList(null), 1);
        } else {
            GameMain.gI().sendPlayerAttack(new EntryList(null), target, 2);
        }
    }

    /** A tap on the map focuses the mob, character or item under it. */
    public void focusAt(int x, int y) {
        for (EntryList list : new EntryList[] {vMob, vCharInMap, vItemMap}) {
            for (Object o : list) {
                int ox = o instanceof ItemDrop ? ((ItemDrop) o).x : ((GameObject) o).x;
                int oy = o instanceof ItemDrop ? ((ItemDrop) o).y : ((GameObject) o).y;
                if (Math.abs(ox - x) <= 10 && y <= oy && y >= oy - 30) {
                    Character.myCharz().focusManualTo(o);
                    MainActivity.show("focus: " + (o instanceof Monster ? ((Monster) o).getTemplate().name
                            : o instanceof ItemDrop ? ((ItemDrop) o).template.name : ((Character) o).name));
                    return;
                }
            }
        }
        MainActivity.show("game: tap " + x + " " + y);
    }

    public boolean isBusy() {
        return Character.myCharz().busy;
    }

    /** Eats a bean of the bag (item type 6): asks the server to use it. */
    public void doUseHP() {
        Character me = Character.myCharz();
        for (int i = 0; me.arrItemBag != null && i < me.arrItemBag.length; i++) {
            Creature item = me.arrItemBag[i];
            if (item != null && item.template.type == 6 && item.quantity > 0) {
                GameMain.gI().useItem((byte) 0, (byte) 1, (byte) i, item.template.id);
                return;
            }
        }
        MainActivity.show("info: no bean in the bag");
    }

    public void useSkill(Skill skill, boolean onFocus) {
        skill.lastTimeUse = System.currentTimeMillis();
        Character.myCharz().myskill = skill;
        GameMain.gI().send("useSkill " + skill.template.name);
    }

    public void chatVip(String text) {
        MainActivity.show("world chat: " + text);
    }

    /** The game's own actions: 11120 puts a skill in a slot of the bar, 110383 revives. */
    @Override
    public void perform(int action, Object data) {
        if (action == 11120) {
            Object[] args = (Object[]) data;
            arrOnScreenSkill[Integer.parseInt((String) args[1])] = (Skill) args[0];
        } else if (action == 110383) {
            GameMain.gI().wakeUpFromDead();
        }
    }

    /** Paints the map: ground, gates, items, mobs and people, each a plain shape with its name. */
    public void paintMap(Graphics g) {
        g.setColor(0x6a8f3a);
        g.fillRect(0, Clock.height - 40, Clock.width, 40);
        for (Object o : HubRequest.vGo) {
            Waypoint w = (Waypoint) o;
            g.setColor(0xa0a0ff);
            g.fillRect(w.x - cmx - 6, w.y - cmy - 30, 12, 30);
        }
        for (Object o : vItemMap) {
            ItemDrop item = (ItemDrop) o;
            g.setColor(0xffd000);
            g.fillRect(item.x - cmx - 3, item.y - cmy - 6, 6, 6);
        }
        for (Object o : vMob) {
            Monster mob = (Monster) o;
            g.setColor(mob.levelBoss != 0 ? 0xa00000 : 0x804080);
            g.fillRect(mob.x - cmx - 8, mob.y - cmy - 16, 16, 16);
        }
        for (Object o : vCharInMap) {
            paintChar(g, (Character) o, 0x40a040);
        }
        paintChar(g, Character.myCharz(), 0xff8000);
    }

    private void paintChar(Graphics g, Character c, int color) {
        g.setColor(color);
        g.fillRect(c.x - cmx - 5, c.y - cmy - 24, 10, 24);
        Font.white.drawString(g, c.name, c.x - cmx, c.y - cmy - 36, 2);
    }
    public static final EntryList actors = new EntryList("actors");
    public static int[] cellIds = new int[32];
    public static boolean imagesLoaded;
    public static final Notice notifier = notice;
    public boolean isLocked() {
        return false;
    }
    public Upgrade[] optionTypes = new Upgrade[32];
    /** The images the panel draws: its banner, bars, buttons, cells, row and slot backgrounds. */
    public static Image bannerImage = gfx.ImageLoader.load("/img/banner.png");
    public static Image bannerImageActive = gfx.ImageLoader.load("/img/bannerActive.png");
    public static Image barFrameImage = gfx.ImageLoader.load("/img/barFrame.png");
    public static Image barFillImage = gfx.ImageLoader.load("/img/barFill.png");
    public static Image button = gfx.ImageLoader.load("/img/button.png");
    public static Image buttonSelected = gfx.ImageLoader.load("/img/buttonSelected.png");
    public static Image cell = gfx.ImageLoader.load("/img/cell.png");
    public static Image selectedCell = gfx.ImageLoader.load("/img/cellSelected.png");
    public static Image rowBackground = gfx.ImageLoader.load("/img/rowBackground.png");
    public static Image skillSlotImage = gfx.ImageLoader.load("/img/skillSlot.png");
    /** The sprites by id: looks, heads, templates and character classes. */
    public static Appearance[] appearances = Appearance.table(256);
    public static Appearance[] heads = appearances;
    public static Appearance[] templates = appearances;
    public static CharacterSprite[] characterSprites = new CharacterSprite[16];
    public static int cameraX;
    public static int cameraY;
    /** Whether the fourth tab of the main panel has news to show. */
    public static boolean tabAlert;
    /** The index of the map and of the arena the player is in (-3: none known). */
    public static int mapIndex = -3;
    public static byte arenaIndex = -3;
    public static int groupIndex = -1;
    public static final Rankings rankings = new Rankings();

    static {
        for (int i = 0; i < characterSprites.length; i++) {
            characterSprites[i] = new CharacterSprite(1500 + i);
        }
    }

    public static Assets current() {
        return instance;
    }

    public static int currentMapId() {
        return HubRequest.mapID;
    }

    public static int getMapIndex() {
        return mapIndex;
    }

    public static byte getArenaIndex() {
        return arenaIndex;
    }

    public static int getGroupIndex() {
        return groupIndex;
    }

    public static Rankings rankings() {
        return rankings;
    }

    /** Draws the map's ground layer, as the combine scene shows it behind its items. */
    public void drawLayer(Graphics g) {
        paintMap(g);
    }

    /** A character class's sprite: its frames. */
    public static class CharacterSprite {
        public data.FramePart[] frames;

        CharacterSprite(int imageId) {
            frames = new data.FramePart[] {new data.FramePart(imageId)};
        }
    }

    /** The rankings board: per row its rank, tier, progress toward its goal, and the top two names. */
    public static class Rankings {
        public int[] ranks = new int[0];
        public int[] tiers = new int[0];
        public int[] progress = new int[0];
        public int[] goals = new int[0];
        public String[] topNames = new String[0];
        public int[] topRanks = new int[0];
        public String[] secondNames = new String[0];
        public int[] secondRanks = new int[0];
    }
}
