// Stand-in for the game client's notification banner.
package ui;

public class Notifier {
    private static final Notifier instance = new Notifier();

    public static Notifier getInstance() {
        return instance;
    }

    public void dismiss() {
    }
}
