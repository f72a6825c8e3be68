package game;

import data.Label;
import data.Strings;
import data.Task;

/**
 * One instance serves many screens; mode selects which one is shown, and the static arrays are
 * shared by all instances.
 */
public class MenuScreen implements data.ActionCallback, Callback {
    public static String[] menuTexts;
    public static int menuCount;
    static String[][] listRows;
    static String[][] gridRows;
    static String[][] popupRows;
    static String[][] detailRows;
    public static int[] frameOriginY;
    public static int capacity;
    public static boolean canInteract;
    public boolean active;
    public boolean hasItems;
    public boolean inBagMenu;
    public int selectedSlot;
    public ui.Dialog dialog;
    public boolean canSell;
    public int mode;
    public int tabIndex;
    public int listX;
    private int pressX;
    private int pressY;
    public String[][] rows;
    private int pressTicks;
    private int[] iconSpacing;
    public String[][] tabTitles;
    private int[] cellWidths;
    private int[] cellHeights;
    public int itemCount;
    private boolean menuAnimationFinished;
    public String[][] descriptions;
    public data.Entity selectedItem;
    public app.message.Settings currentMenu;
    data.Handler handler;
    public short anchorX2;
    public app.message.Settings[] entries2;
    public short anchorY2;
    public ui.EntryList itemList;
    public ui.EntryList bagItems;
    public int contentX;
    public int rowHeight;
    public int buttonWidth;
    public int cellWidth;
    public int scrollY;
    public int animTick;
    public int detailY;
    public int maxScroll;
    public int[] scrollPositions;
    boolean layoutDirty;
    private int animMode;
    private int columnCount;
    public int originX;
    public int rowSpacing;
    public int originY;
    public int width;
    public int viewHeight;
    int dialogTimer;
    public net.Connection messageBox;
    public boolean closed;
    public InputHandler chatHelper;
    public int[] rankStats;
    private GameState savedState;
    public int hitPoints;
    public int focusX;
    public int selectedIndex;
    public boolean dragging;
    int clipHeight;
    int leftWall;
    public boolean needsLayout;
    public String[][][] choices;
    public ui.EntryList chatItems;
    public ui.EntryList equipList;
    public ui.EntryList bagList;
    public ui.EntryList cardList;
    public int animFrames;
    int hitIndex;
    public String statusText;
    public String footerText;
    private int[] cardStats;
    public int bodyHeight;
    public int buttonCount;
    int cursorRow;
    public byte animState;
    private boolean isWaiting;
    public boolean pinned;

    public void drawDetails(render.Graphics gCanvas) {
        int TitleSize;
        // Wider screens reserve a taller banner strip at the bottom. The same value shrinks the
        // scroll handler's height.
        if (core.Clock.screenWidth > 300) {
            TitleSize = 20;
        } else {
            TitleSize = 15;
        }
        // The banner is drawn only while interaction is allowed and assets are neither busy nor
        // locked. hitIndex 1 picks the pressed image.
        if (canInteract && !Assets.getInstance().isBusy() && !Assets.getInstance().isLocked()) {
            if (hitIndex == 1) {
                gCanvas.drawImage(Assets.bannerImageActive, this.originX + width / 2, this.originY + viewHeight - TitleSize, 3);
            } else {
                gCanvas.drawImage(Assets.bannerImage, this.originX + width / 2, this.originY + viewHeight - TitleSize, 3);
            }
            ui.Font.captionFont.drawString(gCanvas, Strings.bannerHint, this.originX + width / 2, this.originY + viewHeight - (TitleSize + 5), 2);
        }
        this.contentX = this.originX + 5;
        // buttonWidth doubles as the top baseline of the text area; cursorRow starts there.
        this.cursorRow = this.buttonWidth = this.originY + 14;
        // The bottom 35 pixels stay outside the clip for the banner.
        gCanvas.setViewport(this.originX, this.originY, width, viewHeight - 35);
        gCanvas.saveClip();
        gCanvas.clipRect(this.originX, this.originY, width, viewHeight - 35);
        if (handler != null) {
            // The up arrow shows only when scrolled down, and the down arrow only when more
            // content lies below.
            if (handler.offset > 0) {
                gCanvas.drawRegion(Catalog.arrowImage, 0, 0, 9, 6, 1, this.originX + width - 12, this.originY + 3, 0);
            }
            if (handler.offset < handler.maxOffset) {
                gCanvas.drawRegion(Catalog.arrowImage, 0, 0, 9, 6, 0, this.originX + width - 12, this.originY + viewHeight - 45, 0);
            }
            gCanvas.translate(0, -handler.offset);
        }
        animTick = 0;
        if (buttonCount != 0) {
            if (buttonCount == 1) {
                // Starting one line above the baseline lets the first += 12 land the first title
                // exactly on it.
                this.cursorRow = this.buttonWidth - 12;
                for (int f = 0; f < GameState.getInstance().tasks.size(); f++) {
                    Task lrLogInfo = (Task) GameState.getInstance().tasks.elementAt(f);
                    ui.Font.infoFont.drawString(gCanvas, lrLogInfo.title, contentX + 5, this.cursorRow += 12, 0);
                    // Finished tasks use infoFont; unfinished ones stand out in highlightFont.
                    if (lrLogInfo.count == lrLogInfo.target) {
                        ui.Font.infoFont.drawString(gCanvas, (lrLogInfo.kind == 0 ? Strings.collectLabel : Strings.defeatLabel) + " " + Catalog.items[lrLogInfo.itemIndex].name + " (" + lrLogInfo.count + "/" + lrLogInfo.target + ")", contentX + 5, this.cursorRow += 12, 0);
                    } else {
                        ui.Font.highlightFont.drawString(gCanvas, (lrLogInfo.kind == 0 ? Strings.collectLabel : Strings.defeatLabel) + " " + Catalog.items[lrLogInfo.itemIndex].name + " (" + lrLogInfo.count + "/" + lrLogInfo.target + ")", contentX + 5, this.cursorRow += 12, 0);
                    }
                    // Each task counts as three lines for scrolling: title, progress and the first
                    // line of its description. Extra wrapped description lines are not counted.
                    animTick += 3;
                    detailY = bodyHeight - 25;
                    drawWrappedText(gCanvas, ui.Font.normalFont, lrLogInfo.description, contentX + 5, this.cursorRow += 12, 0);
                    this.cursorRow += 12;
                }
            }
        } else if (GameState.getInstance().quest != null) {
            for (int f = 0; f < GameState.getInstance().quest.titleLines.length; f++) {
                ui.Font.normalFont.drawString(gCanvas, GameState.getInstance().quest.titleLines[f], this.originX + width / 2, this.cursorRow - 5 + f * 12, 2);
                animTick++;
            }
            // Title lines were drawn at fixed offsets without moving cursorRow, so it is advanced
            // past all but the first here.
            this.cursorRow += (GameState.getInstance().quest.titleLines.length - 1) * 12;
            boolean flag = false;
            int lastStep = 0;
            for (int step = 0; step < GameState.getInstance().quest.steps.length; step++) {
                if (GameState.getInstance().quest.steps[step] != null) {
                    String s = "- " + GameState.getInstance().quest.steps[step];
                    ui.Font font;
                    boolean pending;
                    // A target of -1 means the step has no counter. It stays pending until
                    // currentStep passes it.
                    if (GameState.getInstance().quest.stepTargets[step] != -1) {
                        if (GameState.getInstance().quest.currentStep == step) {
                            // A target of 1 is shown without a count.
                            if (GameState.getInstance().quest.stepTargets[step] != 1) {
                                s = s + " (" + (int) GameState.getInstance().quest.progress + "/"
                                        + (int) GameState.getInstance().quest.stepTargets[step] + ")";
                            }
                            pending = GameState.getInstance().quest.progress != GameState.getInstance().quest.stepTargets[step];
                            font = ui.Font.completeFont;
                        } else if (GameState.getInstance().quest.currentStep > step) {
                            if (GameState.getInstance().quest.stepTargets[step] != 1) {
                                s = s + " (" + (int) GameState.getInstance().quest.stepTargets[step] + "/"
                                        + (int) GameState.getInstance().quest.stepTargets[step] + ")";
                            }
                            pending = false;
                            font = ui.Font.infoFont;
                        } else {
                            if (GameState.getInstance().quest.stepTargets[step] != 1) {
                                s = s + " 0/" + (int) GameState.getInstance().quest.stepTargets[step];
                            }
                            pending = true;
                            font = ui.Font.normalFont;
                        }
                    } else {
                        pending = GameState.getInstance().quest.currentStep <= step;
                        font = ui.Font.infoFont;
                    }
                    if (pending) {
                        // only the first unfinished step is shown highlighted, later ones collapse to "- ..."
                        font = ui.Font.normalFont;
                        if (!flag) {
                            font = ui.Font.highlightFont;
                            flag = true;
                        } else {
                            s = "- ...";
                        }
                    }
                    int shift = 0;
                    // The highlighted step shifts right by 0 or 1 pixel during the back half of
                    // each 20-tick cycle. At tick 14, 14 % 20 = 14 > 10 and 14 % 4 / 2 = 1. At
                    // tick 13 the shift is 0.
                    if (font == ui.Font.highlightFont && core.Clock.tick % 20 > 10) {
                        shift = core.Clock.tick % 4 / 2;
                    }
                    font.drawString(gCanvas, s, contentX + 5 + shift, this.cursorRow += 12, 0);
                    animTick++;
                    lastStep = step;
                } else if (GameState.getInstance().quest.currentStep <= step) {
                    String s = "- " + GameState.getInstance().quest.steps[lastStep];
                    ui.Font font = ui.Font.normalFont;
                    if (!flag) {
                        font = ui.Font.highlightFont;
                        flag = true;
                    }
                    int shift = 0;
                    if (font == ui.Font.highlightFont && core.Clock.tick % 20 > 10) {
                        shift = core.Clock.tick % 4 / 2;
                    }
                    font.drawString(gCanvas, s, contentX + 5 + shift, this.cursorRow += 12, 0);
                }
            }
            this.cursorRow += 5;
            for (int f = 0; f < GameState.getInstance().quest.notes.length; f++) {
                ui.Font.boldFont.drawString(gCanvas, GameState.getInstance().quest.notes[f], contentX + 5, this.cursorRow += 12, 0);
                animTick++;
            }
        } else {
            Assets.getInstance();
            int bMapSeq = Assets.getMapIndex();
            Assets.getInstance();
            byte bArenaMapSeq = Assets.getArenaIndex();
            String message;
            // An index of -3 from either lookup shows the fixed fallback hint instead of a
            // map-specific one.
            if (bMapSeq != -3 && bArenaMapSeq != -3) {
                if (GameState.getInstance().quest == null && GameState.getInstance().screenId == 9 && GameState.getInstance().mapInfo.type == 0) {
                    message = Strings.noQuestText;
                } else {
                    // A negative arena or map index draws nothing. The method leaves here before
                    // the scroll handler is created.
                    if (bArenaMapSeq < 0 || bMapSeq < 0) {
                        gCanvas.restoreClip();
                        return;
                    }
                    message = Strings.mapHintParts[0] + data.Actor.arenaList[bArenaMapSeq].name + Strings.mapHintParts[1] + Game.mapNames[bMapSeq] + Strings.mapHintParts[2];
                }
            } else {
                message = Strings.mapHintParts[3];
            }
            // The hint is wrapped at 150 pixels; the first line is placed on the top baseline.
            String[] tips = ui.Font.infoFont.splitLines(message, 150);
            for (int f = 0; f < tips.length; f++) {
                if (f == 0) {
                    ui.Font.infoFont.drawString(gCanvas, tips[f], contentX + 5, this.cursorRow = this.buttonWidth, 0);
                } else {
                    ui.Font.infoFont.drawString(gCanvas, tips[f], contentX + 5, this.cursorRow += 12, 0);
                }
            }
        }
        // The scroll handler is built only on the first draw, from the animTick line count of that
        // pass, 12 pixels per line, over a height that leaves room for the banner. Content that
        // grows later does not resize it until handler is set back to null.
        if (handler == null) {
            handler = new data.Handler();
            handler.setup(animTick, 12, this.originX, this.originY, width, viewHeight - TitleSize - 40, true, 1);
        }
        render.Graphics.resetTranslate(gCanvas);
        gCanvas.restoreClip();
    }

    public void drawBadge(render.Graphics g) {
        g.setViewport(originX, originY, width, viewHeight);
        g.saveClip();
        g.clipRect(originX, originY, width, viewHeight);
        g.translate(0, -scrollY);
        g.setColor(0);
        // The count line is drawn whether or not the list is empty.
        ui.Font.boldFont.drawString(g, itemCount + "  ----", originX + width / 2, originY + viewHeight / 2 - ui.Font.completeFont.getHeight() / 2 - 5, 2);
        if (itemCount == 0) {
            ui.Font.boldFont.drawString(g, Strings.emptyRankingText, originX + width / 2, originY + viewHeight / 2 - ui.Font.completeFont.getHeight() / 2, 2);
            g.restoreClip();
        } else {
            // only the rows inside the visible area are drawn
            int last = (scrollY + viewHeight) / 24 + 1;
            // Visible rows run from scrollY / 24 to one past the row at the bottom edge, never
            // fewer than an unscrolled view holds, capped at itemCount. With scrollY 50 and
            // viewHeight 200 that is rows 2 up to 11, exclusive.
            if (last < viewHeight / 24 + 1) {
                last = viewHeight / 24 + 1;
            }
            if (last > itemCount) {
                last = itemCount;
            }
            int first = scrollY / 24;
            if (first >= last) {
                first = last - 1;
            }
            if (first < 0) {
                first = 0;
            }
            for (int row = first; row < last; row++) {
                int iconX = originX;
                int iconY = originY + row * rowHeight;
                int rowX = originX + 24;
                int rowY = originY + row * rowHeight;
                int rowWidth = width - 24;
                // The selected row uses the lighter fill colors and the others the darker ones.
                g.setColor(row == selectedIndex ? 16383818 : 15196114);
                g.fillRect(rowX, rowY, rowWidth, rowHeight - 1, true);
                g.setColor(row == selectedIndex ? 9541120 : 9993045);
                g.fillRect(iconX, iconY, 24, rowHeight - 1, true);
                Label gmCur = (Label) cardList.elementAt(row);
                data.FramePart[] parts = Assets.characterSprites[gmCur.classId].frames;
                ui.ImageCache.drawImage(g, parts[GameState.frameIndices[0][0][0]].image, parts[GameState.frameIndices[0][0][0]].offsetX + iconX, iconY + 3 + parts[GameState.frameIndices[0][0][0]].offsetY, 0, 0);
                // The canvas is shifted up by scrollY, so a clip placed at originY + scrollY
                // covers the on-screen viewport. Text of partly visible rows is cut at its edges.
                g.setViewport(originX, originY + scrollY, width, viewHeight);
                g.saveClip();
                g.clipRect(originX, originY + scrollY, width, viewHeight);
                (gmCur.playerId != GameState.getInstance().playerId ? ui.Font.nameFont : ui.Font.ownNameFont)
                        .drawString(g, gmCur.name, rowX + 5, rowY, 0);
                ui.Font.highlightFont.drawString(g, gmCur.guildName, rowX + rowWidth - 5, rowY + 11, 1);
                ui.Font.boldFont.drawString(g, Strings.rankLabel + ": " + gmCur.rank, rowX + 5, rowY + 11, 0);
                g.restoreClip();
            }
            render.Graphics.resetTranslate(g);
            g.restoreClip();
            drawScrollBar(g);
        }
    }

    public void sendOrder(byte eo, String title, byte slot, byte itemCode) {
        // Any open popup is hidden before the confirm prompt is shown.
        core.Clock.hidePopup();
        data.OrderRequest powerUp = new data.OrderRequest();
        powerUp.type = eo;
        powerUp.itemCode = itemCode;
        powerUp.slot = slot;
        // Confirm carries the order with command 2004; cancel sends 4005 with no payload.
        core.Clock.showConfirm(title, new data.Command(Strings.confirmText, this, 2004, powerUp),
                new data.Command(Strings.cancelText, this, 4005, null));
    }

    public void persistState() {
        // One InputHandler is created on first use and reused for later submits.
        if (chatHelper == null) {
            chatHelper = new InputHandler();
        }
        chatHelper.text = dialog.input.getText();
        chatHelper.submit(false);
        dialog.visible = false;
    }

}
