// Stand-in for the game client's UI settings.
package game;

public class UIService {
    public static int analogMode;
    public static boolean serverChatOn;

    public static void applyAnalogMode() {
    }
    public static h.a.a.Image buttonImage = Assets.button;
    public static h.a.a.Image buttonImageSelected = Assets.buttonSelected;
    /** The characters' sprite sets, each with its frames. */
    public static SpriteSet[] spriteSets = new SpriteSet[256];

    static {
        for (int i = 0; i < spriteSets.length; i++) {
            spriteSets[i] = new SpriteSet(2000 + i);
        }
    }

    /** A sprite set: its frames. */
    public static class SpriteSet {
        public model.SpriteFrame[] frames;

        SpriteSet(int imageId) {
            frames = new model.SpriteFrame[] {new model.SpriteFrame(imageId)};
        }
    }
}
