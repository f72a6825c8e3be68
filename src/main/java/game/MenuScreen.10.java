package game;
import app.GameMain;
import core.Clock;
import fx.Connection;
import fx.Effect;
import game.ActionCallback;
import game.Actor;
import game.Appearance;
import game.Attachment;
import game.ChatState;
import game.Creature;
import game.Frame;
import game.Icons;
import game.Label;
import gui.Dialog;
import gui.EntryList;
import gui.Font;
import gui.ImageCache;
import app.message.ChatMessage;
import model.ItemTable;
import app.message.StatusInfo;
import model.Upgrade;
import platform.display.gfx.Image;
import render.Graphics;

import java.util.Vector;

/**
 * Scrollable menu list drawn in 24 px rows. mode and tabIndex choose the row source and the input
 * handler, and scroll positions and selections are kept per tab.
 */
public class MenuScreen implements ActionCallback, Callback {
    public static String[] dailyNames;
    static String[][] textRows;
    public static int[][] costTiers;
    public static int[][] goldMapping;
    public static int[][] priceTiers;
    public static boolean featureEnabled;
    public static int[] minPrices;
    public static int[] maxPrices;
    public static Image discountIcon;
    public static Image rentalIcon;
    public static Image purchaseIcon;
    public static Image expansionIcon;
    static Image plusIcon;
    static Image minusIcon;
    public static String defaultTitle;
    public int mapId;
    public boolean inBagMenu;
    public int anchorX;
    public Dialog dialog;
    public boolean canSell;
    public int anchorY;
    private int lastTouchY;
    private int dragEndY;
    public int mode;
    private int dragOffset;
    private int angle;
    public int tabIndex;
    private int angleStep;
    private int angleTarget;
    private int pendingAction;
    public String[][] tabTitles;
    private int[] cellHeights;
    private int[] cellCosts;
    private int[] cellLevels;
    private int currentLayer;
    public int itemCount;
    public String[][] columnHeaders;
    public Creature selectedItem;
    public short actionCode;
    public short anchorX2;
    public Upgrade[] entries2;
    public short anchorY2;
    public EntryList itemList;
    public boolean isActive;
    public EntryList bagItems;
    public String[] buttonLabels;
    public int rowHeight;
    public int animFrames;
    public int cellWidth;
    public int scrollPos;
    public int scrollY;
    public int counter;
    public int animTick;
    public int maxScroll;
    /**
     * Saved vertical scroll per tab, indexed by tabIndex. The refresh methods clamp it to
     * 0..maxScroll when a tab is rebuilt.
     */
    public int[] scrollPositions;
    boolean isClosing;
    private int bannerYOffset;
    private int iconPhase;
    public int originX;
    public int originY;
    public int width;
    public int viewHeight;
    public Connection messageBox;
    public boolean hasItems;
    public int dialogProgress;
    public int lastId;
    public Notice chatHelper;
    public int[] cardStats;
    private GameState activeEffect;
    public int selectedIndex;
    int cursorRow;
    public boolean autoScroll;
    public EntryList combineItems = new EntryList("vItemCombine");
    public EntryList equipList;
    public EntryList bagList;
    public EntryList cardsB;
    public EntryList cardsE;
    public String headerText;
    public String footerText;
    int lineCount;
    public byte animState;
    private boolean isWaiting;
    public Label popupLabel;

    private void drawCountdown(Graphics g) {
        g.setClip(this.originX, this.originY, this.width, viewHeight);
        g.save();
        g.clipRect(this.originX, this.originY, this.width, viewHeight);
        g.translate(-scrollX, -this.scrollY);
        g.setColor(0);
        int left = this.originX;
        int panelWidth = this.width;
        // Centers the header columns in the panel; with width 240, 3 columns and cellWidth 60,
        // headerX is left + 120 - 90 = left + 30.
        int headerX = panelWidth / 2 + left - columnHeaders.length * this.cellWidth / 2;
        // An itemCount of 2 means only the two header rows exist, so footerText is drawn centered
        // in the view as the empty-list text.
        if (itemCount == 2) {
            Font.centered.drawString(g, footerText, panelWidth / 2 + left, this.originY + 24 + viewHeight / 2 - Font.metrics.getHeight() / 2, 2);
            if (inBagMenu && bagItems.size() == 1) {
                for (int line = 0; line < ChatState.helpLines.length; line++) {
                    Font normal = Font.normal;
                    String[] helpLines = ChatState.helpLines;
                    // Help lines are 12 px apart and centered as a block on the same midline; with
                    // 3 lines the first starts 18 px above it.
                    normal.drawString(g, helpLines[line], this.originX + this.width / 2, line * 12 + (this.originY + 24 + viewHeight / 2 - helpLines.length * 12 / 2), 2);
                }
            }
        }
        // Rows 0 and 1 are fixed header rows, so list entries start at row 2 and every entry
        // lookup below uses index row - 2.
        for (int row = 0; row < itemCount; row++) {
            int rowLeft = this.originX;
            int top = this.originY;
            int rowHeight = this.rowHeight;
            int cellY = top + row * rowHeight;
            int iconHeight = rowHeight - 1;
            int textX = rowLeft + 24;
            int rowY = row * rowHeight + top;
            int textWidth = this.width - 24;
            int cellHeight = rowHeight - 1;
            int scrollY = this.scrollY;
            // only rows inside the visible area are drawn
            if (rowY - scrollY <= viewHeight + top && rowY - scrollY >= top - rowHeight) {
                if (row == 0) {
                    for (int column = 0; column < columnHeaders.length; column++) {
                        g.setColor(column == cursorRow && row == selectedIndex ? 16383818 : 15723751);
                        int cellWidth = this.cellWidth;
                        g.fillRect(column * cellWidth + headerX, rowY, cellWidth - 1, 23, true);
                        int line = 0;
                        while (true) {
                            String[][] headers = columnHeaders;
                            if (line >= headers[column].length) {
                                break;
                            }
                            Font bold = Font.bold;
                            String text = headers[column][line];
                            int columnWidth = this.cellWidth;
                            bold.drawString(g, text, column * columnWidth + headerX + columnWidth / 2, line * 11 + this.originY, 2);
                            line++;
                        }
                    }
                } else {
                    int color = 15196114;
                    int textAnchorX;
                    int align;
                    String text;
                    Font font;
                    if (row == 1) {
                        g.setColor(row == selectedIndex ? 16383818 : 15196114);
                        g.fillRect(this.originX, rowY, this.width, cellHeight, true);
                        text = headerText;
                        // With no headerText, the row keeps its filled background but gets no
                        // text.
                        if (text == null) {
                            continue;
                        }
                        font = Font.normal;
                        textAnchorX = this.originX + this.width / 2;
                        rowY += 6;
                        align = 2;
                    } else if (canBuy) {
                        Upgrade[] upgrades = entries2;
                        if (upgrades == null || upgrades.length == 0) {
                            continue;
                        }
                        if (row == selectedIndex) {
                            color = 16383818;
                        }
                        g.setColor(color);
                        g.fillRect(textX, rowY, textWidth, cellHeight, true);
                        g.setColor(row == selectedIndex ? 9541120 : 9993045);
                        g.fillRect(rowLeft, cellY, 24, iconHeight, true);
                        Upgrade[] list = entries2;
                        int index = row - 2;
                        if (ItemTable.contains(list[index].itemId)) {
                            if (ItemTable.find((byte) entries2[index].itemId).frames != null) {
                                ImageCache.drawIcon(g, ItemTable.find((byte) entries2[index].itemId).frames[0], rowLeft + 12, cellY + iconHeight / 2, 0, Layout.shadow, true);
                            }
                        } else {
                            // An item id missing from ItemTable is registered here, and no icon is
                            // drawn this frame. Later frames take the branch above, and the icon
                            // appears once the entry has frames.
                            ItemTable table = new ItemTable();
                            if (!ItemTable.contains(table.id = entries2[index].itemId)) {
                                ItemTable.store(table);
                            }
                        }
                        Font small = Font.small;
                        String name = entries2[index].name;
                        int labelX = textX + 5;
                        small.drawString(g, name, labelX, rowY, 0);
                        Font.value.drawString(g, entries2[index].desc, labelX, rowY + 11, 0);
                        font = Font.centered;
                        text = entries2[index].current + "/" + entries2[index].max;
                        textAnchorX = textX + textWidth - 5;
                        align = 1;
                    } else {
                        if (!canSell) {
                            if (inBagMenu && ChatMessage.messages.size() != 0) {
                                ChatMessage message = (ChatMessage) ChatMessage.messages.elementAt(row - 2);
                                // A message that has detail buttons never takes the row highlight;
                                // the button under cursorRow is highlighted instead.
                                if (row == selectedIndex && message.details == null) {
                                    color = 16383818;
                                }
                                g.setColor(color);
                                g.fillRect(rowLeft, cellY, textWidth + 24, cellHeight, true);
                                message.paint(g, rowLeft, cellY);
                                String[] details = message.details;
                                if (details != null) {
                                    // Buttons are 40 px wide, packed against the right edge with a
                                    // 2 px margin, and each is drawn at its center, 20 px in. With
                                    // 2 buttons and width 240, the centers fall at originX + 178
                                    // and originX + 218.
                                    int buttonsX = this.originX + this.width - 2 - details.length * 40;
                                    for (int button = 0; button < message.details.length; button++) {
                                        int buttonX;
                                        Font buttonFont;
                                        String label;
                                        if (button == cursorRow && row == selectedIndex) {
                                            Image image = Assets.selectedCell;
                                            buttonX = button * 40 + buttonsX + 20;
                                            g.drawImage(image, buttonX, cellHeight / 2 + rowY, Layout.shadow);
                                            buttonFont = Font.small;
                                            label = message.details[button];
                                        } else {
                                            Image image = Assets.cell;
                                            buttonX = button * 40 + buttonsX + 20;
                                            g.drawImage(image, buttonX, cellHeight / 2 + rowY, Layout.shadow);
                                            buttonFont = Font.normal;
                                            label = message.details[button];
                                        }
                                        buttonFont.drawString(g, label, buttonX, rowY + 6, 2);
                                    }
                                }
                            }
                            // Message rows, and rows with nothing to show, skip the shared text
                            // draw at the end of the row.
                            continue;
                        }
                        if (row == selectedIndex) {
                            color = 16383818;
                        }
                        g.setColor(color);
                        g.fillRect(textX, rowY, textWidth, cellHeight, true);
                        g.setColor(row == selectedIndex ? 9541120 : 9993045);
                        g.fillRect(rowLeft, cellY, 24, iconHeight, true);
                        // itemList takes precedence. bagItems is read only when itemList is null.
                        Vector entries = itemList;
                        if (entries == null) {
                            entries = bagItems;
                        }
                        StatusInfo info = (StatusInfo) entries.elementAt(row - 2);
                        Frame[] frames = Assets.appearances[info.appearanceId].frames;
                        int[][][] layers = GameState.layers;
                        short imageId = frames[layers[0][0][0]].imageId;
                        int imageX = frames[layers[0][0][0]].offsetX + rowLeft;
                        cellY += 3;
                        ImageCache.drawImage(g, imageId, imageX, cellY + frames[layers[0][0][0]].offsetY, 0, 0);
                        Font nameFont = Font.normal;
                        byte flags = info.flags;
                        // flags picks the name font. Values 0, 1 and 2 each map to their own font,
                        // and any other value keeps Font.normal.
                        if (flags == 0) {
                            nameFont = Font.red;
                        } else if (flags == 1) {
                            nameFont = Font.large;
                        } else if (flags == 2) {
                            nameFont = Font.small;
                        }
                        String label = info.label;
                        int labelX = textX + 5;
                        nameFont.drawString(g, label, labelX, rowY, 0);
                        Font.value.drawString(g, ChatState.priceLabel + ": " + info.price, labelX, rowY + 11, 0);
                        int rightX = textX + textWidth;
                        ImageCache.drawImage(g, 7223, rightX - 7, rowY + 12, 0, 3);
                        font = Font.centered;
                        text = "" + info.quantity;
                        textAnchorX = rightX - 15;
                        rowY += 6;
                        align = 1;
                    }
                    font.drawString(g, text, textAnchorX, rowY, align);
                }
            }
        }
        Graphics.flush(g);
        g.restore();
        // Called after restore, so the arrows are not shifted by the scroll translation.
        drawScrollArrows(g);
    }

    public void openMenu(Graphics g) {
        Assets.current().drawLayer(g);
        drawOptionItem(g);
        // Drawn on one tick in four, which makes the cursor blink.
        if (Clock.tick % 4 == 0) {
            g.drawImage(Icons.cursorIcon, anchorX, anchorY + 15, 33);
        }
        // Layer picks what is drawn at the anchor. While isWaiting, a second image is drawn at the
        // cellCosts/cellLevels positions.
        int layer = currentLayer;
        if (layer == 0) {
            for (int i = 0; i < cellHeights.length; i++) {
                ImageCache.drawImage(g, actionCode, anchorX, anchorY, 0, 3);
                if (isWaiting) {
                    ImageCache.drawImage(g, anchorX2, cellCosts[i], cellLevels[i], 0, 3);
                }
            }
        } else {
            short frame;
            if (layer == 1) {
                if (isWaiting) {
                    for (int i = 0; i < cellHeights.length; i++) {
                        // This layer reads cellCosts and cellLevels at indexes 0 and 1, so both
                        // arrays need at least two entries here.
                        ImageCache.drawImage(g, actionCode, cellCosts[0], cellLevels[0], 0, 3);
                        ImageCache.drawImage(g, anchorX2, cellCosts[1], cellLevels[1], 0, 3);
                    }
                    // Returns before the shared anchor draw at the end, so nothing else is drawn
                    // for this layer while waiting.
                    return;
                }
                frame = anchorY2;
            } else if (layer == 2) {
                if (isWaiting) {
                    for (int i = 0; i < cellHeights.length; i++) {
                        ImageCache.drawImage(g, actionCode, cellCosts[i], cellLevels[i], 0, 3);
                    }
                    return;
                }
                frame = anchorY2;
            } else {
                // Layers other than 0 to 3 draw nothing beyond the map and option items.
                if (layer != 3) {
                    return;
                }
                if (isWaiting) {
                    frame = actionCode;
                } else {
                    frame = anchorY2;
                }
            }
            ImageCache.drawImage(g, frame, anchorX, anchorY, 0, 3);
        }
    }

    public void drawOptionItem(Graphics g) {
        int i = 0;
        g.translate(-Assets.cameraX, -Assets.cameraY);
        // Actors are drawn only below layer 3, and only those whose info.id equals mapId.
        if (currentLayer < 3) {
            for (int index = 0; index < Assets.actors.size(); index++) {
                Actor actor = (Actor) Assets.actors.elementAt(index);
                if (actor.info.id == mapId) {
                    actor.render(g);
                    Attachment attachment = actor.attachment;
                    if (attachment != null) {
                        // The attachment is lifted by the actor's heightOffset.
                        attachment.draw(g, actor.x, actor.y - actor.heightOffset, actor.alpha);
                    }
                }
            }
        }
        Clock.drawEffects(g);
        // Three cursor icons 5 px apart, shown on one tick in four.
        if (Clock.tick % 4 == 0) {
            g.drawImage(Icons.cursorIcon, anchorX - 5, anchorY + 15, 33);
            g.drawImage(Icons.cursorIcon, anchorX + 5, anchorY + 15, 33);
            g.drawImage(Icons.cursorIcon, anchorX, anchorY + 15, 33);
        }
        // Effects are drawn after actors and cursors, so they appear on top.
        for (; i < Effect.all.size(); i++) {
            ((Effect) Effect.all.elementAt(i)).draw(g);
        }
    }

    public void drawInfo(Graphics g) {
        Connection box = this.messageBox;
        // Drawn only while messageBox exists and its socket is set.
        if (box != null && box.socket != null) {
            box.draw(g);
            Connection current = this.messageBox;
            int boxX = current.x;
            // The content origin is 13 px right and 11 px down from the box corner. Mode 15, and
            // tab 3 in mode 0, move it further.
            int x = boxX + 13;
            int boxY = current.y;
            int y = boxY + 11;
            int mode = this.mode;
            if (mode == 15) {
                x += 5;
                y += 26;
            }
            if (mode == 0 && tabIndex == 3) {
                if (canBuy) {
                    x -= 5;
                } else if (this.cardStats != null || this.activeEffect != null) {
                    y = boxY + 40;
                    x = boxX + 21;
                }
            }
            int[] cardStats = this.cardStats;
            int imageId;
            int drawX;
            int drawY;
            int anchor;
            // Precedence is cardStats, then activeEffect, then lastId. A lastId of -1 draws
            // nothing.
            if (cardStats != null) {
                Appearance[] appearances = Assets.appearances;
                Appearance first = appearances[cardStats[0]];
                Appearance second = appearances[cardStats[1]];
                Appearance third = appearances[cardStats[2]];
                Frame[] firstFrames = first.frames;
                int[][][] layers = GameState.layers;
                // Each layers[0][k] entry holds a frame index, an x offset and a y offset, and the
                // y offset is subtracted. The three appearances are stacked this way.
                ImageCache.drawImage(g, firstFrames[layers[0][0][0]].imageId, layers[0][0][1] + x + firstFrames[layers[0][0][0]].offsetX,
                        y - layers[0][0][2] + firstFrames[layers[0][0][0]].offsetY, 0, 0);
                Frame[] secondFrames = second.frames;
                ImageCache.drawImage(g, secondFrames[layers[0][1][0]].imageId, layers[0][1][1] + x + secondFrames[layers[0][1][0]].offsetX,
                        y - layers[0][1][2] + secondFrames[layers[0][1][0]].offsetY, 0, 0);
                Frame[] thirdFrames = third.frames;
                imageId = thirdFrames[layers[0][2][0]].imageId;
                drawX = layers[0][2][1] + x + thirdFrames[layers[0][2][0]].offsetX;
                drawY = y - layers[0][2][2] + thirdFrames[layers[0][2][0]].offsetY;
                anchor = 0;
                ImageCache.drawImage(g, imageId, drawX, drawY, 0, anchor);
            } else {
                GameState effect = this.activeEffect;
                if (effect != null) {
                    effect.paint(g, x + 5, y + 25, 1, 0, true);
                } else {
                    imageId = lastId;
                    if (imageId != -1) {
                        anchor = 3;
                        drawY = y;
                        drawX = x;
                        ImageCache.drawImage(g, imageId, drawX, drawY, 0, anchor);
                    }
                }
            }
            Creature item = selectedItem;
            // Items of type 5 show no amount.
            if (item != null && item.data.type != 5) {
                int amount = item.amount;
                Font font;
                StringBuilder builder;
                if (amount > 0) {
                    g.drawImage(plusIcon, x - 7, y + 13, 3);
                    font = Font.large;
                    builder = new StringBuilder();
                } else {
                    // An amount of 0 or -1 returns without drawing an amount. Other negative
                    // amounts get the minus icon and the red font.
                    if (amount >= 0 || amount == -1) {
                        return;
                    }
                    g.drawImage(minusIcon, x - 7, y + 13, 3);
                    font = Font.red;
                    builder = new StringBuilder();
                }
                font.drawString(g, builder.append(MathUtil.format(selectedItem.amount)).append("").toString(), x + 1, y + 8, 0);
            }
        }
    }

}
