// Stand-in for the game client's UI settings.
package game;

public class UIService {
    public static int analogMode;
    public static boolean serverChatOn;

    public static void applyAnalogMode() {
    }
}
