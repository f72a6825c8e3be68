/*
 * Reads map id, name, zone and the tile grid from HubRequest, with tiles 24 pixels on a side.
 * isHome is true whenever a magic tree is present. getTileHeight and checkIndexMap scan tile types
 * for any bit of the mask 0x4002.
 */
package plugin;

import game.HubRequest;

public class TileMap {

    public static int mapID() {
        return HubRequest.mapID;
    }

    public static String mapName() {
        return HubRequest.mapName;
    }

    public static int zoneID() {
        return HubRequest.zoneID;
    }

    public static boolean isHome() {
        return GameScr.magicTree() != null;
    }

    public static final int size() {
        return 24;
    }

    public static final int tmw() {
        return HubRequest.tmw;
    }

    public static final int tmh() {
        return HubRequest.tmh;
    }

    public static final int pxw() {
        return HubRequest.pxw;
    }

    public static final int pxh() {
        return HubRequest.pxh;
    }

    public static final int[] tiles() {
        return HubRequest.tiles;
    }

    public static final int tileYofPixel(int py) {
        return HubRequest.tileYofPixel(py);
    }

    public static final int tileTypeAtPixel(int px, int py) {
        return HubRequest.tileTypeAtPixel(px, py);
    }

    public static final boolean tileTypeAt(int px, int py, int tileType) {
        return HubRequest.tileTypeAt(px, py, tileType);
    }

    /**
     * Returns the smallest row index holding a masked tile, skipping the first and last columns,
     * or tmh() when none is found. For example, masked tiles on rows 5 and 9 give 5.
     */
    public static int getTileHeight() {
        int tileHeight = tmh();
        for (int i = 0; i < tmh(); i++) {
            for (int j = 0; j < tmw(); j++) {
                // Tiles are stored row-major, so row i, column j is at index i*tmw()+j.
                int typeId = tiles()[i * tmw() + j];
                if (j == 0 || j == tmw() - 1 || (0x4002 & typeId) == 0 || i >= tileHeight) {
                    continue;
                }
                tileHeight = i;
            }
        }
        return tileHeight;
    }

    public static int checkIndexMap(int x, int y) {
        // When the tile one tile-height above has a masked bit, the original y is returned
        // unchanged.
        int type = tileTypeAtPixel(x, y - 24);
        if ((type & 0x4002) == 0) {
            y = HubRequest.tileYofPixel(y);
            // Steps up by 24 to 216 (9 steps) and returns the first offset that has a masked tile
            // above 0. If none is found, it steps down 24 to 96 (4 steps) within pxh(). Otherwise
            // it returns the converted y.
            for (int i = 24; i < 24 * 10; i += 24) {
                int type1 = tileTypeAtPixel(x, y - i);
                if (y - i > 0 && (type1 & 0x4002) != 0) {
                    y -= i;
                    return y;
                }
            }
            for (int i = 24; i < 24 * 5; i += 24) {
                int type1 = tileTypeAtPixel(x, y + i);
                if (y + i < pxh() && (type1 & 0x4002) != 0) {
                    y += i;
                    return y;
                }
            }
            return y;
        }
        return y;
    }

}
