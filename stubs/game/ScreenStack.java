// Stand-in for the game client's stack of screens.
package game;

import java.util.Vector;

public class ScreenStack {
    private static final ScreenStack instance = new ScreenStack();
    public static Vector<Object> screens = new Vector<>();

    public static ScreenStack getInstance() {
        return instance;
    }

    public void refresh() {
    }
}
