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
}
