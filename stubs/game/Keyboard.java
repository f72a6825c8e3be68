// Stand-in for the game client's on-screen keyboard.
package game;

public class Keyboard {
    public static void hide() {
    }
}
