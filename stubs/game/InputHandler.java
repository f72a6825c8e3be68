// Stand-in for the game client's pending text request (a ChatHelper).
package game;

public class InputHandler extends ChatHelper {
}
