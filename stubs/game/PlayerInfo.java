// Stand-in for the game client's record of where the player is: class, area and group names.
package game;

public class PlayerInfo {
    public static int classIndex;
    public static int areaId;
    public static int areaLevel;
    public static String areaName = "";
    public static String[] groupNames = new String[0];
}
