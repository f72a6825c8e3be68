// Stand-in for the game client's Command: the same menu entry as model.Label.
package data;

import core.ActionCallback;

public class Command extends model.Label {
    public Command(String caption, int actionId) {
        super(caption, actionId);
    }

    public Command(String caption, ActionCallback callback, int actionId, Object payload) {
        super(caption, callback, actionId, payload);
    }
}
