/*
 * Checks TileMap's ground queries on a small tile grid written into HubRequest's statics, and
 * Res's integer square root and distance.
 */
package plugin;

import static org.junit.Assert.assertEquals;

import game.HubRequest;
import org.junit.Test;

public class MapRulesTest {

    /**
     * Builds a grid of 5 columns by 6 rows, 24 pixels per row, with one full row of tile value 2;
     * index is row × 5 + column.
     */
    private static void map(int groundRow) {
        HubRequest.tmw = 5;
        HubRequest.tmh = 6;
        HubRequest.pxh = 6 * 24;
        HubRequest.tiles = new int[30];
        for (int col = 0; col < 5; col++) {
            HubRequest.tiles[groundRow * 5 + col] = 2;
        }
    }

    @Test
    public void tileHeightIsTheHighestSolidRowOffTheEdges() {
        map(4);
        assertEquals(4, TileMap.getTileHeight());
        // Column 0 lies on the edge, so a solid tile there does not change the height.
        HubRequest.tiles[2 * 5] = 2;
        assertEquals(4, TileMap.getTileHeight());
        HubRequest.tiles[2 * 5 + 1] = 0x4000;
        assertEquals(2, TileMap.getTileHeight());
    }

    @Test
    public void indexMapFindsTheGroundAboveOrBelowAPoint() {
        map(4);
        assertEquals(120, TileMap.checkIndexMap(30, 120));
        // y 60 lies above row 4, whose top is 4 × 24 = 96, so the ground below is returned; y 120
        // comes back as given.
        assertEquals(96, TileMap.checkIndexMap(30, 60));
    }

    @Test
    public void isqrtOfSquaresIsExactAndOfNothingIsZero() {
        assertEquals(12, Res.isqrt(144));
        assertEquals(0, Res.isqrt(0));
        // The 3-4-5 triangle gives a whole distance.
        assertEquals(5, Res.distance(0, 0, 3, 4));
    }
}
