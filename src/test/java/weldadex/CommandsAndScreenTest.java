/*
 * Drives typed chat commands, the hub menu, the next-map buttons, the auto-click setup and the
 * drawn overlay through Start's steps. Results are checked in the lines the game showed and sent,
 * in fields of Main and Character, and in pixels of frames from Start.draw(). Each test restarts
 * from the settings file in start(). Tests that switch a Main toggle on set it back in a finally
 * block, which runs even when an assertion fails.
 */
package weldadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static weldadex.LoopAndHooksTest.shows;

import android.content.Intent;
import android.graphics.Bitmap;
import com.blue.dragonball.MainActivity;
import core.Clock;
import game.Character;
import game.Monster;
import launcher.Start;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import plugin.Rms;

/** Typed commands, the hub menu, the next-map buttons, auto-click setup and the overlay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommandsAndScreenTest {

    @Before
    public void start() throws Exception {
        Start.begin("launcher/settings.txt");
        MainActivity.drainShown();
    }

    @Test
    public void autoPickToggleAnswersAndPicksTheOwnItem() throws Exception {
        Start.step("chat anhat");
        try {
            assertTrue(Main.atn);
            assertTrue(shows("server: pickItem 1"));
        } finally {
            Main.atn = false;
        }
    }

    @Test
    public void otherLinesAndFakeMoneyCommands() throws Exception {
        Start.step("chat hello");
        assertTrue(shows("server: chat hello"));
        // "vang" followed by text that is not a number goes out as ordinary chat; only a number
        // sets the money.
        Start.step("chat vang12x");
        assertTrue(shows("server: chat vang12x"));
        Start.step("chat vang5000");
        assertEquals(5000, Character.myCharz().vang);
        Start.step("chat skill5");
        assertTrue(shows("dialog: Skill không tồn tại!"));
    }

    @Test
    public void bangFreezesTheMobsAndThawsThemAgain() throws Exception {
        Start.step("chat bang");
        // Records whichever state the first command left, since the test does not assume where the
        // toggle starts.
        boolean frozen = Monster.mobTemplates[0].moveSpeed == 0;
        Start.step("chat bang");
        assertTrue(frozen != (Monster.mobTemplates[0].moveSpeed == 0));
        // If the first "bang" froze the mobs, the second restores speed 2, and the other way
        // round.
        assertEquals(frozen ? 2 : 0, Monster.mobTemplates[0].moveSpeed);
    }

    @Test
    public void hubMenuListsItemEntriesOnlyForItemsInTheBagAndOpensLinks() throws Exception {
        Start.step("tap 782 240");
        // Six entries while bag slot 1 holds its item; emptying that slot drops one entry.
        assertTrue(shows("menu vMenu: #0 '' #1 '' #2 '' #3 '' #4 '' #5 ''"));
        Character.myCharz().arrItemBag[1] = null;
        Start.step("tap 782 240");
        assertTrue(shows("menu vMenu: #0 '' #1 '' #2 '' #3 '' #4 ''"));
        Start.step("pick 4");
        Start.step("pick 0");
        // Entry 4 then entry 0 opens a view intent, which Robolectric records instead of starting.
        Intent link = Shadows.shadowOf(Start.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
    }

    @Test
    public void nextMapButtonsSkipLockedMapsAndGoThrough() throws Exception {
        Main.gI().cNextMap = false;
        Start.step("chat cmap");
        try {
            Start.draw();
            // This button leads to a locked map, so no changeMap is sent; the one at y 130 is
            // sent.
            Start.step("tap 130 188");
            assertFalse(shows("changeMap"));
            Start.step("tap 130 130");
            assertTrue(shows("server: changeMap"));
        } finally {
            Main.gI().cNextMap = false;
        }
    }

    @Test
    public void autoClickPointsAreAddedWithTheirDelayAndRemoved() throws Exception {
        Main.gI().vecAtcl.clear();
        Start.step("chat atcl");
        try {
            Start.draw();
            Start.step("tap 300 180");
            Start.step("tap 500 300");
            // A delay that is not a number adds no point and raises one toast.
            Start.step("field 0 abc");
            Start.step("button 0");
            assertEquals(0, Main.gI().vecAtcl.size());
            assertEquals(1, ShadowToast.shownToastCount());
            Start.step("tap 300 180");
            Start.step("tap 500 300");
            Start.step("field 0 2500");
            Start.step("button 0");
            // A valid delay closes the setup and returns to the game view, and the point keeps the
            // delay typed.
            assertEquals(MainActivity.gameView, Start.shown());
            assertEquals(2500, ((mObject) Main.gI().vecAtcl.elementAt(0)).sleepAtcl);
            Start.step("tap 500 180");
            Start.step("tap 500 300");
            // Tapping a point that is already listed and confirming removes it again.
            assertEquals(0, Main.gI().vecAtcl.size());
        } finally {
            // The same command that opened the setup ends it.
            Start.step("chat atcl");
        }
    }

    @Test
    public void autoClickTapsItsPointsWhileOn() throws Exception {
        Main.gI().vecAtcl.clear();
        Main.gI().vecAtcl.addElement(new mObject(330, 380, 20, 100));
        Main.gI().autoclick = true;
        try {
            assertTrue(shows("focus: Wolf"));
        } finally {
            Main.gI().autoclick = false;
        }
    }

    /** Light pixels of the overlay's list at the left, from screen row top to bottom. */
    private static int lit(Bitmap frame, int top, int bottom) {
        int lit = 0;
        for (int x = 20; x < 170; x++) {
            for (int y = top; y < bottom; y++) {
                // Counts a pixel only when each colour channel has both top bits set: 0xffe0d0c8
                // counts, while 0xffb0ffff does not, because 0xb0 & 0xc0 is 0x80.
                lit += (frame.getPixel(x, y) & 0xc0c0c0) == 0xc0c0c0 ? 1 : 0;
            }
        }
        return lit;
    }

    @Test
    public void theOverlayPointsAtASightedBossAndListsTheItemsOrThePet() throws Exception {
        Main.gI().vecBoss.clear();
        // A world message naming a boss and a map adds the sighting that the overlay points at.
        Start.step("world Boss SUPER BOSS muncul di Home");
        Character.myCharz().x = 100;
        Bitmap frame = Start.draw();
        // The boss marker's red channel at that pixel must be high.
        assertTrue((frame.getPixel(380, 384) >> 16 & 0xff) > 0xa0);
        assertEquals(0, lit(frame, 166, 186));
        try {
            Start.step("chat kaio2");
            // "kaio2" lists the items in rows 166 to 186; a second "kaio2" hides them before
            // "kaio3" lists the pet lower down.
            assertTrue(lit(Start.draw(), 166, 186) > 40);
            Start.step("chat kaio2");
            Start.step("chat kaio3");
            assertTrue(lit(Start.draw(), 266, 306) > 40);
        } finally {
            Main.gI().itemview = Main.gI().petview = false;
        }
    }

    @Test
    public void aSingleAdLineShowsOverThePanel() throws Exception {
        // Stores a single ad line under dataGH, and CheckFromServer reads it again.
        Rms.saveRMSString("dataGH", "[]Bob[/]");
        Main.gI().isGetTag = false;
        Main.gI().CheckFromServer();
        try {
            Start.step("panel open openType3");
            Start.draw();
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            // Restarts and re-reads, so that the stored line does not stay in effect afterwards.
            Start.begin("launcher/settings.txt");
            Main.gI().isGetTag = false;
            Main.gI().CheckFromServer();
        }
    }

    @Test
    public void theFrameShowsTheHubButtonTheNextMapButtonsAndTheDialog() throws Exception {
        Main.gI().cNextMap = true;
        Clock.startOKDlg("hello");
        try {
            Bitmap frame = Start.draw();
            // Exact colours for the hub button and the dialog, and a strong red for the next-map
            // button.
            assertEquals(0xffd04020, frame.getPixel(765, 225));
            assertTrue((frame.getPixel(51, 130) >> 16 & 0xff) > 0xc0);
            assertEquals(0xfffff8e0, frame.getPixel(400, 260));
        } finally {
            Clock.currentDialog = null;
            Main.gI().cNextMap = false;
        }
    }
}
