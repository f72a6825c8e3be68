/*
 * Opens the game's panel through Start's panel steps, paints an 800 by 480 frame and checks
 * colours at chosen pixels: the header, the close button, the row highlight, and how many list
 * pixels differ from the bare frame colour. Each test starts from a fresh Start.begin with the
 * same settings file.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.blue.dragonball.MainActivity;
import core.Clock;
import launcher.Start;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The game's panel as the game's frame paints it: its header, its tab strip or title, its list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuScreenPaintTest {
    /**
     * ARGB colours compared directly against Bitmap.getPixel.
     */
    static final int HEADER = 0xff987b55;
    static final int FRAME = 0xfff3e6c8;
    static final int CLOSE_BUTTON = 0xffc02020;

    @Before
    public void start() throws Exception {
        Start.begin("launcher/settings.txt");
    }

    /** Pixels of row N of the list (game x 4..230, row 0 at y 82..100, at zoom 2) that are not the bare panel. */
    static int drawnInRow(Bitmap frame, int row) {
        int drawn = 0;
        // At zoom 2 each game pixel is 2 by 2, so sampling every second pixel reads each one once.
        // The loops take x 8..458 and an 18-pixel-high band from top, 226 by 18 = 4068 samples,
        // counting each that differs from FRAME.
        int top = 164 + row * 2 * Clock.panel.rowHeight;
        for (int x = 8; x < 460; x += 2) {
            for (int y = top; y < top + 36; y += 2) {
                drawn += frame.getPixel(x, y) != FRAME ? 1 : 0;
            }
        }
        return drawn;
    }

    @Test
    public void eachOpenedTypePaintsItsHeaderAndItsList() throws Exception {
        // Each entry starts with an opener name for "panel open"; any later entries are whole
        // steps run after it.
        String[][] openers = {{"restoreTabState"}, {"restoreTabState", "panel tab 1"}, {"restoreTabState", "panel tab 2"},
            {"restoreTabState", "panel tab 3"}, {"restoreTabState", "panel tab 4"}, {"openType1 0"}, {"openType1 0", "panel tab 4"},
            {"openType3"}, {"openDetail"}, {"openOptions"}, {"initShopMenu"}, {"openType10 Bob"}, {"enterListMode"},
            {"open Bob"}, {"open Bob", "panel tab 1"}, {"openSummary"}, {"openType15 0"}, {"enterSelectMode"},
            {"enterConfirmMode"}, {"openType19"}, {"resetModeAndScroll"}, {"openType21"}, {"openType21", "panel tab 1"},
            {"openType21", "panel tab 2"}, {"openModeTwo"}, {"resetList2"}, {"resetList2", "panel pick 0"}, {"openType25"}};
        for (String[] opener : openers) {
            Start.step("panel open " + opener[0]);
            for (int i = 1; i < opener.length; i++) {
                Start.step(opener[i]);
            }
            // Twelve frames let the panel settle before painting; each case needs the header
            // colour at (20,20) and more than 40 drawn samples in row 0.
            Start.step("panel update 12");
            Bitmap frame = Start.draw();
            String type = String.join(", ", opener);
            assertEquals(type, HEADER, frame.getPixel(20, 20));
            assertTrue(type, drawnInRow(frame, 0) > 40);
        }
        // Start.step turns runtime errors into "error:" lines, so this fails if any opener or step
        // threw.
        assertTrue(MainActivity.drainShown().stream().noneMatch(l -> l.startsWith("error:")));
    }

    @Test
    public void rowsPastAnEmptySlotOrAnEmptyOptionArePainted() throws Exception {
        Start.step("panel open openType1 2");
        Start.step("panel tab 4");
        // Tab 4 of the shop shows the bag table, so emptying bag slot 0 checks that the row after
        // an empty slot still paints.
        GameState.me().arrItemBag[0] = null;
        Start.step("panel update 12");
        assertTrue(drawnInRow(Start.draw(), 1) > 40);
        GameState.me().arrItemBag[1].attacks = new model.Attack[] {null};
        // "pick 0" is Start's menu pick, not the panel's row pick.
        for (String step : new String[] {"panel open setupTabThree", "panel tab 1", "panel pick 2", "pick 0", "panel tab 0", "panel update 3"}) {
            Start.step(step);
        }
        assertTrue(drawnInRow(Start.draw(), 0) > 40);
    }

    @Test
    public void theSidePanelStaysOpenOnTheRight() throws Exception {
        Start.step("panel open setupTabOne");
        Start.step("panel update 12");
        assertTrue(Clock.panel.isActive);
        assertEquals(HEADER, Start.draw().getPixel(780, 20));
    }

    @Test
    public void theCloseButtonShowsOnceThePanelHasSlidIn() throws Exception {
        Start.step("panel open openType1 0");
        // Key 13 backs out of the panel and 30 frames let it close. Reopening then shows no close
        // button until 12 more frames pass.
        Start.step("panel key 13");
        Start.step("panel update 30");
        Start.step("panel open restoreTabState");
        assertNotEquals(CLOSE_BUTTON, Start.draw().getPixel(316, 10));
        Start.step("panel update 12");
        assertEquals(CLOSE_BUTTON, Start.draw().getPixel(316, 10));
    }

    @Test
    public void theSelectedRowIsPaintedInTheHighlight() throws Exception {
        Start.step("panel open openType19");
        Start.step("panel update 12");
        Bitmap frame = Start.draw();
        // Row 0 (y 166) takes the highlight colour; row 1 (y 214) keeps the plain row colour.
        assertEquals(0xfff9ff4a, frame.getPixel(20, 166));
        assertEquals(0xffe7dfd2, frame.getPixel(20, 214));
    }

    @Test
    public void whileTheCombineSceneShowsThePanelPaintsOnlyIt() throws Exception {
        Start.step("panel open restoreTabState");
        Start.step("panel open startCombineEffect 1");
        Start.step("panel update 12");
        assertEquals(HEADER, Start.draw().getPixel(20, 20));
        // Setting animState directly stops the next frame from showing the header at (20,20).
        Clock.panel.animState = 1;
        assertNotEquals(HEADER, Start.draw().getPixel(20, 20));
    }
}
