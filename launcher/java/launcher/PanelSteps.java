package launcher;

import core.Clock;
import app.message.Entry;
import app.message.Settings;
import game.Character;
import game.GameState;
import game.PlayerEntry;
import game.MenuScreen;
import java.lang.reflect.Method;
import model.Creature;
import model.Label;
import model.Message;
import ui.EntryList;

/**
 * The start's steps on the game's panel (MenuScreen), the one the game holds as Clock.panel:
 * <ul>
 * <li>{@code panel open OPENER [ARG]} runs the panel's opener of that name (e.g. openType3,
 * restoreTabState, openType1 2, open Bob) and shows the panel, as the game does when its server
 * asks for a panel; an argument that names a player is a character of that name;</li>
 * <li>{@code panel update [N]} lets N frames of the game pass (its input, motion, selection);</li>
 * <li>{@code panel tap X Y} / {@code panel drag X Y} touch the game's canvas at X Y (game pixels),
 * a frame passing after the press and after the release;</li>
 * <li>{@code panel pick ROW} taps row ROW of the list that shows and lets the frames pass until
 * the panel acts on it;</li>
 * <li>{@code panel tab N} taps tab N of the panel's tab strip;</li>
 * <li>{@code panel key K} presses key K for one frame (2 up, 8 down, 4 left, 6 right, 5 fire,
 * 13 back).</li>
 * </ul>
 * Steps print nothing: what the panel sends and shows comes back through the stand-in.
 */
public class PanelSteps {

    /** Carries out a panel step; false when the step is not one of them. */
    static boolean step(String name, String arg) throws Exception {
        if (!name.equals("panel")) {
            return false;
        }
        String[] w = arg.trim().split("\\s+");
        MenuScreen panel = Clock.panel;
        if (seeded != panel) {
            seed(panel);
            seeded = panel;
        }
        switch (w[0]) {
            case "open":
                open(panel, w[1], w.length > 2 ? w[2] : null);
                frames(1);
                break;
            case "update":
                frames(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                break;
            case "tap":
                tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                break;
            case "drag":
                Clock.gI().onPointerDragged(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                frames(1);
                break;
            case "pick":
                int row = Integer.parseInt(w[1]);
                tap(panel.originX + panel.width / 2,
                        panel.originY + row * panel.rowHeight - panel.scrollY + panel.rowHeight / 2);
                frames(12);
                break;
            case "tab":
                tap(panel.listX + Integer.parseInt(w[1]) * panel.tabWidth + panel.tabWidth / 2, 60);
                break;
            case "key":
                Clock.keyPressed[Integer.parseInt(w[1])] = true;
                frames(1);
                break;
            default:
                throw new IllegalArgumentException("unknown panel step: " + arg);
        }
        return true;
    }

    static MenuScreen seeded;

    /**
     * What the game's resources and server give the panel before it opens: the tab titles of the
     * main panel (type 0) and of the shop (type 1), the player's items under the names the panel
     * code reads them by, the shop's tables, and a few rows in each list (friends, chat, requests,
     * ranking, news, party, the player menu), the rows of a titled list (type 14), the main menu rows and the settings rows.
     */
    static void seed(MenuScreen panel) {
        panel.choices[0] = new String[][] {{"tasks"}, {"bag"}, {"skills"}, {"clan"}, {"menu"}};
        panel.choices[1] = new String[][] {{"shop 1"}, {"shop 2"}, {"shop 3"}, {"shop 4"}, {"bag"}};
        GameState me = GameState.me();
        me.hasPet = me.havePet;
        me.bag = me.bagItems = me.inventory = me.inventoryItems = me.arrItemBag;
        me.bodyItems = me.equipment = me.mainItems = me.arrItemBody;
        me.extraItems = me.arrItemBag;
        me.tabRows = new String[][] {{}, {}, {"hp", "mp", "damage", "defense", "critical", "title"}, {}, {}};
        me.equipped = me.bankItems = me.arrItemBox;
        me.reserve = new Creature[0];
        me.itemTables[0] = new Creature[] {Start.item(457, 5, "Armor", 1), Start.item(595, 6, "Bean", 10)};
        me.itemTables[0][0].price = 5000;
        me.itemTables[4] = me.arrItemBag;
        Character.myPet().items = new Creature[] {Start.item(100, 0, "Pet shirt", 1)};
        me.partyMembers = new GameState.Member[] {new GameState.Member(), new GameState.Member()};
        me.partyMembers[0].available = true;
        for (String name : new String[] {"Bob", "Ann"}) {
            PlayerEntry friend = new PlayerEntry();
            friend.name = friend.message = friend.info.name = name;
            friend.id = friend.info.id = name.length();
            friend.state = player(name);
            friend.success = true;
            panel.cardsB.addElement(friend);
            panel.cardsE.addElement(friend);
            panel.materialList.addElement(friend);
            PlayerEntry chat = new PlayerEntry();
            chat.info = friend.info;
            chat.name = name;
            chat.message = name + "|" + name + "|hello from " + name;
            chat.state = friend.state;
            panel.chatItems.addElement(chat);
            Message rank = new Message(name, 0);
            rank.name = name;
            rank.rank = rank.id = friend.id;
            panel.cardList.addElement(rank);
            panel.cardsA.addElement(new Label("view " + name, panel, 8004, friend));
        }
        panel.labels = new String[] {"first choice", "second choice", "third choice"};
        MenuScreen.menuLabels = new String[] {"mod menu", "start", "options", "command", "messages", "list", "shop", "name", "settings", "item menu", "side panel", "hud"};
        MenuScreen.settingLabels = new String[] {"graphics low", "graphics high", "server chat on", "server chat off"};
        MenuScreen.entryList = new EntryList("news");
        Entry news = new Entry();
        news.id = 7;
        news.title = "news";
        news.text = "The magic tree gives three beans a day.";
        MenuScreen.entryList.addElement(news);
    }

    static void open(MenuScreen panel, String opener, String arg) throws Exception {
        for (Method m : MenuScreen.class.getDeclaredMethods()) {
            if (!m.getName().equals(opener) || m.getParameterCount() != (arg == null ? 0 : 1)) {
                continue;
            }
            m.setAccessible(true);
            if (arg == null) {
                m.invoke(panel);
            } else {
                Class<?> type = m.getParameterTypes()[0];
                Object value = type == int.class ? (Object) Integer.parseInt(arg)
                        : type == byte.class ? (Object) Byte.parseByte(arg)
                        : player(arg);
                m.invoke(panel, value);
            }
            panel.show();
            return;
        }
        throw new IllegalArgumentException("no opener " + opener);
    }

    /** Another player, as the game's server describes one. */
    static GameState player(String name) {
        GameState p = new GameState();
        p.name = name;
        p.charID = p.playerId = 2001;
        p.hp = p.maxHp = 2000;
        return p;
    }

    static void tap(int x, int y) {
        Clock.gI().onPointerPressed(x, y);
        frames(1);
        Clock.gI().onPointerReleased(x, y);
        frames(1);
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            Clock.gI().update();
        }
    }
}
