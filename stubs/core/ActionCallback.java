// Stand-in for the game client's action callback: what a Label calls when it is chosen.
package core;

public interface ActionCallback {
    void onAction(int action, Object data);
}
