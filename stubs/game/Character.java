// Stand-in for the game client's character: the player, the pet, other players, bosses and NPCs.
// It only holds state; what changes it comes from the mod or from the stand-in's server answers.
package game;

import e.ChatLog;
import model.Creature;
import model.ItemDrop;
import model.Npc;
import model.Point;
import model.Skill;
import model.Task;
import ui.EntryList;

public class Character extends GameObject {
    private static GameState player;
    private static Character pet;

    public String name = "";
    public int charID;
    public int cx;
    public int cy;
    public int dir = 1;
    public int hp;
    public int maxHp;
    public int hpMax;
    public int mp;
    public int maxMp;
    public int mpMax;
    public int stamina;
    public int staminaMax;
    public long power;
    public long tiemNang;
    public long potential;
    public int damage;
    public int vang;
    public int ngoc;
    public int hongNgoc;
    public byte pk;
    public int typePk;
    public int speed;
    public int head;
    public int body;
    public int leg;
    public boolean nhapThe;
    public boolean havePet;
    public boolean busy;
    public boolean isRecovering;
    public Info info;
    public Point movePoint;
    public Character charFocus;
    public ItemDrop itemFocus;
    public Monster mobFocus;
    public Npc npcFocus;
    public Skill myskill;
    public Task taskMaint;
    public ChatLog chatLog;
    public EntryList skills = new EntryList("vSkill");
    public Creature[] arrItemBag;
    public Creature[] arrItemBox;
    public Creature[] arrItemBody;
    public Creature[] items = new Creature[0];
    public int gold;
    public Clan clan = new Clan();

    /** The character's clan. */
    public static class Clan {
        public int id;
    }

    /** The character's level record. */
    public static class Info {
        public int level;
    }

    public static GameState myCharz() {
        if (player == null) {
            player = new GameState();
        }
        return player;
    }

    public static GameState myChar() {
        return myCharz();
    }

    public static GameState getInstance() {
        return myCharz();
    }

    public static GameState player() {
        return myCharz();
    }

    public static GameState getPrimary() {
        return myCharz();
    }

    public static Character getSecondary() {
        return myPet();
    }

    public static Character myPet() {
        if (pet == null) {
            pet = new Character();
        }
        return pet;
    }

    /** Focuses a mob, a character, an NPC or a dropped item, dropping the other focuses. */
    public void focusManualTo(Object target) {
        mobFocus = target instanceof Monster ? (Monster) target : null;
        npcFocus = target instanceof Npc ? (Npc) target : null;
        charFocus = target instanceof Character && !(target instanceof Npc) ? (Character) target : null;
        itemFocus = target instanceof ItemDrop ? (ItemDrop) target : null;
    }
    public byte selectedOption;
    public String title = "";
    public int health = 1;
    public int rank;
    public static GameState getPlayer() {
        return myCharz();
    }
    /** The character's look as the panel shows it: its icon, head and class, and its frame tables. */
    public int iconId = 500;
    public int headId;
    public int classId;
    public int spriteSetId;
    public int attack;
    public int defense;
    public static int[][][] partIds = {{{0, 0, 0}, {0, 0, 0}, {0, 0, 0}}};

    public int iconId() {
        return iconId;
    }

    public int headIconId() {
        return iconId;
    }

    public int portraitId() {
        return iconId;
    }

    /** The character the panel shows beside the player's: the pet. */
    public static Character getTarget() {
        return myPet();
    }
}
