// Stand-in for the game client's Label: a menu entry or button with a caption, an action id and
// a payload, handed to its callback when chosen.
package model;

import core.ActionCallback;
import h.a.a.Image;

public class Label {
    public String caption;
    public ActionCallback callback;
    public int actionId;
    public Object payload;
    public Image icon;
    public boolean visible = true;
    public int x;
    public int y;

    public Label(String caption, int actionId) {
        this.caption = caption;
        this.title = caption;
        this.actionId = actionId;
    }

    public Label(String caption, int actionId, ActionCallback callback) {
        this(caption, callback, actionId, null);
    }

    public Label(String caption, ActionCallback callback, int actionId, Object payload) {
        this(caption, actionId);
        this.callback = callback;
        this.payload = payload;
    }

    public void perform() {
        if (callback != null) {
            callback.onAction(actionId, payload);
        }
    }
    /** The target that the panel's price rows name when a Label has none of its own. */
    public static Object defaultTarget;
    public boolean focused;
    /** A ranking row's record. */
    public String name = "";
    public String description = "";
    public String guildName = "";
    public int classId;
    public int level;
    public int rank;
    public int score;
    /** Paints the button over the whole screen: its icon at x y, or its caption when it has none. */
    public void paint(gfx.Graphics g) {
        g.setClip(-g.getTranslateX(), -g.getTranslateY(), core.Clock.width, core.Clock.height);
        if (icon != null) {
            g.drawImage(icon, x, y, 0);
        } else if (caption != null) {
            ui.Font.primary.drawString(g, caption, x, y, 0);
        }
    }
    /** The row's text as the panel's lists show it (its caption), and a line under it. */
    public String title = "";
    public String subtitle = "";
    public int playerId;
    public boolean isVisible() {
        return visible;
    }
    public void hide() {
        visible = false;
    }
}
