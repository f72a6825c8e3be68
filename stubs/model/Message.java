// Stand-in for the game client's message row: the panel code's other name for a Label.
package model;

public class Message extends Label {
    public Message(String caption, int actionId) {
        super(caption, actionId);
    }
}
