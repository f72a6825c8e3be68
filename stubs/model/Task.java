// Stand-in for the game client's quest record.
package model;

public class Task {
    public int taskId;
    public String title = "";
    public String description = "";
    public int kind;
    public int itemIndex;
    public int count;
    public int target;
}
