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
    /** The box's handle, set when the box is made; the panel draws the box while it has one. */
    public Object socket = this;

    /** Paints the box over the whole screen, and its lines; a line's "|n|" prefix picks its colour. */
    public void draw(gfx.Graphics g) {
        g.setClip(-g.getTranslateX(), -g.getTranslateY(), core.Clock.width, core.Clock.height);
        g.setColor(0xfff4d0);
        g.fillRect(x, y, width, height);
        g.setColor(0x6a4020);
        g.drawRect(x, y, width, height);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            ui.Font font = ui.Font.regular;
            if (line.length() > 2 && line.charAt(0) == '|' && line.indexOf('|', 1) > 0) {
                int end = line.indexOf('|', 1);
                font = line.substring(1, end).equals("0") ? ui.Font.secondary : ui.Font.regular;
                line = line.substring(end + 1);
            }
            font.drawString(g, line, x + padding, y + padding / 2 + i * 12, 0);
        }
    }
}
