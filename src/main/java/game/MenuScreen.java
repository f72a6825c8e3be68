package game;

import app.message.ChatMessage;
import app.message.Settings;
import app.message.StatusInfo;
import data.ActionCallback;
import data.ChatState;
import data.Creature;
import data.Handler;
import data.Label;
import main.Clock;
import media.image.core.Image;
import net.Connection;
import render.Graphics;
import render.ImageLoader;
import service.GameMain;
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
}
