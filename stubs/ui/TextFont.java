// Stand-in for the game client's fonts (TextFont): the same fonts, by the names the panel code uses.
package ui;

public class TextFont extends Font {
    public static final TextFont PLAIN = new TextFont(0x303030), HEADER = new TextFont(0x000000),
            TITLE = new TextFont(0x000000), SMALL = new TextFont(0x402010), LIST = new TextFont(0x008000),
            CAPTION = new TextFont(0x606060), SELECTED = new TextFont(0x2040c0), TEXT = new TextFont(0xffffff),
            NAME = new TextFont(0xffff00), DETAIL = new TextFont(0x201000);

    public TextFont(int rgb) {
        super(rgb);
    }
}
