// Stand-in for the game client's click and open feedback of the panel (a sound).
package game;

public class Feedback {
    public static void click() {
    }

    public static void open() {
    }
}
