// Stand-in for the game client's item lying on the map.
package model;

import core.ItemTemplate;

public class ItemDrop {
    public int x;
    public int y;
    public int itemMapID;
    public int serverId;
    public int ownerId;
    public ItemTemplate template;
    public static h.a.a.Image markerImage = gfx.ImageLoader.load("/img/marker.png");
}
