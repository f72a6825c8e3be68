// Stand-in for the game client's chat popups: the NPC's and the server's.
package net;

import com.blue.dragonball.MainActivity;
import model.Callback;
import model.Npc;
import h.a.a.Image;

public class Connection {
    public static Callback currentChatPopup;
    public static Callback serverChatPopup;

    public String[] lines = new String[0];
    public int x;
    public int y;
    public int width;
    public int height;
    public int color;
    public int style;
    public int scroll;
    public int padding;
    public Image icon;

    /** Shows a text in a chat popup over an NPC; tapping it (action 8000) closes it. */
    public static void showMessage(String text, int time, Npc npc) {
        currentChatPopup = (id, data) -> currentChatPopup = null;
        MainActivity.show("popup: " + text);
    }
    public int starSlot;
    public int extraStarSlot;
}
