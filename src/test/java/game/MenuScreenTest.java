package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blue.dragonball.MainActivity;
import core.Clock;
import java.util.List;
import launcher.Start;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import weldadex.Main;

/** The game's panel as the start drives it: an opener, frames, taps and picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class MenuScreenTest {

    @Before
    public void start() throws Exception {
        Start.begin("launcher/settings.txt");
        MainActivity.drainShown();
    }

    /** Runs the steps and gives back what the game showed and sent. */
    static List<String> run(String... steps) throws Exception {
        for (String step : steps) {
            Start.step(step);
        }
        return MainActivity.drainShown();
    }

    @Test
    public void aPickedRowOfTheSelectionListIsSentOnceThePanelHasSlidOut() throws Exception {
        run("panel open openType3");
        assertTrue(Main.isMH());
        List<String> shown = run("panel pick 1");
        assertFalse(shown.contains("server: sendSelection 1 -1"));
        assertTrue(run("panel update 30").contains("server: sendSelection 1 -1"));
        assertFalse(Main.isMH());
    }

    @Test
    public void theTitledListSendsItsPickedOption() throws Exception {
        assertTrue(run("panel open openSummary", "panel pick 2", "panel update 30").contains("server: sendOption 2"));
    }

    @Test
    public void aShopRowOffersItsPriceAndBuys() throws Exception {
        List<String> shown = run("panel open openType1 0", "panel pick 0", "pick 0");
        assertTrue(shown.stream().anyMatch(l -> l.startsWith("menu : #0 'price text\n5000")));
        assertTrue(shown.contains("server: sendShopAction 0 457 0"));
    }

    @Test
    public void theMainPanelsBagTabUsesAnItem() throws Exception {
        List<String> shown = run("panel open restoreTabState", "panel tab 1", "panel pick 0", "pick 0");
        assertTrue(shown.contains("menu : #0 'use text' #1 'drop text'"));
        assertTrue(shown.contains("server: sendItemAction 4 0"));
    }

    @Test
    public void theFriendAndRequestListsActOnTheirRows() throws Exception {
        assertTrue(run("panel open enterListMode", "panel pick 0", "pick 2").contains("server: sendPlayerRequest 3"));
        assertTrue(run("panel open enterSelectMode", "panel pick 1", "pick 1").contains("server: sendPartyAction 2 3"));
    }

    @Test
    public void theRankingTargetsAPlayerOrSendsItsSelection() throws Exception {
        assertTrue(run("panel open openType15 0", "panel pick 1", "pick 0").contains("server: selectTarget 3"));
        assertTrue(run("panel open openType15 1", "panel pick 0").contains("server: sendSelection null 0"));
    }

    @Test
    public void theTradeAndPetPanelsOfferTheirItems() throws Exception {
        assertTrue(run("panel open open Bob", "panel pick 0", "pick 0").contains("server: sendCombine 2 -1 0 0"));
        assertTrue(run("panel open openType21", "panel pick 0", "pick 0").contains("server: sendItemAction 7 0"));
    }

    @Test
    public void theBoxAndTheCombinePanelsActOnTheirRows() throws Exception {
        assertTrue(run("panel open setupTabTwo", "panel pick 0", "pick 0").contains("server: sendItemAction 0 0"));
        run("panel open setupTabThree", "panel tab 1", "panel pick 0", "pick 0", "panel tab 0");
        assertTrue(run("panel pick 1").contains("server: sendItemList 1 1"));
    }

    @Test
    public void aFlagRowIsSentOnceConfirmed() throws Exception {
        List<String> shown = run("panel open enterConfirmMode", "panel pick 0");
        assertTrue(shown.contains("menu : #0 'confirm yes' #1 'confirm no'"));
        assertTrue(run("pick 0").contains("server: sendPanelAction 1 0"));
    }

    @Test
    public void aStackOfferedInTheTradeAsksHowMany() throws Exception {
        GameState.me().arrItemBag[0].count = 5;
        run("panel open open Bob", "panel pick 0", "pick 0");
        MenuScreen panel = Clock.panel;
        assertTrue(panel.dialog.visible);
        assertEquals(model.ChatState.quantityCaption, ui.Dialog.caption);
        panel.dialog.input.text = "2";
        panel.onChatPerform("2", "");
        assertTrue(MainActivity.drainShown().stream().anyMatch(l -> l.startsWith("server: sendItemRequest 2 -1 ") && l.endsWith(" 2")));
    }

    @Test
    public void aTouchOnTheClanCommandRowPicksTheColumnUnderTheFinger() throws Exception {
        run("panel open restoreTabState", "panel tab 3", "panel update 2");
        MenuScreen panel = Clock.panel;
        int left = panel.originX + panel.width / 2 - panel.descriptions.length * panel.tabWidth / 2;
        run("panel tap " + (left + panel.tabWidth + panel.tabWidth / 2) + " " + (panel.originY + 12));
        assertEquals(1, panel.cycleIndex);
        run("panel tap " + (left - 5) + " " + (panel.originY + 12));
        assertEquals(-1, panel.cycleIndex);
    }

    @Test
    public void aFlickCarriesTheListToItsEndAndPicksNoRow() throws Exception {
        run("panel open openType3");
        MenuScreen panel = Clock.panel;
        panel.maxScroll = 100;
        Clock.gI().onPointerPressed(120, 150);
        Clock.gI().update();
        Clock.gI().onPointerDragged(120, 110);
        Clock.gI().update();
        Clock.gI().onPointerReleased(120, 110);
        List<String> shown = run("panel update 30");
        assertEquals(100, panel.scrollPos);
        assertTrue(Main.isMH());
        assertFalse(shown.stream().anyMatch(l -> l.startsWith("server: sendSelection")));
    }
}
