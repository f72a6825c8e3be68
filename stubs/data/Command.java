// Stand-in for the game client's Command: the same menu entry as model.Label, under the name one
// part of the panel gives it.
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
