// Stand-in for the game client's waypoint: a gate at the map's edge to a next map.
package e;

import core.GameMain;

public class Waypoint {
    public int x;
    public int y;
    public final Target target;

    public Waypoint(String mapName, int x, int y) {
        this.x = x;
        this.y = y;
        this.target = new Target(mapName);
    }

    /** The gate's popup: its label names the next map; performing it goes through. */
    public static class Target {
        public final String[] labels;

        Target(String mapName) {
            labels = new String[] {mapName};
        }

        public void perform(int action) {
            GameMain.gI().changeMap();
        }
    }
}
