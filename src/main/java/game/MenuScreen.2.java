package game;

import app.Clock;
import assets.image.pack.Image;
import core.ActionCallback;
import core.BodyPart;
import core.ChatState;
import core.Creature;
import core.Label;
import gfx.Effect;
import gfx.EffectLayer;
import gfx.EffectSpawner;
import gfx.MessageBox;
import platform.Device;
import platform.Graphics;
import platform.Storage;
import service.GameMain;
import skill.Skill;
import skill.SkillEntry;
import ui.EntryList;
import ui.Font;
import ui.ImageDrawer;
import ui.Panel;

/**
 * Menu screen for combining, item, request, chat and friend lists. Labels built here carry this
 * screen and a numeric command id, so chosen commands come back to this class.
 */
public class MenuScreen implements ActionCallback, Callback {
    public static String currentTitle;
    public static String[] sharedTexts;
    public static int[] sharedIds;
    public static int[] sharedCounts;
    public static int[][] layoutRows;
    public static int[][] layoutColumns;
    public static boolean debugMode;
    public static int[] colorTable;
    static Image arrowUpImage;
    public boolean active;
    public int currentLayer;
    public String title;
    public boolean inBagMenu;
    public int anchorX;
    public Panel panel;
    public boolean expanded;
    public int anchorY;
    private int bufferY;
    public int menuType;
    private int angle;
    public int tabIndex;
    private int angleTarget;
    public int tabCount;
    private boolean initialized;
    public int[] cellXs;
    private int iconSpacing;
    int[] itemIds;
    public String[] menuTexts;
    public int[] cellYs;
    private int frameCounter;
    private int bannerX;
    private int bannerY;
    public int itemCount;
    public SkillEntry skillEntry;
    public Skill selectedSkill;
    public SkillEntry[] skillEntries;
    public int panelX;
    public int buttonWidth;
    public int panelWidth;
    public String[] hintLines;
    public int rowHeight;
    public int focusX;
    public int pageCount;
    public int scrollY;
    public int cursorRow;
    public int listX;
    private int maxScroll;
    private int autoScroll;
    public int originX;
    public int bannerYOffset;
    public int originY;
    private int mode;
    public int viewWidth;
    public int viewHeight;
    public MessageBox messageBox;
    private int pendingSlot;
    private GameState activeEffect;
    public int cursorX;
    public int selectedIndex;
    boolean blinking;
    public boolean confirming;
    int cycleIndex;
    public EntryList combineItems = new EntryList("vItemCombine");
    Label backCommand = new Label(ChatState.backText, 0);
    public String[][][] choices;
    public EntryList chatItems;
    public EntryList optionList;
    public EntryList cardsB;
    public EntryList requestList;
    public EntryList itemList;
    private int combineStep;
    private int[] gridSlots;
    int pageStep;
    public int menuIndex;
    int lineCount;
    public byte animState;
    private boolean isPaused;
    private boolean isWaiting;
    public boolean closed;

    private void paintHint(Graphics graphics) {
        if (this.hintLines != null) {
            for (int i = 0; i < this.hintLines.length; i++) {
                // Hint lines are 14 pixels apart starting at y 5. With panelWidth 170, they are
                // drawn at panelX + 105.
                Font.hintFont.drawString(graphics, this.hintLines[i], panelX + ((panelWidth - 50) / 2) + 45, (i * 14) + 5, 2);
            }
        }
    }

    private void idle() {}

    /**
     * Paints the request rows. itemCount must not exceed requestList's size, because every row up
     * to itemCount is read from it.
     */
    private void paintItemSlots(Graphics g) {
        g.setClip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.save();
        g.clip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.translate(0, -this.scrollY);
        g.setColor(0);
        // An empty list shows the placeholder and returns before the scroll bar is painted.
        if (this.itemCount == 0) {
            Font.centerFont.drawString(g, ChatState.noRequestsText, this.originX + (this.viewWidth / 2), (this.originY + (this.viewHeight / 2)) - (Font.defaultFont.getHeight() / 2), 2);
            g.restore();
            return;
        }
        for (int i = 0; i < this.itemCount; i++) {
            int itemW = this.originX;
            int itemY = this.originY + (this.rowHeight * i);
            int iconX = itemW + 24;
            int iconY = this.originY + (this.rowHeight * i);
            int iconW = this.viewWidth;
            g.setColor(i == this.selectedIndex ? 16383818 : 15196114);
            g.drawRect(iconX, iconY, iconW - 24, this.rowHeight - 1, true);
            g.setColor(i == this.selectedIndex ? 9541120 : 9993045);
            g.drawRect(itemW, itemY, 24, this.rowHeight - 1, true);
            Settings slotData = (Settings) this.requestList.elementAt(i);

            BodyPart head = CharParts.heads[slotData.owner.headId];

            // Head images are skipped when platformType is 7. Rows then show only the name and
            // status.
            if (Device.platformType != 7) {
                ImageDrawer.drawImage(g, head.pieces[GameState.frameIndex[0][0][0]].imageId, itemW + head.pieces[GameState.frameIndex[0][0][0]].offsetX, (itemY + 3) + head.pieces[GameState.frameIndex[0][0][0]].offsetY, 0, 0);
            }

            // The -scrollY translation is still in effect here, so the clip is shifted by +scrollY
            // to stay over the view area on screen.
            g.setClip(this.originX, this.originY + this.scrollY, this.viewWidth, this.viewHeight);
            // Each row's save is paired with the restore at the end of the row, leaving the outer
            // clip intact for the next row.
            g.save();
            g.clip(this.originX, this.originY + this.scrollY, this.viewWidth, this.viewHeight);
            // Online entries use the highlight and detail fonts, and offline entries use the plain
            // font for both lines.
            if (slotData.online) {
                Font.highlightFont.drawString(g, slotData.owner.name, iconX + 5, iconY, 0);
                Font.detailFont.drawString(g, slotData.status, iconX + 5, iconY + 11, 0);
            } else {
                Font.plainFont.drawString(g, slotData.owner.name, iconX + 5, iconY, 0);
                Font.plainFont.drawString(g, slotData.status, iconX + 5, iconY + 11, 0);
            }
            g.restore();
        }
        Graphics.reset(g);
        g.restore();
        paintScrollBar(g);
    }

    private void paintItemList(Graphics g) {
        g.setClip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.save();
        g.clip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.translate(0, -this.scrollY);
        g.setColor(0);
        for (int i = 0; i < this.itemCount; i++) {
            int iconX = this.originX;
            int textX = iconX + 26;
            int rowY = i * this.rowHeight + this.originY;
            int boxHeight = this.rowHeight - 1;
            // Only rows inside the visible area are drawn.
            if (rowY - this.scrollY <= this.viewHeight + this.originY && rowY - this.scrollY >= this.originY - this.rowHeight) {
                g.setColor(i == this.selectedIndex ? 16383818 : 15196114);
                g.drawRect(textX, rowY, this.viewWidth - 26, boxHeight, true);
                g.setColor(i == this.selectedIndex ? 9541120 : 9993045);
                g.drawRect(iconX, rowY, 24, boxHeight, true);
                Creature item = (Creature) this.itemList.elementAt(i);
                if (item != null) {
                    Font.centerFont.drawString(g, item.template.name, textX + 5, rowY + 1, 0);
                    String optionText = "";
                    // The option line and the icon are drawn only when the item has at least one
                    // option.
                    if (item.options != null && item.options.length >= 1) {
                        // The option text stays empty for option template ids 102 and 107.
                        if (item.options[0] != null && item.options[0].template.id != 102 && item.options[0].template.id != 107) {
                            optionText = "" + item.options[0].getText();
                        }
                        Font.detailFont.drawString(g, optionText, textX + 5, rowY + 11, 0);
                        // Icons shift 8 pixels left when quantity is above 1.
                        ImageDrawer.drawImage(g, item.template.iconId, iconX + 12 - (item.quantity > 1 ? 8 : 0), rowY + boxHeight / 2, 0, 3);
                    }
                }
            }
        }
        Graphics.reset(g);
        g.restore();
        paintScrollBar(g);
    }

    /**
     * Paints the cardsB rows with the same layout as paintItemSlots. itemCount must not exceed
     * cardsB's size.
     */
    private void drawPetPanel(Graphics g) {
        g.setClip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.save();
        g.clip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.translate(0, -this.scrollY);
        g.setColor(0);
        if (this.itemCount == 0) {
            Font.centerFont.drawString(g, ChatState.noFriendsText, this.originX + (this.viewWidth / 2), (this.originY + (this.viewHeight / 2)) - (Font.defaultFont.getHeight() / 2), 2);
            g.restore();
            return;
        }
        for (int i = 0; i < this.itemCount; i++) {
            int itemW = this.originX;
            int itemY = this.originY + (this.rowHeight * i);
            int iconX = itemW + 24;
            int iconY = this.originY + (this.rowHeight * i);
            int iconW = this.viewWidth;
            g.setColor(i == this.selectedIndex ? 16383818 : 15196114);
            g.drawRect(iconX, iconY, iconW - 24, this.rowHeight - 1, true);
            g.setColor(i == this.selectedIndex ? 9541120 : 9993045);
            g.drawRect(itemW, itemY, 24, this.rowHeight - 1, true);
            Settings slotData = (Settings) this.cardsB.elementAt(i);

            BodyPart head = CharParts.heads[slotData.owner.headId];

            if (Device.platformType != 7) {
                ImageDrawer.drawImage(g, head.pieces[GameState.frameIndex[0][0][0]].imageId, itemW + head.pieces[GameState.frameIndex[0][0][0]].offsetX, (itemY + 3) + head.pieces[GameState.frameIndex[0][0][0]].offsetY, 0, 0);
            }

            g.setClip(this.originX, this.originY + this.scrollY, this.viewWidth, this.viewHeight);
            g.save();
            g.clip(this.originX, this.originY + this.scrollY, this.viewWidth, this.viewHeight);
            if (slotData.online) {
                Font.highlightFont.drawString(g, slotData.owner.name, iconX + 5, iconY, 0);
                Font.detailFont.drawString(g, slotData.status, iconX + 5, iconY + 11, 0);
            } else {
                Font.plainFont.drawString(g, slotData.owner.name, iconX + 5, iconY, 0);
                Font.plainFont.drawString(g, slotData.status, iconX + 5, iconY + 11, 0);
            }
            g.restore();
        }
        Graphics.reset(g);
        g.restore();
        paintScrollBar(g);
    }
}
