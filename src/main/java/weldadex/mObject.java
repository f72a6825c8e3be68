package weldadex;

public class mObject {

    public int x;
    public int y;
    public int r;
    public long when = 0;
    public long lastClick = 0;
    public long sleepAtcl = 0;
    public String bossName = "";
    public String mapName = "";

    public mObject(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    public mObject(final int x, final int y, final int r) {
        this.x = x;
        this.y = y;
        this.r = r;
    }

    public mObject(final int x, final int y, final int r, final long sleepAtcl) {
        this.x = x;
        this.y = y;
        this.r = r;
        this.sleepAtcl = sleepAtcl;
    }

    public mObject(final String bossName, final String mapName, final long when) {
        this.bossName = bossName;
        this.mapName = mapName;
        this.when = when;
    }

    private double khoangCach(int x1, int y1, int x2, int y2) {
        return Math.sqrt(((y2 - y1)
                * (y2 - y1) + (x2 - x1) * (x2 - x1)));
    }

    public boolean contains(int x, int y) {
        if (khoangCach(x, y, this.x, this.y) < r) {
            return true;
        }
        return false;
    }
}
