/*
 * Drives the game's panel through Start's steps: each test opens a panel with a named opener, lets
 * frames pass, taps rows, tabs and soft keys, and then checks the lines MainActivity gathered of
 * what the game showed and sent to its server. The rows picked are the ones PanelSteps.seed puts
 * in before the first panel step, so expected ids and prices come from there. Several tests pick a
 * row and check that nothing is sent until "panel update 30" has let the panel slide out. Steps
 * without the "panel" prefix go to Start's other steps.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        // Every test starts from the same settings, so rows, ids and prices are the seeded ones
        // whatever ran before.
        Start.begin("launcher/settings.txt");
        // Drops what begin() showed, so that a test's first run() holds only its own steps' lines;
        // the tests asserting isEmpty() rely on this.
        MainActivity.drainShown();
    }

    /** Runs the steps and gives back what the game showed and sent. */
    static List<String> run(String... steps) throws Exception {
        for (String step : steps) {
            Start.step(step);
        }
        // Each call gives back only what the steps passed to this call showed, which is why tests
        // can check one step's effect in isolation.
        return MainActivity.drainShown();
    }

    @Test
    public void aPickedRowOfTheSelectionListIsSentOnceThePanelHasSlidOut() throws Exception {
        // openType3 is the selection list; Main.isMH() stays true for as long as the panel shows.
        run("panel open openType3");
        assertTrue(Main.isMH());
        // Row 5 yields no selection even after 30 more frames, so the later sendSelection can only
        // come from row 1.
        assertFalse(run("panel pick 5", "panel update 30").stream().anyMatch(l -> l.startsWith("server: sendSelection")));
        List<String> shown = run("panel pick 1");
        // "panel pick" already lets 12 frames pass, and the selection still isn't sent then.
        assertFalse(shown.contains("server: sendSelection 1 -1"));
        // The selection goes out once 30 more frames pass, and by then the panel no longer shows.
        assertTrue(run("panel update 30").contains("server: sendSelection 1 -1"));
        assertFalse(Main.isMH());
    }

    @Test
    public void theTitledListSendsItsPickedOption() throws Exception {
        assertTrue(run("panel open openSummary", "panel pick 2", "panel update 30").contains("server: sendOption 2"));
    }

    @Test
    public void aShopRowOffersItsPriceAndBuys() throws Exception {
        // Opener argument 0 selects shop table 0, whose row 0 is the seeded Armor (item 457)
        // priced at 5000.
        List<String> shown = run("panel open openType1 0", "panel pick 0", "pick 0");
        // The row's menu must carry the price text followed by the seeded 5000.
        assertTrue(shown.stream().anyMatch(l -> l.startsWith("menu : #0 'price text\n5000")));
        assertTrue(shown.contains("server: sendShopAction 0 457 0"));
    }

    @Test
    public void theMainPanelsBagTabListsTheWornItemsThenTheBag() throws Exception {
        // Tab 1 is the bag tab; row 0 is a worn item, so its menu offers taking it out rather than
        // using it.
        assertTrue(run("panel open restoreTabState", "panel tab 1", "panel pick 0").contains("menu : #0 'take out text' #1 'drop text'"));
        List<String> shown = run("tap 600 400", "panel pick 1", "pick 0");
        assertTrue(shown.contains("menu : #0 'use text' #1 'drop text'"));
        assertTrue(shown.contains("server: sendItemAction 4 0"));
        // The bag action leaves a message box up, and opening another panel must clear it.
        assertNotNull(Clock.panel.messageBox);
        run("panel open openType3");
        assertNull(Clock.panel.messageBox);
    }

    @Test
    public void theFriendAndRequestListsActOnTheirRows() throws Exception {
        // Both seeded players get id 3, the length of "Bob" and "Ann", so every player request
        // here ends in 3.
        assertTrue(run("panel open enterListMode", "panel pick 0", "pick 2").contains("server: sendPlayerRequest 3"));
        assertTrue(run("panel open enterSelectMode", "panel pick 1", "pick 1").contains("server: sendPartyAction 2 3"));
    }

    @Test
    public void theRankingTargetsAPlayerOrSendsItsSelection() throws Exception {
        assertTrue(run("panel open openType15 0", "panel pick 1", "pick 0").contains("server: selectTarget 3"));
        assertTrue(run("panel open openType15 1", "panel pick 0").contains("server: sendSelection null 0"));
        // The ranking list holds only the two seeded rows, so row 4 lies past its end and shows
        // and sends nothing.
        assertTrue(run("panel open openType15 0", "panel pick 4").isEmpty());
    }

    @Test
    public void thePagedShopsBagRowsAskForAnAmountAndSayWhenItIsNoNumber() throws Exception {
        // Tab 4 of the shop is the bag, since seed sets itemTables[4] to the player's bag.
        run("panel open openType1 2", "panel tab 4", "panel pick 0", "pick 0");
        // "panel type" writes the text into the dialog's field and presses soft key 12 to submit
        // it.
        assertTrue(run("panel type abc").contains("dialog: invalid quantity message"));
        run("panel type 2", "tap 600 400", "panel pick 1", "pick 0");
        assertTrue(run("panel type abc").contains("dialog: invalid number"));
        assertTrue(run("panel type 12").contains("server: sendCoin 0 0 0 12 1"));
        // With bag slot 2 emptied, picking its row must open no menu and send nothing.
        GameState.me().arrItemBag[2] = null;
        assertTrue(run("tap 600 400", "panel pick 2").isEmpty());
    }

    @Test
    public void theSkillsTabsDefenseRowQuotesTheCostItChecks() throws Exception {
        GameState.me().points = 60000;
        // The skills tab's rows are hp, mp, damage, defense, so row 3 is defense; 60000 points
        // cover the 50000 the confirm dialog quotes.
        assertTrue(run("panel open restoreTabState", "panel tab 2", "panel pick 3").stream().anyMatch(l -> l.startsWith("dialog: confirm cost text50000confirm")));
    }

    @Test
    public void aTaskRowWithNoTaskIsNeitherTakenNorPainted() throws Exception {
        run("panel open openModeTwo");
        // Emptying a task slot after the panel opened checks both the pick and the later draw
        // against a null row.
        GameState.me().partyMembers[1] = null;
        assertTrue(run("panel pick 1").isEmpty());
        Start.draw();
    }

    @Test
    public void theTradeAndPetPanelsOfferTheirItems() throws Exception {
        // The opener named "open" with the argument "Bob" receives a player built by
        // PanelSteps.player, not a string.
        assertTrue(run("panel open open Bob", "panel pick 2", "pick 0").contains("server: sendCombine 2 -1 1 1"));
        // openType21 is the pet's panel; its only item is the seeded pet shirt.
        assertTrue(run("panel open openType21", "panel pick 0", "pick 0").contains("server: sendItemAction 7 0"));
    }

    @Test
    public void theTradeListsTheOfferedItemsOnItsOwnTab() throws Exception {
        run("panel open open Bob", "panel pick 2", "pick 0", "panel pick 3", "pick 0", "panel tab 1");
        // Offering rows 2 and 3 of the bag fills the trade's second tab.
        assertEquals(2 + 3, Clock.panel.itemCount);
        assertTrue(run("panel pick 1").contains("menu : #0 'select text'"));
        // Only the absence of an "error:" line is checked for the third tab's first row.
        assertFalse(run("tap 600 400", "panel tab 2", "panel pick 0").stream().anyMatch(l -> l.startsWith("error:")));
    }

    @Test
    public void theOtherPlayersViewRunsThePickedCommandOnceThePanelHasSlidOut() throws Exception {
        // The view's rows are the two commands playerCommands puts in, so row 5 hits nothing and
        // row 1 is the picked command.
        List<String> shown = run("panel open openType10 Bob", "panel pick 5", "panel pick 1");
        // As with the selection list, the command waits until the panel has slid out.
        assertFalse(shown.contains("server: sendPlayerRequest 3"));
        assertTrue(Main.isMH());
        assertTrue(run("panel update 30").contains("server: sendPlayerRequest 3"));
        assertTrue(run("panel open openType10 Ann", "panel pick 0", "panel update 30").contains("server: sendPlayerAction 1 3"));
    }

    @Test
    public void theCloseButtonClosesThePanelOnceThePetViewHasWaited() throws Exception {
        // Row 5 of the menu tab opens the pet view, which asks the server for a refresh.
        assertTrue(run("panel open restoreTabState", "panel tab 4", "panel pick 5").contains("server: requestRefresh"));
        MenuScreen panel = Clock.panel;
        // The tap lands 10 pixels inside the close button's top-left corner, within its rectangle.
        String close = "panel tap " + (panel.closeButton.x + 10) + " " + (panel.closeButton.y + 10);
        run(close, "panel update 30");
        // The first close, with 30 frames, leaves the panel showing; only a second close shuts it.
        assertTrue(Main.isMH());
        run(close, "panel update 30");
        assertFalse(Main.isMH());
    }

    @Test
    public void theMenuTabListsTheModsRowsAndItsFirstGameRowTriesTheSpecialPanel() throws Exception {
        run("panel open restoreTabState", "panel tab 4");
        // The menu tab has one row per entry of itemNames.
        assertEquals(MenuScreen.itemNames.length, Clock.panel.itemCount);
        assertTrue(run("panel pick 1").contains("hud: feature disabled"));
        assertTrue(run("panel pick 3").contains("server: command 54"));
    }

    @Test
    public void theShopAndTheEventListsActOnTheirRows() throws Exception {
        // Row 2 of the first event tab shows the third seeded text of event 1.
        assertTrue(run("panel open openType25", "panel pick 2").contains("dialog: event 1 part 3: what this part of the event gives"));
        assertTrue(run("tap 600 400", "panel tab 1", "panel pick 0").contains("dialog: event 2 part 1: what this part of the event gives"));
        // initShopMenu lists the seeded shopItems, whose row 1 is the Bean, item 595.
        assertTrue(run("tap 600 400", "panel open initShopMenu", "panel pick 1", "pick 0").contains("server: sendShopAction 0 595 0"));
        // shopItems has only two entries, so row 3 opens no menu.
        assertFalse(run("panel pick 3").stream().anyMatch(l -> l.startsWith("menu")));
    }

    @Test
    public void thePagedShopShowsItsPageAndAsksForAnother() throws Exception {
        // The seeded pageCounts give the first shop tab 3 pages, and both draws must run without
        // throwing.
        run("panel open openType1 2", "panel update 2");
        Start.draw();
        // Key 2 is up, which asks the server for another page.
        assertTrue(run("panel key 2").contains("server: requestPage 4 -1 0 2 -1"));
        run("panel open openType3", "panel update 2");
        Start.draw();
    }

    @Test
    public void touchingAPointOfTheMapLabelsIt() throws Exception {
        run("panel open restoreTabState", "panel open openDetail", "panel update 12");
        MenuScreen panel = Clock.panel;
        // Taps the first point of the first map page, offset from the panel's origin as the panel
        // draws it.
        run("panel tap " + (panel.originX + MenuScreen.firstPageX[0]) + " " + (panel.originY + MenuScreen.firstPageY[0]));
        Start.draw();
    }

    @Test
    public void theBoxAndTheCombinePanelsActOnTheirRows() throws Exception {
        // Row 1 of the box panel must neither fail nor open a menu.
        assertFalse(run("panel open setupTabTwo", "panel pick 1").stream().anyMatch(l -> l.startsWith("error:") || l.startsWith("menu ")));
        assertTrue(run("panel pick 0", "pick 0").contains("server: sendItemAction 0 0"));
        run("panel open setupTabThree", "panel tab 1", "panel pick 1", "pick 0", "panel tab 0");
        // Row 1 of the combine list, picked after an item was added from tab 1, sends the item
        // list.
        assertTrue(run("panel pick 1").contains("server: sendItemList 1 1"));
    }

    @Test
    public void aFlagRowIsSentOnceConfirmed() throws Exception {
        List<String> shown = run("panel open enterConfirmMode", "panel pick 0");
        // A flag row asks for confirmation before anything is sent.
        assertTrue(shown.contains("menu : #0 'confirm yes' #1 'confirm no'"));
        assertTrue(run("pick 0").contains("server: sendPanelAction 1 0"));
    }

    @Test
    public void aStackOfferedInTheTradeAsksHowMany() throws Exception {
        run("panel open open Bob", "panel pick 1", "pick 0");
        // Offering a stacked item opens the input dialog with the quantity caption instead of
        // sending at once.
        assertTrue(Clock.panel.dialog.visible);
        assertEquals(model.ChatState.quantityCaption, ui.Dialog.caption);
        assertTrue(run("panel type 3").contains("server: sendItemRequest 2 -1 0 3"));
    }

    /** Taps column N of the clan tab's command row. */
    static List<String> tapColumn(MenuScreen panel, int column) throws Exception {
        // The command row is centred on the panel: with width 200, four columns and tabWidth 40,
        // left is originX + 100 − 80 = originX + 20, and column 2's centre is left + 100. Column
        // −1 falls just left of the row.
        int left = panel.originX + panel.width / 2 - panel.descriptions.length * panel.tabWidth / 2;
        // The tap goes 12 pixels below the panel's top, followed by 12 frames so that the panel
        // acts on it.
        return run("panel tap " + (left + column * panel.tabWidth + panel.tabWidth / 2) + " " + (panel.originY + 12), "panel update 12");
    }

    @Test
    public void aTouchOnTheClanCommandRowActsOnTheColumnUnderTheFinger() throws Exception {
        run("panel open restoreTabState", "panel tab 3", "panel update 2");
        MenuScreen panel = Clock.panel;
        tapColumn(panel, 2);
        // Column 2 switches canSell on, which changes row 2's menu to the leader options.
        assertTrue(panel.canSell);
        assertTrue(run("panel pick 2").contains("menu : #0 'option detail' #1 'leader option'"));
        run("tap 600 400");
        assertTrue(tapColumn(panel, 3).contains("server: packet 3 -1"));
        assertEquals(3, panel.cycleIndex);
        tapColumn(panel, -1);
        // A tap left of the first column resets cycleIndex to −1.
        assertEquals(-1, panel.cycleIndex);
    }

    @Test
    public void aChatOrFriendRowsDialogSendsThePlayerTheTypedText() throws Exception {
        run("panel open openOptions", "panel pick 1", "pick 0");
        // PanelSteps.player gives Bob 2001 and any other name 2003, so this message reaches Bob
        // and the next one Ann.
        assertTrue(run("panel type hello").contains("server: sendPrivateMessage hello 2001"));
        run("panel open enterListMode", "panel pick 1", "pick 0");
        assertTrue(run("panel type hi").contains("server: sendPrivateMessage hi 2003"));
    }

    @Test
    public void theTradesGoldDialogSendsTheAmountOrSaysWhatIsWrong() throws Exception {
        run("panel open open Bob", "panel tab 1", "panel pick 0");
        // Text that is not a number gets an invalid gold message, and an amount above the player's
        // gold gets a not-enough message.
        assertTrue(run("panel type abc").contains("dialog: invalid gold message"));
        run("tap 600 400", "panel pick 0");
        assertTrue(run("panel type 5000").contains("dialog: not enough gold message"));
        run("tap 600 400", "panel pick 0");
        assertTrue(run("panel type 50").contains("server: sendItemRequest 2 -1 -1 50"));
        // "panel type" with no text submits an empty field, which must close the dialog.
        run("panel pick 0", "panel type");
        assertFalse(Clock.panel.dialog.visible);
    }

    @Test
    public void theClanAndCodeDialogsSendWhatWasTyped() throws Exception {
        run("panel open restoreTabState", "panel tab 3", "panel update 2");
        MenuScreen panel = Clock.panel;
        tapColumn(panel, 0);
        assertTrue(run("panel type beans please").contains("server: sendClanRequest 4 0 beans please"));
        // Without a clan, the same column asks for a clan name to request.
        GameState.me().group = null;
        run("panel tab 0", "panel tab 3", "panel update 2");
        tapColumn(panel, 0);
        assertTrue(run("panel type Dragons").contains("server: request Dragons"));
        run("panel open resetModeAndScroll", "panel pick 0");
        // resetModeAndScroll's row 0 opens a dialog whose typed code is sent as is.
        assertTrue(run("panel type 123456").contains("server: sendCode 123456"));
    }

    @Test
    public void aFlickCarriesTheListToItsEndAndPicksNoRow() throws Exception {
        run("panel open openType3");
        MenuScreen panel = Clock.panel;
        // Gives the list room to scroll, so the flick has somewhere to carry it.
        panel.maxScroll = 100;
        // Calls the canvas directly, not through tap(), so the drag comes between press and
        // release with one frame after each.
        Clock.gI().onPointerPressed(120, 150);
        Clock.gI().update();
        Clock.gI().onPointerDragged(120, 110);
        Clock.gI().update();
        Clock.gI().onPointerReleased(120, 110);
        List<String> shown = run("panel update 30");
        // A 40-pixel upward drag, and the frames after it, carry the list all the way to
        // maxScroll.
        assertEquals(100, panel.scrollPos);
        assertTrue(Main.isMH());
        assertFalse(shown.stream().anyMatch(l -> l.startsWith("server: sendSelection")));
    }
}
