// Stand-in for the game client's top-up screen.
package game;

import com.blue.dragonball.MainActivity;

public class TopUpScreen {
    private static final TopUpScreen instance = new TopUpScreen();

    public static TopUpScreen getInstance() {
        return instance;
    }

    public void open() {
        MainActivity.show("game: top-up screen");
    }
}
