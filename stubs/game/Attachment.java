// Stand-in for the game client's attachment of an actor on the map (what it carries over it).
package game;

import gfx.Graphics;

public class Attachment {
    public void draw(Graphics g, int x, int y, int alpha) {
    }
}
