// Stand-in for the game client's avatar (the panel only holds one).
package data;

public class Avatar {
}
