// Stand-in for the game client's sprite frame: the image it shows and where, from the sprite's origin.
package game;

public class Frame {
    public short imageId;
    public int offsetX;
    public int offsetY;

    public Frame(int imageId) {
        this.imageId = (short) imageId;
    }
}
