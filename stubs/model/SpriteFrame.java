// Stand-in for the game client's sprite frame under the name one piece gives it (SpriteFrame).
package model;

public class SpriteFrame extends game.Frame {
    public SpriteFrame(int imageId) {
        super(imageId);
    }
}
