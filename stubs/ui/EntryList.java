// Stand-in for the game client's named list (a Vector with a name).
package ui;

import java.util.Vector;

public class EntryList extends Vector<Object> {
    public final String name;

    public EntryList(String name) {
        this.name = name;
    }

    /** A row outside the list is null, as the callers' null checks expect of the game's list. */
    @Override
    public synchronized Object elementAt(int index) {
        return index >= 0 && index < size() ? super.elementAt(index) : null;
    }
}
