/*
 * Runs the mod end to end: after Start.begin, typing "speed" in chat must lead the mod's loop to
 * set the player's speed and post a chat log line.
 */
package weldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blue.dragonball.MainActivity;
import game.Character;
import launcher.Start;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class MainTest {

    @Test
    public void theStartBringsTheModUpAndItsLoopAppliesATypedCommand() throws Exception {
        Start.begin("launcher/settings.txt");
        Main.gI().chat("speed");
        // Read after the chat so it reflects the mode the command has just set: 8 when the mode is
        // on, 4 when it is off.
        int wanted = Main.gI().modeSpeed ? 8 : 4;
        // The speed is applied by the mod's loop, not by chat itself, so the test waits for it.
        LoopAndHooksTest.until(() -> Character.myCharz().speed == wanted);
        assertEquals(wanted, Character.myCharz().speed);
        assertTrue(MainActivity.drainShown().stream().anyMatch(l -> l.startsWith("chat log: [") && l.contains("di chuyển nhanh")));
    }
}
