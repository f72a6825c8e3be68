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

    /** The colours that a line's leading "|n|" tag picks, by n. */
    private static final ui.Font[] colours = {ui.Font.secondary, ui.Font.tertiary, ui.Font.regular, ui.Font.red,
            ui.Font.amountFont, ui.Font.detailAlt, ui.Font.detail, new ui.Font(0x8020a0)};
    private static final core.Clock.BoxPainter box = new core.Clock.BoxPainter(0xfff4d0, 0x6a4020);
    private static final java.util.regex.Pattern tag = java.util.regex.Pattern.compile("\\|(\\d+)\\|(1\\|)?");

    /**
     * Paints the box over the whole screen, and its lines centred (clear of the icon that the panel
     * draws in its corner): a line's leading "|n|" tag picks its colour, a "1|" after it makes it
     * bold, and a "--" line is a rule across the box.
     */
    public void draw(gfx.Graphics g) {
        g.setClip(-g.getTranslateX(), -g.getTranslateY(), core.Clock.width, core.Clock.height);
        box.paint(x, y, width, height, g);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int top = y + 9 + i * 12;
            if (line.equals("--")) {
                g.fillRect(x + padding, top + 5, width - 2 * padding, 1);
                continue;
            }
            ui.Font font = ui.Font.regular;
            boolean bold = false;
            java.util.regex.Matcher m = tag.matcher(line);
            if (m.lookingAt()) {
                int n = Integer.parseInt(m.group(1));
                font = n < colours.length ? colours[n] : font;
                bold = m.group(2) != null;
                line = line.substring(m.end());
            }
            font.drawString(g, line, x + width / 2, top, 2);
            if (bold) {
                font.drawString(g, line, x + width / 2 + 1, top, 2);
            }
        }
    }
}
