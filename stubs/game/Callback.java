// Stand-in for the game client's text-input callback: the chat box calls it on send and reset.
package game;

public interface Callback {
    void onChatPerform(String text, String caption);

    void onChatReset();
}
