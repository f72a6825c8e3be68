// Stand-in for the game client's network connection; there is no network here.
package j;

import core.GameMain;

public class Network {
    private static final Network instance = new Network();

    public static Network getInstance() {
        return instance;
    }

    public void disconnect() {
        GameMain.gI().send("disconnect");
    }
}
