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
    public  int        screenType;
    private int        lastTouchY;
    public  int        tabIndex;
    public  int        hoverCount;
    private boolean    dragging;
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
    public  String[][][] choices;
    public  EntryList  chatItems;
    public  int        listType;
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

    private void drawCount(Graphics g) {
        String msg = ChatState.slotsLabel
                + ": " + this.ownedCount
                + "/" + GameState.getCurrent().collection.length
                + " " + ChatState.slotsSuffix;
        Font.title.drawString(g, ChatState.collectionTitle, 60, 4, 0);
        Font.small.drawString(g, msg, 60, 16, 0);
    }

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
