// Stand-in for the game client's sprite frame.
package model;

public class SpriteFrame extends game.Frame {
    public SpriteFrame(int imageId) {
        super(imageId);
    }
}
