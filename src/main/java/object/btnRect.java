package object;

/**
 * A titled button rectangle on the screen, in screen pixels.
 */
public class btnRect {

    public String title;
    public int x;
    public int y;
    public int w;
    public int h;

    public btnRect(String title, int x, int y, int w, int h) {
        this.title = title;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public boolean contains(int px, int py) {
        return px >= x && px < x + w && py >= y && py < y + h;
    }
}
