/*
 * Static facade that the other plugin classes read game state through. It exposes the lists held
 * by Assets, HubRequest and ChatMessage, the local character's item arrays and skills, and the
 * magic tree. It also offers skill use gated by cooldown and the busy flag.
 */
package plugin;

import app.message.ChatMessage;

import model.Creature;
import model.MagicTree;
import model.Skill;

import game.Assets;
import game.Character;
import game.GameObject;
import game.HubRequest;

import weldadex.Main;

import ui.EntryList;

public class GameScr {

    public static void doDoubleClickToObj(GameObject obj) {
        Assets.doDoubleClickToObj(obj);
    }

    public static int timeTickPickItem() {
        // Always returns 0, whatever the game state.
        return 0;
    }

    public static EntryList vCharInMap() {
        return Assets.vCharInMap;
    }

    public static EntryList vItemMap() {
        return Assets.vItemMap;
    }

    public static EntryList vMob() {
        return Assets.vMob;
    }

    public static EntryList vClanMessage() {
        return ChatMessage.messages;
    }

    public static EntryList vGo() {
        return HubRequest.vGo;
    }

    public static Skill[] arrOnScreenSkill() {
        return Assets.arrOnScreenSkill;
    }

    /**
     * Linear search of the local character's skill list by template id. It returns the first
     * match, or null when none matches.
     */
    public static Skill Skill(int id) {
        for (int i = 0; i < Character.myCharz().skills.size(); i++) {
            if (((Skill) Character.myCharz().skills.elementAt(i)).template.id == id) {
                return (Skill) Character.myCharz().skills.elementAt(i);
            }
        }
        return null;
    }

    public static Creature[] arrItemBag() {
        return Character.myCharz().arrItemBag;
    }

    public static Creature[] arrItemBox() {
        return Character.myCharz().arrItemBox;
    }

    public static Creature[] arrItemBody() {
        return Character.myCharz().arrItemBody;
    }

    public static MagicTree magicTree() {
        return Assets.gI().magicTree;
    }

    public static void doUseHP() {
        Assets.gI().doUseHP();
    }

    public static void auto(int i) {
        Assets.gI().auto = i;
    }

    public static void doUseSkill(Skill a) {
        // The gap must strictly exceed coolDown. For example, with coolDown 1000 and lastTimeUse
        // 5000, a time of 6000 gives 1000, which is not greater, so the skill is skipped; at 6001
        // it fires.
        if (Main.time() - a.lastTimeUse > a.coolDown) {
            if (!Character.myCharz().busy) {
                Assets.gI().useSkill(a, false);
                // After a long-cooldown skill, auto is set to 10. Template id 8 then blocks the
                // calling thread for 1500 via Main.Sleep.
                if (a.coolDown > 1500) {
                    auto(10);
                }
                if (a.template.id == 8) {
                    Main.Sleep(1500L);
                }
            }
        }
    }

    public static Character findCharInMap(int charId) {
        return Assets.findCharInMap(charId);
    }

    public static void chatVip(String s) {
        Assets.gI().chatVip(s);
    }
}
