// Stand-in for the game client's sprite (a head, a body, a look): its frames.
package game;

public class Appearance {
    public Frame[] frames;

    public Appearance(int imageId) {
        frames = new Frame[] {new Frame(imageId)};
    }

    /** As many sprites as the ids the game's data can name, each one frame whose image follows its id. */
    public static Appearance[] table(int count) {
        Appearance[] all = new Appearance[count];
        for (int i = 0; i < count; i++) {
            all[i] = new Appearance(1000 + i);
        }
        return all;
    }
}
