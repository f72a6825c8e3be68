package game;

import app.Controller;
import data.ActionCallback;
import data.ChatState;
import data.Creature;
import data.Dialog;
import data.Label;
import gfx.Graphics;
import gfx.ImageLoader;
import input.Clock;
import platform.media.image.Image;
import ui.EntryList;
import ui.Font;
import ui.Hud;
import ui.ImageCache;
import ui.Panel;
import util.Format;

import java.util.Vector;

public class MenuScreen implements ActionCallback, Callback {
    public static String[] entries;
    public static Image buttonIconA;
    public static Image arrowIcon;
    public static int frameCount;
    static String[][] labelRows;
    static String[][] bannerLabels;
    public static int[] normalColors;
    public static int[] selectedColors;
    public static Image foodIcon;
    public static Image badgeImage;
    public static Image rightBorderImage;
    public static Image arrowImage;
    static Image arrowUpImage;
    public static boolean canInteract;
    public static EntryList entryList;
    public boolean active;
    public int level;
    public String title;
    public int angle;
    public Panel panel;
    public int targetAngle;
    public int mode;
    public int tabIndex;
    public int listX;
    private boolean dragging;
    private int iconPhase;
    public int[] itemCounts;
    private int bannerY;
    public String[][] rows;
    private int pendingAction;
    int[] cellWidths;
    private int[] cellHeights;
    public String[][] allRows;
    private int[] cellCosts;
    public String[] labels;
    private int[] slotIds;
    private int currentMenu;
    private int bannerYTarget;
    private int scrollStep;
    public int itemCount;
    private boolean actionReady;
    private int[] rowFlags;
    public Controller controller;
    Dialog dialog;
    public short menuFlags;
    public int panelX;
    public int panelY;
    public int rowHeight;
    public int scrollPos;
    public int scrollY;
    public int maxScroll;
    public GameState gameState;
    public int[] scrollPositions;
    private int animStep;
    public int animFrames;
    private int bannerYOffset;
    public int animTicks2;
    public int originX;
    private int dragTargetX;
    public int pageCount;
    public int originY;
    public int panelHeight;
    public int width;
    public int height;
    public int viewHeight;
    public boolean active2;
    public int counter;
    boolean listDirty;
    public int bagHitPoints;
    public int selectedIndex;
    public boolean confirming;
    int frameX;
    public boolean active3;
    Label emptyListener = new Label(ChatState.defaultLabel, 0);
    public EntryList equipList;
    public EntryList bagList;
    public EntryList cardList;
    int dragStartX;
    boolean buttonHeld;
    int hitIndex;
    int hoverIndex;
    private boolean menuOpen;
    private boolean scrollLocked;
    public boolean needsRefresh;

    private void drawItems(Graphics g) {
        g.pushClip(originX, originY, width, viewHeight);
        g.saveState();
        g.clipRect(originX, originY, width, viewHeight);
        g.translate(0, -scrollY);
        for (int i = 0; i < entryList.size(); i++) {
            Entry entry = (Entry) entryList.elementAt(i);
            int x = originX;
            int y = originY + i * rowHeight;
            int w = width;
            if (y - scrollY > originY + viewHeight || y - scrollY < originY - rowHeight) continue;
            g.setColor(i == selectedIndex ? 16383818 : 15196114);
            g.fillRect(x, y, w - 1, rowHeight - 1);
            Font.plain.drawString(g, entry.title, originX + width / 2, y + 6, 2);
            if (entry.viewed) continue;
            if (Clock.frameTick % 20 > 10) {
                g.drawImage(arrowIcon, x + 10, y + 10, 3);
            }
        }
        Graphics.restoreClip(g);
        g.restoreState();
        drawScrollArrows(g);
    }

    private void drawLines(Graphics g) {
        g.pushClip(originX, originY, width, viewHeight);
        g.saveState();
        g.clipRect(originX, originY, width, viewHeight);
        g.translate(0, -scrollY);
        for (int i = 0; i < entries.length; i++) {
            int x = originX;
            int y = originY + i * 15;
            if (y - scrollY > originY + viewHeight || y - scrollY < originY - rowHeight) continue;
            Font.plain.drawString(g, entries[i], x + 5, y + 6, 0);
        }
        Graphics.restoreClip(g);
        g.restoreState();
        drawScrollArrows(g);
    }

    private void reload() {
        enterFireZone();
    }

    private void drawSlotRow(Graphics g, boolean isActiveList) {
        g.setColor(16711680);
        g.pushClip(originX, originY, width, viewHeight);
        g.saveState();
        g.clipRect(originX, originY, width, viewHeight);
        g.translate(0, -scrollY);
        Vector slotList = isActiveList ? equipList : bagList;
        for (int i = 0; i < itemCount; i++) {
            int x = originX;
            int y = originY + i * rowHeight;
            int w = width;
            if (y - scrollY > originY + viewHeight || y - scrollY < originY - rowHeight) continue;
            int textY = (rowHeight - 1) / 2 + y - 4;
            // The last three rows are the footer, the summary row and the points row
            if (i == itemCount - 1) {
                if (!isActiveList) continue;
                g.setColor(15196114);
                g.fillBox(x, y, width, rowHeight - 1, true);
                String text;
                if (!confirming) {
                    text = ChatState.equipHeader + (active3 ? ChatState.onSuffix : ChatState.offSuffix);
                    Font.bold.drawString(g, text, originX + width / 2, textY, 2);
                } else if (!active3) {
                    text = ChatState.equipHeader + ChatState.offSuffix;
                    Font.bold.drawString(g, text, originX + width / 2, textY, 2);
                } else {
                    g.setColor(15196114);
                    g.fillBox(x, y, width, rowHeight - 1, true);
                    g.drawImage(i == selectedIndex ? Assets.buttonSelected : Assets.button, originX + width - 5, y + 2, Colors.anchor);
                    (i == selectedIndex ? Font.selected : Font.plain).drawString(g, ChatState.equipButtonText, originX + width - 22, y + 7, 2);
                    text = ChatState.equipHeader + ChatState.onSuffix;
                    Font.bold.drawString(g, text, originX + 5, textY, 0);
                }
                continue;
            }
            if (i == itemCount - 2) {
                String text;
                if (!isActiveList) {
                    text = active3 ? ChatState.bagOnText : ChatState.bagOffText;
                    Font.plain.drawString(g, text, x + w / 2, textY, 2);
                } else {
                    g.setColor(15196114);
                    g.fillBox(x, y, width, rowHeight - 1, true);
                    if (active) continue;
                    if (!confirming) {
                        g.drawImage(i == selectedIndex ? Assets.buttonSelected : Assets.button, originX + width - 5, y + 2, Colors.anchor);
                        (i == selectedIndex ? Font.selected : Font.plain).drawString(g, ChatState.bagButtonText, originX + width - 22, y + 7, 2);
                        text = ChatState.bagHeader + ChatState.offSuffix;
                    } else {
                        g.drawImage(i == selectedIndex ? Assets.buttonSelected : Assets.button, originX + width - 5, y + 2, Colors.anchor);
                        (i == selectedIndex ? Font.selected : Font.plain).drawString(g, ChatState.confirmButtonText, originX + width - 22, y + 7, 2);
                        text = ChatState.bagHeader + ChatState.onSuffix;
                    }
                    Font.bold.drawString(g, text, originX + 5, textY, 0);
                }
                continue;
            }
            int gridX = originX + 36;
            if (i == itemCount - 3) {
                if (confirming) {
                    g.setColor(13748667);
                } else {
                    g.setColor(i == selectedIndex ? 16383818 : 15196114);
                }
                g.fillBox(gridX, y, width - 36, rowHeight - 1, true);
                if (confirming) {
                    g.setColor(13748667);
                } else {
                    g.setColor(i == selectedIndex ? 7300181 : 9993045);
                }
                g.fillBox(x, y, 34, rowHeight - 1, true);
                g.drawImage(foodIcon, x + 17, (rowHeight - 1) / 2 + y, 3);
                Font.item.drawString(g, Format.formatNumber(isActiveList ? hitPoints : bagHitPoints) + " " + ChatState.pointsUnit, gridX + 5, y + 11, 0);
                Font.caption.drawString(g, ChatState.pointsLabel, gridX + 5, y, 0);
                continue;
            }
            if (slotList.size() == 0) return;
            if (confirming) {
                g.setColor(13748667);
            } else {
                g.setColor(i == selectedIndex ? 16383818 : 15196114);
            }
            g.fillBox(gridX, y, width - 36, rowHeight - 1, true);
            if (confirming) {
                g.setColor(13748667);
            } else {
                g.setColor(i == selectedIndex ? 9541120 : 9993045);
            }
            Creature creature = (Creature) slotList.elementAt(i);
            if (creature != null) {
                if (creature.hasFlag(34)) {
                    int frame = i == selectedIndex ? selectedColors[0] : normalColors[0];
                    g.setColor(frame);
                } else if (creature.hasFlag(35)) {
                    int frame = i == selectedIndex ? selectedColors[1] : normalColors[1];
                    g.setColor(frame);
                } else if (creature.hasFlag(36)) {
                    int frame = i == selectedIndex ? selectedColors[2] : normalColors[2];
                    g.setColor(frame);
                }
            }
            g.fillBox(x, y, 34, rowHeight - 1, true);
            if (creature != null) {
                String plusSuffix = "";
                if (creature.attributes != null) {
                    for (int m = 0; m < creature.attributes.length; m++) {
                        if (creature.attributes[m].kind.id == 72) {
                            plusSuffix = " [+" + creature.attributes[m].value + "]";
                        }
                    }
                }
                Font.item.drawString(g, creature.template.name + plusSuffix, gridX + 5, y + 1, 0);
                if (creature.attributes != null) {
                    String nameLabel = "";
                    if (creature.attributes.length > 0 && creature.attributes[0] != null) {
                        nameLabel += creature.attributes[0].text();
                    }
                    Font labelFont = Font.positive;
                    if (creature.bonus < 0 && creature.template.type != 5) {
                        labelFont = Font.negative;
                    }
                    if (creature.attributes.length > 1) {
                        for (int m = 1; m < creature.attributes.length; m++) {
                            if (creature.attributes[m] != null && creature.attributes[m].kind.id != 102 && creature.attributes[m].kind.id != 107) {
                                nameLabel += "," + creature.attributes[m].text();
                            }
                        }
                    }
                    labelFont.drawString(g, nameLabel, gridX + 5, y + 11, 0);
                }
                int iconOffset = creature.count > 1 ? 8 : 0;
                ImageCache.drawIcon(g, creature.template.iconId, x + 17 - iconOffset, y + (rowHeight - 1) / 2, 0, 3);
                if (creature.count > 1) {
                    Font.small.drawString(g, "x" + creature.count, x + 34 - 15, y + 6, 0);
                }
            }
        }
        Graphics.restoreClip(g);
        g.restoreState();
        drawScrollArrows(g);
    }

    private void drawLabels(Graphics g) {
        Font.small.drawOutlined(g, ChatState.legendLine1, 60, 4, 0, Font.bold);
        Font.small.drawOutlined(g, ChatState.legendLine2, 60, 16, 0, Font.bold);
        Font.small.drawOutlined(g, ChatState.legendLine3, 60, 27, 0, Font.bold);
        Font.small.drawOutlined(g, ChatState.legendLine4, 60, 38, 0, Font.bold);
    }

}
