// Stand-in for the game client's item catalogue: the item templates by index, and its arrow image.
package game;

import core.ItemTemplate;
import h.a.a.Image;

public class Catalog {
    public static Image arrowImage = Monster.scrollArrow;
    public static ItemTemplate[] items = new ItemTemplate[0];
}
