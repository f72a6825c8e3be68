package plugin;

import game.Settings;

public class ServerListScreen {

    public static void setLinkDefault(String link) {
        Settings.linkDefault = link;
    }
}
