// Stand-in for the game client's session: the popups and chat lines waiting to show.
package net;

import ui.EntryList;

public class Session {
    public static EntryList popups = new EntryList("popups");
    public static EntryList chatLines = new EntryList("chatLines");
}
