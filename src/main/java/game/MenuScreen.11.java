package game;

import com.blue.dragonball.MainActivity;
import app.message.Entry;
import app.message.Settings;
import app.message.StatusInfo;
import b.Connection;
import e.ActionCallback;
import e.Attack;
import e.ChatState;
import e.Creature;
import e.ItemDrop;
import e.Overlay;
import f.GameMain;
import h.a.a.Image;
import i.Clock;
import j.Graphics;
import j.ImageLoader;
import k.Dialog;
import k.EntryList;
import k.Font;
import k.ImageCache;

public class MenuScreen implements ActionCallback, Callback {
    public static Image bantayImage = ImageLoader.load("/mainImage/myTexture2dbantay.png");
    public static int frameCount;
    public static int[][] cellCoords;
    public static int[][] bitmapFrames;
    public static int[][] cellIndexes;
    public static boolean canInteract;
    public Dialog dialog;
    public int mode;
    public int tabIndex;
    public String[][] rows;
    private int columnWidth;
    public String[] labels;
    private int[] cellLevels;
    private int bannerX;
    private int bannerY;
    public int itemCount;
    public String[][] descriptions;
    public Creature selectedItem;
    public Entry entry;
    Overlay overlay;
    public short anchorY2;
    public short anchorX2;
    public String[][] detailRows;
    public int panelX;
    public int panelY;
    public int rowHeight;
    public int scrollPos;
    public int scrollY;
    public int animTick;
    public int buttonSize;
    public int dialogTimer;
    public int detailY;
    public int maxScroll;
    public int[] scrollPositions;
    private int animStep;
    public int animFrames;
    private int bannerYOffset;
    public int originX;
    private int dragTargetX;
    public int pageCount;
    public int originY;
    private int cursorY;
    public int panelHeight;
    public int width;
    public boolean confirming;
    public int viewHeight;
    public Connection connection;
    public boolean active2;
    public TextRequest chatHelper;
    public int selectedIndex;
    boolean blinking;
    int hitPoints;
    public EntryList cardsA;
    public EntryList cardList;
    boolean buttonHeld;
    int boundLeft;
    int boundTop;
    int hitIndex;
    public String footerText;
    public String screenTitle;
    public int hintIndex;
    int cursorRow;
    public byte actionCode;

    /**
     * Overwrites the last line, for example "label 3/10". lines must not be empty.
     */
    public void setProgressText(int a1, int a2) {
        String[] lines = connection.lines;
        lines[lines.length - 1] = ChatState.progressLabel + " " + a1 + "/" + a2;
    }

    public void drawPageTitle(Graphics g) {
        g.setClip(originX, originY, width, viewHeight);
        g.save();
        g.clipRect(originX, originY, width, viewHeight);
        g.translate(-pageCount, -panelHeight);
        g.drawImage(buttonIconA, originX, originY, 0);
        int headId = Character.player().headId;
        ImageCache.draw(g, Assets.heads[headId].frames[Character.partIds[0][0][0]].imageId, animStep, bannerYOffset + 5, 0, 3);
        // The alignment is chosen from how near the x position lies to the screen edges, so the
        // label is not cut off.
        int align = animStep >= 220 ? 1 : animStep <= 40 ? 0 : 2;
        Font.bold.drawOutlined(g, HubRequest.playerLabel, animStep, bannerYOffset - 12, align, Font.regular);
        int markerIndex;
        if (Assets.currentMapId() != -1) {
            markerIndex = 0;
            // index used when the current map is not listed in the region
            int fallback = -1;
            // markerIndex ends as the position of the current map id in the region's list. Any
            // mismatch sets the fallback to 4, so an unmatched map uses index 4.
            while (true) {
                byte region = HubRequest.region;
                if (markerIndex < cellCoords[region].length) {
                    if (cellCoords[region][markerIndex] != Assets.currentMapId()) {
                        markerIndex++;
                        fallback = 4;
                        continue;
                    }
                } else {
                    markerIndex = fallback;
                }
                // The marker is drawn on three ticks out of every four, which makes it blink.
                if (Clock.tick % 4 > 0) {
                    byte markerRegion = HubRequest.region;
                    g.drawImage(ItemDrop.markerImage, originX + bitmapFrames[markerRegion][markerIndex], originY + cellIndexes[markerRegion][markerIndex], 3);
                }
                break;
            }
        } else {
            markerIndex = -1;
        }
        // In touch mode, a label appears for the first map point whose 30x30 box contains the
        // touch, and only while the button is not held. Otherwise the cursor image is drawn and
        // the point under the cursor gets the label.
        if (Clock.touchMode) {
            if (!buttonHeld) {
                for (int i = 0; i < bitmapFrames[HubRequest.region].length; i++) {
                    byte region = HubRequest.region;
                    int x = originX + bitmapFrames[region][i];
                    int y = cellIndexes[region][i] + originY;
                    if (MathUtil.inRect(x - 15, y - 15, 30, 30, boundLeft, boundTop)) {
                        int labelAlign = x >= 220 ? 1 : x <= 30 ? 0 : 2;
                        g.drawImage(bantayImage, x, y, Colors.anchorRight);
                        Font.bold.drawOutlined(g, HubRequest.mapNames[cellCoords[HubRequest.region][i]], x, y - 12, labelAlign, Font.regular);
                        break;
                    }
                }
            }
        } else {
            g.drawImage(bantayImage, dragTargetX, cursorY, Colors.anchorRight);
            for (int i = 0; i < bitmapFrames[HubRequest.region].length; i++) {
                byte region = HubRequest.region;
                int x = originX + bitmapFrames[region][i];
                int y = cellIndexes[region][i] + originY;
                if (MathUtil.inRect(x - 15, y - 15, 30, 30, dragTargetX, cursorY)) {
                    int labelAlign = x >= 220 ? 1 : x <= 20 ? 0 : 2;
                    Font.bold.drawOutlined(g, HubRequest.mapNames[cellCoords[HubRequest.region][i]], x, y - 12, labelAlign, Font.regular);
                    break;
                }
            }
        }
        // Clears every translation so the arrows are placed in screen coordinates and not in the
        // scrolled map.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // arrows pointing at the current map when it lies outside the visible area
        if (markerIndex != -1) {
            // Horizontal checks compare against pageCount and vertical checks against panelHeight,
            // which are the same offsets used in the translate above.
            if (bitmapFrames[HubRequest.region][markerIndex] + originX < pageCount) {
                g.drawRegion(Monster.arrowImage, 0, 0, 9, 6, 5, originX + 5, originY + (viewHeight / 2) - 4, 0);
            }
            if (pageCount + width < bitmapFrames[HubRequest.region][markerIndex] + originX) {
                g.drawRegion(Monster.arrowImage, 0, 0, 9, 6, 6, originX + width - 5, originY + (viewHeight / 2) - 4, Colors.anchorRight);
            }
            if (cellIndexes[HubRequest.region][markerIndex] < panelHeight) {
                g.drawRegion(Monster.arrowImage, 0, 0, 9, 6, 1, (width / 2) + originX, originY + 5, Colors.anchorTop);
            }
            if (cellIndexes[HubRequest.region][markerIndex] > panelHeight + viewHeight) {
                g.drawRegion(Monster.arrowImage, 0, 0, 9, 6, 0, (width / 2) + originX, originY + viewHeight - 5, Colors.anchorBottom);
            }
        }
        // Pairs with the save at the top of the method.
        Graphics.reset(g);
        g.restore();
    }

    /**
     * Text is wrapped to detailY minus a margin: 20 in touch mode on screens at least 320 wide,
     * otherwise 10. The first line is always drawn at y, and later lines are spaced 12 apart.
     */
    public void drawWrappedText(Graphics g, Font f, String s, int x, int y, int a) {
        int margin = Clock.touchMode && Clock.screenWidth >= 320 ? 20 : 10;
        String[] lines = f.wrap(s, detailY - margin);
        for (int i = 0; i < lines.length; i++) {
            if (i == 0) {
                f.draw(g, lines[i], x, y, a);
            } else {
                y += 12;
                // only lines near hintIndex are drawn
                if (i < hintIndex + 15 && i > hintIndex - 15) {
                    f.draw(g, lines[i], x, y, a);
                }
                cursorRow += 12;
                animTick++;
            }
        }
    }

    /**
     * Row i starts at originY + i * rowHeight in scrolled space. The loop runs over optionValues,
     * so optionLabels must be at least as long.
     */
    void drawItemList(Graphics g) {
        g.setColor(16711680);
        g.setClip(originX, originY, width, viewHeight);
        g.save();
        g.clipRect(originX, originY, width, viewHeight);
        g.translate(0, -scrollY);
        String[] namesItem = MainActivity.optionLabels;
        String[] valueItem = MainActivity.optionValues;
        for (int i = 0; i < valueItem.length; i++) {
            int y2 = originY + (i * rowHeight);
            // Skips a row when its top, shifted by the scroll, lies below the view or more than
            // one row above it.
            if (y2 - scrollY > originY + viewHeight || y2 - scrollY < originY - rowHeight) {
                continue;
            }
            g.setColor(i == selectedIndex ? 16383818 : 15196114);
            // A height of rowHeight - 1 leaves a 1-pixel gap between rows.
            g.fillRect(originX, y2, width, rowHeight - 1, true);
            Font.regular.draw(g, "" + namesItem[i], originX + 5, y2 + 6, 0);
            Font.regular.draw(g, valueItem[i], originX + width - 2, y2 + 6, 1);
        }
        Graphics.reset(g);
        g.restore();
        drawScrollArrows(g);
    }

    void drawHeader2(Graphics g) {
        ImageCache.draw(g, Character.player().headIconId(), panelX + 25, 50, 0, 33);
        paintPlayer(g);
    }

    /**
     * Newest entry goes first. The history is capped at 20 by dropping the last, oldest entry.
     */
    public void addHistoryEntry(ChatMessage entry) {
        chatItems.insertElementAt(entry, 0);
        if (chatItems.size() > 20) {
            chatItems.removeElementAt(chatItems.size() - 1);
        }
    }

}
