/*
 * Writes the given link into Settings.linkDefault.
 */
package plugin;

import app.message.Settings;

public class ServerListScreen {

    public static void setLinkDefault(String link) {
        Settings.linkDefault = link;
    }
}
