// Stand-in for the game client's target of an action: a ranking row (a Label, which the panel
// code also calls Message) with the id of its player.
package e;

import model.Label;

public class ActionTarget extends Label {
    public int id;

    public ActionTarget(String caption, int actionId) {
        super(caption, actionId);
    }
}
