/*
 * Lazily created singleton whose methods pass each request unchanged to GameMain.gI(). It keeps no
 * state of its own besides the instance, so callers such as Char.useItem only need gI() followed
 * by the request method.
 */
package plugin;

import core.GameMain;

import ui.EntryList;

public class Service {

    private static Service instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static Service gI() {
        if (instance == null) {
            instance = new Service();
        }
        return instance;
    }

    public void charMove() {
        GameMain.gI().charMove();
    }

    public void petInfo() {
        GameMain.gI().petInfo();
    }

    public void changeMap() {
        GameMain.gI().changeMap();
    }

    public void chat(String text) {
        GameMain.gI().chat(text);
    }

    public void giaodich(byte controller, int id, byte to, int quantity) {
        GameMain.gI().giaodich(controller, id, to, quantity);
    }

    public void openMenu(int npcId) {
        GameMain.gI().openMenu(npcId);
    }

    public void pickItem(int itemMapId) {
        GameMain.gI().pickItem(itemMapId);
    }

    public void requestChangeZone(int zoneId, int indexUI) {
        GameMain.gI().requestChangeZone(zoneId, indexUI);
    }

    /**
     * Both lists are passed through as given, with no checks made here.
     */
    public void sendPlayerAttack(EntryList arrMobAtk, EntryList arrMobHp, int skillId) {
        GameMain.gI().sendPlayerAttack(arrMobAtk, arrMobHp, skillId);
    }

    public void configClan(int type, String b, int c) {
        GameMain.gI().configClan(type, b, c);
    }

    public void configItem(byte type, byte index) {
        GameMain.gI().configItem(type, index);
    }

    public final void configMagicTree(byte status) {
        GameMain.gI().configMagicTree(status);
    }

    public final void confirmMenu(short npcId, byte select) {
        GameMain.gI().confirmMenu(npcId, select);
    }

    public void menu(int npcId, int i, int selected) {
        GameMain.gI().menu(npcId, i, selected);
    }

    public final void clanDonate(int messageId) {
        GameMain.gI().clanDonate(messageId);
    }

    public final void petStatus(byte i) {
        GameMain.gI().petStatus(i);
    }

    public final void skill_not_focus(byte type) {
        GameMain.gI().skill_not_focus(type);
    }

    public final void selectSkill(int type) {
        GameMain.gI().selectSkill(type);
    }

    public final void openUIZone() {
        GameMain.gI().openUIZone();
    }

    public final void getFlag(byte typeBag, byte index) {
        GameMain.gI().getFlag(typeBag, index);
    }

    public final void friend(byte type, int index) {
        GameMain.gI().friend(type, index);
    }

    public final void wakeUpFromDead() {
        GameMain.gI().wakeUpFromDead();
    }

    public final void requestPean() {
        GameMain.gI().requestPean();
    }
    
    /**
     * Char.useItem reaches this with fixed action, type and index values and the item id as
     * target.
     */
    public final void useItem(byte action, byte type, byte index, short target) {
        GameMain.gI().useItem(action, type, index, target);
    }


}
