// Stand-in for the game client's waiting indicator.
package game;

import com.blue.dragonball.MainActivity;

public class WaitIndicator {
    public static void show() {
        MainActivity.show("waiting");
    }
}
