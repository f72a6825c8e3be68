// Stand-in for the game client's target of an action.
package e;

public class ActionTarget {
    public int id;
}
