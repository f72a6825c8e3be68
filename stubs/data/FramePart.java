// Stand-in for the game client's sprite frame (FramePart), whose image is named image.
package data;

public class FramePart extends game.Frame {
    public short image;

    public FramePart(int imageId) {
        super(imageId);
        image = (short) imageId;
    }
}
