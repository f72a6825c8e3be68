// Stand-in for the game client's avatar effect (the panel only holds one).
package data;

public class AvatarEffect {
}
