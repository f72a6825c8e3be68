/*
 * Static helpers for chat popups: show a big message, report whether the dialog is shown, clear
 * popup and chat-line state, and trigger actions on the current and server popups.
 */
package plugin;

import net.Connection;
import net.Session;

import game.Assets;

import ui.Dialog;

public class ChatPopup {

    public static void addBigMessage(String message) {
        Assets.addBigMessage(message);
    }

    public static boolean isChat() {
        return Dialog.gI().isShow;
    }

    public static void clearPop() {
        Connection.currentChatPopup = null;
        Session.popups.removeAllElements();
        Session.chatLines.removeAllElements();
    }

    public static void cPopup() {
        try {
            // Each perform call has its own try block, so a null or failing current popup still
            // lets the server popup run.
            Connection.currentChatPopup.perform(8000, null);
        } catch (Exception e) {
        }

        try {
            Connection.serverChatPopup.perform(1001, null);
        } catch (Exception e) {
        }
    }
}
