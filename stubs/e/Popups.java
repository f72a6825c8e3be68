// Stand-in for the game client's open popups.
package e;

import core.Clock;

public class Popups {
    public static void closeAll() {
        Clock.menu.close();
    }
}
