// Stand-in for the game client's drawing constants under the name the panel code gives them (Layout).
package game;

public class Layout extends Colors {
}
