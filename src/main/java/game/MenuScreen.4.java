package game;
import model.ActionCallback;
import model.ChatState;
import model.Creature;
import model.ItemOption;
import model.Label;
import model.Skill;
import model.SpriteFrame;
import net.Connection;
import core.GameMain;
import platform.ui.image.Image;
import app.Clock;
import gfx.Graphics;
import gfx.Storage;
import ui.EntryList;
import ui.Font;
import ui.Hud;
import ui.ImageCache;

import weldadex.Main;

/**
 * Scrollable list menu with keyboard and touch navigation.
 */
public class MenuScreen
        implements ActionCallback, Callback {

    public static int[]    normalColors;
    public static int[]    selectedColors;
    static  Image      arrowUpImage;
    static  Image      arrowDownImage;
    public static String defaultTitle;
    private int        holdTicks;
    public  int        screenType;
    private int        lastTouchY;
    public  int        tabIndex;
    public  int        hoverCount;
    private boolean    dragging;
    private boolean    wasScrolling;
    private int        pressDelay;
    private int        flingVelocity;
    public  String[]   commandLabels;
    public  String[][] details;
    private int        layoutX;
    public  int[]      pageCounts;
    private int        layoutY;
    public  int[]      pages;
    private int        layoutSize;
    public  int        ownedCount;
    boolean            touchReleased;
    public  int        itemCount;
    private int[]      tabSelections;
    public  Creature   selectedItem;
    boolean            active3;
    public  int        panelX;
    public  int        rowHeight;
    public  int        scrollPos;
    public  int        scrollY;
    public  int        listX;
    public  int        maxScroll;
    public  int[]      scrollPositions;
    private int        iconPhase;
    private int        cursorYValue;
    public  int        originX;
    public  int        pageCount;
    public  int        originY;
    private int        bannerValue;
    public  int        width;
    public  int        viewHeight;
    public  int        animTick;
    public  Connection messageBox;
    public  boolean    active2;
    public  int        counter;
    public  int        selectedIndex;
    int                cursorRow;
    public  boolean    enabled;
    private boolean    allowEmptySelection;
    public  String[][][] choices;
    public  EntryList  chatItems;
    public  int        listType;
    private int[]      touchHistory;
    boolean            actionQueued;
    int                cycleIndex;
    int                stepCount;
    int                stepDelay;
    private String[]   itemNames;
    public  int        hintIndex;
    int                tickCount;
    public  byte       animState;

    // ── Item list ─────────────────────────────────────────────────────────
    private void drawItemList(Graphics g) {
        g.setColor(16711680);
        g.setClip(this.originX, this.originY, this.width, this.viewHeight);
        g.save();
        g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
        g.translate(0, -this.scrollY);
        Creature[] items  = GameState.getCurrent().items;
        Creature[] stored = GameState.getCurrent().storedItems;
        // Rows run over bag items first and then stored items, so selectedIndex spans both arrays;
        // a row i past the bag shows stored[i - items.length].
        for (int i = 0; i < items.length + stored.length; i++) {
            boolean inBag  = i < items.length;
            int bagCount   = items.length;
            int ix         = this.originX;
            int textX      = ix + 36;
            int iy         = this.originY;
            int ih         = this.rowHeight;
            int y          = i * ih + iy;
            int w          = this.width;
            int iconY      = iy + i * ih;
            int iconH      = ih - 1;
            int scroll     = this.scrollY;
            // Only rows inside the visible area are drawn
            if (y - scroll <= this.viewHeight + iy && y - scroll >= iy - ih) {
                Creature item = inBag ? items[i] : stored[i - bagCount];
                g.setColor(i == this.selectedIndex ? 16383818 : inBag ? 15196114 : 15723751);
                // Shrinking ih by one leaves a one-pixel gap below each row.
                ih--;
                g.fillRect(textX, y, w - 36, ih, true);
                g.setColor(i == this.selectedIndex ? 9541120 : inBag ? 9993045 : 11837316);
                if (item != null) {
                    // Options 34, 35 and 36 pick colour slots 0, 1 and 2 of normalColors or
                    // selectedColors, and the first one found wins. Both arrays need an entry for
                    // each slot that is used.
                    if (item.hasOption(34)) {
                        g.setColor(i == this.selectedIndex ? selectedColors[0] : normalColors[0]);
                    } else if (item.hasOption(35)) {
                        g.setColor(i == this.selectedIndex ? selectedColors[1] : normalColors[1]);
                    } else if (item.hasOption(36)) {
                        g.setColor(i == this.selectedIndex ? selectedColors[2] : normalColors[2]);
                    }
                }
                g.fillRect(ix, iconY, 34, iconH, true);
                // The highlight overlay is drawn only while the current menu has screenType 12.
                if (item != null && item.highlighted && Clock.currentMenu.screenType == 12) {
                    g.setColor(i == this.selectedIndex ? 7040779 : 6047789);
                    g.fillRect(ix, iconY, 34, iconH, true);
                }
                if (item != null) {
                    String upgrade = "";
                    if (item.options != null) {
                        for (int k = 0; k < item.options.length; k++) {
                            // If several options have id 72, the last one sets the suffix.
                            if (item.options[k].template.id == 72) {
                                upgrade = " [+" + item.options[k].param + "]";
                            }
                        }
                    }
                    int nameX = textX + 5;
                    Font.plain.drawString(g, item.template.name + upgrade, nameX, y + 1, 0);
                    ItemOption[] options = item.options;
                    if (options != null) {
                        String optionText;
                        // At most the first two options are listed, and ids 102 and 107 are
                        // skipped.
                        if (options.length > 0 && options[0] != null
                                && options[0].template.id != 102 && options[0].template.id != 107) {
                            optionText = "" + item.options[0].getText();
                        } else {
                            optionText = "";
                        }
                        Font optionFont = Font.detail;
                        // Items with a negative status use the warning font unless the template
                        // type is 5.
                        if (item.status < 0 && item.template.type != 5) {
                            optionFont = Font.warning;
                        }
                        if (item.options.length > 1) {
                            for (int k = 1; k < 2; k++) {
                                ItemOption[] list = item.options;
                                if (list[k] != null && list[k].template.id != 102 && list[k].template.id != 107) {
                                    optionText = optionText + "," + item.options[k].getText();
                                }
                            }
                        }
                        optionFont.drawString(g, optionText, nameX, y + 11, 0);
                    }
                    ImageCache.drawIcon(g, item.template.iconId, ix + 17, iconY + iconH / 2, 0, 3);
                    // The count is drawn only for stacks larger than one.
                    if (item.quantity > 1) {
                        Font.small.drawString(g, "x" + item.quantity, ix + 34,
                                iconY + iconH - Font.small.getHeight(), 1);
                    }
                }
            }
        }
        Graphics.resetTranslate(g);
        g.restore();
        drawFooter(g);
    }

    // ── Keyboard and touch navigation ─────────────────────────────────────
    private void updateSelection() {
        int count = this.itemCount;
        if (count <= 0) return;
        boolean[] keys = Clock.keyPressed;
        boolean moved;
        if (keys[2]) {
            int index = this.selectedIndex - 1;
            this.selectedIndex = index;
            // This screen type steps three rows per key press and stops at the first row instead
            // of wrapping.
            if (this.screenType == 24) {
                index -= 2;
                this.selectedIndex = index;
                if (index < 0) {
                    this.selectedIndex = 0;
                }
            } else if (index < 0) {
                // Moving above the first row of a paged list asks for the previous page
                if (equals(Clock.currentMenu) && this.listType == 2) {
                    int tab = this.tabIndex;
                    // Paging applies only to tabs 0..3 that have more than one page; otherwise the
                    // selection wraps within the loaded rows.
                    if (tab <= 3 && this.pageCounts[tab] > 1) {
                        Layers.showFullMenu();
                        if (this.pages[this.tabIndex] <= 0) {
                            int current = this.tabIndex;
                            // On the first page the request wraps to the last page,
                            // pageCounts[tab] - 1. The return skips the selection and scroll
                            // updates below.
                            GameMain.getInstance().requestPage((byte) 4, -1, (byte) current, this.pageCounts[current] - 1, -1);
                            return;
                        }
                        int current = this.tabIndex;
                        GameMain.getInstance().requestPage((byte) 4, -1, (byte) current, this.pages[current] - 1, -1);
                        return;
                    }
                }
                this.selectedIndex = this.itemCount - 1;
                // With allowEmptySelection, moving up from the first row leaves nothing selected
                // instead of the last row.
                if (this.allowEmptySelection) {
                    this.selectedIndex = -1;
                }
            }
            // Each tab keeps its own selection, and the cursor row restarts at 0.
            this.tabSelections[this.tabIndex] = this.selectedIndex;
            this.cursorRow = 0;
            onSelectionChanged();
            moved = true;
        } else if (!keys[8]) {
            moved = false;
        } else {
            int index = this.selectedIndex + 1;
            this.selectedIndex = index;
            if (this.screenType == 24) {
                // The assignment moves three rows down; past the end the selection stays on the
                // last row.
                if ((this.selectedIndex = index + 2) > count - 1) {
                    count--;
                    this.selectedIndex = count;
                }
            } else if (index > --count) {
                // Moving below the last row of a paged list asks for the next page
                if (equals(Clock.currentMenu) && this.listType == 2) {
                    int tab = this.tabIndex;
                    if (tab <= 3 && this.pageCounts[tab] > 1) {
                        Layers.showFullMenu();
                        int current = this.tabIndex;
                        // On the last page the request wraps to page 0.
                        if (this.pages[current] >= this.pageCounts[current] - 1) {
                            GameMain.getInstance().requestPage((byte) 4, -1, (byte) this.tabIndex, 0, -1);
                            return;
                        }
                        int next = this.tabIndex;
                        GameMain.getInstance().requestPage((byte) 4, -1, (byte) next, this.pages[next] + 1, -1);
                        return;
                    }
                }
                this.selectedIndex = 0;
            }
            this.tabSelections[this.tabIndex] = this.selectedIndex;
            this.cursorRow = 0;
            onSelectionChanged();
            moved = true;
        }
        if (moved) {
            int index = this.selectedIndex;
            // The target centres the selected row. With rowHeight 24, index 10 and viewHeight 120
            // it is 240 - 60 = 180, then clamped to 0..maxScroll.
            int target = this.scrollPos = this.rowHeight * index - this.viewHeight / 2;
            int max = this.maxScroll;
            if (target > max) {
                this.scrollPos = max;
            }
            if (this.scrollPos < 0) {
                this.scrollPos = 0;
            }
            // Only a move to the first row, or an index equal to itemCount, moves scrollY at once;
            // other moves change scrollPos alone.
            if (index == this.itemCount || index == 0) {
                this.scrollY = this.scrollPos;
            }
        }
        if (Clock.pointerDown) {
            this.touchReleased = false;
            if (!this.dragging && Clock.isPointerIn(this.originX, this.originY, this.width, this.viewHeight)) {
                // Filling the whole history with the touch-down Y makes the first delta, and any
                // fling computed from it, start at zero instead of carrying over from the previous
                // gesture.
                for (int i = 0; i < this.touchHistory.length; i++) {
                    this.touchHistory[i] = Clock.pointerY;
                }
                this.lastTouchY = Clock.pointerY;
                this.dragging = true;
                // A touch that stops a running fling is remembered, and then neither a hold nor a
                // tap selects a row on this press.
                this.wasScrolling = this.flingVelocity != 0;
                this.flingVelocity = 0;
            } else if (this.dragging) {
                // Holding still on a row for a few ticks selects it
                if (++this.holdTicks > 5) {
                    int startY = this.lastTouchY;
                    int y = Clock.pointerY;
                    if (startY == y && !this.wasScrolling) {
                        // Moving lastTouchY far off screen makes the startY == y test fail on
                        // later ticks, so a hold selects only once per press.
                        this.lastTouchY = -1000;
                        // This is the row under the finger in list coordinates. With scrollPos 48,
                        // a pointer 30 pixels below originY and rowHeight 24, the row is (48 + 30)
                        // / 24 = 3. Rows past the end give -1.
                        if ((this.selectedIndex = (this.scrollPos + y - this.originY) / this.rowHeight) >= this.itemCount) {
                            this.selectedIndex = -1;
                        }
                        performAction();
                    }
                }
                int y = Clock.pointerY;
                int[] history = this.touchHistory;
                int delta = y - history[0];
                // Any vertical movement clears the selection, so a drag never ends on a
                // highlighted row.
                if (delta != 0 && this.selectedIndex != -1) {
                    this.selectedIndex = -1;
                    this.cursorRow = -1;
                }
                for (int i = history.length - 1; i > 0; i--) {
                    this.touchHistory[i] = this.touchHistory[i - 1];
                }
                this.touchHistory[0] = Clock.pointerY;
                // scrollPos is kept within 0..maxScroll while scrollY is not, so the view can be
                // pulled past either end.
                if ((this.scrollPos -= delta) < 0) {
                    this.scrollPos = 0;
                }
                int max = this.maxScroll;
                if (this.scrollPos > max) {
                    this.scrollPos = max;
                }
                int current = this.scrollY;
                // Past either end the list follows the finger at half speed
                this.scrollY = current - (current < 0 || current > max ? delta / 2 : delta);
                int dragLimit = -(Clock.WIDTH / 3);
            }
        }
        if (Clock.pointerReleased && this.dragging) {
            this.touchReleased = true;
            int y = Clock.pointerY;
            int first = this.touchHistory[0];
            // Clearing the flag consumes the release, so it is handled only once.
            Clock.pointerReleased = false;
            int distance = HelperUtil.abs(y - first);
            int maxFling = 10;
            // After a hold has selected a row, lastTouchY is -1000. This distance check then
            // fails, so the same press cannot fire performAction a second time as a tap.
            if (distance < 20 && HelperUtil.abs(Clock.pointerY - this.lastTouchY) < 20 && !this.wasScrolling) {
                // A short tap selects the row under the finger
                this.flingVelocity = 0;
                int top = this.scrollPos = this.scrollY;
                this.lastTouchY = -1000;
                if ((this.selectedIndex = (top + Clock.pointerY - this.originY) / this.rowHeight) >= this.itemCount) {
                    this.selectedIndex = -1;
                }
                performAction();
                this.holdTicks = 0;
                this.pressDelay = 10;
                Hud.getInstance().onTapSelect();
            } else {
                int index = this.selectedIndex;
                if (index != -1 && this.holdTicks > 5) {
                    this.holdTicks = 0;
                    this.pressDelay = 1;
                } else if (index == -1 && !this.wasScrolling) {
                    // When released past an end, only the target is put back inside the range;
                    // scrollY still holds the overshoot here.
                    int current = this.scrollY;
                    if (current < 0) {
                        this.scrollPos = 0;
                    } else {
                        int max = this.maxScroll;
                        if (current > max) {
                            this.scrollPos = max;
                        } else {
                            // Fling speed from the last movements of the finger
                            int lastY = Clock.pointerY;
                            int[] history = this.touchHistory;
                            // The three differences telescope to lastY minus history[2], the
                            // travel over the last three recorded moves, so touchHistory needs at
                            // least three entries.
                            int speed = lastY - history[0] + (history[0] - history[1]) + (history[1] - history[2]);
                            // The fling has a fixed size. A finger speed above 10 gives -1000, one
                            // below -10 gives 1000, and anything between gives 0, so the list
                            // moves against the finger. With history 100, 96, 92 and a last Y of
                            // 105, the speed is 13 and the velocity is -1000.
                            this.flingVelocity = -(speed <= 10 ? speed < -10 ? -10 : 0 : maxFling) * 100;
                        }
                    }
                }
            }
            this.dragging = false;
            this.holdTicks = 0;
            Clock.pointerReleased = false;
        }
    }

    private void showItemMenu() {
        Main.gI().opetview = true;
        Layers.showFullMenu();
        GameMain.getInstance().requestRefresh();
        this.closeTimer = 20;
    }

    // ── Stats header ──────────────────────────────────────────────────────
    private void drawStats(Graphics g) {
        Font.small.drawStringBorder(g,
                ChatState.hpLabel + ": " + GameState.getCurrent().hp  + " / " + GameState.getCurrent().maxHp,
                this.panelX + 60, 2, 0, Font.dark);

        Font.small.drawStringBorder(g,
                ChatState.mpLabel + ": " + GameState.getCurrent().mp  + " / " + GameState.getCurrent().maxMp,
                this.panelX + 60, 14, 0, Font.dark);

        Font.small.drawStringBorder(g,
                ChatState.powerLabel + ": " + GameState.getCurrent().power,
                this.panelX + 60, 26, 0, Font.dark);

        Font.small.drawStringBorder(g,
                ChatState.defenseLabel + ": " + GameState.getCurrent().defense
                        + ", " + ChatState.critLabel   + ": " + GameState.getCurrent().critChance + "%",
                this.panelX + 60, 38, 0, Font.dark);
    }

    private void tickUpdate() { this.updateSelection(); }

    private void drawCount(Graphics g) {
        String msg = ChatState.slotsLabel
                + ": " + this.ownedCount
                + "/" + GameState.getCurrent().collection.length
                + " " + ChatState.slotsSuffix;
        Font.title.drawString(g, ChatState.collectionTitle, 60, 4, 0);
        Font.small.drawString(g, msg, 60, 16, 0);
    }

    private void tickRefresh() { this.updateSelection(); }

    private void drawPageItems(Graphics g) {
        g.setClip(this.originX, this.originY,
                this.width, this.viewHeight);
        g.save();
        g.clipRect(this.originX, this.originY,
                this.width, this.viewHeight);
        g.translate(0, -this.scrollY);
        g.setColor(0);

        // The empty text is drawn below the toggle row, which is still drawn.
        if (this.chatItems.size() == 0) {
            Font.plain.drawString(g, ChatState.emptyListText,
                    this.originX + this.width / 2,
                    this.originY + this.viewHeight / 2
                            - Font.regular.getHeight() / 2 + 24, 2);
        }

        // Row 0 is the toggle row, and row i shows chatItems element i - 1, so itemCount must not
        // exceed chatItems.size() + 1.
        for (int i = 0; i < this.itemCount; i++) {
            int ix = this.originX;
            int iy = this.originY;
            int ih = this.rowHeight;
            int ny = iy + i * ih;
            int barX = ix + 24;
            int y    = iy + i * ih;
            int w    = this.width;
            int h    = ih - 1;
            if (i == 0) {
                g.setColor(15196114);
                g.fillRect(ix, y, this.width, h, true);
                g.drawImage(
                        i == this.selectedIndex
                                ? UIService.buttonImageSelected : UIService.buttonImage,
                        this.originX + this.width - 5,
                        y + 2, Colors.topRightAnchor);
                (i == this.selectedIndex ? Font.buttonSelected : Font.button)
                        .drawString(g, ChatState.toggleLabel,
                                this.originX + this.width - 22,
                                y + 7, 2);
                Font.dark.drawString(g,
                        this.active2 ? ChatState.enabledText : ChatState.disabledText,
                        this.originX + 5,
                        h / 2 + y - 4, 0);
            } else {
                g.setColor(i == this.selectedIndex ? 16383818 : 15196114);
                g.fillRect(barX, y, w - 24, h, true);
                g.setColor(i == this.selectedIndex ? 9541120 : 9993045);
                g.fillRect(ix, ny, 24, ih - 1, true);

                int yy = ny;
                ChatItem ci = (ChatItem) this.chatItems.elementAt(i - 1);
                SpriteFrame[] spf = UIService.spriteSets[ci.sender.spriteSetId].frames;
                int[][][] icc = GameState.frameIndices;
                ImageCache.drawIcon(g,
                        spf[icc[0][0][0]].imageId,
                        ix + spf[icc[0][0][0]].offsetX,
                        yy + 3 + spf[icc[0][0][0]].offsetY, 0, 0);

                // The graphics are translated by -scrollY, so adding scrollY keeps this clip on
                // the visible part of the list.
                g.setClip(this.originX, this.originY + this.scrollY,
                        this.width, this.viewHeight);
                g.save();
                g.clipRect(this.originX,
                        this.originY + this.scrollY,
                        this.width, this.viewHeight);
                Font tf = ci.highlighted ? Font.warning : Font.detail;
                int cy  = y;
                int cx  = barX + 5;

                Font.buttonSelected.drawString(g, ci.sender.name, cx, y, 0);
                // The message text is the third "|"-separated field of ci.text, which must hold at
                // least three fields.
                tf.drawString(g,
                        HelperUtil.split(ci.text, "|", 0)[2],
                        cx, cy + 11, 0);

                g.restore();
            }
        }

        Graphics.resetTranslate(g);
        g.restore();
        drawFooter(g);
    }

}
