// Stand-in for the game client's touch test of a button.
package ui;

import core.Clock;
import model.Label;

public class Touch {
    /** Whether the pointer was just released on the button (a 20 px square at its place). */
    public static boolean isPressed(Label button) {
        return Clock.pointerReleased && Clock.isPointerIn(button.x, button.y, 20, 20);
    }
}
