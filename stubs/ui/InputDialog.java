// Stand-in for the game client's input dialog (the panel code's other name for Dialog).
package ui;

public class InputDialog extends Dialog {
    public static Dialog current() {
        return getDefault();
    }
}
