// Stand-in for the game client's canvas (the game names it Clock): screen size, the frame it
// paints, its touch handling, and the menu, dialog and panel that it shows.
package core;

import com.blue.dragonball.MainActivity;
import game.Assets;
import game.DialogBox;
import game.MenuScreen;
import gfx.Graphics;
import model.Callback;
import model.Label;
import android.graphics.Rect;
import ui.EntryList;
import ui.TextField;
import ui.Font;

public class Clock {
    public static Clock instance = new Clock();
    public static Clock current = instance;
    public static int width = 400;
    public static int height = 240;
    public static int halfWidth = 200;
    public static int halfHeight = 120;
    public static int ticks;
    public static int iconX = 60;
    public static boolean layoutLabels = true;
    public static boolean resetRequested;
    public static boolean open3Hour;
    public static DialogBox currentDialog;
    public static boolean touchMode = true;
    public static boolean touchScreen = true;
    public static boolean nativeInput;
    public static int screenWidth = 400;
    public static int screenHeight = 240;
    public static Object target;
    public static final screen.Screen activeScreen = new screen.Screen();
    public static MenuScreen panel;
    public static MenuScreen activeMenu;
    public static MenuScreen menuScreen;
    public static MenuScreen primaryMenu;
    public static MenuScreen overlayMenu;
    public static final Rect infoArea = new Rect(0, 0, 400, 200);
    public static final Menu menu = new Menu();
    public static final Menu dialogPanel = menu;
    public static final Popup popup = new Popup();
    public static final BoxPainter boxPainter = new BoxPainter(0xfff8e0, 0x804000);
    /** Paints the frame of the game's panel. */
    public static final BoxPainter panelFrame = new BoxPainter(0xf3e6c8, 0x6a4020);
    public static final LoginScreen loginScreen = new LoginScreen();

    public boolean enabled = true;

    public static Clock gI() {
        return instance;
    }

    public static void startOKDlg(String text) {
        DialogBox dialog = new DialogBox();
        dialog.setup(text, null, new Label("OK", 0), null);
        dialog.activate();
        MainActivity.show("dialog: " + text);
    }

    public static void showMessage(String text) {
        startOKDlg(text);
    }

    public static void closeDialog() {
        currentDialog = null;
    }

    /** Hides the popup menu that shows, if any. */
    public static void hidePopup() {
        closePopups();
    }

    /** Drops the focus of the map after a panel closes. */
    public static void reset() {
        target = null;
    }

    public static void release() {
    }

    public static void showConfirm(String text, Label yes, Label no) {
        DialogBox dialog = new DialogBox();
        dialog.setup(text, yes, null, no);
        dialog.activate();
        MainActivity.show("dialog: " + text + " [" + yes.caption + "] [" + no.caption + "]");
    }

    public static void drawIcon(int x, int y, Graphics g) {
        g.setColor(0x3060c0);
        g.fillRect(x - 6, y - 6, 12, 12);
    }

    /** The game's own handling of a tap: a menu entry, the dialog's button, or the map. */
    public void onPointerPressed(int x, int y) {
        pointerX = pressX = x;
        pointerY = pressY = y;
        pointerDown = pointerPressed = touched = true;
    }

    /** Whether the panel's input dialog showed at the last frame. */
    private static boolean inputShown;

    public void onPointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
    }

    public void onPointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerDown = false;
        if (menu.isShowing()) {
            int row = menu.rowAt(x, y);
            if (row >= 0) {
                menu.pick(row);
            } else {
                menu.close();
            }
        } else if (currentDialog != null) {
            currentDialog = null;
        } else if (panel != null && panel.isActive && isPointerIn(panel.closeButton.x, panel.closeButton.y, 20, 20)) {
            panel.closeButton.perform();
        } else if (panel != null && panel.isActive) {
            pointerReleased = true;
        } else {
            Assets.gI().focusAt(x + Assets.cmx, y + Assets.cmy);
        }
    }

    /**
     * The game's update of one frame: the panel that shows takes its input, then moves and acts;
     * the keys pressed and the touches of the frame are then spent.
     */
    public void update() {
        tick++;
        frameTick = tick;
        if (panel != null && panel.isActive) {
            // While the panel's input dialog shows, the dialog takes the keys instead of the list.
            ui.Dialog input = panel.dialog;
            boolean typing = input != null && input.visible;
            if (typing && !inputShown) {
                MainActivity.show("input dialog: " + ui.Dialog.caption + " [" + input.field.label + "]");
            }
            inputShown = typing;
            if (typing) {
                panel.updateInput();
            } else {
                panel.processKeys();
            }
            panel.update();
        }
        clearKeyPressed();
        pointerPressed = pointerReleased = touched = false;
    }

    /** Paints the game's frame: the map, its people and things, then the menu and the dialog. */
    public void paint(Graphics g) {
        ticks++;
        halfWidth = width / 2;
        halfHeight = height / 2;
        iconX = halfWidth;
        g.setColor(0x5080b0);
        g.fillRect(0, 0, width, height);
        Assets.gI().paintMap(g);
        // The game's panel and the second panel beside it, while they show, under the menu and
        // the dialog.
        for (MenuScreen shown : new MenuScreen[] {panel, overlayMenu}) {
            if (shown != null && shown.isActive) {
                shown.paint(g);
                Graphics.resetTranslate(g);
                g.setClip(0, 0, width, height);
            }
        }
        menu.paint(g);
        if (panel != null && panel.isActive && panel.dialog != null && panel.dialog.visible) {
            // The input dialog: its caption, its field's label and the typed text, at the bottom.
            boxPainter.paint(10, height - 50, width - 20, 40, g);
            Font.primary.drawString(g, ui.Dialog.caption + " " + panel.dialog.field.label, 16, height - 46, 0);
            Font.secondary.drawString(g, panel.dialog.field.text + "_", 16, height - 30, 0);
        }
        if (currentDialog != null) {
            currentDialog.paint(g);
        }
    }

    /** The game's pop-up menu of Labels. */
    public static class Menu {
        private EntryList entries;
        private int x;
        private int y;

        public boolean isShowing() {
            return entries != null;
        }

        public void startAt(EntryList list, int pos) {
            showMenu(list, 10, 40);
        }

        public void showMenu(EntryList list, int x, int y) {
            entries = list;
            this.x = x;
            this.y = y;
            StringBuilder line = new StringBuilder("menu " + list.name + ":");
            for (int i = 0; i < list.size(); i++) {
                line.append(" #").append(i).append(" '").append(((Label) list.elementAt(i)).caption).append("'");
            }
            MainActivity.show(line.toString());
        }

        public int rowAt(int px, int py) {
            int row = (py - y) / 14;
            return px >= x && px < x + 120 && py >= y && row < entries.size() ? row : -1;
        }

        public void pick(int row) {
            Label label = (Label) entries.elementAt(row);
            entries = null;
            MainActivity.show("picked #" + row + " '" + label.caption + "'");
            label.perform();
        }

        public void close() {
            entries = null;
        }

        public void show(EntryList list, int x, int y) {
            showMenu(list, x, y);
        }

        public void paint(Graphics g) {
            if (entries == null) {
                return;
            }
            for (int i = 0; i < entries.size(); i++) {
                g.setColor(0xf0e0b0);
                g.fillRect(x, y + i * 14, 120, 13);
                Font.primary.drawString(g, ((Label) entries.elementAt(i)).caption, x + 4, y + i * 14 + 1, 0);
            }
        }
    }

    /** The game's chat popup. */
    public static class Popup {
        public boolean isShow;

        public void reset() {
            isShow = false;
        }
    }

    /** The login screen: its fields, and its login action (3). */
    public static class LoginScreen implements Callback {
        public final TextField accountField = new TextField();
        public final TextField passwordField = new TextField();
        public final TextField userField = accountField;
        public boolean autoLogin;

        @Override
        public void perform(int id, Object data) {
            GameMain.gI().send("login " + accountField.getText());
        }

        public void refresh() {
        }
    }

    /** Paints the frame of a dialog box or of the panel. */
    public static class BoxPainter {
        private final int fill;
        private final int edge;

        public BoxPainter(int fill, int edge) {
            this.fill = fill;
            this.edge = edge;
        }

        public void paint(int x, int y, int w, int h, Graphics g) {
            g.setColor(fill);
            g.fillRect(x, y, w, h);
            g.setColor(edge);
            g.drawRect(x, y, w, h);
        }
    }
    public static boolean isTouch = true;
    public static boolean paused;
    public static boolean lowGraphics;
    public static int tick;
    public static int statusY = 200;
    public static int anchorX = 200;
    public static int anchorY = 120;
    public static int WIDTH = 400;
    public static Object extraTab;
    public static Object shop;
    public static Object modal;
    public static final Menu commandMenu = menu;
    public static final SidePanel sidePanel = new SidePanel();
    public static final Session session = new Session();
    /** The keys pressed this frame, held, and the key code typed for the input dialog. */
    public static boolean[] keyPressed = new boolean[16];
    public static boolean[] keys = keyPressed;
    public static boolean[] keyHeld = new boolean[16];
    public static int pendingKeyCode;
    /** The pointer: where it is, whether it is down, and whether it was just released or touched. */
    public static int pointerX;
    public static int pointerY;
    public static boolean pointerDown;
    public static boolean pointerReleased;
    public static boolean pointerPressed;
    public static boolean touched;
    public static void clearKeyPressed() {
        java.util.Arrays.fill(keyPressed, false);
    }
    public static void clearKeyHold() {
        java.util.Arrays.fill(keyHeld, false);
    }
    public static void clearKeys() {
        clearKeyPressed();
    }
    public static void resetKeys() {
        clearKeyHold();
        pointerPressed = pointerReleased = touched = false;
    }
    public static void closePopups() {
        menu.close();
    }
    public static boolean isPointerIn(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }
    public static boolean isTouchInside(int x, int y, int w, int h) {
        return isPointerIn(x, y, w, h);
    }
    public static void showDialog(String text, Label yes, Label no) {
        showConfirm(text, yes, no);
    }
    /** The side panel of the game screen. */
    public static class SidePanel {
        public boolean enabled;
    
        public void open() {
            MainActivity.show("game: side panel");
        }
    }
    /** The logged-in session: its account. */
    public static class Session {
        public final Account account = new Account();
    }
    /** The logged-in account. */
    public static class Account {
        public String getName() {
            return loginScreen.accountField.getText();
        }
    }
    public static void showAlert(String text, boolean close) {
        startOKDlg(text);
    }
    public static void showNotice(String text, int id, Object data) {
        MainActivity.show("notice: " + text);
    }
    public static boolean confirmPressed;
    public static int pressX;
    public static int pressY;
    public static void resetPointer() {
        pointerPressed = pointerReleased = pointerDown = false;
    }
    public static final LoginScreen login = loginScreen;
    /** The frame count the panel's blinking marks follow. */
    public static int frameTick;
    /** Whether the shop's lists load page by page. */
    public static boolean pagingEnabled;

    /** Draws the effects playing on the map. */
    public static void drawEffects(Graphics g) {
    }

    /** Draws the loading mark (a list page is on its way) centred at x y. */
    public static void drawLoading(int x, int y, Graphics g) {
        g.setColor(0x808080);
        g.fillRect(x - 4, y - 4, 8, 8);
    }
}
