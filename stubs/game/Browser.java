// Stand-in for the game client's web browser call.
package game;

import com.blue.dragonball.MainActivity;

public class Browser {
    public static final Browser INSTANCE = new Browser();

    public void open(String url) {
        MainActivity.show("browser: " + url);
    }
}
