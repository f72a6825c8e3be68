package game;

import app.message.Category;
import app.message.ChatMessage;
import app.message.Settings;
import app.message.StatusInfo;
import com.blue.dragonball.MainActivity;
import core.ActionCallback;
import core.Format;
import core.Strings;
import e.ActionTarget;
import e.ItemRef;
import e.Popups;
import j.Network;
import model.Selection;
import model.Skill;
import model.Upgrade;
import platform.Device;
import platform.Storage;
import scene.GameScene;
import ui.Hud;
import ui.InputDialog;
import ui.TextField;
import weldadex.Main;
import model.ChatState;
import model.Creature;
import data.Handler;
import model.Label;
import core.Clock;
import h.a.a.Image;
import net.Connection;
import gfx.Graphics;
import gfx.ImageLoader;
import core.GameMain;
import ui.Dialog;
import ui.EntryList;
import ui.Font;
import ui.ImageCache;

/**
 * Menu screen state and drawing. Most fields are per-screen; the static tables and images are
 * shared by every instance and are filled once when the class loads.
 */
public class MenuScreen implements ActionCallback, Callback {
    public static String[] entries;
    public static Image itemImage;
    public static String currentTitle;
    public static short fadeFrame;
    public static Image handImage = ImageLoader.load("/mainImage/myTexture2dbantay.png");
    public static Image starImage;
    public static Image starEmptyImage;
    public static Image newImage;
    public static String[] itemNames;
    public static String[] helpLines;
    public static String[] combineNames;
    public static String[] dailyNames;
    public static int frameCount;
    static String[][] labelRows;
    static String[][] bannerLabels;
    static String[][] noticeLabels;
    static String[][] helpLabels;
    static String[][] menuTexts;
    static String[][] hintLabels;
    public static int[] firstPageIds;
    public static int[] firstPageX;
    public static int[] firstPageY;
    public static int[] secondPageIds;
    public static int[] secondPageX;
    public static int[] secondPageY;
    public static int[] thirdPageIds;
    public static int[] thirdPageX;
    public static int[] thirdPageY;
    public static int[][] pageIds;
    public static int[][] pageX;
    public static int[][] pageY;
    public static int capacity;
    public static boolean debugMode;
    public static int[] normalColors;
    public static int[] selectedColors;
    public static Image moneyImage;
    public static Image diamondImage;
    public static Image lockedGoldImage;
    public static Image ticketImage;
    static Image upImage;
    static Image downImage;
    public static String defaultText;
    public static boolean firstShow;
    public static EntryList emptyList;
    public boolean isActive;
    public boolean hasItems;
    public int animStep;
    public String title;
    public boolean inBagMenu;
    public int animFrames;
    public Dialog dialog;
    public boolean canSell;
    public int iconSpacing;
    private int lastTouchY;
    private int bufferY;
    public int counter;
    private int angle;
    private int angleTarget;
    public int tabIndex;
    private int angleStep;
    public int cursorRow;
    private boolean confirmPending;
    private int pendingAction;
    public int[] itemCounts;
    private boolean dragging;
    private int bannerX;
    public String[][] rows;
    private int bannerY;
    private int bufferX;
    int[] itemIds;
    private int flingVelocity;
    private int[] cellWidths;
    public String[][] details;
    int dragStartX;
    private int[] cellCosts;
    public String[] labels;
    private int[] cellHeights;
    public String[] hintLines;
    private int[] cellLevels;
    public String[][] descriptions;
    private int combineStep;
    public int[] cellXs;
    private int dragTargetX;
    public int[] cellYs;
    private int bannerYOffset;
    private int frameTick;
    public int hintIndex;
    boolean layoutDirty;
    private int mode;
    public int itemCount;
    private boolean isWaiting;
    private int[] cardCounts;
    public String[][] detailRows;
    public Creature selectedEquip;
    public Settings currentMenu;
    public ChatMessage selectedSlot;
    Handler handler;
    public short actionCode;
    public StatusInfo okButton;
    int boundWidth;
    public short markerX;
    public Settings[] menuItems;
    int clipHeight;
    public short markerY;
    public EntryList viewedList;
    boolean buttonHeld;
    public String[][] infoRows;
    public boolean active;
    public EntryList memberList;
    public int panelX;
    public int currentLayer;
    public String[] buttonLabels;
    public int anchorY;
    public String[] footerLabels;
    public int bodyHeight;
    public int selectedRow;
    public int rowHeight;
    public int selectedColumn;
    public int panelHeight;
    public int scrollPos;
    public int scrollY;
    public int hoverIndex;
    public int anchorX;
    public int pageCount;
    public int hitIndex;
    public int maxScroll;
    public GameState viewedPlayer;
    public int[] scrollPositions;
    boolean actionReady;
    private int touchStartY;
    public int rowCount;
    private int touchStartX;
    public int columnOffset;
    public int originX;
    private int scrollVelocity;
    public int offsetX;
    public int originY;
    private int scrollTarget;
    public int offsetY;
    public int width;
    public boolean confirming;
    public int marginX;
    public int viewHeight;
    int lastDelta;
    public int marginY;
    public Connection messageBox;
    public boolean closed;
    public int tick;
    public int startTime;
    private int frameCounter;
    public ChatHelper chatHelper;
    public int[] cardStats;
    private GameState activeEffect;
    boolean waitingReply;
    public int columnWidth;
    boolean scrolling;
    public int focusX;
    public int selectedIndex;
    boolean pressed;
    public boolean visible;
    int cycleIndex;
    int dragEndY;
    public boolean closing;
    private boolean blinking;
    public EntryList combineItems = new EntryList("vItemCombine");
    Label infoCommand = new Label(ChatState.INFO_TITLE, 0);
    public String[][][] choices;
    public EntryList chatLog;
    public EntryList playerMenuList;
    public EntryList friendList;
    public EntryList myTradeList;
    public EntryList friendTradeList;
    public EntryList topList;
    public EntryList enemyList;
    public EntryList flagList;
    private int lastTick;
    public int focusIndex;
    int scrollDelta;
    public boolean hasPending;
    private int[] gridSlots;
    int pressCount;
    boolean dragStarted;
    int anchorPointX;
    int anchorPointY;
    int pageStep;
    int pressedColumn;
    int pressedIndex;
    public String statusText;
    public String footerText;
    private String[] commandLabels;
    private int[] rowColors;
    public int detailWidth;
    public int lastId;
    public int detailY;
    int limit;
    public byte animState;
    private boolean showHeader;
    private boolean isPaused;
    public boolean canInteract;
    public Label closeButton;
    Selection activeEntry;
    private boolean confirmEnabled;
    public boolean hasSelection;
    public int height;
    int[] itemOrder;
    public int listX;
    public boolean locked;
    public int panelWidth;
    public int panelY;
    private int side;
    public int slideEnd;
    public int slideStart;
    public int tabWidth;
    public String[][] sectionItems;
    public static String[] menuLabels;
    public Dialog inputDialog;
    public Creature selectedItem;
    public int animTicks2;
    public boolean autoScroll;
    public EntryList bagItems;
    public EntryList bagList;
    public static Image buttonIconA;
    public boolean canBuy;
    public EntryList cardsB;
    public EntryList chatItems;
    int                closeTimer;
    public int cursorRow2;
    boolean dirtyFlag;
    public int dragX;
    public int dragY;
  public static EntryList emptyMessages;
    public Settings[] entries2;
    public EntryList itemList;
    public EntryList pendingItems;
    public int pendingGold;
    private int pendingSlot;
    /**
     * Per-tab selected row, restored into selectedIndex by updateInput.
     */
    private int[] rowFlags;
    public int targetScrollY;
    public EntryList equipList;

    static {
        ImageLoader.load("/mainImage/myTexture2dbtX.png");
        starImage = ImageLoader.load("/mainImage/star.png");
        starEmptyImage = ImageLoader.load("/mainImage/starE.png");
        newImage = ImageLoader.load("/mainImage/new.png");
        itemNames = new String[]{ChatState.ITEM_TAB_FIRST, ChatState.COMMON_TAB, ChatState.ITEM_TAB_THIRD, ChatState.ITEM_TAB_FOURTH, ChatState.ITEM_TAB_FIFTH, ChatState.ITEM_TAB_SIXTH, ChatState.ITEM_TAB_SEVENTH};
        helpLines = new String[]{ChatState.HELP_TAB_FIRST, ChatState.COMMON_TAB, ChatState.HELP_TAB_THIRD};
        combineNames = new String[]{ChatState.COMBINE_TAB_FIRST, ChatState.COMBINE_TAB_SECOND, ChatState.COMBINE_TAB_THIRD, ChatState.COMBINE_TAB_FOURTH, ChatState.COMBINE_TAB_FIFTH};
        dailyNames = new String[]{ChatState.DAILY_TAB};
        frameCount = 0;
        labelRows = new String[][]{ChatState.ROW_LABELS, ChatState.COMMON_ROW_LABELS};
        bannerLabels = new String[][]{ChatState.BANNER_ROW_LABELS, ChatState.COMMON_ROW_LABELS};
        noticeLabels = new String[][]{ChatState.NOTICE_ROW_LABELS};
        helpLabels = new String[][]{ChatState.HELP_ROW_LABELS};
        menuTexts = new String[][]{ChatState.COMMON_ROW_LABELS, ChatState.MENU_ROW_LABELS, ChatState.MENU_EXTRA_LABELS};
        hintLabels = ChatState.HINT_TABLE;
        // Each page has three parallel tables of the same length (16 entries on the first page, 14
        // on the second and third). Entry k of the ids table is drawn at entry k of the matching X
        // and Y tables, so add or remove an entry in all three at once.
        firstPageIds = new int[]{21, 0, 1, 2, 24, 3, 4, 5, 6, 27, 28, 29, 30, 42, 47, 46};
        firstPageX = new int[]{39, 42, 105, 93, 61, 93, 142, 165, 210, 100, 165, 220, 233, 10, 125, 125};
        firstPageY = new int[]{28, 60, 48, 96, 88, 131, 136, 95, 32, 200, 189, 167, 120, 110, 20, 20};
        secondPageIds = new int[]{22, 7, 8, 9, 25, 11, 12, 13, 10, 31, 32, 33, 34, 43};
        secondPageX = new int[]{55, 30, 93, 80, 24, 149, 219, 220, 233, 170, 148, 195, 148, 10};
        secondPageY = new int[]{136, 84, 69, 34, 25, 42, 32, 110, 192, 70, 106, 156, 210, 57};
        thirdPageIds = new int[]{23, 14, 15, 16, 26, 17, 18, 20, 19, 35, 36, 37, 38, 44};
        thirdPageX = new int[]{90, 95, 144, 234, 231, 122, 176, 158, 205, 54, 105, 159, 231, 27};
        thirdPageY = new int[]{10, 43, 20, 36, 69, 87, 112, 167, 160, 151, 173, 207, 194, 29};
        // The outer index is the page number (0 to 2). Keep the order of pageIds, pageX and pageY
        // the same.
        pageIds = new int[][]{firstPageIds, secondPageIds, thirdPageIds};
        pageX = new int[][]{firstPageX, secondPageX, thirdPageX};
        pageY = new int[][]{firstPageY, secondPageY, thirdPageY};
        capacity = 240;
        debugMode = false;
        // Index 0, 1 and 2 match item flags 34, 35 and 36 in drawCursorItem. selectedColors uses
        // the same indices for the highlighted row.
        normalColors = new int[]{2327248, 8982199, 16713222};
        selectedColors = new int[]{4583423, 16719103, 16714764};
        moneyImage = ImageLoader.load("/mainImage/myTexture2dimgMoney.png");
        diamondImage = ImageLoader.load("/mainImage/myTexture2dimgDiamond.png");
        lockedGoldImage = ImageLoader.load("/mainImage/luongkhoa.png");
        ticketImage = ImageLoader.load("/mainImage/ticket12.png");
        upImage = ImageLoader.load("/mainImage/myTexture2dup.png");
        downImage = ImageLoader.load("/mainImage/myTexture2ddown.png");
        defaultText = "";
        firstShow = true;
        emptyList = new EntryList("");
    }

    /**
     * The choices slots are indexed by menu tab. A null slot has no fixed row labels; a {{""}}
     * slot has one blank row.
     */
    public MenuScreen() {
        // row labels per menu tab; null tabs have no fixed labels
        this.choices = new String[][][]{
                null, null, labelRows, noticeLabels, helpLabels, null, null, {{""}}, {{""}}, {{""}},
                {{""}}, {{""}}, bannerLabels, menuTexts, {{""}}, {{""}}, {{""}}, {{""}}, {{""}}, {{""}},
                {{""}}, hintLabels, {{""}}, {{""}}, {{""}}, {{""}}, {{""}}
        };
        this.chatLog = new EntryList("logChat");
        this.playerMenuList = new EntryList("vPlayerMenu");
        this.friendList = new EntryList("vFriend");
        this.myTradeList = new EntryList("vMyGD");
        this.friendTradeList = new EntryList("vFriendGD");
        this.topList = new EntryList("vTop");
        this.enemyList = new EntryList("vEnemy");
        this.flagList = new EntryList("vFlag");
        this.lastTick = 0;
        this.focusIndex = -1;
        this.scrollDelta = 0;
        this.hasPending = false;
        this.gridSlots = new int[3];
        this.pressCount = 0;
        this.dragStarted = false;
        // offsetX and offsetY are still 0 here because they have no initializer, so the anchor
        // starts at the screen centre.
        this.anchorPointX = Clock.halfWidth + this.offsetX;
        this.anchorPointY = Clock.halfHeight + this.offsetY;
        this.pageStep = -1;
        this.pressedColumn = -1;
        this.pressedIndex = -1;
        this.statusText = "";
        this.footerText = "";
        this.commandLabels = new String[]{ChatState.COMMAND_FIRST, ChatState.COMMAND_SECOND, ChatState.COMMAND_THIRD, ChatState.COMMAND_FOURTH, ChatState.COMMAND_FIFTH, ChatState.COMMAND_SIXTH};
        this.rowColors = new int[]{43520, 14743570, 14155776};
        this.detailWidth = 140;
        this.lastId = -1;
        this.detailY = 0;
        this.limit = 0;
        this.animState = -1;
        this.showHeader = true;
        this.isPaused = false;
        this.canInteract = true;
        resetSlotStates();
        // Action code 1003 comes back to this screen through its callback.
        this.closeButton = new Label("", this, 1003, null);
        this.closeButton.icon = ImageLoader.load("/mainImage/myTexture2dbtX.png");
        this.closeButton.visible = true;
    }

    /**
     * Acts on the selected row. Row 0 and row 1 are command rows, and cycleIndex picks which
     * sub-command of row 0 runs. The handler takes a separate path when the player has an active
     * task. It does nothing when selectedIndex is negative, except clearing cycleIndex.
     */
    private void handleSelection() {
        // Per-selection detail is dropped first, so a branch that shows nothing leaves no stale
        // card stats or effect.
        this.cardStats = null;
        this.activeEffect = null;
        if (this.selectedIndex < 0) {
            this.cycleIndex = -1;
        } else {
            if (GameState.getPlayer().activeTask == null) {
                int selRow = this.selectedIndex;
                if (selRow == 0) {
                    if (this.cycleIndex == 0) {
                        showInfoMessage();
                    } else if (this.cycleIndex == 1) {
                        Utils.clear();
                        showCancelMessage();
                        GameMain.getInstance().sendPacket((byte) 1, (byte) -1, null);
                    }
                } else if (selRow == -1) {

                } else if (selRow == 1) {
                    if (this.hasItems) {
                        GameMain.getInstance().sendText("");
                    } else if (this.canSell && this.currentMenu != null) {
                        // Both confirm buttons carry the same menu entry. Accept reports 4000 and
                        // cancel reports 4005.
                        Clock.showConfirm(ChatState.CONFIRM_PROMPT + this.currentMenu.name, new Label(ChatState.CONFIRM_ACCEPT, this, 4000, this.currentMenu), new Label(ChatState.CONFIRM_CANCEL, this, 4005, this.currentMenu));
                    }
                } else if (this.hasItems) {
                    this.currentMenu = getSelectedItem();
                    if (this.currentMenu != null) {
                        EntryList menu = new EntryList("");
                        menu.addElement(new Label(ChatState.OPTION_OPEN, this, 4000, this.currentMenu));
                        menu.addElement(new Label(ChatState.OPTION_SEND, this, 4001, this.currentMenu));
                        // Places the popup just below the selected row in screen coordinates. For
                        // example, row 2 with rowHeight 24, scrollY 10 and originY 40 gives
                        // 3*24-10+40 = 102.
                        Clock.dialogPanel.showMenu(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                        showItemInfo(getSelectedItem());
                    }
                } else if (this.canSell) {
                    this.okButton = getSelectedEntry();
                    if (this.okButton != null) {
                        EntryList menu = new EntryList("");
                        menu.addElement(new Label(ChatState.OPTION_DETAIL, this, 8000, this.currentMenu));
                        Clock.dialogPanel.showMenu(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                        showTradeInfo(this.okButton);
                    }
                }
            } else {
                int selRow = this.selectedIndex;
                if (selRow == 0) {
                    if (this.inBagMenu) {
                        if (this.cycleIndex == 0) {
                            if (this.memberList.size() > 1) {
                                resetDialog();
                            } else {
                                this.viewedList = null;
                                this.hasItems = false;
                                this.canSell = true;
                                this.inBagMenu = false;
                                // Two more rows than the list holds, because rows 0 and 1 are the
                                // command rows handled above.
                                this.itemCount = this.memberList.size() + 2;
                                recalcLayout();
                            }
                        }

                        if (this.cycleIndex == 1) {
                            GameMain.getInstance().requestPage(1, null, -1);
                        }

                        if (this.cycleIndex == 2) {
                            this.viewedList = null;
                            this.hasItems = false;
                            this.canSell = true;
                            this.inBagMenu = false;
                            this.itemCount = this.memberList.size() + 2;
                            recalcLayout();
                            updateFlags();
                        }
                    } else if (this.canSell) {
                        if (this.cycleIndex == 0) {
                            this.hasItems = false;
                            this.canSell = false;
                            this.inBagMenu = true;
                            // Same layout as the member view: one row per message plus the two
                            // command rows.
                            this.itemCount = ChatMessage.messages.size() + 2;
                            recalcLayout();
                        }

                        if (this.cycleIndex == 1) {
                            if (this.memberList.size() > 1) {
                                GameMain.getInstance().requestExit();
                            } else {
                                onReset();
                            }
                        }

                        if (this.cycleIndex == 2) {
                            if (this.memberList.size() > 1) {
                                onReset();
                            } else {
                                GameMain.getInstance().sendPacket((byte) 3, (byte) -1, null);
                            }
                        }

                        if (this.cycleIndex == 3) {
                            GameMain.getInstance().sendPacket((byte) 3, (byte) -1, null);
                        }
                    }
                } else if (selRow == 1) {
                    if (this.hasItems) {
                        GameMain.getInstance().sendText("");
                    }
                } else if (this.hasItems) {
                    this.currentMenu = getSelectedItem();
                    if (this.currentMenu != null) {
                        EntryList menu = new EntryList("");
                        menu.addElement(new Label(ChatState.OPTION_SEND, this, 4001, this.currentMenu));
                        Clock.dialogPanel.showMenu(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                        showItemInfo(getSelectedItem());
                    }
                } else if (this.canSell) {
                    MathUtil.log("TOI DAY 1");
                    this.okButton = getSelectedEntry();
                    if (this.okButton != null) {
                        EntryList menu = new EntryList("");
                        MathUtil.log("TOI DAY 2");
                        if (this.viewedList != null) {
                            menu.addElement(new Label(ChatState.OPTION_DETAIL, this, 8000, null));
                            MathUtil.log("TOI DAY 3");
                        } else if (this.memberList != null) {
                            MathUtil.log("TOI DAY 4");
                            MathUtil.log("my role= " + (int) GameState.getPlayer().role);
                            // The detail option goes on the player's own entry or on any entry
                            // when role is 2.
                            if (GameState.getPlayer().playerId == this.okButton.serial || GameState.getPlayer().role == 2) {
                                menu.addElement(new Label(ChatState.OPTION_DETAIL, this, 8000, this.okButton));
                            }

                            // This check excludes the player's own entry and role 2, so it never
                            // adds a second detail option after the one above.
                            if (GameState.getPlayer().role < 2 && GameState.getPlayer().playerId != this.okButton.serial) {
                                if (this.okButton.flags == 0 || this.okButton.flags == 1) {
                                    menu.addElement(new Label(ChatState.OPTION_DETAIL, this, 8000, this.okButton));
                                }

                                if (this.okButton.flags == 2) {
                                    MathUtil.log("PHong ph\u00f3 bang");
                                    menu.addElement(new Label(ChatState.OPTION_PROMOTE, this, 5002, this.okButton));
                                }

                                // Only role 0 gets the leader options. The extra one appears only
                                // for entries whose flags value is 1.
                                if (GameState.getPlayer().role == 0) {
                                    menu.addElement(new Label(ChatState.LEADER_OPTION, this, 5001, this.okButton));
                                    if (this.okButton.flags == 1) {
                                        menu.addElement(new Label(ChatState.LEADER_EXTRA_OPTION, this, 5003, this.okButton));
                                    }
                                }
                            }

                            // Compares the player's role number against the entry's flags value as
                            // plain integers.
                            if (GameState.getPlayer().role < this.okButton.flags) {
                                menu.addElement(new Label(ChatState.RANK_OPTION, this, 5004, this.okButton));
                            }
                        }

                        Clock.dialogPanel.showMenu(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                        showTradeInfo(this.okButton);
                    }
                } else if (this.inBagMenu) {
                    this.selectedSlot = getSelectedSlot();
                    if (this.selectedSlot != null) {
                        if (this.selectedSlot.kind == 0) {
                            EntryList menu = new EntryList("");
                            menu.addElement(new Label(ChatState.OPTION_DETAIL, this, 8000, this.selectedSlot));
                            Clock.dialogPanel.showMenu(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                            showSlotInfo(this.selectedSlot);
                        } else if (this.selectedSlot.kind == 1) {
                            // Info is requested only for a slot that is not the player's own and
                            // only while a cycle index is set.
                            if (this.selectedSlot.slot != GameState.getPlayer().playerId && this.cycleIndex != -1) {
                                GameMain.getInstance().requestInfo(this.selectedSlot.sourceId);
                            }
                        } else if (this.selectedSlot.kind == 2 && this.selectedSlot.details != null) {
                            // cycleIndex 0 sends action byte 1, and cycleIndex 1 sends action byte
                            // 0.
                            if (this.cycleIndex == 0) {
                                GameMain.getInstance().sendAction(this.selectedSlot.sourceId, (byte) 1);
                            } else if (this.cycleIndex == 1) {
                                GameMain.getInstance().sendAction(this.selectedSlot.sourceId, (byte) 0);
                            }
                        }
                    }
                }
            }

            // While a reset is pending, both indices are cleared so that no row stays selected
            // after the action.
            if (Clock.resetRequested) {
                this.cycleIndex = -1;
                this.selectedIndex = -1;
            }
        }
    }

    /**
     * Draws the combine list inside the view rectangle, shifted up by scrollY. When the list is
     * empty it shows buttonLabels centred instead.
     */
    private void drawCursorItem(Graphics graphics) {
        graphics.setColor(16711680);
        graphics.setClip(this.originX, this.originY, this.width, this.viewHeight);
        graphics.save();
        graphics.clipRect(this.originX, this.originY, this.width, this.viewHeight);
        graphics.translate(0, -this.scrollY);
        if (this.combineItems.size() == 0) {
            if (this.buttonLabels != null) {
                for (int i = 0; i < this.buttonLabels.length; ++i) {
                    // Lines are 14 px apart and centred as a block. For example, with 3 labels,
                    // originY 0 and viewHeight 200, the first line is drawn at 100 - 21 + 5 = 84.
                    Font.normalFont.drawText(graphics, this.buttonLabels[i], this.originX + this.width / 2, this.originY + this.viewHeight / 2 - this.buttonLabels.length * 14 / 2 + i * 14 + 5, 2);
                }
            }

            // Each branch restores the state saved above; the second branch restores after
            // flushing.
            graphics.restore();
        } else {
            // One row per item plus a final row for the combine button.
            for (int i = 0; i < this.combineItems.size() + 1; ++i) {
                int x = this.originX + 36;
                int y = this.originY + i * this.rowHeight;
                int w = this.width - 36;
                int h = this.rowHeight - 1;
                int x2 = this.originX;
                int y2 = this.originY + i * this.rowHeight;
                int w2 = 34;
                int h2 = this.rowHeight - 1;
                // Skips rows whose scrolled top lies below the view or more than one row above it.
                if (y - this.scrollY <= this.originY + this.viewHeight && y - this.scrollY >= this.originY - this.rowHeight) {
                    if (i == this.combineItems.size()) {
                        if (this.combineItems.size() <= 0) {
                            continue;
                        }

                        if (!Clock.resetRequested && i == this.selectedIndex) {
                            graphics.setColor(16383818);
                            graphics.fillRect(x2, y, this.width, h + 2, true);
                        }

                        // The button is highlighted when it is the selected row and either
                        // pageStep is 1 or no reset is pending.
                        if (i == this.selectedIndex && this.pageStep == 1 || (!Clock.resetRequested && i == this.selectedIndex)) {
                            graphics.drawImage(Assets.cursorOn, this.originX + this.width / 2, y + h / 2 + 1, Colors.highlight);
                            Font.cursorFont.drawText(graphics, ChatState.COMBINE_BUTTON, this.originX + this.width / 2, y + h / 2 - 4, 2);
                        } else {
                            graphics.drawImage(Assets.cursorOff, this.originX + this.width / 2, y + h / 2 + 1, Colors.highlight);
                            Font.normalFont.drawText(graphics, ChatState.COMBINE_BUTTON, this.originX + this.width / 2, y + h / 2 - 4, 2);
                        }
                    } else {
                        graphics.setColor(i == this.selectedIndex ? 16383818 : 15196114);
                        graphics.fillRect(x, y, w, h, true);
                        graphics.setColor(i == this.selectedIndex ? 9541120 : 9993045);
                        Creature tool = (Creature) this.combineItems.elementAt(i);
                        if (tool != null) {
                            // The first matching flag, checked in order 34, 35, 36, picks the
                            // icon-cell colour. With none of them, the default grey set just above
                            // is kept.
                            if (tool.hasFlag(34)) {
                                graphics.setColor(i == this.selectedIndex ? selectedColors[0] : normalColors[0]);
                            } else if (tool.hasFlag(35)) {
                                graphics.setColor(i == this.selectedIndex ? selectedColors[1] : normalColors[1]);
                            } else if (tool.hasFlag(36)) {
                                graphics.setColor(i == this.selectedIndex ? selectedColors[2] : normalColors[2]);
                            }
                        }

                        graphics.fillRect(x2, y2, w2, h2, true);
                        // A null entry still gets its background cells but no text or icon.
                        if (tool == null) {
                            continue;
                        }

                        String price = "";
                        String enchant = "";
                        if (tool.attacks != null) {
                            for (int j = 0; j < tool.attacks.length; ++j) {
                                // If several attacks have upgrade id 72, the last one sets the
                                // suffix.
                                if (tool.attacks[j].upgrade.id == 72) {
                                    enchant = " [+" + tool.attacks[j].value + "]";
                                }
                            }
                        }

                        Font.nameFont.drawText(graphics, tool.skill.name + enchant, x + 5, y + 1, 0);
                        if (tool.attacks != null) {
                            // Upgrade ids 102 and 107 never appear in the value list. The other
                            // values are joined with commas.
                            if (tool.attacks.length > 0 && tool.attacks[0] != null && tool.attacks[0].upgrade.id != 102 && tool.attacks[0].upgrade.id != 107) {
                                price = "" + tool.attacks[0].valueText();
                            }

                            Font priceFont = Font.statFont;
                            // A negative balance is drawn in the debt font unless the skill type
                            // is 5.
                            if (tool.balance < 0 && tool.skill.type != 5) {
                                priceFont = Font.debtFont;
                            }

                            if (tool.attacks.length > 1) {
                                for (int j = 1; j < tool.attacks.length; ++j) {
                                    if (tool.attacks[j] != null && tool.attacks[j].upgrade.id != 102 && tool.attacks[j].upgrade.id != 107) {
                                        price = price + "," + tool.attacks[j].valueText();
                                    }
                                }
                            }

                            priceFont.drawText(graphics, price, x + 5, y + 11, 0);
                        }

                        // With a stack count above 1, the icon moves 8 px left to x2+9 to make
                        // room for the count text at x2+19.
                        ImageCache.drawIcon(graphics, tool.skill.iconId, x2 + 17 - (tool.stackCount > 1 ? 8 : 0), y2 + h2 / 2, 0, 3);
                        if (tool.stackCount > 1) {
                            Font.countFont.drawText(graphics, "x" + tool.stackCount, x2 + 34 - 15, y2 + 6, 0);
                        }
                    }
                }
            }

            // Flushes before restoring so that pending drawing still uses the clip and scroll
            // offset.
            Graphics.flush(graphics);
            graphics.restore();
            this.drawScrollArrows(graphics);
        }
    }

    /**
     * Restores the saved scroll position of the current tab and clamps it to the shop list height.
     * For example, 10 items at 24 px in a 200 px view gives maxScroll = 240 - 200 = 40.
     */
    private void resetScroll() {
        this.itemCount = GameState.getPlayer().shopItems.length;
        this.rowHeight = 24;
        this.maxScroll = this.itemCount * this.rowHeight - this.viewHeight;
        if (this.maxScroll < 0) {
            this.maxScroll = 9;
        }

        // scrollPositions must have an entry for every tabIndex used.
        this.scrollPos = this.scrollPositions[this.tabIndex];
        this.scrollY = this.scrollPos;
        // The low bound is clamped before the high one, so the result always ends between 0 and
        // maxScroll.
        if (this.scrollPos < 0) {
            this.scrollY = this.scrollPos = 0;
        }

        if (this.scrollY > this.maxScroll) {
            this.scrollY = this.scrollPos = this.maxScroll;
        }

        // Selects the first row unless a reset is pending, in which case nothing is selected.
        this.selectedIndex = Clock.resetRequested ? -1 : 0;
    }

    public void resetSlotStates() {
        // Creates one slot per choices row and marks each as empty with -1. choices must already
        // be set.
        itemIds = new int[choices.length];
        for(int i = 0; i < itemIds.length; i++) {
        	itemIds[i] = -1;
        }
    }

		/**
		 * Needs dialog to exist already; only onButtonAction cases 0 and 3 create it.
		 */
		private void showInfoMessage()
			{
			InputDialog.title = ChatState.infoTitle;

			dialog.field.label = ChatState.infoBody;
			dialog.text = "";
			dialog.visible = true;
			dialog.field.setInputMode(0);
			if (Clock.touchMode) dialog.field.openKeyboard();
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

  private void resetDialog() {
    Dialog.title = ChatState.dialogTitle;
    this.dialog.input.label = ChatState.dialogPrompt;
    this.dialog.text = "";
    this.dialog.visible = true;
    this.dialog.input.setMode(0);
    if (Clock.touchMode) {
      // Focus is requested only in touch mode.
      this.dialog.input.focus();
    }

  }

    public void recalcLayout() {
        if (hasItems) {
            itemCount = (entries2 == null) ? 2 : entries2.length + 2;
            statusText = Strings.itemListTitle;
        } else if (!canSell) {
            if (inBagMenu) {
                itemCount = app.message.ChatMessage.messages.size() + 2;
                statusText = Strings.chatTitle;
                footerText = "";
            }
        } else {
            footerText = "";
            itemCount = ((itemList == null) ? bagItems : itemList).size() + 2;
            statusText = Strings.memberPrefix + " " + ((currentMenu == null) ? GameState.getInstance().group : currentMenu).name;
        }

        if (GameState.getInstance().group == null) {
            descriptions = new String[][]{Strings.createGroupRow, Strings.joinGroupRow};
        } else if (!canSell) {
            if (bagItems.size() > 1) {
                descriptions = new String[][]{Strings.selectRow, Strings.removeRow, Strings.closeRow};
            } else {
                descriptions = new String[][]{Strings.closeRow};
            }
        } else if (GameState.getInstance().pendingRequests > 0) {
            descriptions = new String[][]{Strings.backRow, Strings.switchRow};
        } else if (bagItems.size() > 1) {
            descriptions = new String[][]{Strings.backRow, Strings.switchRow, Strings.inviteRow, Strings.leaveRow};
        } else {
            descriptions = new String[][]{Strings.backRow, Strings.inviteRow, Strings.leaveRow};
        }

        maxScroll = itemCount * rowHeight - viewHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }

        targetScrollY = scrollY = scrollPositions[tabIndex];
        if (scrollY < 0) {
            targetScrollY = 0;
            scrollY = 0;
        }
        if (scrollY > maxScroll) {
            targetScrollY = maxScroll;
            scrollY = maxScroll;
        }
    }

    private void updateFlags()
    {
    this.confirmEnabled = false;
   // Confirm is only possible on page 0, with exactly 5 sections, on tab 3. Every other state
   // leaves it off.
   if (this.mode == 0 && this.rows.length == 5 && this.tabIndex == 3) {
      this.confirmEnabled = false;
      switch(this.selectedIndex) {
      case 0:
         // The first row orders every section item as listed. Confirm stays off only in touch mode
         // while a selection exists.
         this.itemOrder = new int[this.sectionItems.length];

         for(int i = 0; i < this.itemOrder.length; ++i) {
            this.itemOrder[i] = i;
         }

         if (!this.hasSelection) {
            this.confirmEnabled = true;
         }

         if (Clock.touchMode || !this.hasSelection) {
            return;
         }

         this.confirmEnabled = true;
         return;
      default:
		  // Rows above 1 on an unlocked menu order a single entry. Row 1 and no selection leave
		  // confirm off.
		  if (this.selectedIndex != 1 && !this.locked && this.selectedIndex > 0)
		  {
		      this.itemOrder = new int[1];
			  for(int i = 0; i < this.itemOrder.length; ++i) {
		         this.itemOrder[i] = i;
		      }
		      this.confirmEnabled = true;
		  }
      }
   }
   }

    public void onReset() {
        ui.Dialog box = dialog;
        ui.Dialog.windowTitle = Strings.inputTitle;
        ui.TextField field = box.input;
        field.text = Strings.inputTitle;
        box.hint = "";
        box.visible = true;
        field.setCursor(0);
        // The on-screen keyboard is opened only where native input is in use.
        if (Clock.nativeInput) {
            dialog.input.showKeyboard();
        }
    }

    private void drawScrollArrows(Graphics graphics) {
        // Undo any accumulated translation so the arrows are placed in absolute coordinates,
        // independent of the list scroll.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // The up arrow shows once scrolled more than 24 pixels into a non-empty list. The down
        // arrow shows until maxScroll is reached. A paged primary menu with more than one page
        // always shows both.
        if (scrollY > 24 && itemCount > 0 || equals(Clock.primaryMenu) && cursorRow2 == 2 && cellXs[tabIndex] > 1) {
            // Both arrows use the same 9x6 sprite region and differ only in the transform
            // argument.
            graphics.drawRegion(Monster.scrollArrow, 0, 0, 9, 6, 1, originX + width - 12, originY + 3, 0);
        }
        if (scrollY < maxScroll && itemCount > 0 || equals(Clock.primaryMenu) && cursorRow2 == 2 && cellXs[tabIndex] > 1) {
            graphics.drawRegion(Monster.scrollArrow, 0, 0, 9, 6, 0, originX + width - 12, originY + viewHeight - 8, 0);
        }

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
                    if (c.slot != Character.player().charID) {
                        GameMain.get().sendPrivateMessage(string, c.slot);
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

    @Override
    public void onChatReset() {
        dialog.input.setInputMode(0);
    }

    public void refreshList(boolean useBag) {
        // useBag picks bagList or cardsB. Three extra rows are added, so 5 items make 8 rows, or
        // 192 px of content.
        int count = itemCount = (useBag ? bagList : cardsB).size() + 3;
        rowHeight = 24;
        selectedIndex = Clock.touchMode ? -1 : 0;
        if ((maxScroll = count * 24 - viewHeight) < 0) {
            maxScroll = 0;
        }
        int scroll = scrollPositions[tabIndex];
        scrollPos = scroll;
        this.scrollY = scroll;
        if (scroll < 0) {
            scrollPos = 0;
            this.scrollY = 0;
        }
        int scrollY = this.scrollY;
        int maxScroll = this.maxScroll;
        if (scrollY > maxScroll) {
            scrollPos = maxScroll;
            this.scrollY = maxScroll;
        }
    }

    public void updateListCounts() {
        int first = 0;
        // One row more than combineItems holds.
        int count = itemCount = combineItems.size() + 1;
        rowHeight = 24;
        if ((maxScroll = count * 24 - viewHeight) < 0) {
            maxScroll = 0;
        }
        int scroll = scrollPositions[tabIndex];
        scrollPos = scroll;
        this.scrollY = scroll;
        if (scroll < 0) {
            scrollPos = 0;
            this.scrollY = 0;
        }
        int scrollY = this.scrollY;
        int maxScroll = this.maxScroll;
        if (scrollY > maxScroll) {
            scrollPos = maxScroll;
            this.scrollY = maxScroll;
        }
        // The selection is set after the scroll clamp; touch mode leaves no row selected.
        selectedIndex = Clock.touchMode ? -1 : first;
    }

    public void resetModeAndScroll() {
        mode = 20;
        resetTabs(0);
        setupLabels();
        animFrames = 0;
        animTicks2 = 0;
    }

    /**
     * While closeTimer is above zero, this only stops auto-scroll and returns, and nothing else is
     * torn down.
     */
    public void closeScreen()
    {
        if(closeTimer > 0)
        {
            autoScroll = false;
            return;
        }
        if(hasPetOpen())
        {
            GameState.getInstance().closeOverlay();
        }
        if(dialog != null && mode == 13 && dialog.finished)
        {
            dialog = null;
        }
        // In mode 13 action 3 is sent only when the screen is not active.
        if(mode == 13 && !active) {
            GameMain.getInstance().sendAction((byte) 3, -1, (byte)-1, -1);
        }
        if(mode == 15) {
            GameMain.getInstance().setSelection(-1);
        }
        Hud.getInstance().clear();
        Assets.needsRedraw = true;
        Game.focusIndex = -1;
        buttonIconA = null;
        System.gc();
        canBuy = false;
        // The default branch sits mid-switch, but Java matches labels regardless of their order,
        // so cases 18-24 and 8/11/16 still reach their own branches.
        switch(mode)
        {
        case 4: // '\004'
            restoreTabState();
            animFrames = animTicks2 = 0;
            break;

        case 3: // '\003'
        case 14: // '\016'
            // Modes 3 and 14 restore the tab state only when no action is ready; otherwise they
            // keep auto-scroll on.
            if(!actionReady)
            {
                restoreTabState();
                animFrames = animTicks2 = 0;
                break;
            }
            autoScroll = true;
            break;
        default:
            autoScroll = true;
            break;
        case 18:
        case 19:
        case 20:
        case 21:
            restoreTabState();
            animFrames = animTicks2 = 0;
            break;
        case 24:
        	resetList2();
            break;
        case 23:
        	restoreTabState();
            break;

        case 8: // '\b'
        case 11: // '\013'
        case 16: // '\020'
	        resetModeAndScroll();
	        animFrames = animTicks2 = 0;
	        break;
        }

        Popups.closeAll();
        Clock.target = null;
        Clock.reset();
        Clock.release();
        lastTouchY = bufferX = 0;
        dragging = false;

        //show the tutorial popup when it is due
        if(GameState.getInstance().pendingTutorial > 0 && GameState.getInstance().currentState != 14 && GameState.getInstance().currentState != 5 || !GameState.getInstance().tutorialEnabled) {
			return;
		}
		Label s = new Label(ChatState.tutorialTexts[0], 11038, Assets.instance());
		Assets.instance().popup = s;
		GameState.getInstance().pendingTutorial = 0;
    }

    /**
     * Same teardown as closeScreen but with no per-mode branch. autoScroll always ends true and
     * isActive false.
     */
    public void hidePanel() {
    	if(closeTimer > 0) {
    		autoScroll = false;
    		return;
    	}
		if(hasPetOpen()) {
			GameState.getInstance().closeOverlay();
		}
		if(dialog != null && mode == 13 && dialog.finished) {
			dialog = null;
		}
		if(mode == 13 && !active) {
    		GameMain.getInstance().sendAction((byte) 3, -1, (byte) -1, -1);
    	}

        MathUtil.log("HIDE PANELLLLLLLLLLLLLLLLLLLLLL");

		Hud.getInstance().clear();
    	Assets.needsRedraw = true;
    	Game.focusIndex = -1;
    	buttonIconA = null;
    	System.gc();
    	canBuy = false;

    	autoScroll = true;

		Popups.closeAll();
    	Clock.target = null;
        Clock.reset();
        Clock.release();
        lastTouchY = 0;
        bufferX = 0;
        dragging = false;
        this.isActive = false;
		if(GameState.getInstance().pendingTutorial > 0 && GameState.getInstance().currentState != 14 && GameState.getInstance().currentState != 5 || !GameState.getInstance().tutorialEnabled) {
			return;
		}
		Label s = new Label(ChatState.tutorialTexts[0], 11038, Assets.instance());
		Assets.instance().popup = s;
		GameState.getInstance().pendingTutorial = 0;
	}

    public void clampScroll() {
        itemCount = chatItems.size() + 1;
        // itemCount is one row more than the chat entries. With 9 entries, rowHeight 24 and
        // viewHeight 200, maxScroll = 10 * 24 - 200 = 40. Content shorter than the view gives 0.
        maxScroll = itemCount * rowHeight - viewHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        // Each tab keeps its own saved scroll position. It is restored here and forced into
        // 0..maxScroll.
        targetScrollY = scrollY = scrollPositions[tabIndex];
        if (scrollY < 0) {
            targetScrollY = 0;
            scrollY = 0;
        }
        if (scrollY > maxScroll) {
            targetScrollY = maxScroll;
            scrollY = maxScroll;
        }
        dragX = 0;
        dragY = 0;
    }

    public boolean hasPetOpen() {
        return (mode == 1);
    }

    public void restoreTabState() {
        mode = 0;
        resetTabs(0);
        if (tabIndex == 1) {
            initIcons();
        }
        if (tabIndex == 2) {
            initFromLayout();
        }
        if (tabIndex == 3) {
            // Tab 3 opens a different screen depending on whether four tab titles exist.
            if (rows.length == 4) {
                initScreen();
            } else {
                openMenu();
            }
        }
        if (tabIndex == 4) {
            initScreen();
        }
    }

    private void initIcons() {
        rowHeight = 24;
        Creature[] mainItems = GameState.getInstance().mainItems;
        Creature[] extraItems = GameState.getInstance().extraItems;
        itemCount = mainItems.length + extraItems.length;
        maxScroll = itemCount * rowHeight - viewHeight;
        int savedScroll = scrollPositions[tabIndex];
        scrollPos = savedScroll;
        scrollY = savedScroll;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        if (savedScroll < 0) {
            scrollPos = 0;
            scrollY = 0;
        }
        if (scrollY > maxScroll) {
            scrollPos = 0;
            scrollY = 0;
        }
        selectedIndex = Clock.touchMode ? -1 : 0;
    }

    private void initFromLayout() {
        rowHeight = 24;
        clampScroll();
        selectedIndex = Clock.touchMode ? -1 : 0;
    }

  private void setupTabLayout() {
    this.rowHeight = 24;
    // This differs from the slot layout in using 24-pixel rows and the row count of the current
    // tab.
    this.itemCount = GameState.getInstance().tabRows[this.tabIndex].length;
    this.maxScroll = (this.itemCount * this.rowHeight - this.viewHeight);
    if (this.maxScroll < 0) {
      this.maxScroll = 0;
    }
    this.scrollPos = this.scrollPositions[this.tabIndex];
    this.scrollY = this.scrollPos;
    if (this.scrollY < 0) {
      this.scrollPos = 0;
      this.scrollY = this.scrollPos;
    }
    // Unlike the slot layout, this clamp writes back to scrollPos as well.
    if (this.scrollY > this.maxScroll) {
      this.scrollPos = this.maxScroll;
      this.scrollY = this.scrollPos;
    }
    this.selectedIndex = (Clock.touchMode ? -1 : 0);
  }

    private void confirmTransfer(int mode) {
        try
        {
            // The amount goes onto selectedItem before the player confirms. A No answer leaves the
            // parsed value there.
            this.selectedItem.amount = Integer.parseInt(this.inputDialog.input.getText());
        }
        catch (Exception e)
        {
            Clock.showMessage(ChatState.invalidNumber);
            this.inputDialog.visible = false;
            return;
        }

        String yesText = ChatState.yesLabel;
        // Mode 0 confirms with action 11000 and any other mode with 11001. Both share the No
        // action 11002.
        int action = mode == 0 ? 11000 : 11001;
        Label yesButton = new Label(yesText, this, action, null);
        Label noButton = new Label(ChatState.noLabel, this, 11002, null);
        Clock.showConfirm(ChatState.confirmQuestion, yesButton, noButton);
    }

    private void initScreen()
    {
        Hud.getInstance().reset();
        Main.gI().setDefaultMenu();
        int count = this.itemCount = menuLabels.length;
        this.rowHeight = 24;
        this.selectedIndex = (Clock.touchMode ? -1 : 0);
        // A list shorter than the view gets maxScroll 0. With 10 labels and viewHeight 200,
        // maxScroll is 10*24-200 = 40. The literal 24 must match rowHeight.
        if ((this.maxScroll = count * 24 - this.viewHeight) < 0)
        {
            this.maxScroll = 0;
        }
        // Restores this tab's saved scroll and clamps it into 0..maxScroll. Both scrollPos and
        // scrollY get the same value so no scroll animation runs.
        int saved = this.scrollPositions[this.tabIndex];
        this.scrollPos = saved;
        this.scrollY = saved;
        if (saved < 0)
        {
            this.scrollPos = 0;
            this.scrollY = 0;
        }

		if (this.scrollY > this.maxScroll) {
            this.scrollPos = this.maxScroll;
            this.scrollY = this.maxScroll;
        }

    }

  /**
   * Resets the message list: row height, selection and scroll bounds, then switches to mode 23.
   */
  private void resetList2() {
    this.itemCount = emptyMessages.size();
    this.rowHeight = 24;
    // In touch mode nothing is selected until a row is tapped.
    this.selectedIndex = Clock.touchMode ? -1 : 0;
    // Scroll range is the content height beyond the view. Example: 3 rows * 24 = 72 against a view
    // of 100 gives -28, which is clamped to 0.
    this.maxScroll = this.itemCount * this.rowHeight - this.viewHeight;
    if (this.maxScroll < 0) {
      this.maxScroll = 0;
    }

    // scrollPos is set together with scrollY so both keep the same clamped value.
    if (this.scrollY < 0) {
      this.scrollPos = this.scrollY = 0;
    }

    if (this.scrollY > this.maxScroll) {
      this.scrollPos = this.scrollY = this.maxScroll;
    }

    this.mode = 23;
    this.resetTabs(0);
  }

		// fills the option list for the current platform and clamps the saved scroll position
		private void setupLabels()
			{
			if (Device.platform == 5)
				{
				combineNames = new String[] {ChatState.optionCode, ChatState.optionItems, ChatState.optionSkills, ChatState.optionSettings};

				if (Resources.showExtra)
					combineNames = new String[] {ChatState.optionCode, ChatState.optionItems, ChatState.optionSkills, ChatState.optionSettings, ChatState.optionExtra};
				}
			else
				{
				combineNames = new String[] {ChatState.optionCode, ChatState.optionItems, ChatState.optionSkills, ChatState.optionSettings, ChatState.optionTopUp};

				if (Resources.showExtra)
					combineNames = new String[] {ChatState.optionCode, ChatState.optionItems, ChatState.optionSkills, ChatState.optionSettings, ChatState.optionTopUp, ChatState.optionExtra};

				int platform = Device.platform;

				if ((platform == 2 || platform == 7) && ChatState.hostMode != 2)
					{
					combineNames = new String[] {ChatState.optionCode, ChatState.optionItems, ChatState.optionSkills, ChatState.optionSettings, ChatState.optionTopUp};

					if (Resources.showExtra)
						combineNames = new String[] {ChatState.optionCode, ChatState.optionItems, ChatState.optionSkills, ChatState.optionSettings, ChatState.optionTopUp, ChatState.optionExtra};
					}
				}

			int count = itemCount = combineNames.length;
			rowHeight = 24;
			// Touch mode starts with no row selected. Key input starts on the first row.
			selectedIndex = Clock.touchMode ? -1 : 0;

			// The scroll range is the list height minus the view, floored at 0. For example, 6
			// options at 24 px in a 100 px view give 44.
			if ((maxScroll = count * 24 - viewHeight) < 0)
				maxScroll = 0;

			// Restores the tab's saved offset and clamps it into 0..maxScroll. scrollPositions
			// needs an entry for every tabIndex.
			int position = scrollPositions[tabIndex];
			scrollPos = position;
			scrollY = position;

			if (position < 0)
				{
				scrollPos = 0;
				scrollY = 0;
				}

			int current = scrollY;
			int limit = maxScroll;

			if (current > limit)
				{
				scrollPos = limit;
				scrollY = limit;
				}
			}

    /**
     * Rows 0 and 1 are not messages, so row i maps to message i - 2. With 3 messages, rows 2 to 4
     * return a message and any other row returns null.
     */
    public ChatMessage getSelectedSlot() {
        if (selectedIndex >= 2 && selectedIndex <= ChatMessage.messages.size() + 1) {
            return (ChatMessage) ChatMessage.messages.elementAt(selectedIndex - 2);
        }
        return null;
    }

    public void showSlotInfo(app.message.ChatMessage choice)
    {
    	messageBox = new Connection();
    	String s = "|0|" + choice.text + "\n|1|" + app.message.StatusInfo.labelFor(choice.kind);
        for(int i = 0; i < bagItems.size(); i++) {
        	if(choice.slot == ((app.message.StatusInfo)bagItems.elementAt(i)).serial) {
        		s += "\n|5|" + ChatState.statLevelLabel + ": " + ((app.message.StatusInfo)bagItems.elementAt(i)).level;
        		s += "\n|5|" + ChatState.statWeightLabel + ": " + ((app.message.StatusInfo)bagItems.elementAt(i)).weight;
        		s += "\n|4|" + ChatState.statDamageLabel + ": " + ((app.message.StatusInfo)bagItems.elementAt(i)).damage + ChatState.percentSuffix;
        		s += "\n|4|" + ChatState.statDefenseLabel + ": " + ((app.message.StatusInfo)bagItems.elementAt(i)).defense + ChatState.percentSuffix;
        		cardStats = new int[] {((app.message.StatusInfo)bagItems.elementAt(i)).widthHint, ((app.message.StatusInfo)bagItems.elementAt(i)).heightHint, ((app.message.StatusInfo)bagItems.elementAt(i)).sizeHint};
        		break;
        	}
        }
        s += "\n--";
        for(int i = 0; i < choice.lines.length; i++) {
            s += "\n" + choice.lines[i];
        }
        if(choice.kind == 1) {
			s += "\n|6|" + ChatState.progressLabel + " " + choice.position + "/" + choice.total;
        }
        styleMessageBox(messageBox, s);
        activeEffect = null;
    }

	public void styleMessageBox(Connection textPopup, String text)
	{
		// Text wraps at 150 px inside the 160 px width. The height is 12 px per line plus 18, so
		// three lines give 54.
		textPopup.width = 160;
		textPopup.x = panelX + 3;
		String[] lines = textPopup.lines = Font.regular.splitToLines(text, 150);
		textPopup.color = 10000000;
		textPopup.icon = null;
		textPopup.style = 7;
		int height = textPopup.height = lines.length * 12 + 8 + 10;
		textPopup.y = GameScene.infoArea.bottom - height;
		// 保证弹框顶部不超出屏幕
		while (true)
		{
			// Pushes the popup down until its top is at 10 px. GameScene.infoArea.bottom moves by
			// the same amount: a y of 4 takes six steps and adds 6 to bottom.
			int top = textPopup.y;
			if (top >= 10)
			{
				break;
			}
			top++;
			textPopup.y = top;
			GameScene.infoArea.bottom++;
		}
		textPopup.scroll = 0;
		textPopup.padding = 10;
	}

    private void resetTabs(int side) {
        this.hoverIndex = -1;
        int panelW = capacity;
        this.panelWidth = panelW;
        int screenH = Clock.screenHeight;
        this.height = screenH;
        this.panelX = 0;
        this.panelY = 0;
        this.rowHeight = 24;
        this.side = side;
        // Side 0 docks the panel on the left and side 1 on the right. Any other value keeps the
        // old x, y, width and view height but still resets tabs.
        if (side == 0)
        {
            this.originX = 2;
            this.originY = 80;
            int listWidth = this.width = panelW - 4;
            // The list starts at y 80 and leaves 16 px below, so a 320 px screen gives a 224 px
            // view.
            screenH -= 96;
            this.viewHeight = screenH;
            this.slideStart = listWidth;
            this.slideEnd = 0;
            this.panelX = 0;
        } else if (side == 1) {
            int listWidth = this.width = panelW - 4;
            int screenW = Clock.screenWidth;
            int left = this.originX = screenW - listWidth;
            this.originY = 80;
            screenH -= 96;
            this.viewHeight = screenH;
            this.panelX = left - 2;
            // The panel slides from slideStart to slideEnd. On the right side it starts fully off
            // screen to the left of the docked spot.
            this.slideStart = -(screenW + panelW);
            this.slideEnd = screenW - panelW;
        }
        // Five tabs share the panel width. Fewer than five get 5 px more each. With capacity 200
        // and 3 tabs: 200/5-1 = 39, then 44.
        int tabW = panelW / 5 - 1;
        this.tabWidth = tabW;
        this.tabIndex = 0;
        String[][] pageRows = this.choices[this.mode];
        this.rows = pageRows;
        if (pageRows.length < 5)
        {
            tabW += 5;
            this.tabWidth = tabW;
        }
        // Centers the tab strip on the list. With x 2, width 196 and 3 tabs of 44: 2 + 98 - 66 =
        // 34.
        this.listX = this.originX + this.width / 2 - pageRows.length * this.tabWidth / 2;
        this.rowFlags = new int[pageRows.length];
        this.scrollPositions = new int[pageRows.length];
        for(int i = 0; i < this.rows.length; ++i) {
            this.rowFlags[i] = Clock.touchMode ? -1 : 0;
        }

        // A saved tab of -1 means none was saved. Otherwise it is clamped to a real tab. With no
        // tabs at all, tabIndex ends up -1.
        if (this.itemIds[this.mode] != -1) {
            this.tabIndex = this.itemIds[this.mode];
        }

        if (this.tabIndex < 0) {
            this.tabIndex = 0;
        }

        if (this.tabIndex > this.rows.length - 1) {
            this.tabIndex = this.rows.length - 1;
        }
        this.activeEntry = null;
    }

    public void openMenu() {
        Assets.refreshPending = false;
        rowHeight = 24;
        int[] flags = rowFlags;
        // A flag value of 0 at index 3 is turned into -1.
        if (flags != null && flags[3] == 0) {
            flags[3] = -1;
        }
        // Starts with only the two header rows. When a shop is open, each chat message adds a row.
        itemCount = 2;
        if (GameState.current().shop != null) {
            inBagMenu = true;
            canSell = false;
            canBuy = false;
        } else {
            inBagMenu = false;
            canSell = false;
            canBuy = true;
        }
        if (GameState.current().shop != null) {
            itemCount = ChatMessage.messages.size() + 2;
        }
        recalcLayout();
        cursorRow = -1;
        // The dialog is created once and reused. It sits 35 px left of the screen's right edge by
        // its default width.
        if (dialog == null) {
            (dialog = new Dialog()).bounds.x = Clock.screenWidth - 35 - Dialog.getDefault().bounds.width;
            dialog.open();
            dialog.owner = Clock.activeScreen;
        }
        if (GameState.current().shop == null) {
            footerText = ChatState.defaultHint;
            GameMain.getInstance().setStatus("");
        }
        selectedIndex = rowFlags[tabIndex];
        if (Clock.touchMode) {
            selectedIndex = -1;
        }
    }

    public void setupTabOne() {
        // Mode 7 is also the choices slot that the overlay menu fills before calling this.
        mode = 7;
        resetTabs(1);
        initIcons();
        tabIndex = 0;
    }

    /** Shows the message that the request was cancelled. */
    private void showCancelMessage() {
        Clock.startOKDlg(ChatState.msgCancel);
    }
}
