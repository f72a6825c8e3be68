/*
 * Runs the mod under Robolectric on an 800 by 480 dp mdpi screen, starting it from the same
 * settings file before every test. Each test drives it with Start.step lines, sets fields on
 * Main.gI() directly, or changes the map's lists, and then checks the result. Most checks read the
 * recorded lines: GameMain.send records each request as "server: " plus its text, Clock.startOKDlg
 * records "dialog: " plus its text, and MainActivity.drainShown returns and clears them all. Tests
 * that switch a mode on switch it back off in a finally block, so a failed assertion does not
 * leave it running.
 */
package weldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.message.ChatMessage;
import com.blue.dragonball.MainActivity;
import game.Assets;
import game.Character;
import game.MenuScreen;
import java.util.List;
import launcher.Start;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The mod's loop and threads on the start's map, and the hooks the game calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class LoopAndHooksTest {

    @Before
    public void start() throws Exception {
        Start.begin("launcher/settings.txt");
    }

    /** Waits up to four seconds for a shown line that holds the text. */
    static boolean shows(String text) throws Exception {
        // Every poll drains the recorded lines, so a line found here is consumed and a later call
        // will not see it again. Lines that do not match are dropped too.
        for (int i = 0; i < 40; i++) {
            if (MainActivity.drainShown().stream().anyMatch(l -> l.contains(text))) {
                return true;
            }
            Start.pass(100);
        }
        // Returning false only after all 40 polls means that an assertFalse on this helper always
        // takes the full four seconds.
        return false;
    }

    /** Waits up to four seconds for the condition. */
    static boolean until(java.util.function.BooleanSupplier condition) throws Exception {
        // The condition is tested before the first pass, so a condition that is already true
        // returns without any waiting.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            Start.pass(100);
        }
        // The condition is tested once more here, so a change made during the last pass still
        // counts.
        return condition.getAsBoolean();
    }

    @Test
    public void slaughterPicksOwnItemsThenTheChosenMobsThenChangesZone() throws Exception {
        Start.step("tap 330 380");
        Start.step("chat addd");
        Start.step("chat tsall");
        // The same chat line is sent again in finally to undo the first one, even when an
        // assertion fails.
        try {
            assertTrue(shows("server: pickItem 1"));
            Start.step("gone item 0");
            assertTrue(shows("server: attack mobs 1"));
            assertTrue(Character.myCharz().mobFocus.levelBoss == 0);
            // Emptying the mob and item lists leaves nothing on the map to pick up or attack.
            Assets.vMob.clear();
            Assets.vItemMap.clear();
            Start.pass(1500);
            // This moves tdChangeZone 40000 before Main.time(), so the zone change is expected
            // without 40 seconds of passes.
            Main.gI().tdChangeZone = Main.time() - 40000;
            // GameMain.requestChangeZone records only its zone argument, so the index argument
            // takes no part in this match.
            assertTrue(shows("server: changeZone 2"));
        } finally {
            Start.step("chat tsall");
        }
    }

    @Test
    public void beansAreEatenBelowTheHpMinimumOnly() throws Exception {
        Start.step("hp 300");
        // GameMain.useItem records action, type, index and template in that order, so 595 here is
        // the template argument.
        assertTrue(shows("server: useItem 0 1 0 595"));
        Start.step("hp 1000");
        // This drains what the low-HP passes left, so a useItem that was sent before HP rose
        // cannot decide the negative check.
        MainActivity.drainShown();
        assertFalse(shows("server: useItem"));
    }

    @Test
    public void thePetsChatGetsItABeanAndAMobToAttackWhileOn() throws Exception {
        Main.gI().atd = true;
        try {
            // The list is emptied first so that the single drain below holds only lines caused by
            // the pet's chat step.
            MainActivity.drainShown();
            Start.step("pet I need Sensu bean");
            // There is one drain with no polling, so both requests must be sent during the step
            // itself.
            List<String> shown = MainActivity.drainShown();
            assertTrue(shown.contains("server: useItem 0 1 0 595"));
            assertTrue(shown.contains("server: attack mobs 1"));
        } finally {
            Main.gI().atd = false;
        }
    }

    @Test
    public void theTimedChatSendsItsLinesFromTheLoop() throws Exception {
        Ad.setData(new String[] {"sale at the shop"}, 60000);
        try {
            // No step is taken here, so the chat line has to come from the passes inside shows.
            assertTrue(shows("server: chat sale at the shop"));
        } finally {
            Ad.isAutoSMS = false;
        }
    }

    @Test
    public void infoLinesFromACharacterHideBlockedWordsUnlessUnblocked() throws Exception {
        MainActivity.drainShown();
        Start.step("infochar Bob hello");
        Start.step("infochar Bob spam offer");
        Start.step("infochar Bob vip spam offer");
        // The second and third lines carry the same words, but only the third is expected; the one
        // extra word decides it.
        List<String> shown = MainActivity.drainShown();
        assertTrue(shown.contains("info from Bob: hello"));
        assertFalse(shown.contains("info from Bob: spam offer"));
        assertTrue(shown.contains("info from Bob: vip spam offer"));
    }

    @Test
    public void beansAreAskedForHarvestedAtHomeAndGivenToClanMates() throws Exception {
        Start.step("clan 7 1 5 Bob2 needs beans");
        // GameMain.clanDonate records its messageId, so 7 is the id of Bob2's request.
        assertTrue(shows("server: clanDonate 7"));
        boolean harvested = false;
        // The harvest may need more than one wait, so up to three waits give it twelve seconds.
        // Here 2 is the status byte that configMagicTree records.
        for (int i = 0; i < 3 && !harvested; i++) {
            harvested = shows("server: magicTree 2");
        }
        assertTrue(harvested);
        Start.step("clan 8 1 5 Ann needs beans");
        Start.step("clan 7 5 5 Bob2 needs beans");
        Start.step("clan 8 2 5 Ann needs beans");
        int fromAnn = 0;
        for (int i = 0; i < ChatMessage.messages.size(); i++) {
            fromAnn += ((ChatMessage) ChatMessage.messages.elementAt(i)).sourceId == 8 ? 1 : 0;
        }
        // Ann's two requests both start with 8, and exactly one message with sourceId 8 must
        // remain.
        assertEquals(1, fromAnn);
    }

    @Test
    public void hiddenCharsMobsAndItemsLeaveTheMap() throws Exception {
        Start.step("chat anitem");
        Start.step("chat anquai");
        try {
            assertTrue(until(() -> Assets.vItemMap.isEmpty() && Assets.vMob.isEmpty()));
        } finally {
            // Both removal flags are cleared directly here, not with chat lines.
            Main.gI().removeItem = Main.gI().removeMob = false;
        }
    }

    @Test
    public void copyTakesTheLookOfTheFocusedCharacter() throws Exception {
        Character bob = (Character) Assets.vCharInMap.elementAt(0);
        bob.head = 7;
        Start.step("tap 120 380");
        Start.step("chat copy");
        try {
            // The expected head is 7, the value given above to the first character on the map.
            assertTrue(until(() -> Character.myCharz().head == 7));
        } finally {
            Start.step("chat copy");
        }
    }

    @Test
    public void theEmptyLineHoldsThePosition() throws Exception {
        Start.step("chat");
        try {
            Character.myCharz().x = 200;
            // GameMain.charMove records "charMove x y". Moving x to 200 and expecting 100 shows
            // the position was put back. The trailing space stops a match on a value such as 1000
            // and leaves y free.
            assertTrue(shows("server: charMove 100 "));
        } finally {
            Start.step("chat");
        }
    }

    @Test
    public void autoSkillUsesItsSkillWhileOn() throws Exception {
        Start.step("chat skill2");
        try {
            assertTrue(shows("server: useSkill Kick"));
        } finally {
            Start.step("chat skill2");
        }
    }

    @Test
    public void targetLockRefocusesTheChosenCharacter() throws Exception {
        Character bob = (Character) Assets.vCharInMap.elementAt(0);
        Start.step("tap 120 380");
        Start.step("chat gmuctieu");
        try {
            assertTrue(shows("chat log: Bob"));
            // Dropping the focus by hand means the lock has to set it again. The check compares by
            // reference with the same Character object.
            Character.myCharz().focusManualTo(null);
            assertTrue(until(() -> Character.myCharz().charFocus == bob));
        } finally {
            Main.gI().gmuctieu = false;
        }
    }

    @Test
    public void worldChatSightingsOfListedBossesAreKeptWithTheirMap() throws Exception {
        Main.gI().vecBoss.clear();
        Start.step("world Boss King muncul di Cliff");
        Start.step("world Boss Nobody muncul di Cliff");
        // Two sightings are sent but only one is kept; the one in the second line is not stored.
        assertEquals(1, Main.gI().vecBoss.size());
        assertEquals("Cliff", ((mObject) Main.gI().vecBoss.elementAt(0)).mapName);
    }

    @Test
    public void blockedTradesPrivateChatsAndTheGameMenu() throws Exception {
        MainActivity.drainShown();
        Start.step("trade Bob");
        assertTrue(shows("dialog: Bob is blocked from trading"));
        boolean locked = Main.gI().lockChat("x");
        Start.step("chat chantn");
        // The check only requires that chantn flips the result of lockChat, whichever way it
        // starts.
        assertTrue(locked != Main.gI().lockChat("x"));
        Main.gI().setDefaultMenu();
        assertEquals(12, MenuScreen.itemNames.length);
        core.Clock.panel.selectedIndex = 0;
        Main.gI().actionMenu(core.Clock.panel);
        // Choosing row 0 must reset selectedIndex to -1 and start a view intent.
        // getNextStartedActivity gives null if no intent was started, which fails the test with an
        // exception.
        assertEquals(-1, core.Clock.panel.selectedIndex);
        Intent link = Shadows.shadowOf(Start.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
    }

    @Test
    public void autoLoginCountsDownOnTheLoginScreenAndPopupsCloseWhileOn() throws Exception {
        assertFalse(Main.gI().Popup("hello"));
        Start.step("chat alogin");
        try {
            assertTrue(Main.gI().Popup("hello"));
            // While the mode is on, a text holding that word must not be closed, unlike plain
            // text.
            assertFalse(Main.gI().Popup("from acmetool"));
            Start.step("login");
            // The leading space makes the match require the unit word to follow some other text,
            // such as the countdown number.
            assertTrue(shows(" giây"));
        } finally {
            Main.gI().loginScr = false;
        }
    }
}
