/*
 * Forwards text lines to Assets.infoMe, and lines tied to a character to Assets.infoChar.
 */
package plugin;

import game.Assets;
import game.Character;

public class InfoMe {

    public static void addInfo(String info, int color) {
        Assets.infoMe.addInfo(info, color);
    }

    public static void addInfoWithChar(final String info, final Character p, boolean b) {
        Assets.infoChar.addInfoWithChar(info, p, b);
    }
}
