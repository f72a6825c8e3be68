// Stand-in for the game client's effect layer: the effects that run over the scene.
package gfx;

public class EffectLayer {
    public static void add(Effect effect) {
        Effect.active.addElement(effect);
    }
}
