// Stand-in for the game client's sprite frame under the name one piece gives it (FramePart),
// whose image is named image.
package data;

public class FramePart extends game.Frame {
    public short image;

    public FramePart(int imageId) {
        super(imageId);
        image = (short) imageId;
    }
}
