// Stand-in for the game client's message row: the panel code's other name for a ranking row
// (a Label; e.ActionTarget names the same row).
package model;

import e.ActionTarget;

public class Message extends ActionTarget {
    public Message(String caption, int actionId) {
        super(caption, actionId);
    }
}
