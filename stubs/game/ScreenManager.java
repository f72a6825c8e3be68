// Stand-in for the game client's screen manager.
package game;

import com.blue.dragonball.MainActivity;

public class ScreenManager {
    public static void back() {
        MainActivity.show("game: back");
    }
}
