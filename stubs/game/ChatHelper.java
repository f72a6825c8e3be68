// Stand-in for the game client's helper of a pending chat request.
package game;

import core.GameMain;

public class ChatHelper {
    public String text = "";

    public void submit(boolean secret) {
        GameMain.gI().send("request " + text);
    }
    /** Whether the request is open and takes the input. */
    public boolean isOpen;
    public void update() {
    }
}
