// Stand-in for the game client's chat log of a character: each line added is shown.
package e;

import com.blue.dragonball.MainActivity;
import java.util.ArrayList;
import java.util.List;

public class ChatLog {
    public final List<String> lines = new ArrayList<>();

    public void add(String text, int type, Object from, boolean bubble) {
        lines.add(text);
        MainActivity.show("chat log: " + text);
    }
}
