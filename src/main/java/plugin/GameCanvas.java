/*
 * Static forwards to Clock: a get/set pair for the three-hour flag, an OK dialog, opening a menu
 * at a position, and pointer press, drag and release events sent to Clock's singleton.
 */
package plugin;

import ui.EntryList;

import core.Clock;

public class GameCanvas {

    public static void open3Hour(boolean b) {
        Clock.open3Hour = b;
    }

    public static boolean open3Hour() {
        return Clock.open3Hour;
    }

    public static void startOKDlg(String text) {
        Clock.startOKDlg(text);
    }

    public static void startAt(EntryList menu, int pos) {
        Clock.menu.startAt(menu, pos);
    }

    public static void onPointerDragged(int x, int y) {
        Clock.gI().onPointerDragged(x, y);
    }

    public static void onPointerPressed(int x, int y) {
        Clock.gI().onPointerPressed(x, y);
    }

    public static void onPointerReleased(int x, int y) {
        Clock.gI().onPointerReleased(x, y);
    }

}
