// Stand-in for the game client's check of the effects that used items have on the player.
package e;

import java.util.HashSet;
import java.util.Set;

public class ItemCheck {
    public static final Set<Integer> effects = new HashSet<>();

    public static boolean has(int effectId) {
        return effects.contains(effectId);
    }
}
