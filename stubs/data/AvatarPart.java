// Stand-in for the game client's avatar part (the panel only holds one).
package data;

public class AvatarPart {
}
