// Stand-in for the game client's scroll handler of a text area: how far it is scrolled and how far it can be.
package data;

public class Handler {
    public int offset;
    public int maxOffset;

    /** Sets the area up for lines lines of lineHeight pixels in a box of height h. */
    public void setup(int lines, int lineHeight, int x, int y, int w, int h, boolean touch, int step) {
        offset = 0;
        maxOffset = Math.max(0, lines * lineHeight - h);
    }
}
