// Stand-in for the game client's overlay screen.
package e;

import com.blue.dragonball.MainActivity;

public class Overlay {
    public static void show() {
        MainActivity.show("game: overlay");
    }
}
