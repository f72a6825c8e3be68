// Stand-in for the game client's task row (of the daily tasks): its title, value and detail, and
// whether it is open and done.
package core;

public class Slot {
    public String title = "";
    public int value;
    public String detail = "";
    public boolean available;
    public boolean done;
}
