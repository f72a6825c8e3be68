/*
 * Runs the game's activity under Robolectric and drives it from a script of steps. begin fills
 * RecordStore from a key=value settings file, builds the activity, fills the game's static map
 * state (map, mobs, character, pet, other players, drops, magic tree), starts Main and paints one
 * frame. run splits the steps property and hands each one to step. step dispatches it through run
 * (falling back to PanelSteps), then lets 150 ms pass. print then reports what came back since the
 * previous print. The static fields activity, toasts and lastScreen carry over between calls, so
 * begin must come first and print must follow each step in order.
 */
package launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.blue.dragonball.MainActivity;
import core.ItemTemplate;
import e.Waypoint;
import game.Assets;
import game.Character;
import game.GameState;
import game.HubRequest;
import game.Monster;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import model.Creature;
import model.ItemDrop;
import model.MagicTree;
import model.MobTemplate;
import model.Skill;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import platform.RecordStore;
import weldadex.Main;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the stand-in game client under Robolectric with a logged-in character on a
 * small map, starts the mod through Main.gI(), then carries out the steps of -Dsteps (separated
 * by ';') and prints after each what came back. Run through JUnitCore (see README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Set by begin; views, shown, draw, print and describe all read it.
     */
    public static MainActivity activity;

    @Test
    public void run() throws Exception {
        // The same path is read at start and written back when save.settings is true; a relative
        // path resolves against the working directory.
        String settings = System.getProperty("settings.file", "launcher/settings.txt");
        begin(settings);
        print("start");
        // Splits on ';' only where no backslash precedes it, so "chat a\;b;wait 100" gives "chat
        // a\;b" and "wait 100". The replace below turns the first into chat text "a;b". An empty
        // property yields one empty string, which the blank check skips.
        for (String step : System.getProperty("steps", "").split("(?<!\\\\);")) {
            if (!step.isBlank()) {
                step(step.trim().replace("\\;", ";"));
                // print gets the trimmed step with its escapes still in place; a step starting
                // with "screen" stops print from describing the screen a second time.
                print(step.trim());
            }
        }
        // parseBoolean is true only for "true" in any case, so any other value leaves the file
        // untouched.
        if (Boolean.parseBoolean(System.getProperty("save.settings", "false"))) {
            saveSettings(settings);
            System.out.println("settings saved to " + settings);
        }
    }

    /** Seeds the record store from the settings file, opens the game, logs in, starts the mod. */
    public static void begin(String settingsFile) throws Exception {
        // Cleared first so keys from an earlier begin, such as a previous test's setup, do not
        // carry over.
        RecordStore.records.clear();
        for (String line : Files.readAllLines(new File(settingsFile).toPath(), StandardCharsets.UTF_8)) {
            // The key is everything before the first '=' and the value everything after, so
            // "a=b=c" stores a as "b=c". Lines without '=' or starting with '#' are skipped. A
            // later duplicate key replaces the earlier one.
            int eq = line.indexOf('=');
            if (eq >= 0 && !line.startsWith("#")) {
                RecordStore.records.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        // The record store is filled before the activity is built, so anything read from it while
        // the activity and Main start sees the file's values.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        buildMap();
        Main.gI();
        // The returned bitmap is dropped; only the frame being painted matters here.
        draw();
    }

    /**
     * Writes the records in the map's iteration order; comment lines and lines without '=' from
     * the original file are not written back.
     */
    public static void saveSettings(String settingsFile) throws Exception {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : RecordStore.records.entrySet()) {
            out.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        Files.write(new File(settingsFile).toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The small map: home with its magic tree, two gates, mobs with a boss, items, a player. */
    static void buildMap() {
        // Closes any open dialog and menu before the map state below replaces the game's statics.
        core.Clock.currentDialog = null;
        core.Clock.menu.close();
        HubRequest.mapID = 21;
        HubRequest.mapName = "Home";
        HubRequest.mapNames = new String[48];
        for (int id = 0; id < HubRequest.mapNames.length; id++) {
            HubRequest.mapNames[id] = id == 21 ? "Home" : "Map " + id;
        }
        HubRequest.zoneID = 0;
        // The map is 17 by 10 tiles of 24 pixels, 408 by 240 px. Row 8 (indices 136..152) gets
        // tile value 2, and every object below stands at y 192 = 8 * 24, the top of that row.
        HubRequest.tmw = 17;
        HubRequest.tmh = 10;
        HubRequest.pxw = 17 * 24;
        HubRequest.pxh = 10 * 24;
        HubRequest.tiles = new int[17 * 10];
        for (int col = 0; col < 17; col++) {
            HubRequest.tiles[8 * 17 + col] = 2;
        }
        HubRequest.vGo.clear();
        // The two waypoints sit near the left and right edges of the 408 px wide map.
        HubRequest.vGo.addElement(new Waypoint("Village", 10, 192));
        HubRequest.vGo.addElement(new Waypoint("Cliff", 390, 192));

        // mob's first argument indexes this array: two template-0 mobs with 300 hp at x 160 and
        // 230, and one template-1 mob with 5000 hp and levelBoss 1 at x 330.
        Monster.mobTemplates = new MobTemplate[] {template("Wolf"), template("King Wolf")};
        Assets.vMob.clear();
        Assets.vMob.addElement(mob(0, 160, 192, 300, 0));
        Assets.vMob.addElement(mob(0, 230, 192, 300, 0));
        Assets.vMob.addElement(mob(1, 330, 192, 5000, 1));

        GameState me = Character.myCharz();
        me.name = "Hero";
        // 1001 is also the owner of the first drop below, while the second drop belongs to 2001,
        // the player named Bob.
        me.charID = me.playerId = 1001;
        me.x = me.cx = 100;
        me.y = me.cy = 192;
        me.hp = me.maxHp = me.hpMax = 1000;
        me.mp = me.maxMp = me.mpMax = 500;
        me.stamina = 800;
        me.staminaMax = 1000;
        me.power = me.potential = 150000;
        me.damage = 120;
        me.gold = 1000;
        me.havePet = true;
        me.chatLog = null;
        me.focusManualTo(null);
        me.arrItemBag = new Creature[] {item(595, 6, "Bean", 5), item(454, 11, "Earring", 1),
                item(194, 11, "Capsule", 1), item(521, 11, "Sensor", 1)};
        // Each bag item's slot is its index, 0..3.
        for (int i = 0; i < me.arrItemBag.length; i++) {
            me.arrItemBag[i].slot = i;
        }
        me.arrItemBox = new Creature[] {item(595, 6, "Bean", 20)};
        me.arrItemBody = new Creature[] {item(1, 0, "Shirt", 1)};
        me.skills.clear();
        me.skills.addElement(skill(0, "Punch", 500));
        me.skills.addElement(skill(1, "Kick", 800));
        me.skills.addElement(skill(8, "Recover", 60000));
        // Ten on-screen skill slots; the first three take the skills in their added order, and the
        // selected skill is slot 0.
        Assets.arrOnScreenSkill = new Skill[10];
        for (int i = 0; i < me.skills.size(); i++) {
            Assets.arrOnScreenSkill[i] = (Skill) me.skills.elementAt(i);
        }
        me.myskill = Assets.arrOnScreenSkill[0];

        Character pet = Character.myPet();
        pet.name = "Pet";
        pet.hp = pet.hpMax = pet.maxHp = 600;
        pet.mp = pet.mpMax = pet.maxMp = 300;
        pet.stamina = pet.staminaMax = 1000;
        pet.power = pet.potential = 2000;
        pet.damage = 40;

        Assets.vCharInMap.clear();
        // Bob's id 2001 is the id PanelSteps.player gives a player named Bob.
        Assets.vCharInMap.addElement(other(2001, "Bob", 60, 0));
        Assets.vCharInMap.addElement(other(2002, "SUPER BOSS", 280, 5));

        Assets.vItemMap.clear();
        Assets.vItemMap.addElement(drop(1, 120, 192, 1001, 16, "Gold"));
        Assets.vItemMap.addElement(drop(2, 200, 192, 2001, 17, "Stone"));

        MagicTree tree = new MagicTree();
        tree.peaCount = 3;
        tree.cx = 300;
        tree.cy = 192;
        Assets.gI().magicTree = tree;
    }

    static MobTemplate template(String name) {
        MobTemplate t = new MobTemplate();
        t.name = name;
        // Chained assignment gives all four of speed and range the value 2.
        t.moveSpeed = t.moveRange = t.attackSpeed = t.attackRange = 2;
        return t;
    }

    static Monster mob(int template, int x, int y, int hp, int levelBoss) {
        Monster m = new Monster();
        m.templateId = template;
        m.x = x;
        m.y = y;
        m.hp = m.maxHp = hp;
        // The cast keeps only the low 8 bits, which is harmless for the 0 and 1 used here.
        m.levelBoss = (byte) levelBoss;
        return m;
    }

    /**
     * The id is cast to short and the type to byte, so values outside those ranges would wrap; 595
     * and 11 fit.
     */
    static Creature item(int id, int type, String name, int quantity) {
        Creature c = new Creature();
        c.template = new ItemTemplate();
        c.template.id = (short) id;
        c.template.type = (byte) type;
        c.template.name = name;
        c.quantity = quantity;
        return c;
    }

    static Skill skill(int id, String name, int coolDown) {
        Skill s = new Skill();
        s.template.id = id;
        s.template.name = name;
        s.coolDown = coolDown;
        return s;
    }

    static Character other(int id, String name, int x, int typePk) {
        Character c = new Character();
        c.charID = id;
        c.name = name;
        c.x = c.cx = x;
        c.y = c.cy = 192;
        c.hp = c.maxHp = c.hpMax = 2000;
        c.typePk = typePk;
        return c;
    }

    static ItemDrop drop(int id, int x, int y, int owner, int template, String name) {
        ItemDrop d = new ItemDrop();
        // The same number serves as both the map id and the server id of the drop.
        d.itemMapID = d.serverId = id;
        d.x = x;
        d.y = y;
        d.ownerId = owner;
        d.template = new ItemTemplate();
        d.template.id = (short) template;
        d.template.name = name;
        return d;
    }

    /** Carries out one step. */
    public static void step(String step) throws Exception {
        // Only RuntimeExceptions, such as a bad number or a missing word, are turned into an
        // "error:" line, so the script goes on. Checked exceptions, such as a failed PNG write or
        // an interrupt, end the run.
        try {
            run(step);
        } catch (RuntimeException e) {
            MainActivity.show("error: " + e);
        }
        // Runs even after an error, giving the mod's threads and the main looper time before print
        // collects the results.
        pass(150);
    }

    static void run(String step) throws Exception {
        // Splits at the first space only, so the argument keeps its inner spaces; a step with no
        // argument gets "".
        String[] w = step.split(" ", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "chat":
                Main.gI().chat(arg);
                break;
            case "tap":
                // A tap is a down followed by an up at the same point, both sent to the game view.
                touch(arg, MotionEvent.ACTION_DOWN);
                touch(arg, MotionEvent.ACTION_UP);
                break;
            case "drag":
                touch(arg, MotionEvent.ACTION_MOVE);
                break;
            case "pick":
                core.Clock.menu.pick(Integer.parseInt(arg.trim()));
                break;
            case "wait":
                pass(Long.parseLong(arg.trim()));
                break;
            case "world":
                Main.gI().chatVip(arg);
                break;
            case "pet":
                // Builds a payload of an int (the negated own charID, -1001 after buildMap)
                // followed by a modified-UTF string of the argument, and feeds it in as message
                // type 44.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeInt(-Character.myCharz().charID);
                out.writeUTF(arg);
                plugin.Message.readMessage((byte) 44, bytes.toByteArray());
                break;
            case "png":
                png(arg.trim());
                break;
            case "info":
                // Adds the info only when checkInfo reports it is not already there.
                if (!Main.gI().checkInfo(arg)) {
                    Main.gI().addInfo(arg);
                    plugin.InfoMe.addInfo(arg, 0);
                }
                break;
            case "infochar": {
                // "infochar NAME TEXT": the first word names a character on the map and the rest
                // is the text; with no text, p[1] throws and the step shows an error.
                String[] p = arg.split(" ", 2);
                Main.addInfoWithChar(p[1], charNamed(p[0]), true);
                break;
            }
            case "trade": {
                // charNamed throws when nobody on the map has that name, which step reports as an
                // error.
                Character c = charNamed(arg.trim());
                Main.gI().giaodich((byte) 0, c.charID, (byte) 0, 0);
                break;
            }
            case "pm":
                if (!Main.gI().lockChat(arg)) {
                    MainActivity.show("private chat: " + arg);
                }
                break;
            case "popup":
                if (!Main.gI().Popup(arg)) {
                    MainActivity.show("popup: " + arg);
                }
                break;
            case "login":
                Main.gI().loginScr();
                break;
            case "gamemenu":
                Main.gI().setDefaultMenu();
                MainActivity.show("game menu: " + String.join(" | ", game.MenuScreen.itemNames));
                // An optional index selects that entry of the game menu and acts on it as if
                // chosen.
                if (!arg.isBlank()) {
                    core.Clock.panel.selectedIndex = Integer.parseInt(arg.trim());
                    Main.gI().actionMenu(core.Clock.panel);
                }
                break;
            case "clan": {
                // "clan SOURCE POSITION TOTAL TEXT"; the limit of 4 keeps spaces in the text, so
                // "clan 9 0 1 hi all" gives source 9, position 0, total 1 and text "hi all".
                String[] p = arg.split(" ", 4);
                app.message.ChatMessage m = new app.message.ChatMessage();
                m.sourceId = Integer.parseInt(p[0]);
                m.kind = 1;
                m.position = Integer.parseInt(p[1]);
                m.total = Integer.parseInt(p[2]);
                m.text = p[3];
                m.lines = new String[] {p[3]};
                app.message.ChatMessage.insertMessage(m, -1, false);
                break;
            }
            case "open":
                // Only "setup" opens the setup screen; any other argument, including none, opens
                // DevMode.
                if (arg.trim().equals("setup")) {
                    weldadex.Setup.gI().showSetup();
                } else {
                    weldadex.DevMode.gI().show();
                }
                break;
            case "hp":
                Character.myCharz().hp = Integer.parseInt(arg.trim());
                break;
            case "gone": {
                String[] p = arg.split(" ");
                // "item" and "mob" pick those lists and any other first word picks the characters,
                // so "gone mob 2" removes the third mob, the boss.
                ui.EntryList list = p[0].equals("item") ? Assets.vItemMap : p[0].equals("mob") ? Assets.vMob : Assets.vCharInMap;
                list.removeElementAt(Integer.parseInt(p[1]));
                break;
            }
            case "screen":
                MainActivity.show(describe());
                break;
            case "field":
                ((EditText) views(EditText.class).get(Integer.parseInt(arg.split(" ", 2)[0]))).setText(arg.contains(" ") ? arg.split(" ", 2)[1] : "");
                break;
            case "check":
                // The indices count views of that kind in the order views returns them.
                views(CheckBox.class).get(Integer.parseInt(arg.trim())).performClick();
                break;
            case "radio":
                views(RadioButton.class).get(Integer.parseInt(arg.trim())).performClick();
                break;
            case "button":
                views(Button.class).get(Integer.parseInt(arg.trim())).performClick();
                break;
            default:
                // Any other first word goes to PanelSteps, which returns false for all but
                // "panel".
                if (!PanelSteps.step(w[0], arg)) {
                    throw new IllegalArgumentException("unknown step: " + step);
                }
        }
    }

    static Character charNamed(String name) {
        // Returns the first character with that name, in map list order.
        for (Object o : Assets.vCharInMap) {
            if (((Character) o).name.equals(name)) {
                return (Character) o;
            }
        }
        throw new IllegalArgumentException("nobody named " + name + " on the map");
    }

    /** The views of a kind on the screen that shows, in order; Button means a plain button. */
    public static List<View> views(Class<?> kind) {
        List<View> found = new ArrayList<>();
        // Walks depth first from the content view, each parent before its children, so indices
        // follow layout order.
        collect(activity.findViewById(android.R.id.content), kind, found);
        return found;
    }

    static void collect(View v, Class<?> kind, List<View> found) {
        // CheckBox and RadioButton extend Button through CompoundButton; excluding CompoundButton
        // makes Button indices count plain buttons only.
        if (kind.isInstance(v) && (kind != Button.class || !(v instanceof CompoundButton))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), kind, found);
            }
        }
    }

    /** The view the activity shows. */
    public static View shown() {
        // The first child of the content view is the root of whatever the activity set as its
        // content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** What the screen shows, one line a view: texts, fields, check boxes, radio buttons, buttons. */
    static String describe() {
        if (shown() == MainActivity.gameView) {
            return "screen: game view";
        }
        StringBuilder out = new StringBuilder("screen:");
        int fields = 0;
        int checks = 0;
        int radios = 0;
        int buttons = 0;
        // TextView covers edit texts, buttons, check boxes and radio buttons. EditText,
        // RadioButton and CheckBox are tested before Button because they are TextView or Button
        // subclasses. Each kind numbers its own views, in the order views returns them.
        for (View v : views(TextView.class)) {
            TextView t = (TextView) v;
            String text = "'" + t.getText() + "'";
            if (v instanceof EditText) {
                out.append("\n    field #").append(fields++).append(' ').append(text).append(" hint '").append(t.getHint()).append("'");
            } else if (v instanceof RadioButton) {
                out.append("\n    radio #").append(radios++).append(((RadioButton) v).isChecked() ? " (o) " : " ( ) ").append(text);
            } else if (v instanceof CheckBox) {
                out.append("\n    check #").append(checks++).append(((CheckBox) v).isChecked() ? " [x] " : " [ ] ").append(text);
            } else if (v instanceof Button) {
                out.append("\n    button #").append(buttons++).append(' ').append(text);
            } else {
                out.append("\n    ").append(text);
            }
        }
        return out.toString();
    }

    static void touch(String xy, int action) {
        String[] p = xy.trim().split("\\s+");
        // Down time and event time are both now; the event is recycled after dispatch.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, Float.parseFloat(p[0]), Float.parseFloat(p[1]), 0);
        MainActivity.gameView.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Lets time pass for the mod's threads, running what the main thread has queued. */
    public static void pass(long ms) throws InterruptedException {
        // Runs at least once: pass(0) sleeps 0 ms and idles once, and pass(150) does about three
        // 50 ms rounds, each running the main looper's queued work.
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(Math.min(50, ms));
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end);
    }

    /** Draws one frame of the screen that shows. */
    public static Bitmap draw() {
        View content = activity.getWindow().getDecorView();
        // 800 by 480 matches the mdpi qualifier above, where one dp is one pixel.
        Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void png(String file) throws Exception {
        Bitmap bitmap = draw();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity.show("saved " + file);
    }

    /**
     * toasts is the toast count at the last print; lastScreen is the root view at the last print.
     */
    static int toasts;
    static View lastScreen;

    static void print(String step) {
        System.out.println("> " + step);
        List<String> lines = new ArrayList<>(MainActivity.drainShown());
        // Only the latest toast's text is reported, even if several showed since the last print.
        if (ShadowToast.shownToastCount() > toasts) {
            lines.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        toasts = ShadowToast.shownToastCount();
        Intent started;
        // Takes every activity started since the last print, one intent per line.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            lines.add("activity started: " + started.getAction() + " '" + started.getDataString() + "'");
        }
        View screen = shown();
        // The screen is described only when the root view changed, and not for a "screen" step,
        // which already printed it.
        if (screen != lastScreen && !step.startsWith("screen")) {
            lines.add(describe());
        }
        lastScreen = screen;
        for (String line : lines) {
            System.out.println("  " + line);
        }
    }
}
