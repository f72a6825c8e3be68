// Stand-in for the game client's popup menu: a list of Labels.
package ui;

public class PopupMenu extends EntryList {
    public PopupMenu(String name) {
        super(name);
    }
}
