// Stand-in for the game client's drawing constants under the name the panel code gives them (Anchor).
package game;

public class Anchor extends Colors {
}
