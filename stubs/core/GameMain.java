// Stand-in for the game client's service that sends requests to the game's server. There is no
// server and no network here: each request is shown as one line "server: ..." and kept.
package core;

import com.blue.dragonball.MainActivity;
import game.Character;
import model.Npc;
import ui.EntryList;

public class GameMain {
    private static final GameMain instance = new GameMain();

    public static GameMain gI() {
        return instance;
    }

    public static GameMain getInstance() {
        return instance;
    }

    public void send(String request) {
        MainActivity.show("server: " + request);
    }

    public void charMove() {
        Character me = Character.myCharz();
        send("charMove " + me.x + " " + me.y);
    }

    public void petInfo() {
        send("petInfo");
    }

    public void changeMap() {
        send("changeMap");
    }

    public void chat(String text) {
        send("chat " + text);
    }

    public void giaodich(byte action, int playerId, byte type, int quantity) {
        send("trade " + action + " " + playerId + " " + type + " " + quantity);
    }

    public void openMenu(int npcId) {
        send("openMenu " + npcId);
    }

    public void openNpc(Npc npc) {
        send("openNpc " + npc.name);
    }

    public void confirmMenu(short npcId, byte select) {
        send("confirmMenu " + npcId + " " + select);
    }

    public void menu(int npcId, int menuId, int select) {
        send("menu " + npcId + " " + menuId + " " + select);
    }

    public void pickItem(int itemMapId) {
        send("pickItem " + itemMapId);
    }

    public void requestChangeZone(int zone, int indexUI) {
        send("changeZone " + zone);
    }

    public void sendPlayerAttack(EntryList mobs, EntryList chars, int type) {
        send("attack " + (type == 1 ? "mobs " + mobs.size() : "chars " + chars.size()));
    }

    public void configClan(int type, String text, int id) {
        send("clan " + type + " " + text + " " + id);
    }

    public void configItem(byte type, byte index) {
        send("configItem " + type + " " + index);
    }

    public void configMagicTree(byte status) {
        send("magicTree " + status);
    }

    public void clanDonate(int messageId) {
        send("clanDonate " + messageId);
    }

    public void petStatus(byte status) {
        send("petStatus " + status);
    }

    public void skill_not_focus(byte type) {
        send("skillNotFocus " + type);
    }

    public void selectSkill(int skillId) {
        send("selectSkill " + skillId);
    }

    public void openUIZone() {
        send("openUIZone");
    }

    public void getFlag(byte typeBag, byte index) {
        send("getFlag " + typeBag + " " + index);
    }

    public void friend(byte type, int playerId) {
        send("friend " + type + " " + playerId);
    }

    public void wakeUpFromDead() {
        send("wakeUpFromDead");
    }

    public void requestPean() {
        send("requestPean");
    }

    public void useItem(byte action, byte type, byte index, short template) {
        send("useItem " + action + " " + type + " " + index + " " + template);
    }

    public void gotoPlayer(int playerId) {
        send("gotoPlayer " + playerId);
    }

    public void sendPacket(byte command, byte index, Object data) {
        send("packet " + command + " " + index);
    }

    public void sendText(String text) {
        send("text " + text);
    }

    public void requestPage(int page, String name, int id) {
        send("page " + page + " " + id);
    }

    public void requestExit() {
        send("exit");
    }

    public void requestInfo(int id) {
        send("info " + id);
    }

    public void sendAction(int id, byte action) {
        send("action " + id + " " + action);
    }

    public void selectTarget(int id) {
        send("selectTarget" + " " + id);
    }

    public void sendCombine(byte action, int id, byte slot, int count) {
        send("sendCombine" + " " + action + " " + id + " " + slot + " " + count);
    }

    public void sendItemAction(byte action, byte index) {
        send("sendItemAction" + " " + action + " " + index);
    }

    public void sendMessageAction(int id) {
        send("sendMessageAction" + " " + id);
    }

    public void sendPanelAction(byte action, byte index) {
        send("sendPanelAction" + " " + action + " " + index);
    }

    public void sendPartyAction(byte action, int playerId) {
        send("sendPartyAction" + " " + action + " " + playerId);
    }

    public void sendPlayerAction(byte action, int playerId) {
        send("sendPlayerAction" + " " + action + " " + playerId);
    }

    public void sendPlayerRequest(int playerId) {
        send("sendPlayerRequest" + " " + playerId);
    }

    public void sendQuantity(int action, int quantity) {
        send("sendQuantity" + " " + action + " " + quantity);
    }

    public void sendShopAction(byte action, int id, int quantity) {
        send("sendShopAction" + " " + action + " " + id + " " + quantity);
    }

    public void sendShopAction(byte action, short id, int quantity) {
        send("sendShopAction" + " " + action + " " + id + " " + quantity);
    }

    public void sendStatusAction(int id, byte action) {
        send("sendStatusAction" + " " + id + " " + action);
    }

    public void sendStorageAction(byte action, byte type, short index) {
        send("sendStorageAction" + " " + action + " " + type + " " + index);
    }

    public void sendUseItem(byte action, byte type, byte index, short target) {
        send("sendUseItem" + " " + action + " " + type + " " + index + " " + target);
    }

    public void setSelection(int index) {
        send("setSelection" + " " + index);
    }

    public void setStatus(String text) {
        send("setStatus" + " " + text);
    }

    public void sendAction(byte action, int id, byte slot, int count) {
        send("sendAction" + " " + action + " " + id + " " + slot + " " + count);
    }

    public static GameMain get() {
        return instance;
    }

    public void sendChatMessage(int type, String text, int to) {
        send("sendChatMessage" + " " + type + " " + text + " " + to);
    }

    public void sendClanRequest(byte action, byte clanId, String text) {
        send("sendClanRequest" + " " + action + " " + clanId + " " + text);
    }

    public void sendCode(int code) {
        send("sendCode" + " " + code);
    }

    public void sendCoin(byte action, int id, byte type, int amount, int count) {
        send("sendCoin" + " " + action + " " + id + " " + type + " " + amount + " " + count);
    }

    public void sendConfirm(int id) {
        send("sendConfirm" + " " + id);
    }

    public void sendItemCommand(byte action, int id, byte type, int price, int count) {
        send("sendItemCommand" + " " + action + " " + id + " " + type + " " + price + " " + count);
    }

    public void sendItemRequest(byte action, int id, byte slot, int quantity) {
        send("sendItemRequest" + " " + action + " " + id + " " + slot + " " + quantity);
    }

    public void sendPrivateMessage(String text, int to) {
        send("sendPrivateMessage" + " " + text + " " + to);
    }

    public void sendRequest(int type, String text, int id) {
        send("sendRequest" + " " + type + " " + text + " " + id);
    }

    public void sendWorldChat(String text) {
        send("sendWorldChat" + " " + text);
    }
    public static GameMain getController() {
        return instance;
    }
    public void confirmItem(int index) {
        send("confirmItem " + index);
    }
    public void openShop() {
        send("openShop");
    }
    public void requestAction(byte action) {
        send("requestAction " + action);
    }
    public void requestList(byte type, byte index) {
        send("requestList " + type + " " + index);
    }
    public void requestPage(byte action, int id, byte tab, int page, int extra) {
        send("requestPage " + action + " " + id + " " + tab + " " + page + " " + extra);
    }
    public void sendCommand(int command) {
        send("command " + command);
    }
    public void sendItemList(byte action, EntryList items) {
        send("sendItemList " + action + " " + items.size());
    }
    public void sendOption(int index) {
        send("sendOption " + index);
    }
    public void sendSelection(String title, byte index) {
        send("sendSelection " + title + " " + index);
    }
    public void sendSelection(int index, int extra) {
        send("sendSelection " + index + " " + extra);
    }
    public void switchScreen(int screen, int extra) {
        send("switchScreen " + screen + " " + extra);
    }
    public void selectOption(byte option, int extra) {
        send("selectOption " + option + " " + extra);
    }
    public void selectTab(byte tab, int extra) {
        send("selectTab " + tab + " " + extra);
    }
    public void requestRefresh() {
        send("requestRefresh");
    }
}
