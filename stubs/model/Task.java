// Stand-in for the game client's quest record.
package model;

public class Task {
    public int taskId;
}
