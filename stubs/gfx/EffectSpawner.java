// Stand-in for the game client's effect spawner.
package gfx;

public class EffectSpawner {
    public static void spawn(int kind, int x, int y, int loops) {
        EffectLayer.add(new Effect(kind, x, y, 0, loops, 1));
    }
}
