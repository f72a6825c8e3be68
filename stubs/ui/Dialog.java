// Stand-in for the game client's dialogs: the NPC chat dialog (gI) and the text input dialog of
// the panel, whose OK hands the typed text and its caption to its listener.
package ui;

import game.Callback;

public class Dialog {
    private static final Dialog instance = new Dialog();
    public static String caption = "";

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

    /** Readies the dialog; it shows once its owner makes it visible. */
    public void open() {
    }
    /**
     * The dialog's commands (left: OK, which hands the text to the listener, or to the panel that
     * shows the dialog when none was given; right: cancel) and where its status line stands.
     */
    public model.Label leftCommand = new model.Label("OK", (action, data) ->
            (listener != null ? listener : core.Clock.panel).onChatPerform(field.text, caption), 0, null);
    public model.Label rightCommand = new model.Label("cancel", (action, data) -> visible = false, 0, null);
    public model.Label centerCommand;
    public int statusY;
    public void update() {
    }
    public void handleKey(int key) {
        field.text = field.text + (char) key;
    }
    public int scrollOffset;
}
