// Stand-in for the game client's magic bean tree at home.
package model;

public class MagicTree {
    public int peaCount;
    public int cx;
    public int cy;
}
