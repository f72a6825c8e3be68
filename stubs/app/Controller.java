// Stand-in for the game client's controller (the panel only holds one).
package app;

public class Controller {
}
