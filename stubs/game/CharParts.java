// Stand-in for the game client's table of character parts: the heads.
package game;

import core.BodyPart;

public class CharParts {
    public static BodyPart[] heads = new BodyPart[256];

    static {
        for (int i = 0; i < heads.length; i++) {
            heads[i] = new BodyPart(2000 + i);
        }
    }
}
