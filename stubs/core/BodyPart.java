// Stand-in for the game client's body part sprite (a head): its pieces.
package core;

import game.Frame;

public class BodyPart {
    public Frame[] pieces;

    public BodyPart(int imageId) {
        pieces = new Frame[] {new Frame(imageId)};
    }
}
