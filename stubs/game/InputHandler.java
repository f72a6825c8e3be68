// Stand-in for the game client's pending text request (a ChatHelper), under the name one part of
// the panel gives it.
package game;

public class InputHandler extends ChatHelper {
}
