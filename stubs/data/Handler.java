// Stand-in for the game client's panel handler.
package data;

public class Handler {
}
