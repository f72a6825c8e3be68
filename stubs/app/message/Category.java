// Stand-in for the game client's item categories: each kind's icon frames.
package app.message;

public class Category {
    public int[] frames = {0};

    public static Category get(byte kind) {
        Category c = new Category();
        c.frames = new int[] {kind};
        return c;
    }
}
