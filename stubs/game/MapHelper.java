// Stand-in for the game client's map helper.
package game;

import core.GameMain;

public class MapHelper {
    /** Asks the server for the next zone's data after a map or zone change. */
    public static void xdh() {
        GameMain.gI().send("map data " + HubRequest.mapID + " zone " + HubRequest.zoneID);
    }
}
