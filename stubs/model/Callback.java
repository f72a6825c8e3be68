// Stand-in for the game client's menu callback as the mod implements it (perform); a Label that
// holds it calls it through ActionCallback.
package model;

import core.ActionCallback;

public interface Callback extends ActionCallback {
    void perform(int id, Object data);

    @Override
    default void onAction(int action, Object data) {
        perform(action, data);
    }
}
