// Stand-in for the game client's named list (a Vector with a name).
package ui;

import java.util.Vector;

public class EntryList extends Vector<Object> {
    public final String name;

    public EntryList(String name) {
        this.name = name;
    }
}
