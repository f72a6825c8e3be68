// Stand-in for the game client's actor on the map: its info and the title over it.
package data;

import com.blue.dragonball.MainActivity;

public class Actor {
    public final Info info = new Info();
    public int x;
    public int y;

    /** The actor's record. */
    public static class Info {
        public int id;
    }

    public void setTitle(String title) {
        MainActivity.show("actor " + info.id + ": " + title);
    }
    /** The arenas, by index. */
    public static Actor[] arenaList = new Actor[0];
    public String name = "";
    public int heightOffset;
    public int alpha;
    public game.Attachment attachment;

    public void render(gfx.Graphics g) {
        ui.ImageCache.draw(g, 600 + info.id, x, y, 0, 33);
    }
}
