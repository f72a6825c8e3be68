// Stand-in for the game client's map object: anything with a place on the map.
package game;

public class GameObject {
    public int x;
    public int y;
}
