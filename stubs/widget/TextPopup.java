// Stand-in for the game client's text popup box: the same box as net.Connection.
package widget;

import net.Connection;

public class TextPopup extends Connection {
    public static Connection current;
}
