// Stand-in for the game client's visual effects: the running ones, each with its kind and place.
package gfx;

import ui.EntryList;

public class Effect {
    public static final EntryList active = new EntryList("effects");
    public static final EntryList all = active;
    public int kind;
    public int x;
    public int y;

    public Effect(int kind, int x, int y, int layer, int loops, int speed) {
        this.kind = kind;
        this.x = x;
        this.y = y;
    }

    public void update() {
    }
    public void draw(Graphics g) {
        ui.ImageCache.draw(g, 4000 + kind, x, y, 0, 3);
    }
}
