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
    public static Image buttonIconA;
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
    public Settings[] entries2;
    public short anchorX2;
    public EntryList itemList;
    public String[][] detailRows;
    public EntryList bagItems;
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
    public int animTicks2;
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
    private int pendingSlot;
    public TextRequest chatHelper;
    public int pendingGold;
    boolean dirtyFlag;
    public int selectedIndex;
    boolean blinking;
    int hitPoints;
    public boolean autoScroll;
    public EntryList chatItems;
    public EntryList cardsA;
    public EntryList cardsB;
    public EntryList cardList;
    public int cursorRow2;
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
     * Each row is 24 high. maxScroll is the list height beyond the view, clamped at 0. For
     * example, 10 items with viewHeight 200 give 240 - 200 = 40.
     */
    public void initScrollBounds() {
        rowHeight = 24;
        itemCount = Character.player().tabItems[4].length;
        this.maxScroll = (this.itemCount * rowHeight) - this.viewHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        // The saved position for this tab is restored into both scrollPos and scrollY and kept
        // within 0..maxScroll, so the target and the drawn position agree.
        scrollPos = scrollY = scrollPositions[tabIndex];
        if (scrollPos < 0) {
            this.scrollPos = 0;
            this.scrollY = 0;
        }
        if (scrollY > maxScroll) {
            this.scrollY = maxScroll;
            this.scrollPos = maxScroll;
        }
        // In touch mode -1 means no row is selected until one is tapped.
        selectedIndex = Clock.touchMode ? -1 : 0;
    }

    void activateSelected3() {
        // With no selection, nothing runs and the screen stays open.
        if (selectedIndex != -1) {
            MainActivity.runOption(MainActivity.optionKeys[selectedIndex]);
            Clock.menuScreen.closeScreen();
        }
    }

    /**
     * Always starts at the top. maxScroll is not clamped here, so it is negative when the list
     * fits in the view.
     */
    void resetList() {
        rowHeight = 24;
        itemCount = MainActivity.optionLabels.length;
        this.maxScroll = this.itemCount * rowHeight - viewHeight;
        this.scrollY = this.scrollPos = 0;
        selectedIndex = Clock.touchMode ? -1 : 0;
    }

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

    public void initScrollBoundsFromList() {
        rowHeight = 24;
        itemCount = cardsA.size();
        this.maxScroll = (this.itemCount * rowHeight) - this.viewHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        scrollPos = scrollY = scrollPositions[tabIndex];
        if (scrollPos < 0) {
            this.scrollPos = 0;
            this.scrollY = 0;
        }
        if (scrollY > maxScroll) {
            this.scrollY = maxScroll;
            this.scrollPos = maxScroll;
        }
        selectedIndex = Clock.touchMode ? -1 : 0;
    }

    public void initScrollBoundsForTab() {
        rowHeight = 24;
        // On the last tab, when there is no shop and cursorRow2 is not 2, bag and body items are
        // counted as one list.
        if (tabIndex == rows.length - 1 && Clock.shop == null && cursorRow2 != 2) {
            itemCount = Character.player().bagItems.length + Character.player().bodyItems.length;
        } else {
            itemCount = Character.player().tabItems[tabIndex].length;
        }
        this.maxScroll = (this.itemCount * rowHeight) - this.viewHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        scrollPos = scrollY = scrollPositions[tabIndex];
        if (scrollPos < 0) {
            this.scrollPos = 0;
            this.scrollY = 0;
        }
        if (scrollY > maxScroll) {
            this.scrollY = maxScroll;
            this.scrollPos = maxScroll;
        }
        selectedIndex = Clock.touchMode ? -1 : 0;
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
     * Uses the current rowHeight without resetting it. An empty list clamps selectedIndex to -1.
     */
    public void clampScrollToList() {
        itemCount = cardList.size();
        this.maxScroll = rowHeight * itemCount - viewHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        scrollPos = scrollY = scrollPositions[tabIndex];
        if (scrollPos < 0) {
            this.scrollPos = 0;
            this.scrollY = 0;
        }
        if (scrollY > maxScroll) {
            this.scrollY = maxScroll;
            this.scrollPos = maxScroll;
        }
        if (selectedIndex > itemCount - 1) {
            selectedIndex = itemCount - 1;
        }
        animFrames = 0;
        animTicks2 = 0;
    }

    /**
     * Returns -1 when the creature is null or its options array is null, and 0 when hasOptions()
     * is false. Otherwise it returns the first option's value minus the first option value of the
     * first equipped body item with the same template id, or the full value when no such item is
     * equipped. For example, 120 against an equipped 100 gives 20. An equipped value that is
     * higher gives a negative result.
     */
    public int computeItemCost(Creature creature) {
        int cost = 0;
        if (creature == null) {
            cost = -1;
        } else if (creature.hasOptions()) {
            Attack[] attacks = creature.options;
            if (attacks == null) {
                cost = -1;
            } else {
                Attack newAttack = attacks[0];
                // Option types 22 and 23 are rewritten in place on the creature's own Attack to
                // option types 6 and 7, with the value scaled by 1000. For example, 5 becomes
                // 5000. Callers see the changed attack afterwards.
                if (newAttack.type.id == 22) {
                    newAttack.type = Assets.instance().optionTypes[6];
                    newAttack.value *= 1000;
                }
                if (newAttack.type.id == 23) {
                    newAttack.type = Assets.instance().optionTypes[7];
                    newAttack.value *= 1000;
                }
                int i = 0;
                Creature equipped;
                Attack[] attacks2;
                while (true) {
                    if (i >= Character.player().bodyItems.length) {
                        equipped = null;
                        break;
                    }
                    equipped = Character.player().bodyItems[i];
                    if (newAttack.type.id == 22) {
                        newAttack.type = Assets.instance().optionTypes[6];
                        newAttack.value *= 1000;
                    }
                    if (newAttack.type.id == 23) {
                        newAttack.type = Assets.instance().optionTypes[7];
                        newAttack.value *= 1000;
                    }
                    // Only a body item that has options and the same template id stops the search.
                    // Null slots and items without options are skipped.
                    if (equipped != null
                            && equipped.options != null
                            && equipped.template.id == creature.template.id) {
                        break;
                    }
                    ++i;
                }
                if (equipped == null) {
                    MathUtil.log("5");
                    cost = newAttack.value;
                } else if (equipped == null
                        || (attacks2 = equipped.options) == null) {
                    cost = newAttack.value;
                } else {
                    cost = newAttack.value - attacks2[0].value;
                }
            }
        }
        return cost;
    }

    public void resetModeAndScroll() {
        mode = 20;
        setOffsets2(0);
        setupLabels();
        animFrames = 0;
        animTicks2 = 0;
    }

    @Override
    public void onChatPerform(String string, String string2) {
        MathUtil.log(
                new StringBuilder().append("on chat perform text= ").append(string).append("  str chat= >").append(Dialog.caption).append("<").toString());
        if (dialog.input.getText() != null && !dialog.input.getText().equals("") && !string.equals("")
                && string != null) {
            // When the input or the text is empty, only the dialog is hidden at the bottom.
            if (Dialog.caption.equals(ChatState.worldChatCaption)) {
                Keyboard.hide();
                dialog.visible = false;
                GameMain.get().sendWorldChat(string);
            } else if (Dialog.caption.equals(ChatState.chatCaption)) {
                Keyboard.hide();
                dialog.visible = false;
                GameMain.get().sendChatMessage(0, string, -1);
            } else {
                if (Dialog.caption.equals(ChatState.requestCaption)) {
                    if (dialog.input.getText() == "") {
                        Assets.notice.show(ChatState.emptyRequestMessage, 0);
                        return;
                    }
                    if (chatHelper == null) {
                        chatHelper = new TextRequest();
                    }
                    chatHelper.text = dialog.input.getText();
                    chatHelper.submit(false);
                } else if (Dialog.caption.equals(ChatState.clanCaption)) {
                    if (dialog.input.getText() == "") {
                        Assets.notice.show(ChatState.emptyClanMessage, 0);
                        return;
                    }
                    GameMain.get().sendClanRequest((byte) 4, (byte) Character.player().clan.id,
                            dialog.input.getText());
                } else if (Dialog.caption.equals(ChatState.codeCaption)) {
                    try {
                        int string1 = Integer.parseInt(dialog.input.getText());
                        dialog.visible = false;
                        dialog.input.setInputMode(0);
                        // The screen is closed before the length check, so a numeric code that is
                        // not 6 characters long still closes it and then shows the invalid-code
                        // message.
                        closeScreen();
                        if (dialog.input.getText().length() == 6 && !dialog.input.getText().equals("")) {
                            GameMain.get().sendCode(string1);
                            return;
                        }
                        Clock.showMessage(ChatState.invalidCodeMessage);
                        return;
                    } catch (Exception e) {
                        Clock.showMessage(ChatState.invalidInputMessage);
                        return;
                    }
                } else if (Dialog.caption.equals(ChatState.textCaption)) {
                    if (!dialog.input.getText().equals("")) {
                        GameMain.get().sendText(dialog.input.getText());
                        dialog.visible = false;
                        closeScreen();
                    }
                    return;
                } else if (Dialog.caption.equals(ChatState.replyCaption)) {
                    dialog.visible = false;
                    ChatMessage c = null;
                    // pendingSlot indexes chatItems in mode 8 and cardsB in mode 11. No private
                    // message goes out when the sender is the player.
                    if (mode == 8) {
                        c = (ChatMessage) chatItems.elementAt(pendingSlot);
                    } else if (mode == 11) {
                        c = (ChatMessage) cardsB.elementAt(pendingSlot);
                    }
                    if (c.sender.charId != Character.player().charId) {
                        GameMain.get().sendPrivateMessage(string, c.sender.charId);
                    }
                    return;
                } else if (Dialog.caption.equals(ChatState.quantityCaption)) {
                    int string2Value;
                    try {
                        string2Value = Integer.parseInt(dialog.input.getText());
                    } catch (Exception e) {
                        Clock.showMessage(ChatState.invalidQuantityMessage);
                        dialog.visible = false;
                        dialog.input.setInputMode(0);
                        return;
                    }
                    // The quantity must be from 1 up to the item's quantity. The original item is
                    // locked, and a copy carrying the requested quantity is queued in pendingItems
                    // before the request is sent.
                    if (string2Value > 0 && string2Value <= selectedItem.quantity) {
                        selectedItem.locked = true;
                        Creature temp = new Creature();
                        temp.template = selectedItem.template;
                        temp.quantity = string2Value;
                        temp.slot = selectedItem.slot;
                        temp.options = selectedItem.options;
                        Clock.menuScreen.pendingItems.addElement(temp);
                        GameMain.get().sendItemRequest((byte) 2, -1, (byte) temp.slot, temp.quantity);
                        dialog.visible = false;
                        dialog.input.setInputMode(0);
                        return;
                    }
                    Clock.showMessage(ChatState.invalidQuantityMessage);
                    dialog.visible = false;
                    dialog.input.setInputMode(0);
                    return;
                } else if (Dialog.caption == ChatState.goldCaption) {
                    int string1;
                    try {
                        string1 = Integer.parseInt(dialog.input.getText());
                    } catch (Exception e) {
                        Clock.showMessage(ChatState.invalidGoldMessage);
                        dialog.visible = false;
                        dialog.input.setInputMode(0);
                        return;
                    }
                    // Gold is sent with slot -1 and is only checked against the player's gold. The
                    // amount is kept in pendingGold.
                    if (string1 > Character.player().gold) {
                        Clock.showMessage(ChatState.notEnoughGoldMessage);
                        dialog.visible = false;
                        dialog.input.setInputMode(0);
                        return;
                    }
                    pendingGold = string1;
                    GameMain.get().sendItemRequest((byte) 2, -1, (byte) -1, string1);
                    dialog.visible = false;
                    dialog.input.setInputMode(0);
                    return;
                } else if (Dialog.caption.equals(ChatState.sendCoinCaption)) {
                    MathUtil.log("gui xu");
                    GameMain.get().sendCoin((byte) 0, selectedItem.itemId, (byte) 0,
                            Integer.parseInt(dialog.input.getText()), 1);
                } else if (Dialog.caption.equals(ChatState.sendCoinCaption + " ")) {
                    GameMain.get().sendCoin((byte) 0, selectedItem.itemId, (byte) 0,
                            Integer.parseInt(dialog.input.getText()), (byte) selectedItem.amount);
                } else if (Dialog.caption.equals(ChatState.confirmCaption)) {
                    confirmTransfer(0);
                } else if (Dialog.caption.equals(ChatState.confirmCaption + "  ")) {
                    confirmTransfer(1);
                } else if (Dialog.caption.equals(ChatState.amountCaption + " ")) {
                    MathUtil.log("nhap so luong xu");
                    selectedItem.amount = Integer.parseInt(dialog.input.getText());
                    // When the amount exceeds the quantity, the method returns before the hide at
                    // the end, so the dialog stays open. This also applies to the next branch.
                    if (selectedItem.amount > selectedItem.quantity) {
                        Clock.showMessage(ChatState.invalidQuantityMessage);
                        return;
                    }
                    dirtyFlag = true;
                } else if (Dialog.caption.equals(ChatState.amountCaption + "  ")) {
                    selectedItem.amount = Integer.parseInt(dialog.input.getText());
                    if (selectedItem.amount > selectedItem.quantity) {
                        Clock.showMessage(ChatState.invalidQuantityMessage);
                        return;
                    }
                    blinking = true;
                } else {
                    return;
                }
                // Reached only by branches that fall through. It hides the dialog after their
                // request has been sent.
                dialog.visible = false;
            }
        } else {
            dialog.visible = false;
        }
    }

    /**
     * The list shows two leading rows, so selectedIndex 2 maps to entries2[0]. Indexes 0 and 1, or
     * past the end, return null.
     */
    public Settings getSelectedItem() {
        Settings itemInfo = null;
        if (selectedIndex >= 2 && selectedIndex <= entries2.length + 1) {
            itemInfo = entries2[selectedIndex - 2];
        }
        return itemInfo;
    }

    /**
     * A saved position beyond maxScroll goes back to the top here, not to the end.
     */
    public void initShopMenu() {
        itemCount = Character.player().shopItems.length;
        setOffsets2(0);
        mode = 9;
        maxScroll = itemCount * rowHeight - viewHeight;
        int i = scrollPositions[tabIndex];
        scrollPos = i;
        scrollY = i;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        if (scrollPos < 0) {
            scrollPos = 0;
            scrollY = 0;
        }
        if (scrollY > maxScroll) {
            scrollPos = 0;
            scrollY = 0;
        }
        selectedIndex = Clock.touchMode ? -1 : 0;
    }

    @Override
    public void onChatReset() {
        dialog.input.setInputMode(0);
    }

    public void openModeTwo() {
        mode = 22;
        setOffsets2(0);
        resetItemCount();
        animFrames = 0;
        animTicks2 = 0;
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

    /**
     * itemList is used when present, otherwise bagItems. The offset of 2 follows the same rule as
     * getSelectedItem.
     */
    public StatusInfo getSelectedEntry() {
        if (selectedIndex < 2 || selectedIndex > (itemList == null ? bagItems : itemList).size() + 1) {
            return null;
        }
        Object s = (itemList == null ? bagItems : itemList).elementAt(selectedIndex - 2);
        return (StatusInfo) s;
    }
}
