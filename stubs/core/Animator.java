// Stand-in for the game client's animation of the panel.
package core;

public class Animator {
    public void update() {
    }
}
