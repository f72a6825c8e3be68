package launcher;

import core.Clock;
import app.message.Entry;
import app.message.Settings;
import game.Assets;
import game.Character;
import game.GameState;
import game.PlayerEntry;
import game.MenuScreen;
import java.lang.reflect.Method;
import model.Creature;
import model.ChatState;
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
 * 13 back);</li>
 * <li>{@code panel type TEXT} types TEXT into the input dialog that shows and submits it.</li>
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
            case "type":
                // The text goes into the field of the input dialog that shows; its OK (the left
                // soft key, 12) submits it.
                panel.dialog.field.setText(arg.trim().substring(4).trim());
                Clock.keyPressed[12] = true;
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
     * main panel (type 0) and of the shop (type 1), the box's item options, the shop's tables and
     * the paged shop's page of each tab, and a few rows in each list (friends, chat, requests,
     * ranking, news, party), the rows of a titled list (type 14) and their second
     * lines and the settings rows; the player's shop items, clan, its members and
     * a clan chat line, quest, daily tasks,
     * the tabs and texts of the event panel (type 25) and the rankings board.
     */
    static void seed(MenuScreen panel) {
        panel.choices[0] = new String[][] {{"tasks", ""}, {"bag", ""}, {"skills", ""}, {"clan", ""}, {"menu", ""}};
        panel.choices[1] = new String[][] {{"shop", "1"}, {"shop", "2"}, {"shop", "3"}, {"shop", "4"}, {"bag", ""}};
        GameState me = GameState.me();
        me.tabRows = new String[][] {{}, {}, {"hp", "mp", "damage", "defense", "critical", "title"}, {}, {}};
        for (Creature boxed : me.arrItemBox) {
            boxed.attacks = new model.Attack[] {new model.Attack()};
        }
        me.itemTables[0] = new Creature[] {Start.item(457, 5, "Armor", 1), Start.item(595, 6, "Bean", 10)};
        me.itemTables[0][0].price = me.itemTables[0][0].primaryPrice = 5000;
        me.itemTables[4] = me.arrItemBag;
        panel.pageCounts = new int[] {3, 1, 1, 1, 1};
        panel.pageIndices = new int[5];
        Character.myPet().items = new Creature[] {Start.item(100, 0, "Pet shirt", 1)};
        me.partyMembers = new GameState.Member[] {new GameState.Member(), new GameState.Member()};
        me.partyMembers[0].available = true;
        for (String name : new String[] {"Bob", "Ann"}) {
            PlayerEntry friend = new PlayerEntry();
            friend.name = friend.message = friend.info.name = name;
            friend.id = friend.info.id = name.length();
            friend.state = player(name);
            friend.success = true;
            friend.owner = friend.state;
            friend.sender = friend.state;
            friend.online = name.equals("Bob");
            friend.status = friend.online ? "online" : "away";
            panel.cardsB.addElement(friend);
            panel.cardsE.addElement(friend);
            panel.materialList.addElement(friend);
            PlayerEntry chat = new PlayerEntry();
            chat.info = friend.info;
            chat.name = name;
            chat.message = name + "|" + name + "|hello from " + name;
            chat.state = friend.state;
            chat.sender = friend.state;
            chat.text = chat.message;
            panel.chatItems.addElement(chat);
            Message rank = new Message(name, 0);
            rank.name = name;
            rank.rank = rank.id = friend.id;
            panel.cardList.addElement(rank);
        }
        panel.labels = new String[] {"first choice", "second choice", "third choice"};
        panel.columnNames = new String[] {"the first", "the second", "the third"};
        me.shopItems = new Creature[] {Start.item(457, 5, "Armor", 1), Start.item(595, 6, "Bean", 10)};
        panel.choices[25] = new String[][] {{"event", "one"}, {"event", "two"}};
        for (int tab = 0; tab < 2; tab++) {
            me.skillIcons[tab] = new int[10];
            me.skillTexts[tab] = new String[10];
            for (int i = 0; i < 10; i++) {
                me.skillIcons[tab][i] = 700 + 10 * tab + i;
                me.skillTexts[tab][i] = "event " + (tab + 1) + " part " + (i + 1) + ": what this part of the event gives";
            }
        }
        me.quest = new GameState.Quest();
        me.quest.titleLines = new String[] {"The magic tree"};
        me.quest.steps = new String[] {"talk to the elder", "pick beans", "bring them home"};
        me.quest.stepTargets = new short[] {-1, 3, -1};
        me.quest.currentStep = 1;
        me.quest.progress = 1;
        me.quest.notes = new String[] {"the tree grows at home"};
        me.group = new Settings();
        me.group.name = "Dragons";
        app.message.ChatMessage hello = new app.message.ChatMessage();
        hello.sourceId = 9;
        hello.text = "Bob";
        hello.lines = new String[] {"hello clan"};
        hello.slot = 9;
        app.message.ChatMessage.insertMessage(hello, -1, false);
        panel.bagItems = new EntryList("members");
        for (String name : new String[] {"Bob", "Ann"}) {
            app.message.StatusInfo member = new app.message.StatusInfo();
            member.label = name;
            member.serial = name.equals("Bob") ? 9 : 10;
            member.level = 12;
            member.widthHint = 3;
            member.heightHint = 4;
            member.sizeHint = 5;
            panel.bagItems.addElement(member);
        }
        MenuScreen.dailyNames = new String[] {"daily one", "daily two"};
        for (int i = 0; i < me.partyMembers.length; i++) {
            me.partyMembers[i].title = "task " + (i + 1);
            me.partyMembers[i].value = 10 * (i + 1);
            me.partyMembers[i].detail = "kill ten mobs";
        }
        Assets.Rankings board = Assets.rankings();
        board.ranks = new int[] {1, 2, -1};
        board.tiers = new int[] {0, 1, 2};
        board.progress = new int[] {30, 12, 0};
        board.goals = new int[] {30, 20, 10};
        board.topNames = new String[] {"Bob", "Ann", null};
        board.topRanks = new int[] {1, 2, 0};
        board.secondNames = new String[] {"Ann", "Bob", null};
        board.secondRanks = new int[] {2, 3, 0};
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
            if (opener.equals("openType10")) {
                playerCommands(panel, arg);
            }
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

    /** The commands the server sends with another player's view (type 10): add as a friend, info. */
    static void playerCommands(MenuScreen panel, String name) {
        PlayerEntry who = new PlayerEntry();
        who.name = who.info.name = name;
        who.id = who.info.id = name.length();
        panel.cardsA.removeAllElements();
        panel.cardsA.addElement(new Label(ChatState.addFriendText, panel, 8003, who));
        panel.cardsA.addElement(new Label(ChatState.infoText, panel, 8004, who));
    }

    /** Another player, as the game's server describes one. */
    static GameState player(String name) {
        GameState p = new GameState();
        p.name = name;
        // Bob is the one on the map.
        p.charID = p.playerId = name.equals("Bob") ? 2001 : 2003;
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
