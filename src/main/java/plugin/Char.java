/*
 * Static getters and setters over the local player character, plus bag and box scans and a few
 * action helpers. Each call fetches Character.myCharz() again, so results follow whichever
 * character is current at that moment. isLogin checks for a missing character before using it, but
 * most other accessors dereference it directly. The setters write straight into the character's
 * fields. The bag and box helpers read through GameScr's array accessors, and useItem sends its
 * request through the Service singleton.
 */
package plugin;

import model.Creature;
import model.ItemDrop;
import model.Npc;
import model.Point;
import model.Skill;
import model.Task;

import game.Character;
import game.Monster;

public class Char {

    public static boolean isLogin() {
        // The null check short-circuits before cName() runs, so a missing character returns false
        // instead of throwing. An empty name also counts as not logged in.
        return myCharz() != null && cName() != null && !cName().equals("");
    }

    public static long cPower() {
        return myCharz().power;
    }

    public static long cTiemNang() {
        return myCharz().tiemNang;
    }

    public static boolean isNhapThe() {
        return myCharz().nhapThe;
    }

    public static int cHP() {
        return myCharz().hp;
    }

    public static int cHPFull() {
        return myCharz().maxHp;
    }

    public static int cMP() {
        return myCharz().mp;
    }

    public static int cMPFull() {
        return myCharz().maxMp;
    }

    public static byte cPK() {
        return myCharz().pk;
    }

    public static int cNgoc() {
        return myCharz().ngoc;
    }

    public static int cHongNgoc() {
        return myCharz().hongNgoc;
    }

    public static String cName(Character c) {
        return c.name;
    }

    public static String cName() {
        return cName(myCharz());
    }

    public static int cX() {
        return cX(myCharz());
    }

    public static int cY() {
        return cY(myCharz());
    }

    public static int cX(Character c) {
        return c.x;
    }

    public static int cY(Character c) {
        return c.y;
    }

    /**
     * The long is narrowed to int, so values above Integer.MAX_VALUE wrap. For example,
     * 3,000,000,000 is stored as -1,294,967,296. cNgoc and cHongNgoc narrow the same way.
     */
    public static void cVang(long value) {
        myCharz().vang = (int) value;
    }

    public static void cNgoc(long value) {
        myCharz().ngoc = (int) value;
    }

    public static void cHongNgoc(long value) {
        myCharz().hongNgoc = (int) value;
    }

    public static void cX(int x) {
        cX(myCharz(), x);
    }

    public static void cX(Character c, int x) {
        c.x = x;
    }

    public static void cY(int y) {
        cY(myCharz(), y);
    }

    public static void cY(Character c, int y) {
        c.y = y;
    }

    public static void cPower(long value) {
        myCharz().power = value;
    }

    public static void cTiemNang(long value) {
        myCharz().tiemNang = value;
    }

    public static Character charFocus() {
        return myCharz().charFocus;
    }

    public static ItemDrop itemFocus() {
        return myCharz().itemFocus;
    }

    public static Monster mobFocus() {
        return myCharz().mobFocus;
    }

    public static Skill myskill() {
        return myCharz().myskill;
    }

    public static Npc npcFocus() {
        return myCharz().npcFocus;
    }

    public static int taskId() {
        return taskMaint().taskId;
    }

    public static Task taskMaint() {
        return myCharz().taskMaint;
    }

    public static Character myCharz() {
        return Character.myCharz();
    }

    public static void cspeed(int value) {
        myCharz().speed = value;
    }

    public static int charID() {
        return myCharz().charID;
    }

    /**
     * Returns the first non-null entry of the map's character list. When the list is empty the
     * result is null, and when every entry is null the last null read is returned. The list is
     * fetched again through GameScr on each iteration.
     */
    public static Character CharInMap() {
        Character _char = null;
        for (int i = 0; i < GameScr.vCharInMap().size(); i++) {
            _char = (Character) GameScr.vCharInMap().elementAt(i);
            if (_char != null) {
                return _char;
            }
        }
        return _char;
    }

    public static void focusManualTo(Object arg) {
        myCharz().focusManualTo(arg);
    }

    /**
     * Sums the quantity of every bag item whose template type is 6, and returns 0 when the bag
     * array is null. The total is cast back to byte after each addition, so sums above 127 wrap.
     * For example, 100 + 50 gives -106.
     */
    public static byte countBeanInBag() {
        byte count = 0;
        if (GameScr.arrItemBag() != null) {
            for (int i = 0; i < GameScr.arrItemBag().length; i++) {
                // item type 6 is a bean
                if (GameScr.arrItemBag()[i] != null && GameScr.arrItemBag()[i].template.type == 6) {
                    count = (byte) (GameScr.arrItemBag()[i].quantity + count);
                }
            }
            return count;
        }
        return count;
    }

    /**
     * Uses the same type-6 sum and byte wrapping as countBeanInBag, but over the box array.
     */
    public static byte countBeanInBox() {
        byte count = 0;
        if (GameScr.arrItemBox() != null) {
            for (int i = 0; i < GameScr.arrItemBox().length; i++) {
                // item type 6 is a bean
                if (GameScr.arrItemBox()[i] != null && GameScr.arrItemBox()[i].template.type == 6) {
                    count = (byte) (GameScr.arrItemBox()[i].quantity + count);
                }
            }
            return count;
        }
        return count;
    }

    /**
     * Any exception, such as a null bag array or an entry with a null template, makes the result
     * false rather than propagating.
     */
    public static boolean isItem(int idItem) {
        try {
            Creature[] vItemBag = GameScr.arrItemBag();
            for (int i = 0; i < vItemBag.length; i++) {
                if (vItemBag[i] != null && vItemBag[i].template.id == idItem) {
                    return true;
                }

            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Sends fixed action, type and index bytes with the item id narrowed to short, so ids above
     * 32767 wrap.
     */
    public static void useItem(int id) {
        Service.gI().useItem((byte) 0, (byte) 1, (byte) -1, (short) id);
    }

    /**
     * Only sets a target point and a facing; x and y themselves are not changed here. The
     * direction is -1 when the current x is greater than the target x, and 1 otherwise, including
     * equal x. For example, at x=300 with target 200 the difference is 100 > 0, giving -1.
     */
    public static void move3(int x, int y) {
        Character.myCharz().movePoint = new Point(x, y);
        Character.myCharz().dir = Character.myCharz().x - Character.myCharz().movePoint.x > 0 ? -1 : 1;
    }
}
