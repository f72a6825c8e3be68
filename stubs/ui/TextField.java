// Stand-in for the game client's text field of its input dialogs.
package ui;

public class TextField {
    public String label = "";
    public String hint = "";
    public int y;
    public int height = 24;
    public String text = "";
    public int inputMode;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setInputMode(int mode) {
        inputMode = mode;
    }

    public void openKeyboard() {
    }

    public void setCursor(int position) {
    }

    public void setMaxLength(int length) {
    }

    public void setMode(int mode) {
        inputMode = mode;
    }

    public void focus() {
    }

    public void showKeyboard() {
    }
    public void setInputType(int type) {
        setInputMode(type);
    }
}
