package game;

import app.message.Category;
import app.message.ChatMessage;
import app.message.Settings;
import app.message.StatusInfo;
import b.Connection;
import e.ActionCallback;
import e.ActionTarget;
import e.Creature;
import e.ItemRef;
import e.Label;
import e.Skill;
import e.Strings;
import e.Upgrade;
import f.Format;
import f.GameMain;
import h.a.a.Image;
import i.Clock;
import j.Graphics;
import j.Network;
import j.Storage;
import k.Dialog;
import k.EntryList;
import k.Font;

public class MenuScreen implements ActionCallback, Callback {

    public static String currentTitle;
    public static short fadeFrame;
    public static Image starImage;
    static String[][] labelRows;
    static String[][] bannerLabels;
    public static int[] normalColors;
    public static int[][] cellCoords;
    public static int[][] bitmapFrames;
    public static int capacity;
    public static boolean debugMode;
    public static int[] frameOriginY;
    public boolean active;
    public int columnWidth;
    public Dialog dialog;
    public int columnCount;
    private int clipHeight;
    public int mode;
    public int tabIndex;
    private boolean dragging;
    private int pendingSlot;
    public int itemIds[];
    private int currentLayer;
    public String[][] allRows;
    public String[] columnNames;
    public int[] rowFlags;
    public int angleStep;
    private int[] cellYs;
    public Creature selectedItem;
    public Settings currentMenu;
    public ChatMessage selectedSlot;
    public StatusInfo okButton;
    public Settings[] entries2;
    public short frameIndex;
    public EntryList itemList;
    boolean active2;
    public int bufferX;
    public String[] buttonLabels;
    public int scrollPos;
    public int rowHeight;
    public int maxScroll;
    public int buttonWidth;
    public int scrollY;
    public int anchorY;
    public int anchorY2;
    public int cursorY;
    public int panelY;
    private int bannerYOffset;
    public int originX;
    public int pageStep;
    public int originY;
    private int cursorRow2;
    public int width;
    public int pageCount;
    public int viewHeight;
    int focusX;
    public Connection messageBox;
    public boolean active3;
    public int animFrames;
    public int lastId;
    private int panelWidth;
    public int[] cardStats;
    private Character activeEffect;
    boolean pendingRefresh;
    public int x;
    public boolean confirming;
    public boolean confirmed;
    public EntryList combineItems = new EntryList("vItemCombine");
    public String[][][] choices;
    public EntryList cardsA;
    public EntryList equipList;
    public EntryList bagList;
    public int height;
    int counter;
    public String footerText;
    private int[] cardCounts;
    public byte animState;
    private boolean isPaused;
    private boolean isWaiting;
    public boolean closed;
    public Label selectedLabel;

    /**
     * Rows are drawn in content coordinates, shifted up by scrollY. The clip keeps them inside
     * originX, originY, width by viewHeight.
     */
    public void drawBackground2(Graphics g) {
        g.setClip(this.originX, this.originY, this.width, viewHeight);
        g.save();
        g.clipRect(this.originX, this.originY, this.width, viewHeight);
        g.translate(0, -this.scrollY);
        // Row i starts at originY + i * rowHeight. With rowHeight 20 and scrollY 45, row 3 (y
        // offset 60) appears 15 pixels below originY.
        for (int i = 0; i < cardsA.size(); i++) {
            final int x = this.originX;
            final int y = this.originY + i * this.rowHeight;
            int clipWidth = this.width;
            int clipHeight = this.rowHeight;
            // A row is drawn only if some part of it can fall inside the view. A row up to one
            // rowHeight above the top still passes, so rows cut off at either edge are drawn.
            if (y - this.scrollY <= viewHeight + this.originY && (y - this.scrollY >= this.originY - this.rowHeight)) {
                Label item = (Label) cardsA.elementAt(i);
                g.setColor(i == selectedIndex ? 16383818 : 15196114);
                // The pre-decrement shrinks the box by one pixel in each direction. This leaves a
                // one-pixel gap between neighbouring rows.
                g.drawBox(x, y, --clipWidth, --clipHeight, true);
                // A row without a subtitle gets its title lower, at y + 6. A row with one gets two
                // lines at y + 1 and y + 11.
                if (item.subtitle.equals("")) {
                    Font.small.drawString(g, item.title, this.width / 2 + x, y + 6, 2);
                } else {
                    Font.small.drawString(g, item.title, this.width / 2 + x, y + 1, 2);
                    Font.small.drawString(g, item.subtitle, this.width / 2 + x, y + 11, 2);
                }
            }
        }
        // The origin and clip are reset before the scroll arrows are drawn, so the arrows are not
        // shifted by scrollY.
        Graphics.resetOrigin(g);
        g.restore();
        drawScrollArrows(g);
    }

    public void setupTabOne() {
        // Mode 7 is also the choices slot that the overlay menu fills before calling this.
        mode = 7;
        setHoverZ(1);
        initIcons();
        tabIndex = 0;
    }

    public void setupTabTwo() {
        mode = 2;
        // On a screen wider than twice capacity, only the primary options stay in this menu. A
        // second MenuScreen is then opened as the overlay. On narrower screens the common options
        // row is added here instead. The same test appears again below and must stay in step with
        // this one.
        if (Clock.screenWidth > MenuScreen.capacity * 2) {
            labelRows = new String[][]{Strings.primaryOptions};
        } else {
            labelRows = new String[][]{Strings.primaryOptions, Strings.commonOptions};
        }
        // Mode 2 pairs with choices[2]. choices must already have that slot.
        choices[2] = labelRows;
        setHoverZ(0);
        if (tabIndex == 0) {
            resetScroll();
        }
        if (tabIndex == 1) {
            initIcons();
        }
        if (Clock.screenWidth > MenuScreen.capacity * 2) {
            // Each call replaces any existing overlay menu with a new one.
            Clock.overlayMenu = new MenuScreen();
            Clock.overlayMenu.choices[7] = new String[][]{{""}};
            Clock.overlayMenu.setupTabOne();
            Clock.overlayMenu.resetPetView();
        }
    }

    public void showItemInfo(Settings action) {
        // Every line of the text starts with a |n| tag. The description is wrapped to width - 60
        // so each wrapped line can carry its own tag. With width 240 it wraps at 180.
        String s = "|0|" + action.name;

        String infoText = s;
        final String[] info = Font.normal.wrap(action.description, this.width - 60);
        for (int i = 0; i < info.length; ++i) {
            infoText = infoText + "\n|2|" + info[i];
        }
        infoText += "\n--";
        infoText = infoText + '\n' + "|7|" + Strings.levelLabel + ": " + action.level;
        infoText = infoText + '\n' + "|1|" + Strings.pointsLabel + ": " + action.points;
        infoText = infoText + '\n' + "|4|" + Strings.progressLabel + ": " + action.progress + "/" + action.progressMax;
        infoText = infoText + '\n' + "|4|" + Strings.bonusLabel + ": " + action.bonus;
        infoText = infoText + '\n' + "|4|" + Strings.priceLabel + ": " + Format.format(action.price);

        styleMessageBox(messageBox = new Connection(), infoText);
        // Category frames for the action's kind must hold at least one entry.
        lastId = Category.get((byte) action.kind).frames[0];
        selectedItem = null;
    }

    /**
     * Rows 0 and 1 are not messages, so row i maps to message i - 2. With 3 messages, rows 2 to 4
     * return a message and any other row returns null.
     */
    public ChatMessage getSelectedSkill() {
        if (selectedIndex >= 2 && selectedIndex <= ChatMessage.messages.size() + 1) {
            return (ChatMessage) ChatMessage.messages.elementAt(selectedIndex - 2);
        }
        return null;
    }

    /**
     * Each action code has its own if, not else-if, so reordering the blocks does not change the
     * result. Only some branches return early.
     */
    @Override
    public void onAction(int action, Object obj) {
        MathUtil.log("action = " + action);
        if (action == 9999) {
            GameMain.getInstance().selectTarget(((ActionTarget) obj).id);
        }

        if (action == 6001) {
            Creature card = (Creature) obj;
            card.selected = false;
            Clock.activeMenu.combineItems.removeElement(card);
            if (Clock.activeMenu.tabIndex == 0) {
                Clock.activeMenu.updateListCounts();
            }
        }

        if (action == 6000) {
            // A card is refused if the combine list already holds one with the same template id.
            Creature card = (Creature) obj;
            for (int i = 0; i < Clock.activeMenu.combineItems.size(); i++) {
                if (((Creature) Clock.activeMenu.combineItems.elementAt(i)).template.id == card.template.id) {
                    String error = Strings.alreadyAddedMessage;
                    Clock.showMessage(error);
                    return;
                }
            }
            card.selected = true;
            Clock.activeMenu.combineItems.addElement(card);
            if (Clock.activeMenu.tabIndex == 0) {
                Clock.activeMenu.updateListCounts();
            }
        }

        if (action == 7000) {
            // No equipment can be added while a confirmation is in progress.
            if (confirming) {
                String error = Strings.combineBusyMessage;
                Clock.showMessage(error);
                return;
            }
            Creature card = (Creature) obj;
            for (int i = 0; i < Clock.activeMenu.equipList.size(); i++) {
                if (((Creature) Clock.activeMenu.equipList.elementAt(i)).slot == card.slot) {
                    String error = Strings.alreadyAddedMessage;
                    Clock.showMessage(error);
                    return;
                }
            }
            // A stack with more than one card goes to the tab layout instead of being added
            // directly. Otherwise a new Creature is added carrying template, quality and slot. The
            // list never holds the caller's card itself.
            if (card.count > 1) {
                setupTabLayout();
            } else {
                card.selected = true;
                Creature card2 = new Creature();
                card2.template = card.template;
                card2.quality = card.quality;
                card2.slot = card.slot;
                Clock.activeMenu.equipList.addElement(card2);
                GameMain.getInstance().sendCombine((byte) 2, -1, (byte) card2.slot, card2.count);
            }
        }

        if (action == 7001) {
            Creature card = (Creature) obj;
            card.selected = false;
            Clock.activeMenu.equipList.removeElement(card);
            if (Clock.activeMenu.tabIndex == 1) {
                Clock.activeMenu.refreshList(true);
            }
            GameMain.getInstance().sendCombine((byte) 4, -1, (byte) card.slot, -1);
        }

        if (action == 7002) {
            active = true;
            Clock.closeDialog();
            GameMain.getInstance().sendCombine((byte) 7, -1, (byte) -1, -1);
            closeScreen();
        }

        if (action == 8003) {
            PlayerEntry player = (PlayerEntry) obj;
            GameMain.getInstance().sendPlayerAction((byte) 1, player.info.id);
        }

        if (action == 8002) {
            PlayerEntry player = (PlayerEntry) obj;
            GameMain.getInstance().sendPlayerAction((byte) 2, player.info.id);
        }

        if (action == 8004) {
            PlayerEntry player = (PlayerEntry) obj;
            GameMain.getInstance().sendPlayerRequest(player.info.id);
        }

        if (action == 8001) {
            MathUtil.log("chat player");
            final PlayerEntry player2 = (PlayerEntry) obj;
            // The dialog is built and placed only once, 35 pixels above the bottom edge less the
            // default field height. Later calls reuse it, so its listener stays whatever the first
            // creator set.
            if (dialog == null) {
                dialog = new Dialog();
                dialog.field.y = Clock.screenHeight - 35 - Dialog.getDefault().field.height;
                dialog.layout();
                dialog.listener = Clock.activeMenu;
            }
            Dialog.title = Strings.chatTitle;
            dialog.field.label = Strings.chatPrefix + " " + player2.info.name;
            dialog.text = "";
            dialog.visible = true;
            dialog.field.setInputMode(0);
            if (Clock.touchScreen) {
                dialog.field.openKeyboard();
            }
        }

        if (action == 1000) {
            GameMain.getInstance().sendItemAction((byte) 0, (byte) selectedIndex);
        }

        if (action == 1001) {
            final Creature[] items = Character.getPrimary().items;
            // Rows after the primary items belong to the second list. With 20 primary items, row
            // 23 becomes index 3.
            final byte item = (byte) (selectedIndex - items.length);
            GameMain.getInstance().sendItemAction((byte) 1, item);
        }

        if (action == 1003) {
            closeScreen();
        }

        if (action == 1002) {
            GameMain.getInstance().sendItemAction((byte) 3, (byte) selectedIndex);
        }

        if (action == 2011) {
            GameMain.getInstance().sendUseItem((byte) 1, (byte) 2, (byte) selectedIndex, (short) (-1));
        }

        if (action == 2010) {
            GameMain.getInstance().sendUseItem((byte) 0, (byte) 2, (byte) selectedIndex, (short) (-1));
            final Creature item2 = (Creature) obj;
            // Items with template id 193 or 194 also close this screen after use.
            if (item2 != null && (item2.template.id == 193 || item2.template.id == 194)) {
                Clock.activeMenu.closeScreen();
            }
        }

        if (action == 2000) {
            final Creature[] items = Character.getPrimary().items;
            final byte item = (byte) (selectedIndex - items.length);
            GameMain.getInstance().sendItemAction((byte) 4, item);
        }

        if (action == 2001) {
            MathUtil.log("use item");
            final Creature item2 = (Creature) obj;
            // Rows below the primary item count use container 0 with the row itself. Other rows
            // use container 1 with the row minus that count.
            final boolean isBag = selectedIndex < Character.getPrimary().items.length;
            final byte item = (byte) (selectedIndex - Character.getPrimary().items.length);
            GameMain.getInstance().sendUseItem((byte) 0, (byte) (isBag ? 0 : 1), (byte) (isBag ? selectedIndex : item), (short) -1);
            if (item2.template.id == 193 || item2.template.id == 194) {
                Clock.activeMenu.closeScreen();
            }
        }

        if (action == 2005) {
            final Creature[] items = Character.getPrimary().items;
            final byte item = (byte) (selectedIndex - items.length);
            GameMain.getInstance().sendItemAction((byte) 6, item);
        }

        if (action == 2006) {
            final Creature[] items = Character.getSecondary().items;
            final byte item = (byte) selectedIndex;
            GameMain.getInstance().sendItemAction((byte) 7, item);
        }

        if (action == 2002) {
            GameMain.getInstance().sendItemAction((byte) 5, (byte) selectedIndex);
        }

        if (action == 2003) {
            MathUtil.log("remove item");
            final boolean isBag = selectedIndex < Character.getPrimary().items.length;
            final byte item = (byte) (selectedIndex - Character.getPrimary().items.length);
            GameMain.getInstance().sendUseItem((byte) 1, (byte) (isBag ? 0 : 1), (byte) (isBag ? selectedIndex : item), (short) -1);
        }

        if (action == 2004) {
            Clock.closeDialog();
            final ItemRef status = (ItemRef) obj;
            final byte from = (byte) status.source;
            final byte to = (byte) status.index;
            // Source type 0 sends use type 3. Any other type sends 2.
            final byte type = (byte) ((status.type == 0) ? 3 : 2);
            GameMain.getInstance().sendUseItem(type, from, to, (short) (-1));
        }

        if (action == 30001) {
            MathUtil.log("nhan do");
            GameMain.getInstance().sendShopAction((byte) 0, selectedIndex, 0);
        }
        if (action == 30002) {
            MathUtil.log("xoa do");
            GameMain.getInstance().sendShopAction((byte) 1, selectedIndex, 0);
        }

        if (action == 30003) {
            MathUtil.log("nhan tat");
            GameMain.getInstance().sendShopAction((byte) 2, selectedIndex, 0);
        }

        if (action == 3000) {
            MathUtil.log("mua do");
            final Creature card3 = (Creature) obj;
            GameMain.getInstance().sendShopAction((byte) 0, card3.template.id, 0);
        }

        if (action == 3001) {
            final Creature card3 = (Creature) obj;
            Clock.popup.reset();
            GameMain.getInstance().sendShopAction((byte) 1, card3.template.id, 0);
        }

        if (action == 3002) {
            Clock.closeDialog();
            final Creature card3 = (Creature) obj;
            byte shopType = 0;
            // Rows 0 to 6 map to shop type 0 with the row as id. From row 7, shop type is 1 and id
            // is row - 7, so row 7 gives 0 and row 9 gives 2.
            int id = selectedIndex;
            if (selectedIndex > 6) {
                shopType = 1;
                id -= 6;
            }
            if (selectedIndex >= 7) {
                --id;
            }
            final byte itemType = shopType;
            final short itemId = (short) id;
            GameMain.getInstance().sendStorageAction((byte) 0, itemType, itemId);
        }

        if (action == 3003) {
            Clock.closeDialog();
            final ItemRef status = (ItemRef) obj;
            GameMain.getInstance().sendStorageAction((byte) 1, (byte) status.type, (short) status.index);
        }

        if (action == 3004) {
            final Creature item3 = (Creature) obj;
            GameMain.getInstance().sendShopAction((byte) 3, item3.template.id, 0);
        }

        if (action == 3005) {
            final Creature item3 = (Creature) obj;
            GameMain.getInstance().sendShopAction((byte) 3, item3.template.id, 0);
        }

        if (action == 4000) {
            final Settings entry = (Settings) obj;
            if (entry != null) {
                Clock.closeDialog();
                GameMain.getInstance().sendRequest(2, null, entry.id);
            }
        }

        if (action == 4001) {
            final Settings entry = (Settings) obj;
            if (entry != null) {
                WaitIndicator.show();
                footerText = Strings.waitingText;
                GameMain.getInstance().sendConfirm(entry.id);
            }
        }

        if (action == 4005) {
            Clock.closeDialog();
        }

        if (action == 4006) {
            final ChatMessage sa = (ChatMessage) obj;
            GameMain.getInstance().sendMessageAction(sa.sourceId);
        }

        if (action == 4007) {
            Clock.closeDialog();
        }

        if (action == 5001) {
            final StatusInfo ti = (StatusInfo) obj;
            GameMain.getInstance().sendStatusAction(ti.serial, (byte) 0);
        }

        if (action == 5002) {
            final StatusInfo ti = (StatusInfo) obj;
            GameMain.getInstance().sendStatusAction(ti.serial, (byte) 1);
        }

        if (action == 5003) {
            final StatusInfo ti = (StatusInfo) obj;
            GameMain.getInstance().sendStatusAction(ti.serial, (byte) 2);
        }

        if (action == 5004) {
            final StatusInfo ti = (StatusInfo) obj;
            GameMain.getInstance().sendStatusAction(ti.serial, (byte) (-1));
        }

        if (action == 9000) {
            GameMain.getInstance().sendQuantity(selectedIndex, 1);
            Clock.closeDialog();
            WaitIndicator.show();
        }

        if (action == 9006) {
            GameMain.getInstance().sendQuantity(selectedIndex, 10);
            Clock.closeDialog();
            WaitIndicator.show();
        }

        if (action == 9007) {
            GameMain.getInstance().sendQuantity(selectedIndex, 100);
            Clock.closeDialog();
            WaitIndicator.show();
        }

        if (action == 9002) {
            final Skill ma = (Skill) obj;
            final String s = Strings.skillInfoPrefix + ma.name + Strings.skillInfoMiddle + ma.amount + Strings.skillInfoSuffix;
            Clock.showMessage(s);
        }

        if (action == 9003) {
            if (Clock.touchScreen) {
                Assets.getInstance().openUpgradeTouch((Upgrade) obj);
            } else {
                Assets.getInstance().openUpgrade((Upgrade) obj);
            }
        }

        if (action == 9004) {
            final Skill ma = (Skill) obj;
            final String s = Strings.skillInfoPrefix + ma.name + Strings.skillInfoMiddle + ma.amount + Strings.skillInfoSuffix;
            Clock.showMessage(s);
        }

        if (action == 10000) {
            final PlayerEntry player3 = (PlayerEntry) obj;
            GameMain.getInstance().sendPartyAction((byte) 1, player3.info.id);
        }

        if (action == 10001) {
            final PlayerEntry player3 = (PlayerEntry) obj;
            GameMain.getInstance().sendPartyAction((byte) 2, player3.info.id);
            WaitIndicator.show();
        }

        if (action == 10012) {
            if (dialog == null) {
                dialog = new Dialog();
                dialog.field.y = Clock.screenHeight - 35 - Dialog.getDefault().field.height;
                dialog.layout();
                // Input goes to the overlay menu when there is one, else to the active menu.
                dialog.listener = ((Clock.overlayMenu == null) ? Clock.activeMenu : Clock.overlayMenu);
            }
            dialog.field.setInputMode(1);
            dialog.field.setText("");
            // selectedItem must be set before this action, or this line throws.
            if (selectedItem.count == 1) {
                Dialog.title = Strings.firstAmountTitle;
                dialog.field.label = Strings.amountLabel;
            } else {
                Dialog.title = Strings.inputLabel + " ";
                dialog.field.label = Strings.inputLabel;
            }
            // Nine digits keep the amount within int range: 999,999,999 is below 2,147,483,647.
            dialog.field.setMaxLength(9);
            dialog.text = "";
            dialog.visible = true;
            if (Clock.touchScreen) {
                dialog.field.openKeyboard();
            }
        }

        if (action == 10013) {
            if (dialog == null) {
                dialog = new Dialog();
                dialog.field.y = Clock.screenHeight - 35 - Dialog.getDefault().field.height;
                dialog.layout();
                dialog.listener = ((Clock.overlayMenu == null) ? Clock.activeMenu : Clock.overlayMenu);
            }
            dialog.field.setInputMode(1);
            dialog.field.setText("");
            if (selectedItem.count == 1) {
                Dialog.title = Strings.secondAmountTitle;
                dialog.field.label = Strings.amountLabel;
            } else {
                Dialog.title = Strings.inputLabel + "  ";
                dialog.field.label = Strings.inputLabel;
            }
            dialog.text = "";
            dialog.visible = true;
            if (Clock.touchScreen) {
                dialog.field.openKeyboard();
            }
        }

        if (action == 10014) {
            final Creature item3 = (Creature) obj;
            GameMain.getInstance().sendItemCommand((byte) 1, item3.serial, (byte) (-1), -1, -1);
            WaitIndicator.show();
        }

        if (action == 10015) {
            final Creature item3 = (Creature) obj;
            GameMain.getInstance().sendItemCommand((byte) 2, item3.serial, (byte) (-1), -1, -1);
            WaitIndicator.show();
        }

        if (action == 10016) {
            final Creature item3 = (Creature) obj;
            GameMain.getInstance().sendItemCommand((byte) 3, item3.serial, (byte) 0, item3.price, -1);
            WaitIndicator.show();
        }

        if (action == 10017) {
            final Creature item3 = (Creature) obj;
            GameMain.getInstance().sendItemCommand((byte) 3, item3.serial, (byte) 1, item3.altPrice, -1);
            WaitIndicator.show();
        }

        if (action == 10018) {
            final Creature item3 = (Creature) obj;
            GameMain.getInstance().sendItemCommand((byte) 5, item3.serial, (byte) (-1), -1, -1);
            WaitIndicator.show();
        }

        if (action == 10019) {
            // The connection is dropped first. Then the stored account and password and the login
            // fields are cleared, and auto-login is turned off, before this screen closes.
            Network.getInstance().disconnect();
            Storage.put("acc", "");
            Storage.put("pass", "");
            Clock.loginScreen.accountField.setText("");
            Clock.loginScreen.passwordField.setText("");
            Clock.loginScreen.autoLogin = false;
            Clock.loginScreen.refresh();
            Clock.closeDialog();
            closeScreen();
        }

        if (action == 10020) {
            Clock.closeDialog();
        }

        if (action == 10030) {
            GameMain.getInstance().sendPanelAction((byte) 1, (byte) selectedIndex);
            Clock.activeMenu.hidePanel();
        }

        if (action == 10031) {
            Network.getInstance().disconnect();
        }

        if (action == 11000) {
            GameMain.getInstance().sendItemCommand((byte) 0, selectedItem.serial, (byte) 1, selectedItem.quantity, 1);
            Clock.closeDialog();
        }

        if (action == 11001) {
            GameMain.getInstance().sendItemCommand((byte) 0, selectedItem.serial, (byte) 1, selectedItem.quantity, (byte) selectedItem.stackSize);
            Clock.closeDialog();
        }

        if (action == 11002) {
            dialog.visible = false;
            Clock.closeDialog();
        }
    }

    /**
     * cellCoords and bitmapFrames are parallel arrays per Game.section. The frame at the first
     * position whose coordinate equals Game.selection is returned, or -1 if none matches.
     */
    public int findSlotIndex() {
        for (int i = 0; i < MenuScreen.cellCoords[Game.section].length; ++i) {
            if (Game.selection == MenuScreen.cellCoords[Game.section][i]) {
                return MenuScreen.bitmapFrames[Game.section][i];
            }
        }
        return -1;
    }

    public void setupTabThree() {
        // Mode 12 pairs with choices[12]. It is built the same way as the second tab, using
        // bannerLabels.
        mode = 12;
        if (Clock.screenWidth > MenuScreen.capacity * 2) {
            MenuScreen.bannerLabels = new String[][]{Strings.alternateOptions};
        } else {
            MenuScreen.bannerLabels = new String[][]{Strings.alternateOptions, Strings.commonOptions};
        }
        choices[12] = MenuScreen.bannerLabels;
        setHoverZ(0);
        if (tabIndex == 0) {
            updateListCounts();
        }
        if (tabIndex == 1) {
            initIcons();
        }
        if (Clock.screenWidth > MenuScreen.capacity * 2) {
            Clock.overlayMenu = new MenuScreen();
            Clock.overlayMenu.choices[7] = new String[][]{{""}};
            Clock.overlayMenu.setupTabOne();
            Clock.overlayMenu.resetPetView();
        }
        // These two values are set only after the overlay is built, so the overlay has no effect
        // on them.
        animState = -1;
        closed = true;
    }

    public void showTradeInfo(StatusInfo action) {
        String s = "|0|1|" + action.label;
        final byte flags = action.flags;
        // Flags 2, 1 and 0 pick their own tag. Any other value falls back to |2|1|.
        String imp = flags == 2 ? "\n|0|1|" : ((flags == 1) ? "\n|1|1|" : ((flags == 0) ? "\n|7|1|" : "\n|2|1|"));
        imp += StatusInfo.labelFor(action.flags);
        imp = s + imp;

        imp = imp + '\n' + "|2|1|" + Strings.hintLabel + ": " + action.hint;
        imp += "\n--";
        imp = imp + '\n' + "|5|" + Strings.streakLabel + ": " + action.streak;
        imp = imp + '\n' + "|5|" + Strings.missesLabel + ": " + action.misses;
        imp = imp + '\n' + "|4|" + Strings.scoreLabel + ": " + action.score + Strings.unitSuffix;
        imp = imp + '\n' + "|4|" + Strings.hitsLabel + ": " + action.hits + Strings.unitSuffix;
        imp = imp + '\n' + "|6|" + Strings.summaryLabel + ": " + action.summary;
        styleMessageBox(messageBox = new Connection(), imp);
        // The order width, height, size hint is the order cardStats is expected in.
        cardStats = new int[]{action.widthHint, action.heightHint, action.sizeHint};
        selectedItem = null;
        activeEffect = null;
    }
}
