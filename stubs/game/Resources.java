// Stand-in for the game client's resource settings.
package game;

public class Resources {
    public static boolean showExtra;
    public static int layoutMode;
    public static h.a.a.Image gaugeBack = gfx.ImageLoader.load("/img/gaugeBack.png");
    public static h.a.a.Image gaugeFill = gfx.ImageLoader.load("/img/gaugeFill.png");
    public static h.a.a.Image iconNormal = Assets.cell;
    public static h.a.a.Image iconSelected = Assets.selectedCell;
}
