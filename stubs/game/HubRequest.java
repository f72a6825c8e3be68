// Stand-in for the game client's map record: the current map, zone, tiles and waypoints.
package game;

import ui.EntryList;

public class HubRequest {
    public static int mapID;
    public static String mapName = "";
    public static int zoneID;
    public static int tmw;
    public static int tmh;
    public static int pxw;
    public static int pxh;
    public static int[] tiles = new int[0];
    public static EntryList vGo = new EntryList("vGo");

    public static int tileYofPixel(int py) {
        return py / 24 * 24;
    }

    public static int tileTypeAtPixel(int px, int py) {
        int col = px / 24;
        int row = py / 24;
        if (col < 0 || row < 0 || col >= tmw || row >= tmh) {
            return 1000;
        }
        return tiles[row * tmw + col];
    }

    public static boolean tileTypeAt(int px, int py, int tileType) {
        return (tileTypeAtPixel(px, py) & tileType) == tileType;
    }
    /** The region whose maps the map panel shows, their names, and the label over the player. */
    public static byte region;
    public static String[] mapNames = {};
    public static String playerLabel = "";
}
