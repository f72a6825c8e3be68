// Stand-in for the game client's dialogs: the NPC chat dialog (gI) and the text input dialog of
// the panel, whose listener gets the typed text.
package ui;

import com.blue.dragonball.MainActivity;
import game.Callback;

public class Dialog {
    private static final Dialog instance = new Dialog();
    public static String title = "";
    public static String caption = "";
    public static String windowTitle = "";

    public boolean isShow;
    public final TextField field = new TextField();
    public final TextField input = field;
    public final Bounds bounds = new Bounds();
    public String text = "";
    public String hint = "";
    public boolean visible;
    public boolean finished;
    public Callback listener;
    public Object owner;

    /** Where the dialog stands on the screen. */
    public static class Bounds {
        public int x;
        public int width = 160;
    }

    public static Dialog gI() {
        return instance;
    }

    public static Dialog getDefault() {
        return instance;
    }

    public void layout() {
    }

    public void open() {
        visible = true;
        MainActivity.show("input dialog: " + title);
    }
    /** The dialog's commands (left, right, center) and where its status line stands. */
    public model.Label leftCommand;
    public model.Label rightCommand;
    public model.Label centerCommand;
    public int statusY;
    public void update() {
    }
    public void handleKey(int key) {
        field.text = field.text + (char) key;
    }
    public int scrollOffset;
}
