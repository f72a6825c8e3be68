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
import model.Attack;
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
import platform.Quota;
import ui.Notifier;
import widget.TextPopup;
import core.Texts;
import ui.Touch;
import gfx.EffectLayer;
import gfx.EffectSpawner;
import e.Overlay;
import core.ActionData;
import core.Animator;
import gfx.Effect;
import app.message.Entry;
import model.Message;
import ui.PopupMenu;
import java.util.Vector;
import core.ItemTemplate;
import ui.ImageCache;
import ui.IconPainter;
import ui.Icons;
import ui.ImageDrawer;
import ui.Panel;
import ui.TextFont;
import core.TextBlock;
import core.Slot;
import core.BodyPart;
import model.ItemTable;
import model.SpriteFrame;
import model.SkillInfo;
import model.Task;
import data.Actor;
import model.ItemDrop;
import data.Avatar;
import data.AvatarEffect;
import data.AvatarPart;
import data.Command;
import app.Controller;
import skill.SkillEntry;

/**
 * Menu screen state and drawing. Most fields are per-screen; the static tables and images are
 * shared by every instance and are filled once when the class loads.
 * 面板界面：负责各类面板的滑动、绘制与选择处理。
 * <p>
 * One instance serves many screens; mode selects which one is shown, and the static arrays are
 * shared by all instances.
 * <p>
 * Side panel menu with pages of tabs, a scrolling list of 24 px rows and touch or key selection. A
 * selectedIndex of -1 means nothing is selected.
 * Scrollable list menu with keyboard and touch navigation.
 * <p>
 * Menu panel screen. What it draws (header, tab row or title, scrollable list) depends on mode and
 * tabIndex, and the list methods share originX/originY/width/viewHeight as the visible window and
 * scrollY as the offset into it.
 * Scrollable menu list drawn in 24 px rows. mode and tabIndex choose the row source and the input
 * handler, and scroll positions and selections are kept per tab.
 * <p>
 * Menu screen that draws item lists, perk and upgrade rows, the details panel, scores and result
 * messages. Most layout depends on tabIndex, mode and whether shopKind is 2, which selects paged
 * mode.
 * Menu screen for combining, item, request, chat and friend lists. Labels built here carry this
 * screen and a numeric command id, so chosen commands come back to this class.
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
    private int animStep;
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
    int dragStartScrollY;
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
    public int mode;
    public int itemCount;
    private boolean isWaiting;
    private int[] cardCounts;
    public String[][] detailRows;
    public Creature selectedEquip;
    public Settings currentMenu;
    public ChatMessage selectedSlot;
    Handler handler;
    public short actionCode;
    public StatusInfo selectedEntry;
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
    int hitIndex;
    public int maxScroll;
    public GameState viewedPlayer;
    /**
     * Saved vertical scroll per tab, indexed by tabIndex. The refresh methods clamp it to
     * 0..maxScroll when a tab is rebuilt.
     */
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
    boolean blinking;
    public EntryList combineItems = new EntryList("vItemCombine");
    Label infoCommand = new Label(ChatState.INFO_TITLE, 0);
    public String[][][] choices;
    public EntryList cardsA;
    public EntryList cardList;
    public EntryList cardsE;
    private int lastTick;
    public int focusIndex;
    int scrollDelta;
    public boolean hasPending;
    private int[] touchYHistory;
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
    public int shopKind;
    boolean dirtyFlag;
    public int dragX;
    public int dragY;
    public Settings[] entries2;
    public EntryList itemList;
    public int pendingGold;
    private int pendingSlot;
    /**
     * Per-tab selected row, restored into selectedIndex by updateInput.
     */
    private int[] rowFlags;
    public int targetScrollY;
    public EntryList equipList;
    public EntryList materialList;
    public int scrollPosX;
    public int scrollX;
    public EntryList detailItems;
    public static EntryList entryList;
    public int hitPoints;
    public int cellWidth;
    private int cursorY;
    int dragStartScrollX;
    public int maxScrollY;
    /** The map panel's horizontal scroll bound. */
    public int maxScrollX;
    private boolean needsLayout;
    public static String[] settingLabels;
    public static int menuWidth;
    private int viewStage;
    private int effectType;
    private int iconPhase;
    private boolean animating;
    public boolean chatVisible;
    int noticeIndex;
    public GameState activeDialog;
	public Popup popup;
	boolean altMode;
	boolean amountRetry;
	Animator animator;
	public boolean combineDone;
	private int combineType;
	private int effectDelay;
	private int effectDistance;
	private int effectDuration;
	private boolean effectFinished;
	private int effectMode;
	private int effectRadiusX;
	private int effectRadiusY;
	private boolean effectRunning;
	private int effectSpeed;
	private int effectTimer;
	private boolean effectVisible;
	public short firstIconId;
	public short secondIconId;
	public short thirdIconId;
	int openDelay;
	public int[] pageCounts;
	public int[] pageIndices;
	private int particleCount;
	/**
	 * While this is nonzero, the panel does not finish closing.
	 */
	private int pendingLoads;
	private String[] petOptions;
	int retryTimer;
	boolean runCommandOnClose;
	/**
	 * This holds the bits the scroll easing shift drops and carries them into the next frame.
	 */
	public int scrollRemainder;
	public int scrollStep;
	private int selectDelay;
	/**
	 * This holds the bits the slide easing shift drops and carries them into the next frame.
	 */
	int slideRemainder;
	int slideStep;
	public int slideX;
	boolean swipeEnabled;
	boolean valueRetry;
    public boolean active3;
    public EntryList tabItems;
    private boolean keepOpen;
    public int boundsX;
    public int boundsY;
    public int boundsWidth;
    public int boundsHeight;
    private boolean inputHandled;
    public boolean busy;
    Label emptyListener = new Label(ChatState.confirmCaption, 0);
    private int        holdTicks;
    private boolean    wasScrolling;
    boolean            touchReleased;
    private boolean    allowEmptySelection;
    public int animTick;
    int boundLeft;
    int boundTop;
    private int tapState;
    public  int        ownedCount;
    public int contentX;
    public int buttonWidth;
    public int buttonCount;
		public boolean viewingOther;
    public static String defaultTitle;
    public int bagHitPoints;
  public String[] columnNames;
    public int menuIndex;
  boolean actionQueued;
	public int amount;
    private int animMode;
	public static int[] animTicks;
    static  Image      arrowDownImage;
    static Image arrowUpImage;
	public int auxIndex;
    public Avatar avatar;
    public AvatarEffect avatarEffect;
    public AvatarPart avatarPart;
    public Avatar[] avatars;
    Label backCommand = new Label(ChatState.backText, 0);
    private int        bannerValue;
    private int bannerYTarget;
	private int blinkTimer;
		public static Image buttonIcon;
    public int buttonSize;
    public static String[] captions;
    public static int[] colorTable;
    public int columnCount;
    public String[][] columns;
	public static int[] combineRecipes;
    public boolean confirmed;
    public Controller controller;
    public static int[][] costTiers;
	public Creature currentItem;
    public int cursorX;
    private int        cursorYValue;
	Command defaultCommand = new Command(Texts.panelCommand, 0);
    public int dialogProgress;
		int dialogTimer;
  boolean dirty;
    public static Image discountIcon;
    private int dragOffset;
		public boolean enabled;
    public Entry entry;
    public boolean expanded;
    public static Image expansionIcon;
	public EntryList extraList;
    public static boolean featureEnabled;
  public boolean focused;
    public String[][] footerRows;
	public int frame;
	public static int[] frameDelays;
    public static Image frameImage;
    public short frameIndex;
	public static int[] frameIndices;
	public static int[] frameOriginX;
	public static int[] frameOriginY;
		private int frameTimer;
	public static int[] frameWidths;
    int frameX;
    public GameState gameState;
    public static int[][] goldMapping;
    static String[][] gridRows;
	public int headerHeight;
    static String[][] helpRows;
	private boolean holdActive;
    public  int        hoverCount;
  int hoverIndex2;
	public Sprite icon;
		int iconSlide;
	public Sprite[] icons;
	public TextPopup infoPopup;
    private boolean initialized;
	int inputCounter;
		public int itemSpacing;
	private int lastIndex;
    int lastKey;
    public static int[][] layoutColumns;
    public static int[][] layoutRows;
    private int        layoutSize;
    private int        layoutX;
    private int        layoutY;
    int leftWall;
    public int level;
    int lineCount;
	public int lineHeight;
    boolean listDirty;
    static String[][] listRows;
  private boolean loaded;
	public int mark;
    public static int[] maxPrices;
    private boolean menuAnimationFinished;
    public static int menuCount;
    public short menuFlags;
    private boolean menuOpen;
	static String[][] menuTextsA;
    public String message;
    public static int[] minPrices;
	private int moveTimer;
	boolean moved;
    public static String[] names;
    public boolean needsRefresh;
	private int offset;
    public boolean open;
    public EntryList optionList;
	private GameState otherPlayer;
    Overlay overlay;
    public Panel panel;
	int pendingIndex;
    boolean pendingRefresh;
    public boolean pinned;
    static String[][] popupRows;
	private int[] positions;
    private int pressTicks;
	int pressTime;
	int pressX;
	int pressY;
	public int price;
    public static int[][] priceTiers;
		int pulseY;
    public static Image purchaseIcon;
    public static int refreshCount;
	public boolean refreshNeeded;
    private boolean refreshing;
    public static Image rentalIcon;
    public static Image rightBorderImage;
	public int[] rowOffsets;
    public int rowSpacing;
    public static int[] rowValues;
		public int rowY;
  int savedIndex;
	private int savedValue;
    public String screenTitle;
    private boolean scrollLocked;
    public Label selectedLabel;
    public static int[] sharedCounts;
    public static int[] sharedIds;
    public static String[] sharedTexts;
	public boolean showInfo;
    public boolean showStats;
  public boolean shown;
    public SkillEntry[] skillEntries;
    public SkillEntry skillEntry;
    public int skillNumber;
	public static int[] slotCosts;
	public static int[] slotIds;
  private int[] slotValues;
	public int startY;
  public byte state;
	private int step;
    int                stepCount;
    int                stepDelay;
		public PopupMenu subMenu;
  public short subMode;
    public int tabCount;
	int[] tabFlags;
    private int[] tabOffsets;
	public String[][] tabTexts;
	public int[] tabValues;
    public int targetAngle;
    static String[][] textRows;
    int                tickCount;
  int timer;
    public static String[] titles;
  public int total;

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
        // Index 0, 1 and 2 match item flags 34, 35 and 36 in paintType12Tab0. selectedColors uses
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
        this.chatItems = new EntryList("logChat");
        this.cardsA = new EntryList("vPlayerMenu");
        this.cardsB = new EntryList("vFriend");
        this.equipList = new EntryList("vMyGD");
        this.bagList = new EntryList("vFriendGD");
        this.cardList = new EntryList("vTop");
        this.cardsE = new EntryList("vEnemy");
        this.materialList = new EntryList("vFlag");
        this.lastTick = 0;
        this.focusIndex = -1;
        this.scrollDelta = 0;
        this.hasPending = false;
        this.touchYHistory = new int[3];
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
            if (GameState.getPlayer().group == null) {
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
                    this.selectedEntry = getSelectedEntry();
                    if (this.selectedEntry != null) {
                        EntryList menu = new EntryList("");
                        menu.addElement(new Label(ChatState.OPTION_DETAIL, this, 8000, this.selectedEntry));
                        Clock.dialogPanel.showMenu(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                        showTradeInfo(this.selectedEntry);
                    }
                }
            } else {
                int selRow = this.selectedIndex;
                if (selRow == 0) {
                    if (this.inBagMenu) {
                        if (this.cycleIndex == 0) {
                            if (this.bagItems.size() > 1) {
                                resetDialog();
                            } else {
                                this.viewedList = null;
                                this.hasItems = false;
                                this.canSell = true;
                                this.inBagMenu = false;
                                // Two more rows than the list holds, because rows 0 and 1 are the
                                // command rows handled above.
                                this.itemCount = this.bagItems.size() + 2;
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
                            this.itemCount = this.bagItems.size() + 2;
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
                            if (this.bagItems.size() > 1) {
                                GameMain.getInstance().requestExit();
                            } else {
                                onReset();
                            }
                        }

                        if (this.cycleIndex == 2) {
                            if (this.bagItems.size() > 1) {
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
                    this.selectedEntry = getSelectedEntry();
                    if (this.selectedEntry != null) {
                        EntryList menu = new EntryList("");
                        MathUtil.log("TOI DAY 2");
                        if (this.viewedList != null) {
                            menu.addElement(new Label(ChatState.OPTION_DETAIL, this, 8000, null));
                            MathUtil.log("TOI DAY 3");
                        } else if (this.bagItems != null) {
                            MathUtil.log("TOI DAY 4");
                            MathUtil.log("my role= " + GameState.getPlayer().role);
                            // The detail option goes on the player's own entry or on any entry
                            // when role is 2.
                            if (GameState.getPlayer().playerId == this.selectedEntry.serial || GameState.getPlayer().role == 2) {
                                menu.addElement(new Label(ChatState.OPTION_DETAIL, this, 8000, this.selectedEntry));
                            }

                            // This check excludes the player's own entry and role 2, so it never
                            // adds a second detail option after the one above.
                            if (GameState.getPlayer().role < 2 && GameState.getPlayer().playerId != this.selectedEntry.serial) {
                                if (this.selectedEntry.flags == 0 || this.selectedEntry.flags == 1) {
                                    menu.addElement(new Label(ChatState.OPTION_DETAIL, this, 8000, this.selectedEntry));
                                }

                                if (this.selectedEntry.flags == 2) {
                                    MathUtil.log("PHong ph\u00f3 bang");
                                    menu.addElement(new Label(ChatState.OPTION_PROMOTE, this, 5002, this.selectedEntry));
                                }

                                // Only role 0 gets the leader options. The extra one appears only
                                // for entries whose flags value is 1.
                                if (GameState.getPlayer().role == 0) {
                                    menu.addElement(new Label(ChatState.LEADER_OPTION, this, 5001, this.selectedEntry));
                                    if (this.selectedEntry.flags == 1) {
                                        menu.addElement(new Label(ChatState.LEADER_EXTRA_OPTION, this, 5003, this.selectedEntry));
                                    }
                                }
                            }

                            // Compares the player's role number against the entry's flags value as
                            // plain integers.
                            if (GameState.getPlayer().role < this.selectedEntry.flags) {
                                menu.addElement(new Label(ChatState.RANK_OPTION, this, 5004, this.selectedEntry));
                            }
                        }

                        Clock.dialogPanel.showMenu(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                        showTradeInfo(this.selectedEntry);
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
    private void paintType12Tab0(Graphics graphics) {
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
                                if (tool.attacks[j] != null && tool.attacks[j].upgrade.id == 72) {
                                    enchant = " [+" + tool.attacks[j].value + "]";
                                }
                            }
                        }

                        Font.nameFont.drawText(graphics, tool.template.name + enchant, x + 5, y + 1, 0);
                        if (tool.attacks != null) {
                            // Upgrade ids 102 and 107 never appear in the value list. The other
                            // values are joined with commas.
                            if (tool.attacks.length > 0 && tool.attacks[0] != null && tool.attacks[0].upgrade.id != 102 && tool.attacks[0].upgrade.id != 107) {
                                price = "" + tool.attacks[0].valueText();
                            }

                            Font priceFont = Font.statFont;
                            // A negative balance is drawn in the debt font unless the skill type
                            // is 5.
                            if (tool.balance < 0 && tool.template.type != 5) {
                                priceFont = Font.debtFont;
                            }

                            if (tool.attacks.length > 1) {
                                for (int j = 1; j < tool.attacks.length; ++j) {
                                    if (tool.attacks[j] != null && tool.attacks[j].upgrade.id != 102 && tool.attacks[j].upgrade.id != 107) {
                                        price = price + (price.isEmpty() ? "" : ",") + tool.attacks[j].valueText();
                                    }
                                }
                            }

                            priceFont.drawText(graphics, price, x + 5, y + 11, 0);
                        }

                        // With a stack count above 1, the icon moves 8 px left to x2+9 to make
                        // room for the count text at x2+19.
                        ImageCache.drawIcon(graphics, tool.template.iconId, x2 + 17 - (tool.quantity > 1 ? 8 : 0), y2 + h2 / 2, 0, 3);
                        if (tool.quantity > 1) {
                            Font.countFont.drawText(graphics, "x" + tool.quantity, x2 + 34 - 15, y2 + 6, 0);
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
     * Restores the saved scroll position of the current tab and clamps it to the box list height.
     * For example, 10 items at 24 px in a 200 px view gives maxScroll = 240 - 200 = 40.
     */
    private void resetScroll() {
        this.itemCount = GameState.getPlayer().arrItemBox.length;
        this.rowHeight = 24;
        this.maxScroll = this.itemCount * this.rowHeight - this.viewHeight;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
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
			InputDialog.caption = ChatState.infoTitle;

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
    Dialog.caption = ChatState.dialogTitle;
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
         this.itemOrder = new int[this.descriptions.length];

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
        ui.Dialog.caption = Strings.inputTitle;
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
        if (scrollY > 24 && itemCount > 0 || equals(Clock.primaryMenu) && shopKind == 2 && pageCounts[tabIndex] > 1) {
            // Both arrows use the same 9x6 sprite region and differ only in the transform
            // argument.
            graphics.drawRegion(Monster.scrollArrow, 0, 0, 9, 6, 1, originX + width - 12, originY + 3, 0);
        }
        if (scrollY < maxScroll && itemCount > 0 || equals(Clock.primaryMenu) && shopKind == 2 && pageCounts[tabIndex] > 1) {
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
            // A stack with more than one card asks for the quantity instead of being added
            // directly. Otherwise a new Creature is added carrying template, quantity and slot. The
            // list never holds the caller's card itself.
            if (card.quantity > 1) {
                showNumberInput();
            } else {
                card.selected = true;
                Creature card2 = new Creature();
                card2.template = card.template;
                card2.quantity = card.quantity;
                card2.slot = card.slot;
                Clock.activeMenu.equipList.addElement(card2);
                GameMain.getInstance().sendCombine((byte) 2, -1, (byte) card2.slot, card2.quantity);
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
            Dialog.caption = Strings.chatTitle;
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
            final Creature[] items = Character.getPrimary().arrItemBody;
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
            final Creature[] items = Character.getPrimary().arrItemBody;
            final byte item = (byte) (selectedIndex - items.length);
            GameMain.getInstance().sendItemAction((byte) 4, item);
        }

        if (action == 2001) {
            MathUtil.log("use item");
            final Creature item2 = (Creature) obj;
            // Rows below the primary item count use container 0 with the row itself. Other rows
            // use container 1 with the row minus that count.
            final boolean isBag = selectedIndex < Character.getPrimary().arrItemBody.length;
            final byte item = (byte) (selectedIndex - Character.getPrimary().arrItemBody.length);
            GameMain.getInstance().sendUseItem((byte) 0, (byte) (isBag ? 0 : 1), (byte) (isBag ? selectedIndex : item), (short) -1);
            if (item2.template.id == 193 || item2.template.id == 194) {
                Clock.activeMenu.closeScreen();
            }
        }

        if (action == 2005) {
            final Creature[] items = Character.getPrimary().arrItemBody;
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
            final boolean isBag = selectedIndex < Character.getPrimary().arrItemBody.length;
            final byte item = (byte) (selectedIndex - Character.getPrimary().arrItemBody.length);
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
            if (selectedItem.quantity == 1) {
                Dialog.caption = Strings.firstAmountTitle;
                dialog.field.label = Strings.amountLabel;
            } else {
                Dialog.caption = Strings.inputLabel + " ";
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
            if (selectedItem.quantity == 1) {
                Dialog.caption = Strings.secondAmountTitle;
                dialog.field.label = Strings.amountLabel;
            } else {
                Dialog.caption = Strings.inputLabel + "  ";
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
    public void onChatPerform(String text, String caption) {
        MathUtil.log(
                new StringBuilder().append("on chat perform text= ").append(text).append("  str chat= >").append(Dialog.caption).append("<").toString());
        if (dialog.input.getText() != null && !dialog.input.getText().equals("") && !text.equals("")
                && text != null) {
            // When the input or the text is empty, only the dialog is hidden at the bottom.
            if (Dialog.caption.equals(ChatState.worldChatCaption)) {
                Keyboard.hide();
                dialog.visible = false;
                GameMain.get().sendWorldChat(text);
            } else if (Dialog.caption.equals(ChatState.chatCaption)) {
                Keyboard.hide();
                dialog.visible = false;
                GameMain.get().sendChatMessage(0, text, -1);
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
                        int code = Integer.parseInt(dialog.input.getText());
                        dialog.visible = false;
                        dialog.input.setInputMode(0);
                        // The screen is closed before the length check, so a numeric code that is
                        // not 6 characters long still closes it and then shows the invalid-code
                        // message.
                        closeScreen();
                        if (dialog.input.getText().length() == 6 && !dialog.input.getText().equals("")) {
                            GameMain.get().sendCode(code);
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
                    ChatItem c = null;
                    // pendingSlot indexes chatItems in mode 8 and cardsB in mode 11. No private
                    // message goes out when the sender is the player.
                    if (mode == 8) {
                        c = (ChatItem) chatItems.elementAt(pendingSlot);
                    } else if (mode == 11) {
                        c = (ChatItem) cardsB.elementAt(pendingSlot);
                    }
                    if (c.sender.charID != Character.player().charID) {
                        GameMain.get().sendPrivateMessage(text, c.sender.charID);
                    }
                    return;
                } else if (Dialog.caption.equals(ChatState.quantityCaption)) {
                    int quantity;
                    try {
                        quantity = Integer.parseInt(dialog.input.getText());
                    } catch (Exception e) {
                        Clock.showMessage(ChatState.invalidQuantityMessage);
                        dialog.visible = false;
                        dialog.input.setInputMode(0);
                        return;
                    }
                    // The quantity must be from 1 up to the item's quantity. The original item is
                    // locked, and a copy carrying the requested quantity is queued in equipList
                    // before the request is sent.
                    if (quantity > 0 && quantity <= selectedItem.quantity) {
                        selectedItem.locked = true;
                        Creature temp = new Creature();
                        temp.template = selectedItem.template;
                        temp.quantity = quantity;
                        temp.slot = selectedItem.slot;
                        temp.options = selectedItem.options;
                        Clock.menuScreen.equipList.addElement(temp);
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
                    int gold;
                    try {
                        gold = Integer.parseInt(dialog.input.getText());
                    } catch (Exception e) {
                        Clock.showMessage(ChatState.invalidGoldMessage);
                        dialog.visible = false;
                        dialog.input.setInputMode(0);
                        return;
                    }
                    // Gold is sent with slot -1 and is only checked against the player's gold. The
                    // amount is kept in pendingGold.
                    if (gold > Character.player().gold) {
                        Clock.showMessage(ChatState.notEnoughGoldMessage);
                        dialog.visible = false;
                        dialog.input.setInputMode(0);
                        return;
                    }
                    pendingGold = gold;
                    GameMain.get().sendItemRequest((byte) 2, -1, (byte) -1, gold);
                    dialog.visible = false;
                    dialog.input.setInputMode(0);
                    return;
                } else if (Dialog.caption.equals(ChatState.sendCoinCaption)) {
                    MathUtil.log("gui xu");
                    try {
                        GameMain.get().sendCoin((byte) 0, selectedItem.itemId, (byte) 0,
                                Integer.parseInt(dialog.input.getText()), 1);
                    } catch (NumberFormatException e) {
                        Clock.showMessage(ChatState.invalidNumber);
                        return;
                    }
                } else if (Dialog.caption.equals(ChatState.sendCoinCaption + " ")) {
                    try {
                        GameMain.get().sendCoin((byte) 0, selectedItem.itemId, (byte) 0,
                                Integer.parseInt(dialog.input.getText()), (byte) selectedItem.amount);
                    } catch (NumberFormatException e) {
                        Clock.showMessage(ChatState.invalidNumber);
                        return;
                    }
                } else if (Dialog.caption.equals(ChatState.confirmCaption)) {
                    confirmTransfer(0);
                } else if (Dialog.caption.equals(ChatState.confirmCaption + "  ")) {
                    confirmTransfer(1);
                } else if (Dialog.caption.equals(ChatState.amountCaption + " ")) {
                    MathUtil.log("nhap so luong xu");
                    try {
                        selectedItem.amount = Integer.parseInt(dialog.input.getText());
                    } catch (NumberFormatException e) {
                        Clock.showMessage(ChatState.invalidQuantityMessage);
                        return;
                    }
                    // When the amount is not a number or exceeds the quantity, the method returns
                    // before the hide at the end, so the dialog stays open. This also applies to
                    // the next branch.
                    if (selectedItem.amount > selectedItem.quantity) {
                        Clock.showMessage(ChatState.invalidQuantityMessage);
                        return;
                    }
                    dirtyFlag = true;
                } else if (Dialog.caption.equals(ChatState.amountCaption + "  ")) {
                    try {
                        selectedItem.amount = Integer.parseInt(dialog.input.getText());
                    } catch (NumberFormatException e) {
                        Clock.showMessage(ChatState.invalidQuantityMessage);
                        return;
                    }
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
        // useBag picks equipList or bagList. Three extra rows are added, so 5 items make 8 rows, or
        // 192 px of content.
        int count = itemCount = (useBag ? equipList : bagList).size() + 3;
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
        Creature[] mainItems = GameState.getInstance().arrItemBody;
        Creature[] extraItems = GameState.getInstance().arrItemBag;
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
        int count = this.itemCount = itemNames.length;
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
    this.itemCount = entryList.size();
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
            this.slideStart = screenW + panelW;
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
        this.messageBox = null;
    }

    public void openMenu() {
        Assets.refreshPending = false;
        rowHeight = 24;
        int[] flags = rowFlags;
        // A flag value of 0 at index 3 is turned into -1.
        if (flags != null && flags[3] == 0) {
            flags[3] = -1;
        }
        // Starts with only the two header rows. In a clan, each chat message adds a row.
        itemCount = 2;
        if (GameState.current().group != null) {
            inBagMenu = true;
            canSell = false;
            canBuy = false;
        } else {
            inBagMenu = false;
            canSell = false;
            canBuy = true;
        }
        if (GameState.current().group != null) {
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
        if (GameState.current().group == null) {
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

	public void updateMotion()
	{
		int delay = this.closeTimer;
		if (delay > 0)
		{
			delay--;
			this.closeTimer = delay;
		}
		// 拖出列表两端时请求切换到上一页或下一页
		if (swipeEnabled && equals(GameScene.panel) && shopKind == 2 && pageCounts[tabIndex] > 1)
		{
			int scrollY = this.scrollY;
			// Dragging more than 50 px past either end sends one page request for this tab.
			// swipeEnabled is cleared so that one drag sends only one request.
			if (scrollY < -50)
			{
				Feedback.click();
				swipeEnabled = false;
				// From the first page, the request wraps to the last page, pageCounts - 1.
				if (pageIndices[tabIndex] <= 0)
				{
					GameMain service = GameMain.getInstance();
					int tab = tabIndex;
					service.requestPage((byte) 4, -1, (byte) tab, pageCounts[tab] - 1, -1);
				}
				else
				{
					GameMain service = GameMain.getInstance();
					int tab = tabIndex;
					service.requestPage((byte) 4, -1, (byte) tab, pageIndices[tab] - 1, -1);
				}
			}
			else if (scrollY > maxScroll + 50)
			{
				swipeEnabled = false;
				Feedback.click();
				int[] pages = pageIndices;
				int tab = tabIndex;
				// From the last page, the request wraps back to page 0.
				if (pages[tab] >= pageCounts[tab] - 1)
				{
					GameMain.getInstance().requestPage((byte) 4, -1, (byte) tabIndex, 0, -1);
				}
				else
				{
					GameMain service = GameMain.getInstance();
					int tabIndex = this.tabIndex;
					service.requestPage((byte) 4, -1, (byte) tabIndex, pageIndices[tabIndex] + 1, -1);
				}
			}
		}
		// 面板水平滑入/滑出的缓动
		int slide = this.slideX;
		int target = this.slideEnd;
		if (slide != target && !dragging)
		{
			// Moves half the remaining gap per frame. The gap is scaled by 4 and added to the
			// carried remainder, then shifted right by 3. From 0 toward 100 the step is 400, so
			// slideX gains 50.
			int accumulated = (slideStep = target - slide << 2) + slideRemainder;
			slideRemainder = accumulated;
			this.slideX = slide + (accumulated >> 3);
			slideRemainder = accumulated & 0xf;
		}
		// Within 10 px the slide snaps, so it ends exactly on its target.
		if (Math.abs(target - this.slideX) < 10)
		{
			this.slideX = this.slideEnd;
		}
		if (autoScroll)
		{
			autoScroll = false;
			this.slideEnd = this.slideStart;
		}
		int currentTarget = this.slideEnd;
		int closeX = this.slideStart;
		if (currentTarget >= closeX - 10)
		{
			// The panel only finishes closing once it has slid within 10 px of slideStart and
			// pendingLoads is 0. Until then isActive stays true.
			int currentSlide = this.slideX;
			closeX -= 10;
			// 滑出完毕后关闭面板
			if (currentSlide >= closeX && pendingLoads == 0)
			{
				isActive = false;
				clearCombineItems();
				if (actionReady)
				{
					actionReady = false;
					// The pending selection is only sent while the local player has health left
					// and a status other than 14.
					if (GameState.me().health > 0 && GameState.me().status != 14)
					{
						Feedback.click();
						int panelType = mode;
						if (panelType == 3)
						{
							GameMain.getInstance().sendSelection(selectedIndex, -1);
						}
						else if (panelType == 14)
						{
							GameMain.getInstance().sendOption(selectedIndex);
						}
					}
				}
				// The chosen command runs before cardsA is cleared below. Swapping the two
				// would index an emptied list.
				if (runCommandOnClose)
				{
					runCommandOnClose = false;
					((Label) cardsA.elementAt(selectedIndex)).perform();
				}
				cardsA.removeAllElements();
				activeDialog = null;
			}
		}
		// 惯性滚动
		int velocity = flingVelocity;
		if (velocity != 0 && !dragging)
		{
			// Inertia adds velocity/100 to the target each frame, so a velocity of 1000 moves it
			// 10 px.
			int next = scrollPos + velocity / 100;
			scrollPos = next;
			// A target outside 0..maxScroll is clamped and left for the easing below. A target
			// inside the range is applied to scrollY at once.
			if (next < 0)
			{
				scrollPos = 0;
			}
			else
			{
				int max = maxScroll;
				if (next > max)
				{
					scrollPos = max;
				}
				else
				{
					this.scrollY = next;
				}
			}
			// Velocity loses a tenth per frame (1000, 900, 810...). It is zeroed once its
			// magnitude is under 100, which is under 1 px per frame.
			int slowed = velocity * 9 / 10;
			flingVelocity = slowed;
			if (slowed < 100 && slowed > -100)
			{
				flingVelocity = 0;
			}
		}
		int current = this.scrollY;
		int goal = scrollPos;
		if (current != goal && !dragging)
		{
			// Eases scrollY by a quarter of the gap. The gap is scaled by 4 and added to the
			// remainder, then shifted right by 4, so a gap of 40 moves 10.
			int accumulated = (scrollStep = goal - current << 2) + scrollRemainder;
			scrollRemainder = accumulated;
			this.scrollY = current + (accumulated >> 4);
			scrollRemainder = accumulated & 0xf;
		}
		// Each tab keeps its own scrollY in scrollPositions.
		scrollPositions[tabIndex] = this.scrollY;
	}

	public void openType26()
	{
		// The panel stays unchanged when the quota is used up or debugMode is off, and each case
		// shows its own message.
		if (Quota.count >= Quota.maxCount)
		{
			Hud.showMessage(Texts.quotaReached);
		}
		else if (!debugMode)
		{
			Hud.showMessage(Texts.featureDisabled);
		}
		else
		{
			MainActivity.onSpecialPanel();
			mode = 26;
			resetTabs(0);
			initType26();
			slideEnd = 0;
			slideX = 0;
		}
	}

	public void updateInput()
	{
		Dialog dialog = this.dialog;
		if (dialog != null && dialog.visible)
		{
			Label left = dialog.leftCommand;
			// Keys 12, 13 and 5 act like touching the left, right and center commands.
			if (left != null && (GameScene.keyPressed[12] || Touch.isPressed(left)))
			{
				Label command = dialog.leftCommand;
				if (command != null)
				{
					command.perform();
				}
			}
			Label right = dialog.rightCommand;
			if (right != null && (GameScene.keyPressed[13] || Touch.isPressed(right)))
			{
				Label command = dialog.rightCommand;
				if (command != null)
				{
					command.perform();
				}
			}
			Label center = dialog.centerCommand;
			if (center != null && (GameScene.keyPressed[5] || Touch.isPressed(center)))
			{
				Label command = dialog.centerCommand;
				if (command != null)
				{
					command.perform();
				}
			}
			// The pending key goes to the dialog only if it is still showing after the commands
			// ran. Otherwise pendingKeyCode is left untouched.
			Dialog current = this.dialog;
			if (current.visible)
			{
				int key = GameScene.pendingKeyCode;
				if (key != 0)
				{
					current.handleKey(key);
					GameScene.pendingKeyCode = 0;
				}
			}
			// Key state is cleared on every frame the dialog shows, so nothing after this sees
			// those keys.
			GameScene.clearKeyPressed();
			GameScene.clearKeyHold();
		}
	}

	public void openType19()
	{
		mode = 19;
		resetTabs(0);
		initType19();
		slideEnd = 0;
		slideX = 0;
	}

	public void showAmountInput()
	{
		// The dialog is made on first use. It is placed 35 px plus the field height above the
		// screen bottom and owned by the main panel.
		if (dialog == null)
		{
			(dialog = new InputDialog()).field.y = GameScene.screenHeight - 35 - InputDialog.getDefault().field.height;
			dialog.layout();
			dialog.owner = GameScene.panel;
		}
		Dialog dialog = this.dialog;
		InputDialog.caption = Texts.amountTitle;
		TextField field = dialog.field;
		field.hint = Texts.amountHint;
		dialog.text = "";
		dialog.visible = true;
		field.setInputType(1);
		// Nine digits keep any entry at or below 999,999,999, within int range.
		dialog.field.setMaxLength(9);
		if (GameScene.isTouch)
		{
			dialog.field.openKeyboard();
		}
	}

	public void openType21()
	{
		mode = 21;
		if (GameScene.overlayMenu != null)
		{
			hintLabels = Texts.petTabsExtended;
		}
		else
		{
			hintLabels = Texts.petTabs;
		}
		// The chosen labels are also stored as choices[21].
		choices[21] = hintLabels;
		if (GameState.me().rank == 1)
		{
			petOptions = new String[] { Texts.petOptionFirst, Texts.petOptionSecond, Texts.petOptionThird, Texts.petOptionFourth, Texts.petOptionFifth, Texts.petOptionSixth };
		}
		else
		{
			petOptions = new String[] { Texts.petOptionFirst, Texts.petOptionSecond, Texts.petOptionThird, Texts.petOptionFourth, Texts.petOptionFifth };
		}
		resetTabs(2);
		if (tabIndex == 0)
		{
			initType21Tab0();
		}
		if (tabIndex == 1)
		{
			initType21Tab1();
		}
		if (tabIndex == 2)
		{
			initIcons();
		}
	}

	public void clearCombineItems()
	{
		// Each item is unmarked before the list is emptied, so no item stays flagged after it
		// leaves the list.
		for (int i = 0; i < combineItems.size(); i++)
		{
			((Creature) combineItems.elementAt(i)).selected = false;
		}
		combineItems.removeAllElements();
	}

	public void showNumberInput()
	{
		if (dialog == null)
		{
			(dialog = new InputDialog()).field.y = GameScene.screenHeight - 35 - InputDialog.getDefault().field.height;
			dialog.layout();
			dialog.owner = GameScene.panel;
		}
		Dialog dialog = this.dialog;
		InputDialog.caption = Texts.numberTitle;
		TextField field = dialog.field;
		field.hint = Texts.numberHint;
		dialog.text = "";
		dialog.visible = true;
		// Unlike showAmountInput, this sets no maximum length.
		field.setInputType(1);
		if (GameScene.isTouch)
		{
			dialog.field.openKeyboard();
		}
	}

	public void openType10(GameState player)
	{
		mode = 10;
		resetTabs(0);
		initType10();
		activeDialog = player;
	}

	public void showTextInput()
	{
		// Precondition: dialog must already exist, because this method does not create it.
		Dialog dialog = this.dialog;
		InputDialog.caption = Texts.textTitle;
		TextField field = dialog.field;
		field.hint = Texts.textHint;
		dialog.text = "";
		dialog.visible = true;
		field.setInputType(0);
		if (GameScene.isTouch)
		{
			dialog.field.openKeyboard();
		}
	}

	public void confirmAction(byte kind, String text, short value)
	{
		ActionData data = new ActionData();
		data.kind = kind;
		data.value = value;
		// Confirm calls back into this object with code 3003 and the kind/value data. Cancel uses
		// 4005 with no data.
		GameScene.showConfirm(text, new Label(Texts.confirm, this, 3003, data), new Label(Texts.cancel, this, 4005, null));
	}

	public void openType1(int mode)
	{
		this.mode = 1;
		resetTabs(0);
		initType1();
		tabIndex = 0;
		// shopKind is set after initType1, so that method still sees the previous value.
		shopKind = mode;
	}

	public void openType25()
	{
		mode = 25;
		resetTabs(0);
		initType25();
		tabIndex = 0;
	}

	public void startCombineEffect(int kind)
	{
		combineType = kind;
		effectDistance = 90;
		if (kind == 0)
		{
			particleCount = 5;
			effectRadiusY = 90;
			effectRadiusX = 90;
			effectMode = 2;
			// For kind 0, an item whose template mode is 14 supplies secondIconId, and any other
			// item supplies firstIconId.
			for (int i = 0; i < combineItems.size(); i++)
			{
				Creature item = (Creature) combineItems.elementAt(i);
				if (item != null)
				{
					ItemTemplate template = item.template;
					byte itemType = template.type;
					short iconId = template.iconId;
					if (itemType == 14)
					{
						secondIconId = iconId;
					}
					else
					{
						firstIconId = iconId;
					}
				}
			}
		}
		else if (kind == 1)
		{
			particleCount = 2;
			effectRadiusY = 0;
			effectRadiusX = 0;
			effectMode = 1;
			// For kind 1, the first item gives firstIconId and each later item overwrites
			// secondIconId.
			for (int i = 0; i < combineItems.size(); i++)
			{
				Creature item = (Creature) combineItems.elementAt(i);
				if (item != null)
				{
					short iconId = item.template.iconId;
					if (i == 0)
					{
						firstIconId = iconId;
					}
					else
					{
						secondIconId = iconId;
					}
				}
			}
		}
		else if (kind == 2)
		{
			particleCount = 7;
			effectRadiusY = 25;
			effectRadiusX = 25;
			effectMode = 1;
			// For kind 2, the last non-null item sets firstIconId.
			for (int i = 0; i < combineItems.size(); i++)
			{
				Creature item = (Creature) combineItems.elementAt(i);
				if (item != null)
				{
					firstIconId = item.template.iconId;
				}
			}
		}
		else if (kind == 3)
		{
			// Kind 3 centers on the scene anchor and uses one particle.
			anchorX = GameScene.anchorX;
			anchorY = GameScene.anchorY;
			particleCount = 1;
			effectRadiusY = 1;
			effectRadiusX = 1;
			effectMode = 4;
		}
		effectSpeed = 1;
		effectRunning = true;
		combineDone = false;
		effectFinished = false;
		int count = particleCount;
		// Particles are spread evenly: 5 give 72 degrees, and 7 give 51 with integer division. Any
		// other kind keeps the old particleCount; if that is still 0, this throws
		// ArithmeticException.
		angleStep = 360 / count;
		cellCosts = new int[count];
		cellLevels = new int[count];
		cellWidths = new int[count];
		cellHeights = new int[count];
		initParticles();
		effectVisible = true;
		effectTimer = 10;
		effectDuration = 30;
		effectDelay = 10;
		showStatus(currentLayer, Texts.combineStatus);
	}

	public void openType15(byte flag)
	{
		mode = 15;
		resetTabs(0);
		rowHeight = 24;
		// On touch nothing starts highlighted. With keys, the first row does.
		selectedIndex = GameScene.isTouch ? -1 : 0;
		initType15();
		altMode = flag != 0;
	}

	public void openType3()
	{
		mode = 3;
		resetTabs(0);
		initType3();
		slideEnd = 0;
		slideX = 0;
	}

	public void show()
	{
		// This runs unless petview is set, opetview is clear and mode is 21. It moves petViewTime
		// 2000 ms ahead.
		if (!Main.gI().petview || Main.gI().opetview || mode != 21)
		{
			Main.gI().petViewTime = Main.time() + 2000L;
			Main.gI().opetview = false;
			Label button;
			int buttonY;
			// 触屏时关闭按钮放在右上角，否则放在右下角
			if (GameScene.isTouch)
			{
				button = this.closeButton;
				button.x = 156;
				buttonY = 3;
			}
			else
			{
				button = this.closeButton;
				button.x = GameScene.screenWidth - 19;
				buttonY = GameScene.screenHeight - 19;
			}
			button.y = buttonY;
			this.closeButton.focused = false;
			TextPopup.current = null;
			Feedback.open();
			// openDelay is set here and read nowhere else.
			openDelay = 20;
			isActive = true;
			autoScroll = false;
			Notifier.getInstance().dismiss();
			if (hasPetOpen())
			{
				GameState.me().refreshStats();
			}
		}
	}

	public void update()
	{
		// While a retry is pending, nothing else in the panel updates: no animation, motion,
		// selection or effects.
		if (amountRetry)
		{
			// 等待 20 帧后重新弹出输入框
			if (++retryTimer == 20)
			{
				retryTimer = 0;
				amountRetry = false;
				// Requires dialog to exist already. The text is cleared and the retry title
				// set before the dialog shows again.
				dialog.field.setText("");
				InputDialog.caption = Texts.amountRetryTitle + " ";
				Dialog dialog = this.dialog;
				TextField field = dialog.field;
				field.hint = Texts.amountHint;
				dialog.text = "";
				dialog.visible = true;
				field.setInputType(1);
				dialog.field.setMaxLength(9);
				if (GameScene.isTouch)
				{
					dialog.field.openKeyboard();
				}
			}
		}
		else if (valueRetry)
		{
			if (++retryTimer == 20)
			{
				retryTimer = 0;
				valueRetry = false;
				dialog.field.setText("");
				InputDialog.caption = Texts.valueRetryTitle + "  ";
				Dialog dialog = this.dialog;
				TextField field = dialog.field;
				field.hint = Texts.amountHint;
				dialog.text = "";
				dialog.visible = true;
				field.setInputType(1);
				dialog.field.setMaxLength(9);
				if (GameScene.isTouch)
				{
					dialog.field.openKeyboard();
				}
			}
		}
		else
		{
			Animator currentAnimator = animator;
			if (currentAnimator != null)
			{
				currentAnimator.update();
			}
			Popup activePopup = popup;
			// A visible popup takes all updates, and motion, selection and effects wait until it
			// is hidden.
			if (activePopup != null && activePopup.visible)
			{
				activePopup.update();
			}
			else
			{
				updateMotion();
				int delay = selectDelay;
				if (delay > 0)
				{
					delay--;
					selectDelay = delay;
					// 延迟结束后执行当前面板类型的选择操作
					if (delay == 0)
					{
						// The selection is stored for the current tab before the handler runs.
						rowFlags[tabIndex] = selectedIndex;
						switch (mode)
						{
							case 0:
								selectType0();
								break;
							case 1:
							case 17:
								selectType1();
								break;
							case 2:
								selectType2();
								break;
							case 3:
								selectType3();
								break;
							case 4:
								selectType4();
								break;
							case 7:
								// When this is the second panel and the main panel is mode 2, the
								// mode-2 handler runs and the method returns. The dialog, effect
								// and combine updates are skipped for that frame.
								if (equals(GameScene.overlayMenu) && GameScene.panel.mode == 2)
								{
									selectType2();
									return;
								}
								showItemMenu();
								break;
							case 8:
								selectType8();
								break;
							case 9:
								selectType9();
								break;
							case 10:
								selectType10();
								break;
							case 11:
								selectType11();
								break;
							case 12:
								selectType12();
								break;
							case 13:
								selectType13();
								break;
							case 14:
								selectType14();
								break;
							case 15:
								selectType15();
								break;
							case 16:
								selectType16();
								break;
							case 18:
								selectType18();
								break;
							case 19:
								selectType19();
								break;
							case 20:
								selectType20();
								break;
							case 21:
								selectType21();
								break;
							case 22:
								selectType22();
								break;
							case 23:
								selectType23();
								break;
							case 25:
								selectType25();
								break;
							case 26:
								selectType26();
								break;
							// Types with no case here, such as 24, do nothing when the delay ends.
							default:
								break;
						}
					}
				}
				Dialog dialog = this.dialog;
				int index;
				if (dialog != null)
				{
					dialog.update();
					index = 0;
				}
				else
				{
					index = 0;
				}
				for (; index < Effect.active.size(); index++)
				{
					((Effect) Effect.active.elementAt(index)).update();
				}
				updateCombineEffect();
			}
		}
	}

    private void selectType8() {
        if (this.selectedIndex == 0) {
            // The toggled visibility is stored under "viewchat" as 1 or 0.
            Storage.saveInt("viewchat", (this.chatVisible = !this.chatVisible) ? 1 : 0);
            if (Clock.touchScreen) {
                this.selectedIndex = -1;
            }
        } else {
            if (this.selectedIndex < 0) {
                return;
            }

            if (this.chatItems.size() == 0) {
                return;
            }

            EntryList menu = new EntryList("");

            // Row 0 is the chat toggle, so list entries start at row 1.
            this.pendingSlot = this.selectedIndex - 1;
            Label viewItem = new Label(ChatState.chatText, this, 8001, (Settings) this.chatItems.elementAt(this.pendingSlot));
            menu.addElement(viewItem);

            viewItem = new Label(ChatState.addFriendText, this, 8003, (Settings) this.chatItems.elementAt(this.pendingSlot));
            menu.addElement(viewItem);

            viewItem = new Label(ChatState.infoText, this, 8004, (Settings) this.chatItems.elementAt(this.pendingSlot));
            menu.addElement(viewItem);
            Clock.commandMenu.show(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            this.showChatInfo((Settings) this.chatItems.elementAt(this.selectedIndex - 1));
        }

    }

    private void selectType11() {
        if (this.selectedIndex < 0) {
            return;
        }
        if (this.cardsB.size() == 0) {
            return;
        }
        EntryList commandList = new EntryList("");
        // pendingSlot records the row the chat (8001), remove (8002) and info (8004) commands were
        // opened for.
        this.pendingSlot = this.selectedIndex;
        commandList.addElement(new Label(ChatState.chatText, this, 8001, ((Settings) this.cardsB.elementAt(this.pendingSlot))));
        commandList.addElement(new Label(ChatState.removeText, this, 8002, ((Settings) this.cardsB.elementAt(this.pendingSlot))));
        commandList.addElement(new Label(ChatState.infoText, this, 8004, ((Settings) this.cardsB.elementAt(this.pendingSlot))));
        Clock.commandMenu.show(commandList, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
        this.showPlayerInfo((Settings) this.cardsB.elementAt(this.selectedIndex));
    }

    private void selectType12() {
        if (this.tabIndex == 0) {
            // Nothing happens without a selection or with an empty combine list. Indexes past the
            // submit entry are ignored below.
            if (this.selectedIndex == -1 || this.combineItems.size() == 0) {
                return;
            }

            // The entry after the last item submits the combination.
            if (this.selectedIndex == this.combineItems.size()) {
                this.pageStep = -1;
                // After submitting, key devices keep focus on row 0, while touch devices drop the
                // selection.
                this.selectedIndex = !Clock.touchScreen ? 0 : -1;
                LoadingIndicator.show();
                GameMain.getInstance().sendItemList((byte) 1, this.combineItems);
                return;
            }

            if (this.selectedIndex > this.combineItems.size() - 1) {
                return;
            }

            this.selectedItem = ((Creature) Clock.panel.combineItems.elementAt(this.selectedIndex));
            EntryList commandList = new EntryList("");

            Label command = new Label(ChatState.takeOutText, this, 6001, this.selectedItem);
            commandList.addElement(command);

            if (this.selectedItem != null) {
                // The command menu opens just below the selected row, in screen coordinates. With
                // rowHeight 24, selectedIndex 2, scrollY 10 and originY 40, it opens at y 102.
                Clock.commandMenu.show(commandList, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                this.onSelect(this.selectedItem);
            } else {
                this.messageBox = null;
            }
        }

        if (this.tabIndex == 1) {
            this.showItemMenu();
        }

    }

    private void selectType13() {
        if (this.tabIndex == 0 && this.equals(Clock.panel)) {
            this.showItemMenu();
        } else {
            // The popup's tab 0 and any screen's tab 2 take the item from bagList of whichever
            // of the two menus this is.
            if (this.tabIndex == 0 && this.equals(Clock.overlayMenu) || this.tabIndex == 2) {
                this.selectedItem = ((Creature) (this.equals(Clock.overlayMenu) ? Clock.overlayMenu : Clock.panel).bagList.elementAt(this.selectedIndex));
                EntryList commandList = new EntryList("");

                Label command = new Label(ChatState.selectText, this, 8000, this.selectedItem);
                commandList.addElement(command);

                if (this.selectedItem != null) {
                    Clock.commandMenu.show(commandList, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                    this.onSelect(this.selectedItem);
                } else {
                    this.messageBox = null;
                }
            }

            if (this.tabIndex == 1) {
                // The last three rows are fixed actions below the item rows.
                if (this.selectedIndex == this.itemCount - 3) {
                    if (this.confirming) {
                        return;
                    }
                    showAmountInput();
                } else if (this.selectedIndex == this.itemCount - 2) {
                    if (!this.active) {
                        this.confirming = !this.confirming;
                        if (this.confirming) {
                            GameMain.getInstance().sendAction((byte) 5, -1, (byte) -1, -1);
                        } else {
                            this.closeScreen();
                            LoadingIndicator.show();
                            GameMain.getInstance().sendAction((byte) 3, -1, (byte) -1, -1);
                        }
                    } else {
                        this.active = false;
                    }
                } else if (this.selectedIndex == this.itemCount - 1) {
                    // The confirmation dialog needs confirming set, active clear and active3 set.
                    // Yes maps to 7002 and no to 4005.
                    if (this.confirming && !this.active && this.active3) {
                        Clock.showConfirm(ChatState.confirmText, new Label(ChatState.yesText, this, 7002, null), new Label(ChatState.noText, this, 4005, null));
                    }
                } else {
                    // While confirming, the item rows ignore presses.
                    if (this.confirming) {
                        return;
                    }

                    this.selectedItem = ((Creature) Clock.panel.equipList.elementAt(this.selectedIndex));
                    EntryList commandList = new EntryList("");

                    Label command = new Label(ChatState.selectText, this, 8000, this.selectedItem);
                    commandList.addElement(command);

                    if (this.selectedItem != null) {
                        Clock.commandMenu.show(commandList, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                        this.onSelect(this.selectedItem);
                    } else {
                        this.messageBox = null;
                    }
                }
            }

            // On touch screens the selection is cleared after every confirm.
            if (Clock.touchScreen) {
                this.selectedIndex = -1;
            }

        }
    }

    private void selectType23() {
        if (this.selectedIndex != -1) {
            this.noticeIndex = this.selectedIndex;
            ((Entry) entryList.elementAt(this.noticeIndex)).read = true;
            // The read flag is also stored under the entry's id, so it is kept outside this list.
            Storage.saveInt("" + ((Entry) entryList.elementAt(this.noticeIndex)).id, 1);
            this.openTextPage();
        }
    }

    private void showItemMenu() {
        // While the game state is 14, only the busy message is shown and no command menu opens.
        if (GameState.current().state == 14) {
            Clock.showMessage(ChatState.busyText);
        } else {
            if (this.selectedIndex == -1) {
                return;
            }
            this.selectedItem = null;
            EntryList menu = new EntryList("");
            Label menuItem;
            // Rows list the equipped items first, then the bag.
            if (this.selectedIndex < GameState.current().arrItemBody.length) {
                Creature petItem = GameState.current().arrItemBody[this.selectedIndex];
                if (petItem != null) {
                    this.selectedItem = petItem;
                    menuItem = new Label(ChatState.takeOutText, this, 2002, this.selectedItem);
                    menu.addElement(menuItem);
                }
            } else {
                // Bag rows follow the equipment rows. With 7 equipment slots, selectedIndex 9
                // reads bag[2]. Because of the byte cast, the offset must stay below 128.
                Creature bagItem = GameState.current().arrItemBag[(byte) (this.selectedIndex - GameState.current().arrItemBody.length)];
                if (bagItem != null) {
                    this.selectedItem = bagItem;
                    // mode 12 offers combining (6000) and 13 offers choosing (7000). Any other
                    // type gets use commands.
                    if (Clock.panel.mode == 12) {
                        menuItem = new Label(ChatState.combineText, this, 6000, this.selectedItem);
                        menu.addElement(menuItem);
                    } else if (Clock.panel.mode == 13) {
                        menuItem = new Label(ChatState.chooseText, this, 7000, this.selectedItem);
                        menu.addElement(menuItem);
                    } else {
                        // Usable items get command 2000, plus 2005 when quickUseEnabled is set.
                        // Other items get 2001 under the same label.
                        if (bagItem.isUsable()) {
                            menu.addElement(new Label(ChatState.useText, this, 2000, this.selectedItem));
                            if (GameState.current().quickUseEnabled) {
                                menuItem = new Label(ChatState.useAllText, this, 2005, this.selectedItem);
                                menu.addElement(menuItem);
                            }
                        } else {
                            menuItem = new Label(ChatState.useText, this, 2001, this.selectedItem);
                            menu.addElement(menuItem);
                        }
                    }
                }
            }
            if (this.selectedItem != null) {
                GameState.current().previewItem(this.selectedItem.previewX, this.selectedItem.previewY, this.selectedItem.previewW, this.selectedItem.previewH);
                if (Clock.panel.mode != 12 && Clock.panel.mode != 13) {
                    // Drop appears for combineStep 0 and sell for combineStep 1. Any other value
                    // adds neither.
                    if (this.combineStep == 0) {
                        menu.addElement(new Label(ChatState.dropText, this, 2003, this.selectedItem));
                    }
                    if (this.combineStep == 1) {
                        menu.addElement(new Label(ChatState.sellText, this, 3002, this.selectedItem));
                    }
                }
                Clock.commandMenu.show(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                this.onSelect(this.selectedItem);
                return;
            }
            // An empty slot opens no command menu and clears the message box.
            this.messageBox = null;
        }
    }

    // Advances the spinning icon animation and the result effect that follows it.
    private void updateCombineEffect() {
        // Both counters clamp at 0 rather than going negative. frameCounter must reach 0 before
        // any of the update below runs.
        if (--this.frameCounter < 0) {
            this.frameCounter = 0;
        }

        --this.bannerX;
        if (this.bannerX < 0) {
            this.bannerX = 0;
        }

        if (this.frameCounter == 0) {
            if (this.isPaused) {
                if (this.animState == 1) {
                    // The decrement below moves bannerY off 10 on the same frame, so this effect
                    // is added only once.
                    if (this.bannerY == 10) {
                        EffectLayer.add(new Effect(22, this.anchorX - 3, this.anchorY + 25, 4, 1, 1));
                    }

                    --this.bannerY;
                    if (this.bannerY < 0) {
                        this.bannerY = 0;
                    }

                    if (this.bufferY < 300) {
                        this.bufferY += 10;
                        this.bufferY = MathUtil.normalize(this.bufferY);
                        // showStatus runs only on the frame where bufferY lands exactly on 20.
                        if (this.bufferY == 20) {
                            this.showStatus(this.currentLayer, ChatState.combineSuccessText);
                        }
                    } else if (Clock.tick % 20 == 0) {
                        // A replacement popup is opened only when the screen is wider than two
                        // menus side by side.
                        if (Clock.screenWidth > menuWidth * 2) {
                            Clock.overlayMenu = new MenuScreen();
                            // choices[7] must be set before reset and show run on the new
                            // popup.
                            Clock.overlayMenu.choices[7] = new String[][]{{""}};
                            Clock.overlayMenu.setupTabOne();
                            Clock.overlayMenu.show();
                        }

                        this.animState = -1;
                        this.closed = true;
                    }

                    this.initParticles();
                } else if (this.animState == 0) {
                    if (this.bannerY == 10) {
                        EffectLayer.add(this.effectType == 2
                                ? new Effect(20, this.anchorX - 3, this.anchorY + 15, 4, 2, 1)
                                : new Effect(21, this.anchorX - 10, this.anchorY + 25, 4, 1, 1));
                        this.showStatus(this.currentLayer, ChatState.combineFailText);
                        this.isWaiting = false;
                    }

                    // bannerY is held while isWaiting is set, and reaching 10 above clears the
                    // flag. After that, bannerY falls to -50 and the screen closes.
                    if (!this.isWaiting) {
                        --this.bannerY;
                        if (this.bannerY < -50) {
                            this.bannerY = -50;
                            if (Clock.screenWidth > menuWidth * 2) {
                                Clock.overlayMenu = new MenuScreen();
                                Clock.overlayMenu.choices[7] = new String[][]{{""}};
                                Clock.overlayMenu.setupTabOne();
                                Clock.overlayMenu.show();
                            }

                            this.animState = -1;
                            this.closed = true;
                        }
                    }
                }
            } else {
                if (this.iconPhase > 0) {
                    if (this.animState != -1) {
                        // effectType 3 has no spin: every 10 ticks it adds one effect and consumes
                        // one phase.
                        if (this.effectType == 3) {
                            if (Clock.tick % 10 == 0) {
                                EffectLayer.add(new Effect(21, this.anchorX - 10, this.anchorY + 25, 4, 1, 1));
                                --this.iconPhase;
                            }
                        } else {
                            // Every second tick the step size moves by 2. It rises toward 40 while
                            // animating and falls toward 10 otherwise, so each phase speeds up and
                            // then slows.
                            if (Clock.tick % 2 == 0) {
                                if (this.animating) {
                                    if (this.iconSpacing < 40) {
                                        this.iconSpacing += 2;
                                    }
                                } else if (this.iconSpacing > 10) {
                                    this.iconSpacing -= 2;
                                }
                            }

                            // bannerX is a cooldown between stages. Each stage change sets it to 5
                            // or 10, and the top of the method counts it back to 0.
                            if (this.bannerX == 0) {
                                if (this.animating) {
                                    if (this.bufferY > 0) {
                                        this.bufferY -= 5;
                                    } else if (Clock.tick % 10 == 0) {
                                        this.animating = false;
                                        --this.iconPhase;
                                        this.bannerX = 5;
                                        // Ending a spin phase leaves bannerY at 10. The paused
                                        // branch uses that value to trigger its one-shot effect
                                        // and title, and bannerY is not changed again while
                                        // spinning.
                                        this.bannerY = 10;
                                    }
                                } else if (this.bufferY < 90) {
                                    this.bufferY += 5;
                                } else if (Clock.tick % 10 == 0) {
                                    this.animating = true;
                                    this.bannerX = 10;
                                }
                            }

                            // The new angle is angleTarget minus iconSpacing, wrapped into 0..359.
                            // iconSpacing never exceeds 40 here, so one correction is enough. For
                            // example, 20 - 30 = -10 becomes 350.
                            this.angle = this.angleTarget;
                            this.angle -= this.iconSpacing;
                            if (this.angle >= 360) {
                                this.angle -= 360;
                            }

                            if (this.angle < 0) {
                                this.angle += 360;
                            }

                            this.angleTarget = this.angle;
                            this.initParticles();
                        }
                    }
                } else if (Clock.tick % 20 == 0) {
                    this.isPaused = true;
                }

                // Background particles keep spawning every 20 ticks until the screen pauses.
                if (Clock.tick % 20 == 0) {
                    EffectSpawner.spawn(132, this.anchorX, this.anchorY, 2);
                    EffectSpawner.spawn(114, this.anchorX, this.anchorY + 20, 2);
                }
            }
        }

    }

    private void selectType16() {
        if (this.selectedIndex >= 0 && this.cardsE.size() != 0) {
            EntryList commandList = new EntryList("");
            // pendingSlot records the row the accept (10000) and remove (10001) commands were
            // opened for.
            this.pendingSlot = this.selectedIndex;
            commandList.addElement(new Label(ChatState.acceptText, this, 10000, ((Settings) this.cardsE.elementAt(this.pendingSlot))));
            commandList.addElement(new Label(ChatState.removeText, this, 10001, ((Settings) this.cardsE.elementAt(this.pendingSlot))));
            Clock.commandMenu.show(commandList, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            this.showPlayerInfo((Settings) this.cardsE.elementAt(this.selectedIndex));
        }
    }

    private void selectType0() {
        if (tabIndex == 0) {
            openDetail();
        }
        if (tabIndex == 1) {
            showItemMenu();
        }
        if (tabIndex == 2) {
            handleUpgradeClick();
        }
        if (tabIndex == 3) {
            if (rows.length == 4) {
                showActionMenu();
            } else {
                handleSelection();
            }
        }
        if (tabIndex == 4) {
            showActionMenu();
        }
    }

    // ── Settings ──────────────────────────────────────────────────────────
    private void selectType19() {
        int index = this.selectedIndex;
        if (index < 0) return;
        // The same index means a different setting depending on Clock.paused. Unpaused: 0 and 1
        // store lowGraphic, and 2 and 3 store serverchat and close without the notice. Paused: 0
        // shows the controls, 1 toggles analog and 2 toggles lowGraphic.
        if (!Clock.paused) {
            if (index == 0) {
                Storage.saveInt("lowGraphic", 0);
            } else if (index == 1) {
                Storage.saveInt("lowGraphic", 1);
            } else if (index == 2) {
                // serverchat is stored as 0 when chat is turned on and as 1 when it is turned off.
                Storage.saveInt("serverchat", 0);
                UIService.serverChatOn = true;
                this.closeScreen();
                return;
            } else if (index == 3) {
                Storage.saveInt("serverchat", 1);
                UIService.serverChatOn = false;
                this.closeScreen();
                return;
            } else {
                return;
            }
        } else {
            if (index == 0) {
                Hud.getInstance().showControls();
                return;
            }
            if (index == 1) {
                if (UIService.analogMode == 0) {
                    // The label is replaced in place, so the list shows the new mode without being
                    // rebuilt.
                    settingLabels[1] = ChatState.analogOn;
                    UIService.analogMode = 1;
                    Storage.saveInt("analog", 1);
                } else {
                    settingLabels[1] = ChatState.analogOff;
                    UIService.analogMode = 0;
                    Storage.saveInt("analog", 0);
                }
                UIService.applyAnalogMode();
                return;
            }
            if (index != 2) return;
            // The stored value is the opposite of the current Clock.lowGraphics; only the stored
            // value changes here.
            if (!Clock.lowGraphics) {
                Storage.saveInt("lowGraphic", 1);
            } else {
                Storage.saveInt("lowGraphic", 0);
            }
        }
        // This is reached only after a lowGraphic value has been stored.
        Clock.showNotice(ChatState.graphicsChangedNotice, 8885, null);
    }

    private void selectType21() {
        // Only tab 0 opens the item popup, and only for an index inside the player's item array.
        if (this.tabIndex == 0
                && this.selectedIndex != -1
                && this.selectedIndex <= GameState.getMine().items.length - 1) {
            EntryList list = new EntryList("");
            this.selectedItem = GameState.getMine().items[this.selectedIndex];
            if (this.selectedItem != null) {
                list.addElement(new Label(ChatState.itemActionLabel, this, 2006, this.selectedItem));
                // The popup opens just below the selected row. Index 2, rowHeight 24, scrollY 10
                // and originY 40 give 72 - 10 + 40 = 102.
                Clock.commandMenu.show(list, this.panelX,
                        (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                this.onSelect(this.selectedItem);
            } else {
                // An empty slot clears messageBox and opens no popup.
                this.messageBox = null;
            }
        }
        if (this.tabIndex == 1) this.selectTab();
        if (this.tabIndex == 2) this.showItemMenu();
    }

    private void initType3() {
        this.itemCount = Assets.rankings().tiers.length;
        this.rowHeight = 24;
        if (Clock.paused) {
            this.selectedIndex = -1;
        } else {
            this.selectedIndex = 0;
        }
        this.maxScroll = (this.itemCount * 24) - this.viewHeight;
        if (this.maxScroll < 0) this.maxScroll = 0;
        this.scrollPos = this.scrollPositions[this.tabIndex];
        this.scrollY   = this.scrollPos;
        if (this.scrollY < 0) {
            this.scrollPos = 0;
            this.scrollY   = 0;
        }
        if (this.scrollY > this.maxScroll) {
            this.scrollPos = this.maxScroll;
            this.scrollY   = this.maxScroll;
        }
    }

    private void initType19() {
        Hud.getInstance().prepareList();
        this.itemCount = settingLabels.length;
        this.rowHeight = 24;
        // While paused, no row starts selected.
        if (Clock.paused) {
            this.selectedIndex = -1;
        } else {
            this.selectedIndex = 0;
        }
        // maxScroll is the list height beyond the view. Ten rows of 24 with viewHeight 150 give
        // 90, and a list shorter than the view gives 0.
        this.maxScroll = (this.itemCount * 24) - this.viewHeight;
        if (this.maxScroll < 0) this.maxScroll = 0;
        // The tab's saved scroll offset is restored, then clamped into 0..maxScroll.
        this.scrollPos = this.scrollPositions[this.tabIndex];
        this.scrollY   = this.scrollPos;
        if (this.scrollY < 0) {
            this.scrollPos = 0;
            this.scrollY   = 0;
        }
        if (this.scrollY > this.maxScroll) {
            this.scrollPos = this.maxScroll;
            this.scrollY   = this.maxScroll;
        }
    }

    private void initType21Tab0() {
        this.rowHeight = 30;
        Creature[] items = GameState.getMine().items;
        EntryList skills = GameState.getMine().skills;
        this.itemCount = items.length + skills.size();
        this.maxScroll = (this.itemCount * this.rowHeight) - this.viewHeight;
        // The saved offset is read before maxScroll is clamped, and an offset beyond maxScroll
        // resets to the top here rather than to the end.
        this.scrollPos = this.scrollPositions[this.tabIndex];
        this.scrollY   = this.scrollPos;
        if (this.maxScroll < 0) this.maxScroll = 0;
        if (this.scrollPos < 0) { this.scrollPos = 0; this.scrollY = 0; }
        if (this.scrollY > this.maxScroll) { this.scrollPos = 0; this.scrollY = 0; }
        if (Clock.paused) {
            this.selectedIndex = -1;
        } else {
            this.selectedIndex = 0;
        }
    }

    private void selectTab() {
        if (this.selectedIndex != -1) {
            // Index 5 asks for confirmation before anything is sent; -1 sends nothing.
            if (this.selectedIndex == 5) {
                Clock.showDialog(ChatState.confirmQuestion,
                        new Label(ChatState.confirmLabel, 888351),
                        new Label(ChatState.cancelLabel, 2001));
            } else {
                GameMain.getInstance().sendOption((byte) this.selectedIndex);
                // Only indexes 0..3 are also kept as the player's selected option.
                if (this.selectedIndex < 4) {
                    GameState.getMine().selectedOption = (byte) this.selectedIndex;
                }
            }
        }
    }

    private void selectType14() {
        // With no row selected nothing happens, and the screen stays open.
        if (this.selectedIndex == -1) return;
        this.actionReady = true;
        this.closeScreen();
    }

  /**
   * Builds the popup of actions for the row at selectedIndex. A negative index, as in touch mode
   * before a tap, does nothing.
   */
  private void selectType1() {
    this.selectedItem = null;
    if (this.selectedIndex >= 0) {
      EntryList entries = new EntryList("");
      // With no extra tab, the last tab is left out of the item-table path. With five tabs, for
      // example, only tabs 0..3 come here and tab 4 falls through to the branches below. Mode 17
      // never takes this path.
      if ((this.tabIndex < this.rows.length - (Clock.extraTab == null ? 1 : 0)) && this.mode != 17) {
        Creature c = GameState.getInstance().itemTables[this.tabIndex][this.selectedIndex];
        this.selectedItem = c;
        if (c != null) {
          if (c.forSale) {
            // A for-sale item with a non-positive salePrice gets no entry, but the popup still
            // opens.
            if (c.salePrice > 0) {
              Label l = new Label(ChatState.priceText + "\n" + MathUtil.formatInt(this.selectedItem.salePrice), this, 3005, this.selectedItem);
              entries.addElement(l);
            }
          } else if (this.shopKind == 4) {
            entries.addElement(new Label(ChatState.takeText, this, 30001, this.selectedItem));
            entries.addElement(new Label(ChatState.viewText, this, 30002, this.selectedItem));
            Label l = new Label(ChatState.removeText, this, 30003, this.selectedItem);
            entries.addElement(l);
          } else if ((c.price == 0) && (c.gemPrice == 0)) {
            Label l;
            if (c.goldCost != 0L) {
              l = new Label(ChatState.costText + "\n" + MathUtil.formatLong(this.selectedItem.goldCost) + " \n" + ChatState.costUnitText, this, 3004, this.selectedItem);
            } else {
              l = new Label(ChatState.takeText + "\n" + ChatState.freeText, this, 3000, this.selectedItem);
            }
            entries.addElement(l);
          } else if (this.shopKind == 2) {
            Label l;
            // In list type 2, -1 marks a price as not offered, so a price of 0 still gets an
            // entry. The other branch below requires a price above 0.
            if (c.price != -1) {
              entries.addElement(new Label(ChatState.priceText + "\n" + MathUtil.formatInt(c.price) + "\n" + ChatState.priceUnitText, this, 10016, this.selectedItem));
            }
            if (this.selectedItem.gemPrice != -1) {
              l = new Label(ChatState.priceText + "\n" + MathUtil.formatInt(this.selectedItem.gemPrice) + "\n" + ChatState.gemUnitText, this, 10017, this.selectedItem);
              entries.addElement(l);
            }

          } else {
            Label l;
            if (c.price > 0) {
              l = new Label(ChatState.priceText + "\n" + MathUtil.formatInt(this.selectedItem.price) + "\n" + ChatState.priceUnitText, this, 3000, this.selectedItem);
              entries.addElement(l);
            }
            if (this.selectedItem.gemPrice > 0) {
              l = new Label(ChatState.priceText + "\n" + MathUtil.formatInt(this.selectedItem.gemPrice) + "\n" + ChatState.gemUnitText, this, 3001, this.selectedItem);
              entries.addElement(l);
            }
          }
        }
      } else if (this.shopKind == 0) {
        Creature[] invItems = GameState.getInstance().arrItemBody;
        // indexes past the inventory continue into the bank
        if (this.selectedIndex >= invItems.length) {
          // The byte cast wraps the bank offset into -128..127, so this lookup only lines up with
          // the bank while selectedIndex stays less than inventory length plus 128.
          int bankIndex = (byte) (this.selectedIndex - invItems.length);
          if (GameState.getInstance().arrItemBag[bankIndex] != null) {
            this.selectedItem = GameState.getInstance().arrItemBag[bankIndex];
          }
        } else if (GameState.getInstance().arrItemBody[this.selectedIndex] != null) {
          this.selectedItem = GameState.getInstance().arrItemBody[this.selectedIndex];
        }
        if (this.selectedItem != null) {
          Label l = new Label(ChatState.selectText, this, 3002, this.selectedItem);
          entries.addElement(l);
        }
      } else {
        Label l;
        if (this.mode == 17) {
          MathUtil.log("SELECT = " + this.selectedIndex + "----------------");
          // Mode 17 always reads table 4, whatever tabIndex is.
          this.selectedItem = GameState.getInstance().itemTables[4][this.selectedIndex];
          MathUtil.log("curr item id= " + (this.selectedItem == null ? -1 : this.selectedItem.itemId));
        } else {
          this.selectedItem = GameState.getInstance().itemTables[this.tabIndex][this.selectedIndex];
        }
        // Kinds other than 0, 1 and 2 add no entries, so the popup opens empty.
        if (this.selectedItem == null) {
          // An empty slot adds no entries, and no popup opens below.
        } else if (this.selectedItem.kind == 0) {
          if (this.selectedItem.hasOption(87)) {
            l = new Label(ChatState.onText, this, 10013, this.selectedItem);
            entries.addElement(l);
          } else {
            l = new Label(ChatState.offText, this, 10012, this.selectedItem);
            entries.addElement(l);
          }
        } else if (this.selectedItem.kind == 1) {
          entries.addElement(new Label(ChatState.startText, this, 10014, this.selectedItem));
          l = new Label(ChatState.stopText, this, 10018, this.selectedItem);
          entries.addElement(l);
        } else if (this.selectedItem.kind == 2) {
          l = new Label(ChatState.finishText, this, 10015, this.selectedItem);
          entries.addElement(l);
        }
      }
      if (this.selectedItem != null) {
        // The preview is set before the popup opens, so it reflects the item being acted on.
        GameState.getInstance().setPreview(this.selectedItem.partHead, this.selectedItem.partBody, this.selectedItem.partLeg, this.selectedItem.partBag);

        // The popup anchors at the bottom edge of the selected row in screen space. For example,
        // row 2 with rowHeight 30, scrollY 20 and originY 40 gives 3*30-20+40 = 110.
        Clock.commandMenu.show(entries, this.panelX,
            (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
        onSelect(this.selectedItem);
      } else {
        // Clearing the messageBox happens only when the index resolved to no item.
        this.messageBox = null;
      }
    }
  }

    private void selectType15() {
        // An index of -1 passes this check. On the closing path it is sent as byte -1.
        if (this.selectedIndex >= -1) {
            if (this.altMode) {
                GameMain.getInstance().sendSelection(this.title, (byte)this.selectedIndex);
            }
            else if (this.selectedIndex >= 0) {
                EntryList menu;
                (menu = new EntryList("")).addElement(new Label(ChatState.entryActions[0], this, 9999, (Message)this.cardList.elementAt(this.selectedIndex)));
                // Places the popup under the selected row in screen space. With index 2, rowHeight
                // 24, scrollY 10 and y 80, it opens at 3*24-10+80 = 142.
                Clock.commandMenu.show(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                this.layoutMessage((Message)this.cardList.elementAt(this.selectedIndex));
            }
        }
    }

    private void selectType3()
    {
    	// Nothing happens without a selection. actionReady is set before the game screen takes
    	// over.
    	if (this.selectedIndex == -1)
    	{
    		return;
    	}

    	MathUtil.print("FIRE ZONE");
    	this.actionReady = true;
        Clock.panel.closeScreen();
    }

    private void initType25()
    {
    	this.counter = 0;
    	// One row per text of the tab, as paintType25 draws them.
    	this.itemCount = Character.getPlayer().skillTexts[this.tabIndex].length;
    	this.maxScroll = Math.max(0, this.itemCount * 24 - this.viewHeight);
    	this.scrollPos = this.scrollY = 0;
    	this.selectedIndex = Clock.touchMode ? -1 : 0;
    }

		private void selectType2()
			{
			Label s;

			if (selectedIndex < 0)
				return;

			// Cleared first so that a row without a creature ends in the branch that drops
			// messageBox.
			selectedItem = null;

			PopupMenu menu = new PopupMenu("");

			// This block and the next never both run. The menu owner always takes the inventory
			// and reserve path.
			if (tabIndex == 0 && !this.equals(Clock.overlayMenu))
				{
				Creature creature = GameState.current().arrItemBox[selectedIndex];

				if (creature != null)
					{
					if (creature.isUsable())
						{
						if (GameState.current().arrItemBody[creature.attacks[0].kind.slotIndex] != null)
							s = new Label(ChatState.useLabel, this, 1000, creature);
						else
							s = new Label(ChatState.useLabel, this, 1000, creature);
						}
					else
						{
						if (hasPending)
							{
							menu.addElement(new Label(ChatState.useLabel, this, 1000, creature));
							s = new Label(ChatState.sellLabel, this, 2010, creature);
							}
						else
							{
							menu.addElement(new Label(ChatState.useLabel, this, 1000, creature));
							s = new Label(ChatState.sellLabel, this, 2010, creature);
							}
						}

					menu.addElement(s);
					selectedItem = creature;
					}
				}

			if (tabIndex == 1 || this.equals(Clock.overlayMenu))
				{
				if (!(selectedIndex < GameState.current().arrItemBody.length))
					{
					// rows past the inventory list the reserve
					byte x = (byte) (selectedIndex - GameState.current().arrItemBody.length);
					Creature creature = GameState.current().arrItemBag[x];

					if (creature != null)
						{
						menu.addElement(new Label(ChatState.dropLabel, this, 1001, creature));

						if (creature.isUsable())
							s = new Label(ChatState.sellLabel, this, 2000, creature);
						else
							s = new Label(ChatState.sellLabel, this, 2001, creature);

						menu.addElement(s);
						selectedItem = creature;
						}
					}
				else
					{
					Creature creature = GameState.current().arrItemBody[selectedIndex];

					if (creature != null)
						{
						s = new Label(ChatState.takeLabel, this, 1002, creature);
						menu.addElement(s);
						selectedItem = creature;
						}
					}
				}

			if (selectedItem != null)
				{
				GameState.current().showArea(selectedItem.x, selectedItem.y, selectedItem.w, selectedItem.h);

				// The info entry uses action 2011 while something is pending and 2003 otherwise.
				if (hasPending)
					menu.addElement(new Label(ChatState.infoLabel, this, 2011, selectedItem));
				else
					menu.addElement(new Label(ChatState.infoLabel, this, 2003, selectedItem));

				// Opens at the bottom edge of the selected row, in screen coordinates. For
				// example, row 2 with rowHeight 24, scrollY 10 and originY 40 gives y 102.
				Clock.commandMenu.show(menu, panelX, (selectedIndex + 1) * rowHeight - scrollY + originY);

				onSelect(selectedItem);
				}
			else
				messageBox = null;
			}

		private void selectType20()
			{
			if (selectedIndex >= 0)
				{
				// Each case is an index into the combineNames list built by setupLabels.
				switch (selectedIndex)
					{
					case 0:
						Clock.resetKeys();

						// The dialog is created once, placed 35 px plus the field height above the
						// screen bottom, and then reused.
						if (dialog == null)
							{
							dialog = new InputDialog();
							dialog.field.y = Clock.screenHeight - 35 - InputDialog.current().field.height;
							dialog.layout();
							dialog.statusY = Clock.statusY;
							}

						dialog.field.setInputMode(1);
						dialog.field.setText("");
						InputDialog.caption = ChatState.msgCancel;
						TextField field = dialog.field;
						field.label = ChatState.msgCancel;
						dialog.text = "";
						dialog.visible = true;
						if (Clock.touchMode) field.openKeyboard();

						break;

					case 1:
						GameMain.getController().selectOption((byte) 0, -1);
						ScreenManager.back();
						break;

					case 2:
						GameMain.getController().selectTab((byte) 0, -1);
						ScreenManager.back();
						break;

					case 3:
						openOptions();

						if (dialog == null)
							{
							dialog = new InputDialog();
							dialog.field.y = Clock.screenHeight - 35 - InputDialog.current().field.height;
							dialog.layout();
							dialog.statusY = Clock.statusY;
							}

						break;

					case 4:
						if (ChatState.hostMode == 2)
							{
							String url = "http://shop.example/coda/?username=" + Clock.session.account.getName();

							// The panel is hidden before the browser opens. A browser failure is
							// only printed and the panel stays hidden.
							hidePanel();

							try
								{
								Browser.INSTANCE.open(url);
								}
							catch (Exception x)
								{
								x.printStackTrace();
								}

							break;
							}

						hidePanel();

						// Upgrade levels of 10 or below get the message and never reach the top-up
						// screen.
						if (GameState.current().upgrade.level <= 10)
							{
							Clock.showMessage(ChatState.msgNotEnough);
							break;
							}

						TopUpScreen.getInstance().open();

						break;

					case 5:
						openModeTwo();
						break;
					}
				}
			}

		private void selectType22()
			{
			if (selectedIndex < 0)
				return;

			if (GameState.current().partyMembers[selectedIndex] == null || !GameState.current().partyMembers[selectedIndex].available || GameState.current().partyMembers[selectedIndex].done)
				return;

			// on touch screens only the right edge of the row opens it
			if (Clock.touchMode)
				{
				// The 40 px strip is centred on the marker drawn at w - 20 in paintType22.
				if (Clock.pointerX <= originX + width - 40)
					return;
				}

			GameMain.getController().confirmItem(selectedIndex);
			}

		// places each point on a circle of radius bufferY around the anchor, stepping the angle
		private void initParticles()
			{
			// Wraps the angle back into 0..359 before each point. A single add or subtract is
			// enough only while angleStep stays within one full turn.
			for (int i = 0; i < cellHeights.length; ++i)
				{
				if (angle >= 360)
					angle -= 360;

				if (angle < 0)
					angle += 360;

				// The division by 1024 implies FixedMath.sin and cos return values scaled by 1024.
				// For example, with bufferY 100 at angle 30, sin gives about 512, so the height is
				// 50 and the width is about 86. The point lands at (anchorX + 86, anchorY - 50).
				cellHeights[i] = FixedMath.abs(bufferY * FixedMath.sin(angle) / 1024);
				cellWidths[i] = FixedMath.abs(bufferY * FixedMath.cos(angle) / 1024);

				// The offsets are kept as magnitudes and the quadrant sets their signs. Screen y
				// grows downward, so angles under 180 sit above the anchor.
				if (angle < 90)
					{
					cellCosts[i] = anchorX + cellWidths[i];
					cellLevels[i] = anchorY - cellHeights[i];
					}
				else if (angle >= 90 && angle < 180)
					{
					cellCosts[i] = anchorX - cellWidths[i];
					cellLevels[i] = anchorY - cellHeights[i];
					}
				else if (angle >= 180 && angle < 270)
					{
					cellCosts[i] = anchorX - cellWidths[i];
					cellLevels[i] = anchorY + cellHeights[i];
					}
				else
					{
					cellCosts[i] = anchorX + cellWidths[i];
					cellLevels[i] = anchorY + cellHeights[i];
					}

				// Each later point sits angleStep degrees earlier. The field keeps its final
				// value, so the next call carries on from where this one stopped. cellWidths,
				// cellCosts and cellLevels must be at least as long as cellHeights.
				angle -= angleStep;
				}
			}

    void selectType26() {
        // With no selection, nothing runs and the screen stays open.
        if (selectedIndex != -1) {
            MainActivity.runOption(MainActivity.optionKeys[selectedIndex]);
            Clock.menuScreen.closeScreen();
        }
    }

    public void initType1() {
        rowHeight = 24;
        // On the last tab, when there is no shop and shopKind is not 2, bag and body items are
        // counted as one list.
        if (tabIndex == rows.length - 1 && Clock.shop == null && shopKind != 2) {
            itemCount = Character.player().arrItemBag.length + Character.player().arrItemBody.length;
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

    public void initType10() {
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

    /**
     * Uses the current rowHeight without resetting it. An empty list clamps selectedIndex to -1.
     */
    public void initType15() {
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
     * Always starts at the top. maxScroll is not clamped here, so it is negative when the list
     * fits in the view.
     */
    void initType26() {
        rowHeight = 24;
        itemCount = MainActivity.optionLabels.length;
        this.maxScroll = this.itemCount * rowHeight - viewHeight;
        this.scrollY = this.scrollPos = 0;
        selectedIndex = Clock.touchMode ? -1 : 0;
    }

    public void openModeTwo() {
        mode = 22;
        resetTabs(0);
        resetItemCount();
        animFrames = 0;
        animTicks2 = 0;
    }

    /**
     * A saved position beyond maxScroll goes back to the top here, not to the end.
     */
    public void initShopMenu() {
        itemCount = Character.player().shopItems.length;
        resetTabs(0);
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

    public void enterSelectMode()
    {
        mode = 16;
        resetTabs(0);
        rowHeight = 24;
        // In touch mode no row starts highlighted (-1); otherwise the first row is selected.
        selectedIndex = Clock.touchMode ? -1 : 0;
		refreshConsumables();
    }

    public void enterConfirmMode()
    {
        mode = 18;
        resetTabs(0);
        rowHeight = 24;
        selectedIndex = Clock.touchMode ? -1 : 0;
        refreshMaterials();
    }

    public void enterListMode()
    {
        mode = 11;
        resetTabs(0);
        rowHeight = 24;
        selectedIndex = Clock.touchMode ? -1 : 0;
        refreshSkills();
    }

    public void open(GameState gs) {
        mode = 13;
        choices[13] = menuTexts;
        active = false;
        dragging = false;
        needsLayout = false;
        equipList.removeAllElements();
        bagList.removeAllElements();
        hitPoints = 0;
        focusX = 0;
        // The separate popup menu is built only on screens taller than twice capacity. Then the
        // main menu keeps just the view and back rows.
        if (core.Clock.screenHeight > capacity * 2) {
            MenuScreen popup = new MenuScreen();
            core.Clock.overlayMenu = popup;
            popup.mode = 13;
            popup.choices[mode] = new String[][]{Strings.profilePopupRow};
            core.Clock.overlayMenu.resetTabs(1);
            core.Clock.overlayMenu.refreshList(false);

            core.Clock.panel.choices[mode] = new String[][]{Strings.profileViewRow, Strings.profileBackRow};
            core.Clock.overlayMenu.show();
            core.Clock.overlayMenu.activeDialog = gs;
        }
        if (equals(core.Clock.panel)) {
            resetTabs(0);
        }
        if (tabIndex == 0) {
            initIcons();
        }
        if (tabIndex == 1) {
            refreshList(true);
        }
        if (tabIndex == 2) {
            refreshList(false);
        }
        // activeDialog is set after the tab refresh, so the refresh calls above still see the
        // previous value.
        activeDialog = gs;
    }

    public void openMainMenu() {
        mode = 17;
        resetTabs(1);
        // initScrollBounds runs while tabIndex still holds the previous tab; the reset to 0 comes
        // after it.
        initScrollBounds();
        animFrames = 2;
        tabIndex = 0;
    }

    public void openDetail() {
        if (Assets.getInstance().isLocked() || !canInteract) {
            return;
        }
        if (data.Hints.shouldShow(2, 0)) {
            data.Hints.active = true;
            Assets.notifier.show(Strings.hintText, 0);
        }
        mode = 4;
        rows = choices[4];
        // Centers the row of cells. With width 240, three rows and cellWidth 60, listX = originX +
        // 120 - 90 = originX + 30.
        listX = originX + (width / 2) - ((rows.length * cellWidth) / 2);
        dragX = 0;
        dragY = 0;
        loadMap();
    }

    public void openSummary() {
        mode = 14;
        resetTabs(0);
        resetLayout();
        dragX = 0;
        dragY = 0;
    }

    public void openOptions() {
        mode = 8;
        resetTabs(0);
        // clampScroll (the chat list's init) sees the previous tabIndex; tabIndex is only reset to 0 afterwards.
        clampScroll();
        tabIndex = 0;
    }

    public void showStatus(int type, String title) {
        // Titles are applied only while viewStage is below 3, to every actor whose info id matches
        // type.
        if (viewStage < 3) {
            for (int f = 0; f < Assets.actors.size(); f++) {
                data.Actor actor = (data.Actor) Assets.actors.elementAt(f);
                if (actor.info.id == type) {
                    actor.setTitle(title);
                }
            }
        }
    }

    public void refreshConsumables() {
        int size = cardsE.size();
        itemCount = size;
        // Unlike the 24 px list builders, this keeps the current rowHeight.
        if ((maxScroll = rowHeight * size - viewHeight) < 0) {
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
        // Pulls the selection back to the last row when the list has shrunk. An empty list leaves
        // selectedIndex at -1.
        if (selectedIndex > size - 1) {
            size--;
            selectedIndex = size;
        }
        scrollPosX = 0;
        scrollX = 0;
    }

    public void refreshMaterials() {
        int size = materialList.size();
        itemCount = size;
        if ((maxScroll = rowHeight * size - viewHeight) < 0) {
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
        if (selectedIndex > size - 1) {
            size--;
            selectedIndex = size;
        }
        scrollPosX = 0;
        scrollX = 0;
    }

    public void refreshSkills() {
        int size = cardsB.size();
        itemCount = size;
        if ((maxScroll = rowHeight * size - viewHeight) < 0) {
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
        if (selectedIndex > size - 1) {
            size--;
            selectedIndex = size;
        }
        scrollPosX = 0;
        scrollX = 0;
    }

    /**
     * Rebuilds the list from dailyNames. The 24 px row height and the clamped per-tab scroll are
     * reapplied.
     */
    private void resetItemCount() {
        int count = itemCount = dailyNames.length;
        rowHeight = 24;
        // In touch mode nothing is preselected, so -1 means no selected row.
        selectedIndex = Clock.touchMode ? -1 : 0;
        // maxScroll is the content height past the view; 10 rows at 24 px with viewHeight 180
        // gives 60. A list shorter than the view gives 0.
        if ((maxScroll = count * 24 - viewHeight) < 0) {
            maxScroll = 0;
        }
        int scroll = scrollPositions[tabIndex];
        scrollPos = scroll;
        this.scrollY = scroll;
        // The stored scroll is clamped to 0..maxScroll, because the list may have shrunk since it
        // was saved.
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

    private void loadMap() {
        if (!canInteract) return;
        if (Game.loadedMapId != Game.mapId) {
            if (Graphics.memoryMode == 1) {
                ImageCache.images = null;
                Assets.imagesLoaded = false;
                System.gc();
            }
            buttonIconA = ImageLoader.load("/img/map" + Game.mapId + ".png");
            Game.loadedMapId = Game.mapId;
        }
        pageCount = findSlotIndex() - width / 2;
        panelHeight = getFrameYByValue() + originY - (originY + viewHeight / 2);
        dragStartScrollX = pageCount;
        dragStartScrollY = panelHeight;
        maxScrollX = 250 - width;
        maxScrollY = 220 - viewHeight;
        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
        if (maxScrollY < 0) {
            maxScrollY = 0;
        }
        for (int i = 0; i < pageIds[Game.mapId].length; i++) {
            if (Game.locationId == pageIds[Game.mapId][i]) {
                dragTargetX = originX + pageX[Game.mapId][i];
                cursorY = originY + pageY[Game.mapId][i] + 5;
                break;
            }
        }
        animStep = originX + findSlotIndex();
        bannerYOffset = originY + getFrameYByValue();
        getFrameX();
        getFrameY();
    }

    private void resetLayout() {
        rowHeight = 24;
        itemCount = labels.length;
        maxScroll = itemCount * 24 - viewHeight;
        scrollPos = 0;
        scrollY = 0;
        selectedIndex = Clock.touchMode ? -1 : 0;
    }

  private void setupSlotLayout() {
    this.rowHeight = 30;
    // The six fixed stat rows come first, followed by one row per upgrade.
    this.itemCount = 6;
    this.itemCount += GameState.getInstance().upgradeBook.upgrades.length;

    // For example, 10 rows of 30 in a 200-high view give maxScroll 100. Lists shorter than the
    // view clamp to 0.
    this.maxScroll = (this.itemCount * this.rowHeight - this.viewHeight);
    if (this.maxScroll < 0) {
      this.maxScroll = 0;
    }
    // Each tab keeps its own saved scroll offset. A negative saved value resets to the top.
    this.scrollPos = this.scrollPositions[this.tabIndex];
    this.scrollY = this.scrollPos;
    if (this.scrollY < 0) {
      this.scrollPos = 0;
      this.scrollY = this.scrollPos;
    }
    if (this.scrollY > this.maxScroll) {
      this.scrollY = this.maxScroll;
    }
    // Touch mode starts with nothing selected, so no popup opens until a row is tapped.
    this.selectedIndex = (Clock.touchMode ? -1 : 0);
  }

    /**
     * pageIds and pageX are parallel arrays per Game.section. The X at the first position whose
     * id equals Game.selection is returned, or -1 if none matches.
     */
    public int findSlotIndex() {
        for (int i = 0; i < pageIds[Game.section].length; ++i) {
            if (Game.selection == pageIds[Game.section][i]) {
                return pageX[Game.section][i];
            }
        }
        return -1;
    }

    /**
     * Returns the X of the layout cell whose id matches the equipped item's cell id. pageIds
     * and pageX rows run in parallel per layout, so one index serves both. Gives -1 when
     * nothing is equipped or no cell matches.
     */
    public int getFrameX() {
    	if(GameState.getInstance().equippedItem != null) {
    		for(int i = 0; i < pageIds[Game.layoutIndex].length; i++) {
    			if(Assets.cellIds[GameState.getInstance().equippedItem.type] == pageIds[Game.layoutIndex][i]) {
    				return pageX[Game.layoutIndex][i];
    			}
    		}
    		return -1;
    	} else {
    		return -1;
    	}
    }

    public int getFrameY()
    {
    	if(GameState.getInstance().equippedItem != null) {
    		for(int i = 0; i < pageIds[Game.layoutIndex].length; i++) {
    			if(Assets.cellIds[GameState.getInstance().equippedItem.type] == pageIds[Game.layoutIndex][i]) {
    				return pageY[Game.layoutIndex][i];
    			}
    		}
    		return -1;
    	} else {
    		return -1;
    	}
    }

    /**
     * Same lookup as getFrameY, but keyed by Game.currentCellId instead of the equipped item.
     */
    public int getFrameYByValue()
    {
    	for(int i = 0; i < pageIds[Game.layoutIndex].length; i++) {
    		if(Game.currentCellId == pageIds[Game.layoutIndex][i]) {
    			return pageY[Game.layoutIndex][i];
    		}
    	}
        return -1;
    }

  /**
   * Opens the cost menu or confirm for the selected stat or upgrade row. A negative index does
   * nothing, and status 14 blocks everything with a message.
   */
  private void handleUpgradeClick() {
    if (this.selectedIndex >= 0) {
      if (GameState.getInstance().status == 14) {
        Clock.showMessage(ChatState.unavailableText);
      } else if ((this.selectedIndex != 0) && (this.selectedIndex != 1) && (this.selectedIndex != 2) && (this.selectedIndex != 3) && (this.selectedIndex != 4) && (this.selectedIndex != 5)) {
        // rows after the six fixed stat rows list the upgrades
        Upgrade upgrade = GameState.getInstance().upgradeBook.upgrades[(this.selectedIndex - 6)];
        Skill si = GameState.getInstance().findSkill(upgrade);

        EntryList entries = new EntryList("");

        Skill needed = null;
        if (si != null) {
          // At max level, only the view entry and a code-2 label remain. Otherwise
          // upgrade.levels[si.level] is the next level, so levels must hold more than si.level
          // entries.
          if (si.level == upgrade.maxLevel) {
            Label l = new Label(ChatState.upgradeText, this, 9003, si.template);
            entries.addElement(l);

            l = new Label(ChatState.maxLevelText, 2);
            entries.addElement(l);
          } else {
            needed = upgrade.levels[si.level];
            Label l = new Label(ChatState.learnText, this, 9002, needed);
            entries.addElement(l);

            l = new Label(ChatState.upgradeText, this, 9003, si.template);
            entries.addElement(l);
          }
        } else {
          // An upgrade not yet learned always starts from its first level.
          needed = upgrade.levels[0];
          Label l = new Label(ChatState.learnNewText, this, 9004, needed);
          entries.addElement(l);
        }
        Clock.commandMenu.show(entries, this.panelX,
            (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);

        showTradeDetail(upgrade, si, needed);
      } else {
        long money = GameState.getInstance().points;

        int currRangeDead = GameState.getInstance().hpBase;
        int currMaxDead = GameState.getInstance().mpBase;
        int currRangeDamage = GameState.getInstance().damageBase;
        int currMaxDamage = GameState.getInstance().defenseBase;

        if (this.selectedIndex == 0) {
          // The single step costs hpBase + 1000, and larger bundles scale from it. With hpBase
          // 2000, one step is 3000, ten steps are (6000+180)*10/2 = 30900, and a hundred are
          // (6000+1980)*100/2 = 399000.
          if (money < GameState.getInstance().hpBase + 1000) {
            Clock.showAlert(ChatState.notEnoughText + GameState.getInstance().points + ChatState.requiredText + (GameState.getInstance().hpBase + 1000), false);
            return;
          }

          if (money > currRangeDead) {
            int nextRangeDead = currRangeDead + 1000;

            int nextMaxDead = nextRangeDead * 2 + 180;

            int nextMaxDmg = (nextMaxDead * 10) / 2;

            // Below the ten-step price, only a confirm for a single step is offered, and the popup
            // is skipped.
            if (money < nextMaxDmg) {
              String content = ChatState.confirmCostText + nextRangeDead +
                  ChatState.confirmGainText +
                  GameState.getInstance().hpStep + ChatState.hpText;
              Label okLabel = new Label(ChatState.addText, this, 9000, null);
              Label cannelLabel = new Label(ChatState.closeText, this, 4007, null);
              Clock.showConfirm(content, okLabel, cannelLabel);

              return;
            }
          }

          int nextRangeDead = currRangeDead + 1000;

          int nextMaxDead = nextRangeDead * 2 + 180;

          int nextMaxDmg = (nextMaxDead * 10) / 2;

          int nextMaxDmg2 = ((nextRangeDead * 2 + 1980) * 100) / 2;

          // Between the ten-step and hundred-step prices, the menu offers 1x and 10x. Codes 9000
          // and 9006 carry those amounts.
          if ((money >= nextMaxDmg) && (money < nextMaxDmg2)) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Label l = new Label(itemName + "\n" + GameState.getInstance().hpStep +
                ChatState.hpUnitText + "\n-" + nextRangeDead,
                this, 9000, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().hpStep * 10 + ChatState.hpUnitText + "\n-" +
                nextMaxDmg,
                this, 9006, null);
            entries2.addElement(l);

            Clock.commandMenu.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }
          // At or above the hundred-step price, 100x is added under code 9007. This branch and the
          // one above never both run because their ranges do not overlap.
          if (money >= nextMaxDmg2) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Label l = new Label(itemName + "\n" + GameState.getInstance().hpStep +
                ChatState.hpUnitText + "\n-" + nextRangeDead,
                this, 9000, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().hpStep * 10 + ChatState.hpUnitText + "\n-" +
                nextMaxDmg,
                this, 9006, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().hpStep * 100 + ChatState.hpUnitText + "\n-" +
                nextMaxDmg2,
                this, 9007, null);
            entries2.addElement(l);

            Clock.commandMenu.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }
        }

        if (this.selectedIndex == 1) {
          if (GameState.getInstance().points < GameState.getInstance().mpBase + 1000) {
            Clock.showAlert(ChatState.notEnoughText + GameState.getInstance().points + ChatState.requiredText + (GameState.getInstance().mpBase + 1000), false);
            return;
          }

          if (money > currMaxDead) {
            int nextRangeDead = currMaxDead + 1000;

            int nextMaxDead = nextRangeDead * 2 + 180;

            int nextMaxDmg = (nextMaxDead * 10) / 2;
            if (money < nextMaxDmg) {
              String content = ChatState.confirmCostText + nextRangeDead +
                  ChatState.confirmGainText +
                  GameState.getInstance().mpStep +
                  ChatState.mpText;
              Label okLabel = new Label(ChatState.addText, this, 9000, null);
              Label cannelLabel = new Label(ChatState.closeText, this, 4007, null);
              Clock.showConfirm(content, okLabel, cannelLabel);

              return;
            }
          }

          int nextRangeDead = currMaxDead + 1000;

          int nextMaxDead = nextRangeDead * 2 + 180;

          int nextMaxDmg = (nextMaxDead * 10) / 2;

          int nextMaxDmg2 = ((nextRangeDead * 2 + 1980) * 100) / 2;

          if ((money >= nextMaxDmg) && (money < nextMaxDmg2)) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Label l = new Label(itemName + "\n" + GameState.getInstance().mpStep +
                ChatState.mpUnitText + "\n-" + nextRangeDead,
                this,
                9000,
                null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().mpStep * 10 + ChatState.mpUnitText + "\n-"
                + nextMaxDmg,
                this, 9006, null);
            entries2.addElement(l);

            Clock.commandMenu.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }

          if (money >= nextMaxDmg2) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;

            Label l = new Label(itemName + "\n" + GameState.getInstance().mpStep +
                ChatState.mpUnitText + "\n-" + nextRangeDead,
                this, 9000, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().mpStep * 10 + ChatState.mpUnitText + "\n-"
                + nextMaxDmg,
                this, 9006, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().mpStep * 100 + ChatState.mpUnitText + "\n-" +
                nextMaxDmg2,
                this, 9007, null);
            entries2.addElement(l);

            Clock.commandMenu.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }
        }

        if (this.selectedIndex == 2) {
          // The damage thresholds are all multiplied by damageFactor, unlike hp and mp, which use
          // flat sums.
          if (GameState.getInstance().points < GameState.getInstance().damageBase * GameState.getInstance().damageFactor) {
            Clock.showAlert(ChatState.notEnoughText + GameState.getInstance().points + ChatState.requiredText + (currRangeDamage * GameState.getInstance().damageFactor), false);
            return;
          }

          if ((money > currRangeDamage) &&
              (money < (currRangeDamage * 2 + 9) * 10 / 2
                  * GameState.getInstance().damageFactor)) {
            String content = ChatState.confirmCostText + currRangeDamage * 100 +
                ChatState.confirmGainText +
                GameState.getInstance().damageStep +
                ChatState.damageText;
            Label okLabel = new Label(ChatState.addText, this, 9000, null);
            Label cannelLabel = new Label(ChatState.closeText, this, 4007, null);
            Clock.showConfirm(content, okLabel, cannelLabel);

            return;
          }

          // With damageBase 10, the ten-step base is 29*10/2 = 145 and the hundred-step base is
          // 119*100/2 = 5950, each then multiplied by damageFactor.
          int nextMaxDead = currRangeDamage * 2 + 9;

          int nextMaxDmg = (nextMaxDead * 10) / 2;

          int nextMaxDmg2 = ((nextMaxDead + 90) * 100) / 2;

          if ((money >= nextMaxDmg * GameState.getInstance().damageFactor) &&
              (money < nextMaxDmg2 * GameState.getInstance().damageFactor)) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Label l = new Label(itemName + "\n" + GameState.getInstance().damageStep + "\n" +
                ChatState.damageUnitText + "\n-" + currRangeDamage * 100,
                this, 9000, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().damageStep * 10 + "\n" + ChatState.damageUnitText + "\n-"
                + nextMaxDmg * GameState.getInstance().damageFactor,
                this, 9006, null);
            entries2.addElement(l);
            Clock.commandMenu.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }

          if (money >= nextMaxDmg2 * GameState.getInstance().damageFactor) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Label l = new Label(itemName + "\n" + GameState.getInstance().damageStep + "\n" +
                ChatState.damageUnitText + "\n-" + currRangeDamage * 100,
                this, 9000, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().damageStep * 10 + "\n" + ChatState.damageUnitText + "\n-"
                + nextMaxDmg * GameState.getInstance().damageFactor,
                this, 9006, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().damageStep * 100 + "\n" + ChatState.damageUnitText + "\n-"
                + nextMaxDmg2 * GameState.getInstance().damageFactor,
                this, 9007, null);
            entries2.addElement(l);

            Clock.commandMenu.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }
        }

        if (this.selectedIndex == 3) {
          if (GameState.getInstance().points < 50000 + GameState.getInstance().defenseBase * 1000) {
            Clock.showAlert(ChatState.notEnoughText + Format.formatMoney(GameState.getInstance().points) +
                ChatState.requiredText +
                Format.formatMoney(50000 + GameState.getInstance().defenseBase *
                    1000),
                false);
          } else {
            // The confirm quotes the cost the gate above requires: 53000 with defenseBase 3.
            int cost = 50000 + currMaxDamage * 1000;
            String content = ChatState.confirmCostText + Format.formatMoney(cost) + ChatState.confirmGainText +
                GameState.getInstance().defenseStep + ChatState.defenseText;
            Label okLabel = new Label(ChatState.addText, this, 9000, null);
            Label cannelLabel = new Label(ChatState.closeText, this, 4007, null);
            Clock.showConfirm(content, okLabel, cannelLabel);
          }
        } else if (this.selectedIndex == 4) {
          int curr = GameState.getInstance().criticalLevel;
          // levels past the table reuse its last price
          if (curr > 7) {
            curr = 7;
          }
          // There are eight prices, indexed 0..7. The clamp above caps the top, but a negative
          // criticalLevel would index out of range.
          long[] nextPrice = { 50000000L, 250000000L, 1250000000L, 5000000000L, 15000000000L, 45000000000L, 90000000000L, 180000000000L };
          if (GameState.getInstance().points < nextPrice[curr]) {
            Clock.showAlert(ChatState.notEnoughText + Format.formatMoney(GameState.getInstance().points) +
                ChatState.requiredText + Format.formatMoney(nextPrice[curr]),
                false);
          } else {
            String content = ChatState.confirmCostText + MathUtil.formatLong(nextPrice[curr]) +
                ChatState.confirmGainText + GameState.getInstance().criticalStep +
                ChatState.criticalText;
            Label okLabel = new Label(ChatState.addText, this, 9000, null);
            Label cannelLabel = new Label(ChatState.closeText, this, 4007, null);
            Clock.showConfirm(content, okLabel, cannelLabel);
          }
        } else if (this.selectedIndex == 5) {
          // Row 5 sends its request straight away, with no cost check or confirm.
          GameMain.getInstance().requestAction((byte) 0);
        }
      }
    }
  }

  private void showActionMenu() {
    Main.gI().actionMenu(this);
    runActionMenuEntry();
  }

    /**
     * Builds the tagged detail text for a creature and resets the card and effect state. The item
     * name and some lines come from choice, but the level and cost lines come from
     * selectedItem, so that field must be set before this call.
     */
    public void onSelect(Creature choice)
    {
    	messageBox = new Connection();
    	String chatVal = "";

        //shown when the item belongs to another class
        if((choice.template.classId != GameState.getInstance().currentCategory)) {
        	switch(choice.template.classId) {
        	case 0:
        		chatVal = "\n|7|1|" + ChatState.firstClassLabel;
            break;
        	case 1:
        		chatVal = "\n|7|1|" + ChatState.secondClassLabel;
                break;
        	case 2:
        		chatVal = "\n|7|1|" + ChatState.thirdClassLabel;
                break;
            default:
                break;
        	}
        }

        //bonus type 72 is shown as the upgrade level next to the name
		String upgradeVal = "";
		// If several type-72 bonuses exist, the last one wins.
		if(choice.bonuses != null) {
			for(int i = 0; i < choice.bonuses.length; i++) {
				if(choice.bonuses[i].type.id == 72) {
					upgradeVal = " [+" + choice.bonuses[i].value + "]";
				}
			}
		}

		String note = chatVal + "|0|1|" + choice.template.name + upgradeVal;

		if(choice.bonuses != null) {
            for(int i = 0; i < choice.bonuses.length; i++) {
            	// Bonuses keyed with "$" are conditions: value 1 and value 0 get different tags,
            	// and any other value adds no line.
            	if(choice.bonuses[i].type.key.startsWith("$")) {
            		String successInfo = choice.bonuses[i].describeCondition();
            		if(choice.bonuses[i].value == 1) {
            			note = new StringBuilder().append(note).append("\n|1|1|").append(successInfo).toString();
                    }

            		if(choice.bonuses[i].value == 0) {
            			note = new StringBuilder().append(note).append("\n|0|1|").append(successInfo).toString();
                    }

            	} else {
            		String buff = choice.bonuses[i].describe();
            		// Empty descriptions and the upgrade bonus are skipped because the upgrade
            		// already appears in the title line.
            		if(!buff.equals("") && (choice.bonuses[i].type.id != 72)) {
                        //bonus types 102 and 107 carry star slots
                        if(choice.bonuses[i].type.id == 102) {
                        	// The byte cast keeps only the low 8 bits of the bonus value.
                        	messageBox.starSlot = (byte) choice.bonuses[i].value;
    						MathUtil.log("STAR SLOT= " + messageBox.starSlot);

                        } else if(choice.bonuses[i].type.id == 107) {
                        	messageBox.extraStarSlot = (byte) choice.bonuses[i].value;
    						MathUtil.log("STAR SLOT= " + messageBox.extraStarSlot);

                        } else {
                        	note = new StringBuilder().append(note).append("\n|1|1|").append(buff).toString();
                        }
                    }
            	}

            }
		}

		// The level line appears only above level 1. If the required level exceeds the player's,
		// both levels are shown under tag 3.
		if(selectedItem.template.level > 1) {
            chatVal = ChatState.levelLabel + ": " + selectedItem.template.level;

            if(selectedItem.template.level > GameState.getInstance().playerLevel) {
            	note += "\n|3|1|" + chatVal;
            	note += "\n|3|1|" + ChatState.yourLevelLabel + ": " + GameState.getInstance().playerLevel;

        	} else {
        		note += "\n|6|1|" + chatVal;
            }
        } else {
        	// An empty tagged line stands in for the level line.
        	note += "\n|6|1|";
        }

        selectedItem.cost = computeItemCost(selectedItem);

		note += "\n--";
		note += "\n|6|" + choice.template.description;
        // The separator is added only when both the description and the extra text are non-empty.
        if(!choice.extraText.equals("")) {
        	if(!choice.template.description.equals("")) {
        		note += "\n--";
        	}
            note += "\n|2|" + choice.extraText;
        }

        if(messageBox.extraStarSlot > 0) {
            note += "\n\n";
        }

        styleMessageBox(messageBox, note);
        lastId = choice.template.id;
        cardStats = null;
        activeEffect = null;
    }

	/**
	 * noticeIndex is the index of the entry in entryList. Text is wrapped to width
	 * minus 40, and each row is 16 high.
	 */
	void openTextPage() {
		String newsText = ((Entry) entryList.elementAt(noticeIndex)).text;
		entries = Font.main.wrapText(newsText, width - 40);
		itemCount = entries.length;
		rowHeight = 16;
		selectedIndex = Clock.touchMode ? -1 : 0;
		// Example: 10 rows in a 100-high view give maxScroll 160 - 100 = 60. Short text would go
		// negative, so it is clamped to 0.
		maxScroll = itemCount * 16 - viewHeight;
		if (maxScroll < 0) {
			maxScroll = 0;
		}
		// Keeps the scroll position within [0, maxScroll] after the content height changes.
		if(scrollY < 0) {
			scrollPos = 0;
	    	scrollY = 0;
	    }
	    if(scrollY > maxScroll) {
	    	scrollPos = maxScroll;
	    	scrollY = maxScroll;
	    }
		mode = 24;
		resetTabs(0);
	}

    private void showPlayerInfo(Settings response) {
        // Builds the message box markup: a title line, a success or failure header, a "--"
        // separator and a details line.
        String text = "|0|1|" + response.state.title;
        text = text + "\n";
        if (response.success) {
            text = text + "|4|1|" + ChatState.positiveHeader;
        } else {
            text = text + "|3|1|" + ChatState.negativeHeader;
        }

        text = text + "\n--";
        text = text + "\n|5|" + ChatState.detailsLabel + ": " + response.message;
        // A new message box replaces any previous one. Clearing selectedItem drops the current
        // selection while the result is shown.
        this.styleMessageBox(this.messageBox = new Connection(), text);
        activeEffect = response.state;
        selectedItem = null;
    }

    private void showChatInfo(Settings response) {
        String text = "|0|1|" + response.state.title;
        text = text + "\n";
        text = text + "\n--";
        // Only the third "|"-separated field of the message is shown, so the message needs at
        // least three fields. There is no outcome header, so a blank line follows the title.
        text = text + "\n|5|" + MathUtil.split(response.message, "|", 0)[2];
        this.styleMessageBox(this.messageBox = new Connection(), text);
        activeEffect = response.state;
        selectedItem = null;
    }

    // The menu gets an extra first entry when ImageLoader.ready is set and an extra pet entry
    // when the player has a pet, so the same action sits at a different index in each layout.
    private void runActionMenuEntry()
    {
        // Touch mode starts with selectedIndex at -1, so a press before any row is tapped does
        // nothing.
        if (this.selectedIndex >= 0)
        {
            if (ImageLoader.ready)
            {
                if (!GameState.current().havePet)
                {
                    switch (this.selectedIndex)
                    {
                        case 0:
                            this.openType26();
                            this.show();
                            return;

                        case 1:
                            break;

                        case 2:
                            this.closeScreen();
                            GameMain.getInstance().sendCommand(54);
                            return;

                        case 3:
                            resetList2();
                            return;

                        case 4:
                            GameMain.getInstance().requestList((byte)0, (byte)-1);
                            Overlay.show();
                            return;

                        case 5:
                            // Zone 14 refuses the shop with a message and never sends the request.
                            if (GameState.current().zoneId == 14) {
                                Clock.showMessage(ChatState.notAvailableHere);
                                return;
                            }
                            GameMain.getInstance().openShop();
                            return;

                        case 6:
                            // Popups are closed before the level check, so they close even when
                            // the request is refused.
                            Clock.closePopups();
                            if (GameState.current().getLevel() < 5) {
                                Clock.showMessage(ChatState.levelTooLow);
                                return;
                            }
                            // The input dialog is built once and then reused. Its field sits 35 px
                            // above the screen bottom plus the field's own height, so with a 320
                            // px screen and a 20 px field y is 265.
                            if (this.dialog == null) {
                                (this.dialog = new Dialog()).input.y = Clock.screenHeight - 35 - Dialog.getDefault().input.height;
                                this.dialog.layout();
                                this.dialog.owner = Clock.panel;
                            }
                            Dialog dialog = this.dialog;
                            // Dialog.caption is static, so this sets the caption for every Dialog, not
                            // only this one.
                            Dialog.caption = ChatState.inputTitle;
                            TextField field = dialog.input;
                            field.label = ChatState.inputHint;
                            // The text is cleared on every open, so a value typed into the reused
                            // dialog never carries over.
                            dialog.text = "";
                            dialog.visible = true;
                            field.setMode(0);
                            // The field only takes focus in touch mode. With keys, the dialog
                            // opens without focus.
                            if (Clock.touchMode) {
                                this.dialog.input.focus();
                            }
                            return;

                        case 7:
                            this.resetModeAndScroll();
                            return;

                        case 8:
                            this.enterConfirmMode();
                            return;

                        case 9:
                            Clock.sidePanel.open();
                            return;

                        case 10:
                            if (Clock.sidePanel.enabled) {
                                Hud.getInstance().show();
                            }
                            return;

                        default:
                            return;
                    }
                }
                else
                {
                    switch (this.selectedIndex)
                    {
                        case 0:
                            this.openType26();
                            this.show();
                            return;

                        case 1:
                            break;

                        case 2:
                            this.closeScreen();
                            GameMain.getInstance().sendCommand(54);
                            return;

                        case 3:
                            resetList2();
                            return;

                        case 4:
                            showOpetView();
                            return;

                        case 5:
                            GameMain.getInstance().requestList((byte)0, (byte)-1);
                            Overlay.show();
                            return;

                        case 6:
                            if (GameState.current().zoneId == 14) {
                                Clock.showMessage(ChatState.notAvailableHere);
                                return;
                            }
                            GameMain.getInstance().openShop();
                            return;

                        case 7:
                            Clock.closePopups();
                            if (GameState.current().getLevel() < 5) {
                                Clock.showMessage(ChatState.levelTooLow);
                                return;
                            }
                            if (this.dialog == null) {
                                (this.dialog = new Dialog()).input.y = Clock.screenHeight - 35 - Dialog.getDefault().input.height;
                                this.dialog.layout();
                                this.dialog.owner = Clock.panel;
                            }
                            Dialog dialog = this.dialog;
                            Dialog.caption = ChatState.inputTitle;
                            TextField field = dialog.input;
                            field.label = ChatState.inputHint;
                            dialog.text = "";
                            dialog.visible = true;
                            field.setMode(0);
                            if (Clock.touchMode) {
                                this.dialog.input.focus();
                            }
                            return;

                        case 8:
                            this.resetModeAndScroll();
                            return;

                        case 9:
                            this.enterConfirmMode();
                            return;

                        case 10:
                            Clock.sidePanel.open();
                            return;

                        case 11:
                            if (Clock.sidePanel.enabled) {
                                Hud.getInstance().show();
                            }
                            return;

                        default:
                            return;
                    }
                }
            }
            else if (!GameState.current().havePet)
            {
                switch (this.selectedIndex)
                {
                    case 0:
                        break;

                    case 1:
                        this.closeScreen();
                        GameMain.getInstance().sendCommand(54);
                        return;

                    case 2:
                        resetList2();
                        return;

                    case 3:
                        GameMain.getInstance().requestList((byte)0, (byte)-1);
                        Overlay.show();
                        return;

                    case 4:
                        if (GameState.current().zoneId == 14) {
                            Clock.showMessage(ChatState.notAvailableHere);
                            return;
                        }
                        GameMain.getInstance().openShop();
                        return;

                    case 5:
                        Clock.closePopups();
                        if (GameState.current().getLevel() < 5) {
                            Clock.showMessage(ChatState.levelTooLow);
                            return;
                        }
                        if (this.dialog == null) {
                            (this.dialog = new Dialog()).input.y = Clock.screenHeight - 35 - Dialog.getDefault().input.height;
                            this.dialog.layout();
                            this.dialog.owner = Clock.panel;
                        }
                        Dialog dialog = this.dialog;
                        Dialog.caption = ChatState.inputTitle;
                        TextField field = dialog.input;
                        field.label = ChatState.inputHint;
                        dialog.text = "";
                        dialog.visible = true;
                        field.setMode(0);
                        if (Clock.touchMode) {
                            this.dialog.input.focus();
                        }
                        return;

                    case 6:
                        this.resetModeAndScroll();
                        return;

                    case 7:
                        this.enterConfirmMode();
                        return;

                    case 8:
                        Clock.sidePanel.open();
                        return;

                    case 9:
                        if (Clock.sidePanel.enabled) {
                            Hud.getInstance().show();
                        }
                        return;

                    default:
                        return;
                }
            }
            else
            {
                switch (this.selectedIndex)
                {
                    case 0:
                        break;

                    case 1:
                        this.closeScreen();
                        GameMain.getInstance().sendCommand(54);
                        return;

                    case 2:
                        resetList2();
                        return;

                    case 3:
                        showOpetView();
                        return;

                    case 4:
                        GameMain.getInstance().requestList((byte)0, (byte)-1);
                        Overlay.show();
                        return;

                    case 5:
                        if (GameState.current().zoneId == 14) {
                            Clock.showMessage(ChatState.notAvailableHere);
                            return;
                        }
                        GameMain.getInstance().openShop();
                        return;

                    case 6:
                        Clock.closePopups();
                        if (GameState.current().getLevel() < 5) {
                            Clock.showMessage(ChatState.levelTooLow);
                            return;
                        }
                        if (this.dialog == null) {
                            (this.dialog = new Dialog()).input.y = Clock.screenHeight - 35 - Dialog.getDefault().input.height;
                            this.dialog.layout();
                            this.dialog.owner = Clock.panel;
                        }
                        Dialog dialog = this.dialog;
                        Dialog.caption = ChatState.inputTitle;
                        TextField field = dialog.input;
                        field.label = ChatState.inputHint;
                        dialog.text = "";
                        dialog.visible = true;
                        field.setMode(0);
                        if (Clock.touchMode) {
                            this.dialog.input.focus();
                        }
                        return;

                    case 7:
                        this.resetModeAndScroll();
                        return;

                    case 8:
                        this.enterConfirmMode();
                        return;

                    case 9:
                        Clock.sidePanel.open();
                        return;

                    case 10:
                        if (Clock.sidePanel.enabled) {
                            Hud.getInstance().show();
                        }
                        return;

                    default:
                        return;
                }
            }

            // Only the entries that break out of the switch reach this point: the first entry
            // without ImageLoader.ready, the second with it. Every other entry returns on its own.
            this.leaveMenu();
        }
    }

    /**
     * With no owned orb, this shows the buy price and the new orb's stats. If the owned orb has
     * the same id, it shows "already equipped"; otherwise it shows the upgrade price and new
     * amount.
     */
    public void showTradeDetail(Upgrade orb, Skill ownedOrb, Skill newOrb)
    {
        String messageText = "|0|" + orb.name;
        for(int j = 0; j < orb.lines.length; j++) {
            messageText += "\n|4|" + orb.lines[j];
        }

        messageText += "\n--";
        if(ownedOrb == null) {
            messageText += "\n|2|" + ChatState.noneEquippedText;
            messageText += "\n|1|" + ChatState.buyCostPrefix + MathUtil.format(newOrb.price) + " " + ChatState.currencyName;
            // The amount is truncated to int before it replaces "#" in the format.
            messageText += "\n|4|" + Format.replace(orb.valueFormat, "#", "" + newOrb.amount);
            // The percent sign is added only when valueKind is 1.
            messageText += "\n|4|" + ChatState.bonusLabel + newOrb.bonus + (orb.valueKind != 1 ? "" : "%");
            messageText += "\n|4|" + ChatState.durationLabel + ": " + newOrb.duration + ChatState.durationUnit;
        } else {
            messageText += "\n|2|" + ChatState.currentLabel + ": " + ownedOrb.id;
            messageText += "\n|5|" + Format.replace(orb.valueFormat, "#", "" + ownedOrb.amount);
            messageText += "\n|5|" + ChatState.bonusLabel + ownedOrb.bonus + (orb.valueKind != 1 ? "" : "%");
            messageText += "\n|5|" + ChatState.durationLabel + ": " + ownedOrb.duration + ChatState.durationUnit;
            messageText += "\n--";
            if(ownedOrb.id == orb.id) {
                messageText += "\n|0|" + ChatState.alreadyEquippedText;
            } else {
                messageText += "\n|1|" + ChatState.upgradeCostPrefix + MathUtil.format(newOrb.price) + " " + ChatState.currencyName;
                messageText += "\n|4|" + Format.replace(orb.valueFormat, "#", "" + newOrb.amount);
            }
        }

        // Clears the creature and card data so the next draw does not mix them into this trade
        // text.
        selectedItem = null;
        cardStats = null;
        activeEffect = null;
        messageBox = new Connection();
        styleMessageBox(messageBox, messageText);
        lastId = 0;
    }

  /**
   * Builds the price confirmation text for the selected row and opens it in a new message box.
   */
  private void openDialog(int option) {
    // price depends on the selected row
    int price = 0;
    // Row 0 costs 1000 + firstPrice and row 1 costs 1000 + secondPrice. Row 2 costs unitPrice *
    // quantity, e.g. 50 * 3 = 150. Any other row leaves the price at 0.
    price = this.selectedIndex == 0 ? price + 1000 + Character.getPlayer().firstPrice : price;
    price = this.selectedIndex == 1 ? price + 1000 + Character.getPlayer().secondPrice : price;
    price = this.selectedIndex == 2 ? price + Character.getPlayer().unitPrice * Character.getPlayer().quantity : price;
    StringBuffer message = new StringBuffer();
    message.append("|5|2|" + ChatState.pricePrefix + " " + price + " " + ChatState.priceSuffix);
    // An option outside 0..2 adds no confirmation line.
    if (option == 0) {
      message.append("\n|5|2|" + ChatState.confirmFirst);
    }

    if (option == 1) {
      message.append("\n|5|2|" + ChatState.confirmSecond);
    }

    if (option == 2) {
      message.append("\n|5|2|" + ChatState.confirmThird);
    }

    // Clears the current selection state before the new box replaces the old one.
    this.selectedItem = null;
    this.cardStats = null;
    this.activeEffect = null;
    this.lastId = -1;
    this.messageBox = new Connection();
    this.styleMessageBox(this.messageBox, message.toString());
  }

    private void leaveMenu()
    {
        this.closeScreen();
        Vector screens = ScreenStack.screens;
        // With no screen left on the stack, this falls back to screen 0 so something is always
        // shown. The stack refresh runs in both cases.
        if (screens == null || screens.size() == 0)
        {
        	GameMain.getInstance().switchScreen(0, -1);
        }
        ScreenStack.getInstance().refresh();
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
                    if (i >= Character.player().arrItemBody.length) {
                        equipped = null;
                        break;
                    }
                    equipped = Character.player().arrItemBody[i];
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

    /**
     * Inits the pet panel's options tab (type 21, tab 1): one row per entry of petOptions, which
     * openType21 fills.
     */
    private void initType21Tab1() {
        this.itemCount = this.petOptions.length;
        this.rowHeight = 24;
        this.selectedIndex = Clock.touchMode ? -1 : 0;
        this.maxScroll = this.itemCount * this.rowHeight - this.viewHeight;
        if (this.maxScroll < 0) this.maxScroll = 0;
        this.scrollPos = this.scrollY = 0;
    }

    /** Selecting on the map (type 4) does nothing: a touch only labels the map point under it. */
    private void selectType4() {
    }

    /**
     * Selecting in type 9 offers to take the item of the row (3000) and shows its details. With no
     * selection nothing happens.
     */
    private void selectType9() {
        if (selectedIndex == -1) return;
        selectedItem = Character.player().shopItems[selectedIndex];
        EntryList menu = new EntryList("");
        menu.addElement(new Label(ChatState.takeText, this, 3000, selectedItem));
        Clock.commandMenu.show(menu, panelX, (selectedIndex + 1) * rowHeight - scrollY + originY);
        onSelect(selectedItem);
    }

    /**
     * Selecting in the other player's view (type 10) closes the panel; once it has slid out,
     * updateMotion runs the command of the row.
     */
    private void selectType10() {
        if (selectedIndex == -1) return;
        runCommandOnClose = true;
        closeScreen();
    }

    /** Selecting in type 25 shows the whole text of the row, which the row itself wraps at two lines. */
    private void selectType25() {
        if (selectedIndex == -1) return;
        Clock.showMessage(Character.getPlayer().skillTexts[tabIndex][selectedIndex]);
    }

    public void layoutMessage(Label gm) {
        String message = "|0|1|" + gm.name;
        message += "\n|1|Top " + gm.rank;
        message += "\n|1|" + gm.guildName;
        message += "\n|2|" + gm.description;

        messageBox = new net.Connection();
        styleMessageBox(messageBox, message);
        // Order is classId, level, score.
        cardStats = new int[]{gm.classId, gm.level, gm.score};
        selectedItem = null;
        activeEffect = null;
    }

    public void processKeys() {
        // Input is read only while the active screen is ready and no popup is visible. An open
        // Notice takes all input first.
        if (Clock.activeScreen.ready && !Popup.visible) {
            ChatHelper notice = chatHelper;
            if (notice != null && notice.isOpen) {
                notice.update();
            } else if (!busy && isActive) {
                // A visible infoCommand consumes this frame's input; it is hidden and nothing else
                // runs.
                if (infoCommand.isVisible()) {
                    infoCommand.hide();
                } else {
                    if (Clock.keys[13]) {
                        // Outside mode 4 this key closes the menu. In mode 4 it leaves the mode,
                        // resets horizontal scroll and input handling goes on.
                        if (mode != 4) {
                            closeScreen();
                            return;
                        }
                        leaveMode();
                        scrollPosX = 0;
                        scrollX = 0;
                    }
                    boolean[] keys = Clock.keys;
                    if (keys[12] || keys[5]) {
                        Label label = emptyListener;
                        int action = label.actionId;
                        // A positive actionId dispatches at once. Otherwise pendingAction is set
                        // to 2.
                        if (action > 0) {
                            onAction(action, label.payload);
                        } else {
                            pendingAction = 2;
                        }
                    }
                    // a touch outside the menu bounds closes it
                    if (equals(Clock.activeScreen) && Clock.modal == null && Clock.touched && !Clock.isTouchInside(boundsX, boundsY, boundsWidth, boundsHeight) && !keepOpen) {
                        closeScreen();
                    } else {
                        if (!inputHandled) {
                            handleInput();
                        }
                        switch (mode) {
                            case 0:
                                {
                                    int tab = tabIndex;
                                    // Tab 0 returns after clearKeys and does not reach the
                                    // resetKeys below.
                                    if (tab == 0) {
                                        handleTab0Input();
                                        Clock.clearKeys();
                                        return;
                                    }
                                    if (tab == 1) {
                                        handleListInput();
                                    }
                                    if (tabIndex == 2) {
                                        handleTab2Input();
                                    }
                                    if (tabIndex == 3) {
                                        // With four tab titles, index 3 is the last tab and gets
                                        // the same handler as tab 4.
                                        if (rows.length == 4) {
                                            handleTab4Input();
                                        } else {
                                            handleTab3Input();
                                        }
                                    }
                                    if (tabIndex == 4) {
                                        handleTab4Input();
                                    }
                                    break;
                                }
                            case 1:
                            case 2:
                            case 3:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                                handleListInput();
                                break;
                            case 4:
                                // Mode 4 also returns after clearKeys without resetKeys.
                                handleMode4Input();
                                Clock.clearKeys();
                                return;
                            case 12:
                                handleMode12Input();
                                break;
                            case 13:
                                handleMode13Input();
                                break;
                            case 19:
                            case 20:
                                updateSelection();
                                break;
                            case 21:
                                if (tabIndex == 0) {
                                    handleListInput();
                                }
                                if (tabIndex == 1) {
                                    handleMode21Input();
                                }
                                if (tabIndex == 2) {
                                    handleListInput();
                                }
                                break;
                            case 22:
                                updateSelection();
                                break;
                            default:
                                break;
                        }
                        // Every mode that breaks out of the switch, including unknown modes, gets
                        // its keys reset and cleared here.
                        Clock.resetKeys();
                        Clock.clearKeys();
                    }
                }
            }
        }
    }

    private void handleInput() {
        if ((dialog == null || !dialog.visible) && !dragging) {
            int previousTab = tabIndex;
            if (Clock.keyPressed[6]) {
                ++tabIndex;
                if (tabIndex >= rows.length)
                    tabIndex = 0;
                selectedIndex = rowFlags[tabIndex];
                itemIds[mode] = tabIndex;
            }
            if (Clock.keyPressed[4]) {
                --tabIndex;
                if (tabIndex < 0)
                    tabIndex = rows.length - 1;
                selectedIndex = rowFlags[tabIndex];
                itemIds[mode] = tabIndex;
            }
            hoverIndex = -1;
            for (int i = 0; i < rows.length; i++) {
                if (Clock.isPointerIn(listX + i * tabWidth, 52, tabWidth - 1, 25)) {
                    hoverIndex = i;
                    if (Clock.pointerPressed) {
                        tabIndex = i;
                        itemIds[mode] = tabIndex;
                        Clock.pointerPressed = false;
                        selectedIndex = rowFlags[tabIndex];
                        // Tapping the tab that is already open scrolls it back to the top
                        if (previousTab == i && tapState == 0) {
                            scrollPos = 0;
                            selectedIndex = Clock.touchMode ? -1 : 0;
                        }
                        break;
                    }
                }
            }
            if (previousTab != tabIndex) {
                Hud.getInstance().onTabChanged();
                if (mode == 0) {
                    if (tabIndex == 0) {
                        setupSlotLayout();
                    }
                    if (tabIndex == 1) {
                        initIcons();
                    }
                    if (tabIndex == 2) {
                        setupTabLayout();
                    }
                    if (tabIndex == 3) {
                        if (rows.length > 4) {
                            openMenu();
                        } else {
                            initScreen();
                        }
                    }
                    if (tabIndex == 4) {
                        initScreen();
                    }
                } else if (mode == 1) {
                    initType1();
                } else if (mode == 2) {
                    if (tabIndex == 0) {
                        resetScroll();
                    }
                    if (tabIndex == 1) {
                        initIcons();
                    }
                } else if (mode == 3) {
                    initType3();
                } else if (mode == 12) {
                    if (tabIndex == 0) {
                        updateListCounts();
                    }
                    if (tabIndex == 1) {
                        initIcons();
                    }
                } else if (mode == 13) {
                    if (tabIndex == 0) {
                        if (equals(Clock.panel)) {
                            initIcons();
                        } else if (equals(Clock.overlayMenu)) {
                            refreshList(false);
                        }
                    }
                    if (tabIndex == 1) {
                        refreshList(true);
                    }
                    if (tabIndex == 2) {
                        refreshList(false);
                    }
                } else if (mode == 21) {
                    if (tabIndex == 0) {
                        initType21Tab0();
                    }
                    if (tabIndex == 1) {
                        initType21Tab1();
                    }
                    if (tabIndex == 2) {
                        initIcons();
                    }
                } else if (mode == 25) {
                    initType25();
                }
                selectedIndex = rowFlags[tabIndex];
            }
        }
    }

    // ── Keyboard and touch navigation ─────────────────────────────────────
    private void updateSelection() {
        int count = this.itemCount;
        if (count <= 0) return;
        boolean[] keys = Clock.keyPressed;
        boolean moved;
        if (keys[2]) {
            int index = this.selectedIndex - 1;
            this.selectedIndex = index;
            // This screen type steps three rows per key press and stops at the first row instead
            // of wrapping.
            if (this.mode == 24) {
                index -= 2;
                this.selectedIndex = index;
                if (index < 0) {
                    this.selectedIndex = 0;
                }
            } else if (index < 0) {
                // Moving above the first row of a paged list asks for the previous page
                if (equals(Clock.panel) && this.shopKind == 2) {
                    int tab = this.tabIndex;
                    // Paging applies only to tabs 0..3 that have more than one page; otherwise the
                    // selection wraps within the loaded rows.
                    if (tab <= 3 && this.pageCounts[tab] > 1) {
                        Layers.showFullMenu();
                        if (this.pageIndices[this.tabIndex] <= 0) {
                            int current = this.tabIndex;
                            // On the first page the request wraps to the last page,
                            // pageCounts[tab] - 1. The return skips the selection and scroll
                            // updates below.
                            GameMain.getInstance().requestPage((byte) 4, -1, (byte) current, this.pageCounts[current] - 1, -1);
                            return;
                        }
                        int current = this.tabIndex;
                        GameMain.getInstance().requestPage((byte) 4, -1, (byte) current, this.pageIndices[current] - 1, -1);
                        return;
                    }
                }
                this.selectedIndex = this.itemCount - 1;
                // With allowEmptySelection, moving up from the first row leaves nothing selected
                // instead of the last row.
                if (this.allowEmptySelection) {
                    this.selectedIndex = -1;
                }
            }
            // Each tab keeps its own selection, and the cursor row restarts at 0.
            this.rowFlags[this.tabIndex] = this.selectedIndex;
            this.cursorRow = 0;
            updateFlags();
            moved = true;
        } else if (!keys[8]) {
            moved = false;
        } else {
            int index = this.selectedIndex + 1;
            this.selectedIndex = index;
            if (this.mode == 24) {
                // The assignment moves three rows down; past the end the selection stays on the
                // last row.
                if ((this.selectedIndex = index + 2) > count - 1) {
                    count--;
                    this.selectedIndex = count;
                }
            } else if (index > --count) {
                // Moving below the last row of a paged list asks for the next page
                if (equals(Clock.panel) && this.shopKind == 2) {
                    int tab = this.tabIndex;
                    if (tab <= 3 && this.pageCounts[tab] > 1) {
                        Layers.showFullMenu();
                        int current = this.tabIndex;
                        // On the last page the request wraps to page 0.
                        if (this.pageIndices[current] >= this.pageCounts[current] - 1) {
                            GameMain.getInstance().requestPage((byte) 4, -1, (byte) this.tabIndex, 0, -1);
                            return;
                        }
                        int next = this.tabIndex;
                        GameMain.getInstance().requestPage((byte) 4, -1, (byte) next, this.pageIndices[next] + 1, -1);
                        return;
                    }
                }
                this.selectedIndex = 0;
            }
            this.rowFlags[this.tabIndex] = this.selectedIndex;
            this.cursorRow = 0;
            updateFlags();
            moved = true;
        }
        if (moved) {
            int index = this.selectedIndex;
            // The target centres the selected row. With rowHeight 24, index 10 and viewHeight 120
            // it is 240 - 60 = 180, then clamped to 0..maxScroll.
            int target = this.scrollPos = this.rowHeight * index - this.viewHeight / 2;
            int max = this.maxScroll;
            if (target > max) {
                this.scrollPos = max;
            }
            if (this.scrollPos < 0) {
                this.scrollPos = 0;
            }
            // Only a move to the first row, or an index equal to itemCount, moves scrollY at once;
            // other moves change scrollPos alone.
            if (index == this.itemCount || index == 0) {
                this.scrollY = this.scrollPos;
            }
        }
        if (Clock.pointerDown) {
            this.touchReleased = false;
            if (!this.dragging && Clock.isPointerIn(this.originX, this.originY, this.width, this.viewHeight)) {
                // Filling the whole history with the touch-down Y makes the first delta, and any
                // fling computed from it, start at zero instead of carrying over from the previous
                // gesture.
                for (int i = 0; i < this.touchYHistory.length; i++) {
                    this.touchYHistory[i] = Clock.pointerY;
                }
                this.lastTouchY = Clock.pointerY;
                this.dragging = true;
                // A touch that stops a running fling is remembered, and then neither a hold nor a
                // tap selects a row on this press.
                this.wasScrolling = this.flingVelocity != 0;
                this.flingVelocity = 0;
            } else if (this.dragging) {
                // Holding still on a row for a few ticks selects it
                if (++this.holdTicks > 5) {
                    int startY = this.lastTouchY;
                    int y = Clock.pointerY;
                    if (startY == y && !this.wasScrolling) {
                        // Moving lastTouchY far off screen makes the startY == y test fail on
                        // later ticks, so a hold selects only once per press.
                        this.lastTouchY = -1000;
                        // This is the row under the finger in list coordinates. With scrollPos 48,
                        // a pointer 30 pixels below originY and rowHeight 24, the row is (48 + 30)
                        // / 24 = 3. Rows past the end give -1.
                        if ((this.selectedIndex = (this.scrollPos + y - this.originY) / this.rowHeight) >= this.itemCount) {
                            this.selectedIndex = -1;
                        }
                        selectColumnAtPointer();
                    }
                }
                int y = Clock.pointerY;
                int[] history = this.touchYHistory;
                int delta = y - history[0];
                // Any vertical movement clears the selection, so a drag never ends on a
                // highlighted row.
                if (delta != 0 && this.selectedIndex != -1) {
                    this.selectedIndex = -1;
                    this.cursorRow = -1;
                }
                for (int i = history.length - 1; i > 0; i--) {
                    this.touchYHistory[i] = this.touchYHistory[i - 1];
                }
                this.touchYHistory[0] = Clock.pointerY;
                // scrollPos is kept within 0..maxScroll while scrollY is not, so the view can be
                // pulled past either end.
                if ((this.scrollPos -= delta) < 0) {
                    this.scrollPos = 0;
                }
                int max = this.maxScroll;
                if (this.scrollPos > max) {
                    this.scrollPos = max;
                }
                int current = this.scrollY;
                // Past either end the list follows the finger at half speed
                this.scrollY = current - (current < 0 || current > max ? delta / 2 : delta);
            }
        }
        if (Clock.pointerReleased && this.dragging) {
            this.touchReleased = true;
            int y = Clock.pointerY;
            int first = this.touchYHistory[0];
            // Clearing the flag consumes the release, so it is handled only once.
            Clock.pointerReleased = false;
            int distance = HelperUtil.abs(y - first);
            int maxFling = 10;
            // After a hold has selected a row, lastTouchY is -1000. This distance check then
            // fails, so the same press cannot fire selectColumnAtPointer a second time as a tap.
            if (distance < 20 && HelperUtil.abs(Clock.pointerY - this.lastTouchY) < 20 && !this.wasScrolling) {
                // A short tap selects the row under the finger
                this.flingVelocity = 0;
                int top = this.scrollPos = this.scrollY;
                this.lastTouchY = -1000;
                if ((this.selectedIndex = (top + Clock.pointerY - this.originY) / this.rowHeight) >= this.itemCount) {
                    this.selectedIndex = -1;
                }
                selectColumnAtPointer();
                this.holdTicks = 0;
                this.selectDelay = 10;
                Hud.getInstance().onTapSelect();
            } else {
                int index = this.selectedIndex;
                if (index != -1 && this.holdTicks > 5) {
                    this.holdTicks = 0;
                    this.selectDelay = 1;
                } else if (index == -1 && !this.wasScrolling) {
                    // When released past an end, only the target is put back inside the range;
                    // scrollY still holds the overshoot here.
                    int current = this.scrollY;
                    if (current < 0) {
                        this.scrollPos = 0;
                    } else {
                        int max = this.maxScroll;
                        if (current > max) {
                            this.scrollPos = max;
                        } else {
                            // Fling speed from the last movements of the finger
                            int lastY = Clock.pointerY;
                            int[] history = this.touchYHistory;
                            // The three differences telescope to lastY minus history[2], the
                            // travel over the last three recorded moves, so touchYHistory needs at
                            // least three entries.
                            int speed = lastY - history[0] + (history[0] - history[1]) + (history[1] - history[2]);
                            // The fling has a fixed size. A finger speed above 10 gives -1000, one
                            // below -10 gives 1000, and anything between gives 0, so the list
                            // moves against the finger. With history 100, 96, 92 and a last Y of
                            // 105, the speed is 13 and the velocity is -1000.
                            this.flingVelocity = -(speed <= 10 ? speed < -10 ? -10 : 0 : maxFling) * 100;
                        }
                    }
                }
            }
            this.dragging = false;
            this.holdTicks = 0;
            Clock.pointerReleased = false;
        }
    }

    private void handleTab0Input() {
        if (Clock.keyHeld[2]) {
            counter -= 5;
        }
        if (Clock.keyHeld[8]) {
            counter += 5;
        }
        if (counter < 0) {
            counter = 0;
        }
        int c = animTick * 12 - (viewHeight - 60);
        if (c < 0) {
            c = 0;
        }
        if (counter > c) {
            counter = c;
        }
        if (dialog != null) {
            if (!Clock.touchMode) {
                dialog.scrollOffset = counter;
            }
            dialog.layout();
        }
        int bx = originX + width / 2 - 35;
        int bw = Clock.screenWidth > 300 ? 20 : 15;
        int by = originY + viewHeight - bw - 15;
        int mx = Clock.pointerX;
        int my = Clock.pointerY;
        hitIndex = -1;
        if (canInteract && !Assets.getInstance().isBusy()) {
            if (mx >= bx && mx <= bx + 70 && my >= by && my <= by + 30) {
                if (dialog == null || !dialog.visible) {
                    hitIndex = 1;
                    if (Clock.pointerPressed) {
                        Hud.getInstance().onConfirm();
                        pendingAction = 2;
                        Clock.resetPointer();
                    }
                }
            }
        }
    }

    private void handleListInput() { this.updateSelection(); }

    private void handleTab2Input() { this.updateSelection(); }

    private void handleTab4Input() {
        updateSelection();
    }

    private void handleTab3Input() {
        this.updateSelection();
        this.cycleSelection();
    }

    private void handleMode4Input() {
        if (Clock.keyHeld[2]) {
            cursorY -= 5;
            panelHeight = cursorY - (originY + viewHeight / 2);
            if (cursorY < originY) {
                cursorY = originY;
            }
        }
        if (Clock.keyHeld[8]) {
            cursorY += 5;
            panelHeight = cursorY - (originY + viewHeight / 2);
            if (cursorY > originY + 200) {
                cursorY = originY + 200;
            }
        }
        if (Clock.keyHeld[4]) {
            dragTargetX -= 5;
            pageCount = dragTargetX - width / 2;
            if (dragTargetX < 16) {
                dragTargetX = 16;
            }
        }
        if (Clock.keyHeld[6]) {
            dragTargetX += 5;
            pageCount = dragTargetX - width / 2;
            if (dragTargetX > 250) {
                dragTargetX = 250;
            }
        }
        if (Clock.pointerDown) {
            dragging = true;
            if (!buttonHeld) {
                dragStartScrollX = pageCount;
                dragStartScrollY = panelHeight;
                buttonHeld = true;
            }
            pageCount = dragStartScrollX + (Clock.pressX - Clock.pointerX);
            panelHeight = dragStartScrollY + (Clock.pressY - Clock.pointerY);
        }
        if (Clock.pointerPressed) {
            buttonHeld = false;
            Clock.pressX = Clock.pointerX;
            Clock.pressY = Clock.pointerY;
            boundLeft = Clock.pressX + pageCount;
            boundTop = Clock.pressY + panelHeight;
        }
        if (Clock.pointerReleased) {
            dragging = false;
        }
        if (pageCount < 0) {
            pageCount = 0;
        }
        if (pageCount > maxScrollX) {
            pageCount = maxScrollX;
        }
        if (panelHeight < 0) {
            panelHeight = 0;
        }
        if (panelHeight > maxScrollY) {
            panelHeight = maxScrollY;
        }
    }

    private void handleMode12Input() {
        if (this.tabIndex == 0) {
            this.updateSelection();
            this.pageStep = -1;
            // Landing on the submit entry with a pending confirm press consumes the press and sets
            // pageStep to 1. Otherwise pageStep resets to -1.
            if (this.selectedIndex == this.combineItems.size() && Clock.confirmPressed) {
                Clock.confirmPressed = false;
                this.pageStep = 1;
            }
        }

        if (this.tabIndex == 1) {
            this.updateSelection();
        }

    }

    /**
     * On tab 0, the main menu only updates its selection and the popup refreshes. Tabs 1 and 2
     * always refresh.
     */
    private void handleMode13Input() {
        if (this.tabIndex == 0) {
            if (this.equals(Clock.panel)) {
                this.updateSelection();
            }

            if (this.equals(Clock.overlayMenu)) {
                this.refreshView2();
            }
        }

        if (this.tabIndex == 1 || this.tabIndex == 2) {
            this.refreshView2();
        }

    }

  private void refreshView2() {
    this.updateSelection();
  }

    private void handleMode21Input() {
        updateSelection();
    }

    private void leaveMode() {
        buttonIconA = null;
        Game.loadedMapId = -1;
        System.gc();
        ImageCache.clear();
        restoreTabState();
        animFrames = 0;
        animTicks2 = 0;
    }

    /**
     * keyPressed[4] steps cycleIndex back and keyPressed[6] steps it forward. Only two cases wrap
     * around: row 0 over itemIds, and rows above 1 in the bag menu over the slot's details.
     */
    private void cycleSelection() {
        if (this.itemIds != null) {
            if (Clock.keyPressed[4]) {
                this.selectedSlot = this.getSelectedSlot();
                --this.cycleIndex;
                if (this.selectedIndex == 0 && this.cycleIndex < 0) {
                    this.cycleIndex = this.itemIds.length - 1;
                }

                // getSelectedSlot must return a slot whenever selectedIndex is above 1 in the
                // bag menu, because details is read from it.
                if (this.selectedIndex > 1 && this.inBagMenu && this.selectedSlot.details != null && this.cycleIndex < 0) {
                    this.cycleIndex = this.selectedSlot.details.length - 1;
                }
            } else if (Clock.keyPressed[6]) {
                this.selectedSlot = this.getSelectedSlot();
                ++this.cycleIndex;
                if (this.selectedIndex == 0 && this.cycleIndex > this.itemIds.length - 1) {
                    this.cycleIndex = 0;
                }

                if (this.selectedIndex > 1 && this.inBagMenu && this.selectedSlot.details != null && this.cycleIndex > this.selectedSlot.details.length - 1) {
                    this.cycleIndex = 0;
                }
            }

        }
    }

    private void showOpetView() {
        Main.gI().opetview = true;
        Layers.showFullMenu();
        GameMain.getInstance().requestRefresh();
        this.closeTimer = 20;
    }

	public void paint(Graphics g)
	{
		// Resets to the absolute origin first, then shifts by -slideX and the panel position.
		// Painting therefore ignores whatever translation the caller left.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.translate(-slideX, 0);
		g.translate(panelX, panelY);
		MenuScreen panel = GameScene.panel;
		// While the main panel's overlayMode is not -1, only the main panel paints, and only its
		// overlay. Any other panel paints nothing.
		if (panel.animState != -1)
		{
			if (equals(panel))
			{
				paintOverlayPanel(g);
			}
		}
		else
		{
			GameScene.panelFrame.paint(panelX, panelY, panelWidth, height, g);
			paintFrame(g);
			paintTabBar(g);
			paintCaption(g);
			switch (mode)
			{
				case 0:
					if (tabIndex == 0)
					{
						paintType0Tab0(g);
					}
					if (tabIndex == 1)
					{
						paintSharedTab(g);
					}
					if (tabIndex == 2)
					{
						paintType0Tab2(g);
					}
					if (tabIndex == 3)
					{
						// With exactly four tabs, tab 3 is the last tab and uses the last-tab
						// painter.
						if (rows.length == 4)
						{
							paintType0LastTab(g);
						}
						else
						{
							paintType0Tab3(g);
						}
					}
					if (tabIndex == 4)
					{
						paintType0LastTab(g);
					}
					break;
				case 1:
				case 17:
					paintType1(g);
					break;
				case 2:
					if (tabIndex == 0)
					{
						paintType2Tab0(g);
					}
					if (tabIndex == 1)
					{
						paintSharedTab(g);
					}
					break;
				case 3:
					paintType3(g);
					break;
				case 4:
					paintType4(g);
					break;
				case 7:
					paintSharedTab(g);
					break;
				case 8:
					paintType8(g);
					break;
				case 9:
					paintType9(g);
					break;
				case 10:
					paintType10(g);
					break;
				case 11:
					paintType11(g);
					break;
				case 12:
					if (tabIndex == 0)
					{
						paintType12Tab0(g);
					}
					if (tabIndex == 1)
					{
						paintSharedTab(g);
					}
					break;
				case 13:
					if (tabIndex == 0)
					{
						// Type 13 tab 0 uses the shared painter on the main panel and paintType13
						// on any other panel.
						if (equals(GameScene.panel))
						{
							paintSharedTab(g);
						}
						else
						{
							paintType13(g, false);
						}
					}
					if (tabIndex == 1)
					{
						paintType13(g, true);
					}
					if (tabIndex == 2)
					{
						paintType13(g, false);
					}
					break;
				case 14:
					paintType14(g);
					break;
				case 15:
					paintType15(g);
					break;
				case 16:
					paintType16(g);
					break;
				case 18:
					paintType18(g);
					break;
				case 19:
					paintType19(g);
					break;
				case 20:
					paintType20(g);
					break;
				case 21:
					if (tabIndex == 0)
					{
						paintType21Tab0(g);
					}
					if (tabIndex == 1)
					{
						paintType21Tab1(g);
					}
					if (tabIndex == 2)
					{
						paintSharedTab(g);
					}
					break;
				case 22:
					paintType22(g);
					break;
				case 23:
					paintType23(g);
					break;
				case 24:
					paintType24(g);
					break;
				case 25:
					paintType25(g);
					break;
				case 26:
					paintType26(g);
					break;
				default:
					break;
			}
			Hud.paintNotices(g);
			paintOverlays(g);
			// The close button appears only once the slide has reached its target.
			if (slideX == slideEnd)
			{
				closeButton.paint(g);
			}
			Popup activePopup = popup;
			if (activePopup != null && activePopup.visible)
			{
				activePopup.paint(g);
			}
		}
	}

  /**
   * Draws the 50 px header for the current mode and tab, clipped to the area above the list. Modes
   * without a case draw only the background.
   */
  private void paintFrame(Graphics g) {
    g.setClip(this.panelX + 1, this.panelY, this.panelWidth - 2, this.originY - 2);
    g.pushState();
    g.clipRect(this.panelX + 1, this.panelY, this.panelWidth - 2, this.originY - 2);
    g.setColor(9993045);
    g.fillRect(this.panelX, this.panelY, this.panelWidth - 2, 50);

    switch (this.mode) {
      case 0:
        if (this.tabIndex == 0) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.paintPlayer(g);
        }

        if (this.tabIndex == 1) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawStats(g);
        }

        if (this.tabIndex == 2) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawTopScores(g);
        }

        if (this.tabIndex == 3) {
          // With five tab groups tab 3 shows the status view; otherwise it shows the same gauge as
          // tab 4.
          if (this.rows.length == 5) {
            this.paintStatus(g);
          } else {
            IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
            this.drawAccountInfo(g);
          }
        }

        if (this.tabIndex == 4) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawAccountInfo(g);
        }
        break;
      case 1:
        // The player's own icon appears only on the last tab when there is no target screen; every
        // other case shows the pet's icon.
        IconPainter.draw(g, this.tabIndex != this.rows.length - 1 || Clock.overlayMenu != null ? Character.getPlayer().pet.iconId : Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
        this.drawItemDetails(g);
        break;
      case 2:
        if (this.tabIndex == 0) {
          IconPainter.draw(g, 526, this.panelX + 25, 50, 0, 33);
          this.drawCount(g);
        }

        if (this.tabIndex == 1) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawStats(g);
        }
        break;
      case 3:
        IconPainter.draw(g, 561, this.panelX + 25, 50, 0, 33);
        this.drawScore(g);
        break;
      case 7:
      case 8:
      case 9:
      case 11:
      case 15:
      case 16:
      case 17:
      case 18:
      case 23:
      case 24:
      case 25:
        IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
        this.paintPlayer(g);
        break;
      case 10:
        // Without an active dialog character, mode 10 leaves the header empty.
        if (this.activeDialog == null) {
          break;
        }

        IconPainter.draw(g, this.activeDialog.iconId(), this.panelX + 25, 50, 0, 33);
        this.drawStatsBox(g, this.activeDialog);
        break;
      case 13:
        if (this.tabIndex == 0 || this.tabIndex == 1) {
          if (this.equals(Clock.panel)) {
            IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
            this.drawLabels(g);
          }

          if (this.equals(Clock.overlayMenu) && this.activeDialog != null) {
            IconPainter.draw(g, this.activeDialog.iconId(), this.panelX + 25, 50, 0, 33);
            this.drawStatsBox(g, this.activeDialog);
          }
        }

        if (this.tabIndex == 2 && this.activeDialog != null) {
          IconPainter.draw(g, this.activeDialog.iconId(), this.panelX + 25, 50, 0, 33);
          this.drawStatsBox(g, this.activeDialog);
        }
        break;
      case 12:
        if (this.tabIndex == 0) {
          IconPainter.draw(g, 1410, this.panelX + 25, 50, 0, 33);
          this.paintHint(g);
        }

        if (this.tabIndex == 1) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.paintPlayer(g);
        }
        break;
      case 4:
      case 14:
        IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
        this.drawHeader(g);
        break;
      case 19:
      case 20:
      case 22:
        IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
        this.drawAccountInfo(g);
        break;
      case 21:
        if (this.tabIndex == 0) {
          // Mode 21 tabs 0 and 1 need Character.getTarget() to be non-null.
          IconPainter.draw(g, Character.getTarget().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawInfoPanel(g);
        }

        if (this.tabIndex == 1) {
          IconPainter.draw(g, Character.getTarget().iconId(), this.panelX + 25, 50, 0, 33);
          this.paintStats(g);
        }

        if (this.tabIndex == 2) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawStats(g);
        }
        break;
      case 26:
        IconPainter.draw(g, 561, this.panelX + 25, 50, 0, 33);
        this.drawHeader2(g);
        break;
      default:
        break;
    }

    g.popState();
  }

  /**
   * Draws the strip above the list. Modes 23 and 24 show the messages title. The listed modes show
   * one centered title over a separator at y 78. Any other mode draws the tab row.
   */
  private void paintTabBar(Graphics g) {
    if (this.mode != 23 && this.mode != 24) {
      if (this.mode == 20) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle20, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 22) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle22, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 19) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle19, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 18) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle18, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 13 && this.equals(Clock.overlayMenu)) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle13, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 12 && Clock.overlayMenu != null) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle12, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 11) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle11, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 16) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle16, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 15) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, this.title, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 2 && Clock.overlayMenu != null) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle2, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 9) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle9, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 3) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle3, this.listX + this.tabWidth / 2, 59, 2);
      } else if (this.mode == 26) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle26, this.listX + this.tabWidth / 2, 59, 2);
      } else if (this.mode == 14) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle14, this.listX + this.tabWidth / 2, 59, 2);
      } else if (this.mode == 4) {
        Font.TextStyle.drawString(g, ChatState.modeTitle4, this.listX + this.tabWidth / 2, 59, 2);
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      } else if (this.mode == 7) {
        Font.TextStyle.drawString(g, ChatState.modeTitle7, this.listX + this.tabWidth / 2, 59, 2);
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      } else if (this.mode == 17) {
        Font.TextStyle.drawString(g, ChatState.modeTitle17, this.listX + this.tabWidth / 2, 59, 2);
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      } else if (this.mode == 8) {
        Font.TextStyle.drawString(g, ChatState.modeTitle8, this.listX + this.tabWidth / 2, 59, 2);
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      } else if (this.mode == 10) {
        Font.TextStyle.drawString(g, ChatState.modeTitle10, this.listX + this.tabWidth / 2, 59, 2);
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      } else {
        // With tabIndex 3 and other than four tab groups, the whole tab row is shifted left by
        // animTicks2.
        if (this.tabIndex == 3 && this.rows.length != 4) {
          g.translate(-this.animTicks2, 0);
        }

        for (int tab = 0; tab < this.rows.length; ++tab) {
          g.setColor(tab == this.tabIndex ? 6805896 : 16773296);
          Panel.drawTab(g, this.listX + tab * this.tabWidth, 52, this.tabWidth - 1, 25, tab == this.tabIndex ? 1 : 0, true);
          if (tab == this.hoverIndex) {
            g.drawImage(ItemDrop.markerImage, this.listX + tab * this.tabWidth + this.tabWidth / 2, 62, 3);
          }

          Font font = tab == this.tabIndex ? Font.selected : Font.plain;
          // Each rows entry needs a non-null second element. An empty second line means the label
          // is drawn once, vertically centered, instead of as two lines.
          if (!this.rows[tab][1].equals("")) {
            font.drawString(g, this.rows[tab][0], this.listX + tab * this.tabWidth + this.tabWidth / 2, 53, 2);
            font.drawString(g, this.rows[tab][1], this.listX + tab * this.tabWidth + this.tabWidth / 2, 64, 2);
          } else {
            font.drawString(g, this.rows[tab][0], this.listX + tab * this.tabWidth + this.tabWidth / 2, 59, 2);
          }

          // blinking marker over the fourth tab
          if (this.mode == 0 && this.rows.length == 5 && Assets.tabAlert && Clock.tick % 4 == 0) {
            g.drawImage(ItemDrop.markerImage, this.listX + this.tabWidth * 3 + this.tabWidth / 2, 77, 33);
          }
        }

        g.setColor(13524492);
        g.fillRect(1, 78, this.panelWidth - 2, 1);
      }
    } else {
      g.setColor(13524492);
      g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      Font.TextStyle.drawString(g, ChatState.messagesTitle, this.originX + this.width / 2, 59, 2);
    }
  }

  /**
   * Draws the itemNames list. Each row is drawn only if it overlaps the view.
   */
  private void paintType0LastTab(Graphics g) {
    g.setClip(this.originX, this.originY, this.width, this.viewHeight);
    g.pushState();
    g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
    g.translate(0, -this.scrollY);

    for (int row = 0; row < itemNames.length; ++row) {
      int x = this.originX;
      int top = this.originY;
      int height = this.rowHeight;
      int y = row * height + top;
      // A row is kept when its scrolled top lies between one row above the view and the view's
      // bottom edge.
      if (y - this.scrollY <= this.viewHeight + top && y - this.scrollY >= top - height) {
        g.setColor(row == this.selectedIndex ? 16383818 : 15196114);
        g.fillRect(x, y, this.width - 1, height - 1);
        Font.TextStyle.drawString(g, itemNames[row], this.width / 2 + this.originX, y + 6, 2);
        if (itemNames[row].equals(ChatState.messagesTitle)) {
          // blink a marker while any entry is unread
          for (int index = 0; index < entryList.size(); ++index) {
            if (!((Entry) entryList.elementAt(index)).read) {
              if (Clock.tick % 20 > 10) {
                g.drawImage(newImage, x + 10, y + 10, 3);
              }
              break;
            }
          }
        }
      }
    }

    Graphics.resetTranslate(g);
    g.popState();
    this.drawScrollArrows(g);
  }

  /**
   * Draws the skill rows of the current tab, scrolled by scrollY. Row indices come from itemCount,
   * so skillIcons[tabIndex] and skillTexts[tabIndex] must hold at least that many entries.
   */
  private void paintType25(Graphics g) {
    g.setClip(this.originX, this.originY, this.width, this.viewHeight);
    g.pushState();
    g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
    g.translate(0, -this.scrollY);
    g.setColor(0);
    // With no items only the state is popped: there is no reset of the translation and no scroll
    // arrows.
    int end = this.itemCount;
    if (end == 0) {
      g.popState();
    } else {
      // only the rows that fall inside the visible area are drawn
      int last = (this.scrollY + this.viewHeight) / 24 + 1;
      // Never draw fewer rows than fit in an unscrolled view, even if scrollY is negative.
      if (last < this.viewHeight / 24 + 1) {
        last = this.viewHeight / 24 + 1;
      }
      if (last <= end) {
        end = last;
      }
      int first = this.scrollY / 24;
      // Keeps the first row inside the list when scrollY points past its end; the loop then also
      // clamps it to 0.
      if (first >= end) {
        first = end - 1;
      }
      for (int row = first < 0 ? 0 : first; row < end; row++) {
        int x = this.originX;
        int height = this.rowHeight;
        int y = this.originY + row * height;
        int textX = x + 24;
        g.setColor(row == this.selectedIndex ? 16383818 : 15196114);
        g.fillPanel(textX, y, this.width - 24, height - 1, true);
        g.setColor(row == this.selectedIndex ? 9541120 : 9993045);
        g.fillPanel(x, y, 24, height - 1, true);
        IconPainter.draw(g, Character.getPlayer().skillIcons[this.tabIndex][row], x + 12, y + (height - 1) / 2, 0, 3);
        // Text is wrapped to 140 px and each wrapped line goes 11 px lower, so more than two lines
        // overflow a 24 px row.
        String[] lines = Font.plain.wrapText(Character.getPlayer().skillTexts[this.tabIndex][row], 140);
        for (int line = 0; line < lines.length; line++) {
          Font.plain.drawString(g, lines[line], textX + 5, y + 1 + line * 11, 0);
        }
      }
      Graphics.resetTranslate(g);
      g.popState();
      this.drawScrollArrows(g);
    }
  }

  /**
   * Draws the ranking rows. ranks, tiers, progress, goals and the name arrays are parallel and
   * indexed by row, and the row count comes from tiers.
   */
  private void paintType3(Graphics g) {
    g.setColor(16711680);
    g.setClip(this.originX, this.originY, this.width, this.viewHeight);
    g.pushState();
    g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
    g.translate(0, -this.scrollY);
    int[] ranks = Assets.rankings().ranks;
    int[] tiers = Assets.rankings().tiers;

    for (int row = 0; row < tiers.length; ++row) {
      int x = this.originX;
      int infoX = x + 36;
      int top = this.originY;
      int height = this.rowHeight;
      int y = top + row * height;
      int infoWidth = this.width - 36;
      if (y - this.scrollY <= this.viewHeight + top && y - this.scrollY >= top - height) {
        g.setColor(row == this.selectedIndex ? 16383818 : 15196114);
        g.fillPanel(infoX, y, infoWidth, height - 1, true);
        // Each tier value is an index into rowColors, which supplies the color of the left cell.
        g.setColor(this.rowColors[tiers[row]]);
        g.fillPanel(x, y, 34, height - 1, true);
        // A rank of -1 means the number and progress are left out for that row.
        if (ranks[row] != -1) {
          Font font = tiers[row] != 1 ? Font.accent : Font.plain;
          font.drawString(g, ranks[row] + "", x + 17, y + 6, 2);
          Font.selected.drawString(g, Assets.rankings().progress[row] + "/" + Assets.rankings().goals[row], infoX + 5, y + 6, 0);
        }

        // Both name lines depend on the top name alone, so secondNames is read whenever topNames
        // is set.
        if (Assets.rankings().topNames[row] != null) {
          int rightX = infoX + infoWidth - 2;
          Font.plain.drawString(g, Assets.rankings().topNames[row] + "(Top " + Assets.rankings().topRanks[row] + ")", rightX, y + 1, 1);
          Font.plain.drawString(g, Assets.rankings().secondNames[row] + "(Top " + Assets.rankings().secondRanks[row] + ")", rightX, y + 11, 1);
        }
      }
    }

    Graphics.resetTranslate(g);
    g.popState();
    this.drawScrollArrows(g);
  }

  private void drawAccountInfo(Graphics g) {
    Font.TextDraw.drawOutlined(g, ChatState.versionLabel + " 2.0.2", 60, 4, 0, Font.TextStyle);
    Font.accent.drawOutlined(g, ChatState.nameLabel + ": " + Character.getPlayer().name, 60, 16, 0, Font.plain);
    Font.accent.drawOutlined(g, ChatState.optionLabel + " " + Settings.options[Settings.optionIndex] + ":", 60, 27, 0, Font.plain);
    // Falls back to the default account text when the user field is empty or Main.gI().anTK is
    // set.
    Font.accent.drawOutlined(g, !Clock.login.userField.getText().equals("") && !Main.gI().anTK ? Clock.login.userField.getText() : ChatState.defaultAccountText, 60, 39, 0, Font.plain);
  }

  private void drawScore(Graphics g) {
    Font.TextDraw.drawOutlined(g, ChatState.scoreLabel + " " + Game.score, 60, 4, 0, Font.TextStyle);
    Font.accent.drawOutlined(g, Game.scoreText, 60, 16, 0, Font.plain);
    Font.TextDraw.drawString(g, Game.score + "", 25, 27, 2);
  }

		public void paintCaption(Graphics g)
			{
			// In mode 13 the bar is hidden on tab 2 or while this screen is the clock's menu
			// owner.
			if (mode == 13 && (tabIndex == 2 || this.equals(Clock.overlayMenu)))
				return;

			// Resets to a full-screen clip, because the list drawing leaves a narrower one.
			g.setClip(0, 0, Clock.screenWidth, Clock.screenHeight);

			g.setColor(11837316);
			g.fillRect(panelX + 1, height - 15, panelWidth - 2, 14);
			g.setColor(13524492);
			g.fillRect(panelX + 1, height - 15, panelWidth - 2, 1);

			g.drawImage(MenuScreen.moneyImage, panelX + 11, height - 7, 3);
			g.drawImage(MenuScreen.diamondImage, panelX + 90, height - 8, 3);

			TextFont.TEXT.drawOutlined(g, "" + Format.format(GameState.current().gold), panelX + 24, height - 13, 0, TextFont.DETAIL);
			TextFont.TEXT.drawOutlined(g, "" + Format.format(GameState.current().points), panelX + 100, height - 13, 0, TextFont.DETAIL);

			g.drawImage(MenuScreen.lockedGoldImage, panelX + 140, height - 8, 3);
			TextFont.TEXT.drawOutlined(g, "" + Format.format(GameState.current().ammo), panelX + 150, height - 13, 0, TextFont.DETAIL);
			}

		private void paintType2Tab0(Graphics g)
			{
			g.setColor(16711680);

			g.setClip(originX, originY, width, viewHeight);
			g.save();
			g.clipRect(originX, originY, width, viewHeight);
			g.translate(0, -scrollY);

			Creature[] items = GameState.current().arrItemBox;

			for (int i = 0, len = items.length; i < len; ++i)
				{
				int x = originX;
				int y = originY + i * rowHeight;
				int w = width;
				int h = rowHeight;

				// The left 36 px hold the 34 px icon cell; the text panel starts after it.
				int xh = originX + 36;

				if (y - scrollY <= originY + viewHeight && y - scrollY >= originY - h)
					{
					g.setColor(i == selectedIndex ? 16383818 : 15196114);
					g.fillPanel(xh, y, w - 36, h - 1, true);

					Creature item = items[i];
					g.setColor(i == selectedIndex ? 9541120 : 9993045);

					if (item != null)
						{
						// Tag 34 takes priority over 35, and 35 over 36. normalColors and
						// selectedColors need at least three entries.
						if (item.hasTag(34))
							{
							g.setColor(i == selectedIndex ? selectedColors[0] : normalColors[0]);
							}
						else if (item.hasTag(35))
							{
							g.setColor(i == selectedIndex ? selectedColors[1] : normalColors[1]);
							}
						else if (item.hasTag(36))
							{
							g.setColor(i == selectedIndex ? selectedColors[2] : normalColors[2]);
							}
						}

					g.fillPanel(x, y, 34, h - 1, true);

					if (item != null)
						{
						String s = "";

						if (item.attacks != null)

						for (int a = 0; a < item.attacks.length; ++a)
							{
							// If several attacks have kind 72, the last one becomes the name
							// prefix.
							if (item.attacks[a].kind.id == 72)
								{
								s = " [" + item.attacks[a].describe() + "]";
								}
							}

						TextFont.HEADER.draw(g, s + item.template.name, xh + 5, y + 1, 0);

						if (item.attacks != null)
							{
							String desc = "";

							if (item.attacks.length > 0 && item.attacks[0] != null)
								desc += item.attacks[0].describe();

							TextFont style = TextFont.LIST;

							// A negative durability switches to the caption style, except for
							// skill kind 5.
							if (item.durability < 0 && item.template.type != 5)
								style = TextFont.CAPTION;

							// The first attack is always listed. After it, kinds 102 and 107 are
							// left out.
							if (item.attacks.length > 1)
								for (int a = 1; a < item.attacks.length; ++a)
									if (item.attacks[a] != null && item.attacks[a].kind.id != 102 && item.attacks[a].kind.id != 107)
										desc += "," + item.attacks[a].describe();

							style.draw(g, desc, xh + 5, y + 11, 0);
							}

						// The icon moves 8 px left when a count is shown, to make room for the "x"
						// label.
						Icons.draw(g, item.template.iconId, x + 17 - (item.quantity > 1 ? 8 : 0), y + (h - 1) / 2, 0, 3);

						if (item.quantity > 1)
							TextFont.TEXT.draw(g, "x" + item.quantity, x + 34 - 15, y + 6, 0);
						}
					}
				}

			Graphics.resetTranslation(g);
			g.restore();
			drawScrollArrows(g);
			}

		private void paintType20(Graphics g)
			{
			g.setClip(originX, originY, width, viewHeight);
			g.save();
			g.clipRect(originX, originY, width, viewHeight);
			g.translate(0, -scrollY);

			for (int i = 0; i < combineNames.length; ++i)
				{
				int x = originX;
				int y = originY + i * rowHeight;
				int w = width;
				int h = rowHeight;

				// Skips rows lying wholly outside the viewport once scrolled. For example, with
				// rowHeight 24, scrollY 48 and originY 0, row 0 (-48) is skipped. Row 1 (-24) is
				// still drawn because the edge counts as visible.
				if (!(y - scrollY <= originY + viewHeight && y - scrollY >= originY - h))
					continue;

				g.setColor(i == selectedIndex ? 16383818 : 15196114);
				g.fillRect(x, y, w - 1, h - 1);

				TextFont.PLAIN.draw(g, combineNames[i], x + width / 2, y + 6, 2);
				}

			Graphics.resetTranslation(g);
			g.restore();
			drawScrollArrows(g);
			}

		private void paintType22(Graphics g)
			{
			g.setClip(originX, originY, width, viewHeight);
			g.save();
			g.clipRect(originX, originY, width, viewHeight);
			g.translate(0, -scrollY);
			g.setColor(0);

			if (itemCount == 0)
				{
				TextFont.HEADER.draw(g, ChatState.emptyLabel, originX + width / 2, originY + viewHeight / 2 - TextFont.TITLE.getHeight() / 2, 2);
				g.restore();
				return;
				}

			if (GameState.current().partyMembers == null)
				{
				g.restore();
				return;
				}

			// Draws nothing unless the party list length matches itemCount, so the row index below
			// never runs past either.
			if (GameState.current().partyMembers.length != itemCount)
				{
				g.restore();
				return;
				}

			Slot[] partyMembers = GameState.current().partyMembers;

			for (int i = 0; i < itemCount; ++i)
				{
				int x = originX;
				int y = originY + i * rowHeight;
				int w = width;
				int h = rowHeight - 1;

				Slot slot = partyMembers[i];

				boolean highlighted = false;

				// The selection highlight shows only on rows whose done and available flags are
				// equal.
				if (i == selectedIndex && slot != null)
					if ((!slot.done && !slot.available) || (slot.done && slot.available))
						highlighted = true;

				g.setColor(highlighted ? 16383818 : 15196114);
				g.fillPanel(x, y, w, h, true);

				if (slot == null)
					continue;

				if (!slot.available)
					{
					TextFont.TITLE.draw(g, slot.title, x + 5, y, 0);

					TextFont.SMALL.draw(g, slot.value + " " + ChatState.unitSuffix, x + w - 5, y, 1);

					TextFont.CAPTION.draw(g, slot.detail, x + 5, y + 11, 0);
					}
				else if (slot.available && !slot.done)
					{
					TextFont.TITLE.draw(g, slot.title, x + 5, y, 0);

					TextFont.LIST.draw(g, ChatState.prefixLabel + slot.value + " " + ChatState.unitSuffix, x + 5, y + 11, 0);

					if (i == selectedIndex)
						{
						g.drawImage(Resources.iconSelected, x + w - 20, y + h / 2, Anchor.CENTER);
						TextFont.SELECTED.draw(g, ChatState.markerRight, x + w - 20, y + 6, 2);
						}
					else
						{
						g.drawImage(Resources.iconNormal, x + w - 20, y + h / 2, Anchor.CENTER);
						TextFont.PLAIN.draw(g, ChatState.markerRight, x + w - 20, y + 6, 2);
						}
					}
				else if (slot.available && slot.done)
					{
					TextFont.SMALL.draw(g, slot.title, x + 5, y, 0);

					TextFont.SMALL.draw(g, slot.detail, x + 5, y + 11, 0);
					}
				}

			Graphics.resetTranslation(g);
			g.restore();
			drawScrollArrows(g);
			}

		private void drawStatsBox(Graphics g, GameState player)
			{
			// In layout mode 1 the leading spaces leave room for the icon drawn just left of the
			// name.
			TextFont.NAME.drawOutlined(g, (Resources.layoutMode == 1 ? "       " : "") + player.name, panelX + 60, 4, 0, TextFont.PLAIN);

			if (Resources.layoutMode == 1)
				Icons.draw(g, 5427, panelX + 55, 4, 0, 0);

			if (player.maxHp > 0)
			{
			TextFont.TEXT.drawOutlined(g, ChatState.hpLabel, panelX + 60, 16, 0, TextFont.DETAIL);

			g.drawImage(Resources.gaugeBack, panelX + 95, 19, 0);

			// the fill image is clipped to the share of hit points left
			int fillWidth = player.hp * Graphics.getImageWidth(Resources.gaugeFill) / player.maxHp;

			g.setClip(panelX + 95, 19, fillWidth, 20);

			g.save();
			g.clipRect(panelX + 95, 19, fillWidth, 20);
			g.drawImage(Resources.gaugeFill, panelX + 95, 19, 0);
			g.restore();
			}

			// Puts back the full-screen clip that the gauge narrowed.
			g.setClip(0, 0, Clock.screenWidth, Clock.screenHeight);

			if (player.money > 0L)
				{
				TextFont.TEXT.drawOutlined(g, player.hasSubtitle ? player.subtitle() : player.subtitle2, panelX + 60, 27, 0, TextFont.DETAIL);
				}

			TextFont.TEXT.drawOutlined(g, ChatState.moneyLabel + ": " + Format.format(player.money), panelX + 60, 38, 0, TextFont.DETAIL);
			}

		private void drawInfoPanel(Graphics g)
			{
			if (GameState.current().character == null)
				{
				Icons.draw(g, GameState.current().portraitId(), 25, 50, 0, 33);
				TextFont.NAME.draw(g, ChatState.emptyInfo, 50 + (width - 50) / 2, 20, 2);
				}
			else if (!viewingOther)
				{
				Settings info = GameState.current().character;

				if (info == null)
					return;

				Icons.draw(g, GameState.current().portraitId(), 25, 50, 0, 33);
				TextFont.NAME.drawOutlined(g, info.name, 60, 4, 0, TextFont.PLAIN);
				TextFont.TEXT.drawOutlined(g, ChatState.levelLabel + ": " + info.level, 60, 16, 0, TextFont.DETAIL);

				TextFont.TEXT.drawOutlined(g, ChatState.goldLabel + ": " + info.gold, 60, 27, 0, TextFont.DETAIL);
				TextFont.TEXT.drawOutlined(g, ChatState.countLabel + ": " + info.count, 60, 38, 0, TextFont.DETAIL);
				TextBlock.draw(g, info.description, 60, 38, width - 70, rowHeight, TextFont.TEXT);
				}
			else
				{
				Settings info;

				if (currentMenu == null)
					info = GameState.current().character;
				else
					info = currentMenu;

				Icons.draw(g, GameState.current().portraitId(), 25, 50, 0, 33);
				TextFont.NAME.drawOutlined(g, info.name, 60, 4, 0, TextFont.PLAIN);

				TextFont.TEXT.drawOutlined(g, ChatState.hpShort + ": " + info.hp + "/" + info.maxHp, 60, 16, 0, TextFont.DETAIL);
				TextFont.TEXT.drawOutlined(g, ChatState.mpShort + ": " + info.mp, 60, 27, 0, TextFont.DETAIL);

				TextBlock.draw(g, info.description, 60, 38, width - 70, rowHeight, TextFont.TEXT);
				}
			}

    public void paintOverlayPanel(Graphics g) {
        Assets.current().drawLayer(g);
        drawOptionItem(g);
        // Drawn on one tick in four, which makes the cursor blink.
        if (Clock.tick % 4 == 0) {
            g.drawImage(Icons.cursorIcon, anchorX, anchorY + 15, 33);
        }
        // Layer picks what is drawn at the anchor. While isWaiting, a second image is drawn at the
        // cellCosts/cellLevels positions.
        int layer = combineType;
        if (layer == 0) {
            for (int i = 0; i < cellHeights.length; i++) {
                ImageCache.drawImage(g, firstIconId, anchorX, anchorY, 0, 3);
                if (isWaiting) {
                    ImageCache.drawImage(g, secondIconId, cellCosts[i], cellLevels[i], 0, 3);
                }
            }
        } else {
            short frame;
            if (layer == 1) {
                if (isWaiting) {
                    for (int i = 0; i < cellHeights.length; i++) {
                        // This layer reads cellCosts and cellLevels at indexes 0 and 1, so both
                        // arrays need at least two entries here.
                        ImageCache.drawImage(g, firstIconId, cellCosts[0], cellLevels[0], 0, 3);
                        ImageCache.drawImage(g, secondIconId, cellCosts[1], cellLevels[1], 0, 3);
                    }
                    // Returns before the shared anchor draw at the end, so nothing else is drawn
                    // for this layer while waiting.
                    return;
                }
                frame = thirdIconId;
            } else if (layer == 2) {
                if (isWaiting) {
                    for (int i = 0; i < cellHeights.length; i++) {
                        ImageCache.drawImage(g, firstIconId, cellCosts[i], cellLevels[i], 0, 3);
                    }
                    return;
                }
                frame = thirdIconId;
            } else {
                // Layers other than 0 to 3 draw nothing beyond the map and option items.
                if (layer != 3) {
                    return;
                }
                if (isWaiting) {
                    frame = firstIconId;
                } else {
                    frame = thirdIconId;
                }
            }
            ImageCache.drawImage(g, frame, anchorX, anchorY, 0, 3);
        }
    }

    public void paintOverlays(Graphics g) {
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
            if (item != null && item.template.type != 5) {
                int amount = item.amount;
                Font font;
                StringBuilder builder;
                if (amount > 0) {
                    g.drawImage(upImage, x - 7, y + 13, 3);
                    font = Font.large;
                    builder = new StringBuilder();
                } else {
                    // An amount of 0 or -1 returns without drawing an amount. Other negative
                    // amounts get the minus icon and the red font.
                    if (amount >= 0 || amount == -1) {
                        return;
                    }
                    g.drawImage(downImage, x - 7, y + 13, 3);
                    font = Font.red;
                    builder = new StringBuilder();
                }
                font.drawString(g, builder.append(MathUtil.format(selectedItem.amount)).append("").toString(), x + 1, y + 8, 0);
            }
        }
    }

    private void paintType0Tab3(Graphics g) {
        g.setClip(this.originX, this.originY, this.width, viewHeight);
        g.save();
        g.clipRect(this.originX, this.originY, this.width, viewHeight);
        g.translate(-scrollX, -this.scrollY);
        g.setColor(0);
        int left = this.originX;
        int panelWidth = this.width;
        // Centers the header columns in the panel; with width 240, 3 columns and cellWidth 60,
        // headerX is left + 120 - 90 = left + 30.
        int headerX = panelWidth / 2 + left - descriptions.length * this.tabWidth / 2;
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
                    for (int column = 0; column < descriptions.length; column++) {
                        g.setColor(column == cycleIndex && row == selectedIndex ? 16383818 : 15723751);
                        int cellWidth = this.tabWidth;
                        g.fillRect(column * cellWidth + headerX, rowY, cellWidth - 1, 23, true);
                        int line = 0;
                        while (true) {
                            String[][] headers = descriptions;
                            if (line >= headers[column].length) {
                                break;
                            }
                            Font bold = Font.bold;
                            String text = headers[column][line];
                            int columnWidth = this.tabWidth;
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
                        text = statusText;
                        // With no statusText, the row keeps its filled background but gets no
                        // text.
                        if (text == null) {
                            continue;
                        }
                        font = Font.normal;
                        textAnchorX = this.originX + this.width / 2;
                        rowY += 6;
                        align = 2;
                    } else if (canBuy) {
                        Settings[] upgrades = entries2;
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
                        Settings[] list = entries2;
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
                                        if (button == cycleIndex && row == selectedIndex) {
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
                        Frame[] frames = Assets.appearances[info.widthHint].frames;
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
                        Font.value.drawString(g, ChatState.priceLabel + ": " + info.score, labelX, rowY + 11, 0);
                        int rightX = textX + textWidth;
                        ImageCache.drawImage(g, 7223, rightX - 7, rowY + 12, 0, 3);
                        font = Font.centered;
                        text = "" + info.hits;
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

    public void drawOptionItem(Graphics g) {
        int i = 0;
        g.translate(-Assets.cameraX, -Assets.cameraY);
        // Actors are drawn only below layer 3, and only those whose info.id equals currentLayer.
        if (combineType < 3) {
            for (int index = 0; index < Assets.actors.size(); index++) {
                Actor actor = (Actor) Assets.actors.elementAt(index);
                if (actor.info.id == currentLayer) {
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

    // ── Item list ─────────────────────────────────────────────────────────
    private void paintSharedTab(Graphics g) {
        g.setColor(16711680);
        g.setClip(this.originX, this.originY, this.width, this.viewHeight);
        g.save();
        g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
        g.translate(0, -this.scrollY);
        Creature[] items  = GameState.getCurrent().arrItemBody;
        Creature[] stored = GameState.getCurrent().arrItemBag;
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
                // The highlight overlay is drawn only while the panel is in mode 12.
                if (item != null && item.highlighted && Clock.panel.mode == 12) {
                    g.setColor(i == this.selectedIndex ? 7040779 : 6047789);
                    g.fillRect(ix, iconY, 34, iconH, true);
                }
                if (item != null) {
                    String upgrade = "";
                    if (item.options != null) {
                        for (int k = 0; k < item.options.length; k++) {
                            // If several options have id 72, the last one sets the suffix.
                            if (item.options[k].template.id == 72) {
                                upgrade = " [+" + item.options[k].value + "]";
                            }
                        }
                    }
                    int nameX = textX + 5;
                    Font.plain.drawString(g, item.template.name + upgrade, nameX, y + 1, 0);
                    Attack[] options = item.options;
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
                                Attack[] list = item.options;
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
        drawScrollArrows(g);
    }

    private void paintType8(Graphics g) {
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
                        this.chatVisible ? ChatState.enabledText : ChatState.disabledText,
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
        drawScrollArrows(g);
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

    public void paintType0Tab0(gfx.Graphics gCanvas) {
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
            boolean highlightShown = false;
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
                        if (!highlightShown) {
                            font = ui.Font.highlightFont;
                            highlightShown = true;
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
                    if (!highlightShown) {
                        font = ui.Font.highlightFont;
                        highlightShown = true;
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
        gfx.Graphics.resetTranslate(gCanvas);
        gCanvas.restoreClip();
    }

    public void paintType15(gfx.Graphics g) {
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
            gfx.Graphics.resetTranslate(g);
            g.restoreClip();
            drawScrollArrows(g);
        }
    }

    private void paintType0Tab2(Graphics graphics) {
        graphics.setColor(0xFF0000);
        graphics.setClip(originX, originY, width, viewHeight);
        graphics.save();
        graphics.clipRect(originX, originY, width, viewHeight);
        graphics.translate(0, -scrollY);
        int count = GameState.getInstance().upgradeSet.upgrades.length;

        // five fixed perk rows and one message row come before the upgrades
        for (int row = 0; row < count + 6; ++row) {
            int left = originX;
            int textX = left + 30;
            int rowY = originY + row * rowHeight;
            int textWidth = width - 30;
            // This is the inverse of the skip test in the item list, so only rows overlapping the
            // view are drawn.
            if (rowY - scrollY <= viewHeight + originY && rowY - scrollY >= originY - rowHeight) {
                graphics.setColor(row == selectedIndex ? 16383818 : 15196114);
                if (row == 5) {
                    graphics.setColor(row == selectedIndex ? 16776068 : 16765060);
                }
                graphics.fillRect(textX, rowY, textWidth, rowHeight - 1);
                graphics.drawImage(Assets.rowBackground, left, rowY, 0);
                String text;
                if (row == 0) {
                    ImageCache.drawIcon(graphics, 567, left + 4, rowY + 4, 0, 0);
                    text = ChatState.basicPerkLabel + " " + ChatState.currentValueLabel + ": " + Format.formatNumber(GameState.getInstance().basicPerk);
                    Font.titleFont.drawString(graphics, text, textX + 5, rowY + 3, 0);
                    // The basic and extra perks show their current value plus 1000 as the cost,
                    // and the multiplier perk below shows its value times 100.
                    text = Format.formatNumber(GameState.getInstance().basicPerk + 1000) + " " + ChatState.currencyLabel + ": " + ChatState.usesLabel + " " + (int) GameState.getInstance().basicPerkUses;
                    Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                }

                if (row == 1) {
                    ImageCache.drawIcon(graphics, 569, left + 4, rowY + 4, 0, 0);
                    text = ChatState.extraPerkLabel + " " + ChatState.currentValueLabel + ": " + Format.formatNumber(GameState.getInstance().extraPerk);
                    Font.titleFont.drawString(graphics, text, textX + 5, rowY + 3, 0);
                    text = Format.formatNumber(GameState.getInstance().extraPerk + 1000) + " " + ChatState.currencyLabel + ": " + ChatState.usesLabel + " " + (int) GameState.getInstance().extraPerkUses;
                    Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                }

                if (row == 2) {
                    ImageCache.drawIcon(graphics, 568, left + 4, rowY + 4, 0, 0);
                    text = ChatState.multiplierPerkLabel + " " + ChatState.currentValueLabel + ": " + Format.formatNumber(GameState.getInstance().multiplierPerk);
                    Font.titleFont.drawString(graphics, text, textX + 5, rowY + 3, 0);
                    text = Format.formatNumber(GameState.getInstance().multiplierPerk * 100) + " " + ChatState.currencyLabel + ": " + ChatState.usesLabel + " " + (int) GameState.getInstance().multiplierPerkUses;
                    Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                }

                if (row == 3) {
                    ImageCache.drawIcon(graphics, 721, left + 4, rowY + 4, 0, 0);
                    text = ChatState.largePerkLabel + " " + ChatState.currentValueLabel + ": " + Format.formatNumber(GameState.getInstance().largePerk);
                    Font.titleFont.drawString(graphics, text, textX + 5, rowY + 3, 0);
                    // The displayed cost grows linearly with the current value. For example,
                    // largePerk 2 gives 2 * 100000 + 500000 = 700000.
                    text = Format.formatNumber(GameState.getInstance().largePerk * 100000 + 500000) + " " + ChatState.currencyLabel + ": " + ChatState.usesLabel + " " + (int) GameState.getInstance().largePerkUses;
                    Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                }

                if (row == 4) {
                    ImageCache.drawIcon(graphics, 719, left + 4, rowY + 4, 0, 0);
                    text = ChatState.percentPerkLabel + " " + ChatState.currentValueLabel + ": " + GameState.getInstance().percentPerk + "%";
                    int level = GameState.getInstance().percentPerk;
                    if (level > 7) {
                        level = 7;
                    }
                    // The cost comes from a table indexed by level, capped at 7, so any level
                    // above 7 costs the last entry. The values exceed the int range, hence the
                    // long literals.
                    long cost = (new long[]{50000000L, 250000000L, 1250000000L, 5000000000L, 15000000000L, 45000000000L,
                            90000000000L, 180000000000L})[level];

                    Font.titleFont.drawString(graphics, text, textX + 5, rowY + 3, 0);
                    text = Format.formatNumber(cost) + " " + ChatState.currencyLabel + ": " + ChatState.usesLabel + " " + (int) GameState.getInstance().percentPerkUses;
                    Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                }

                if (row == 5) {
                    if (currentTitle != null) {
                        ImageCache.drawIcon(graphics, fadeFrame, left + 4, rowY + 4, 0, 0);
                        // The title wraps to a width of 120, and each line is drawn 12 pixels
                        // below the previous one.
                        String[] lines = Font.wrapFont.wrapText(currentTitle, 120);

                        for (int line = 0; line < lines.length; ++line) {
                            Font.smallFont.drawString(graphics, lines[line], textX + 5, line * 12 + (rowY + 3), 0);
                        }
                    } else {
                        Font.smallFont.drawString(graphics, "", textX + 5, rowY + 9, 0);
                    }
                }

                if (row >= 6) {
                    Upgrade upgrade = GameState.getInstance().upgradeSet.upgrades[row - 6];
                    ImageCache.drawIcon(graphics, upgrade.icon, left + 4, rowY + 4, 0, 0);
                    Skill skill = GameState.getInstance().findSkill(upgrade);
                    if (skill != null) {
                        Font.titleFont.drawString(graphics, upgrade.name, textX + 5, rowY + 3, 0);
                        Font.valueFont.drawString(graphics, ChatState.levelLabel + ": " + skill.level, textX + textWidth - 5, rowY + 3, 1);
                        if (skill.level == upgrade.maxLevel) {
                            Font.smallFont.drawString(graphics, ChatState.maxLevelText, textX + 5, rowY + 15, 0);
                        } else {
                            // Level entries are zero-based, so levels[skill.level] is the entry
                            // for the next level. For example, at skill level 2 this reads
                            // levels[2], which holds the price of level 3.
                            Skill next = upgrade.levels[skill.level];
                            text = ChatState.levelLabel + " " + (skill.level + 1) + " " + ChatState.costLabel + " " + MathUtil.formatFull(next.price) + " " + ChatState.currencyLabel;
                            Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                        }
                    } else {
                        // Without a learned skill, the upgrade shows the unlock price of its first
                        // level entry.
                        Skill first = upgrade.levels[0];
                        Font.highlightFont.drawString(graphics, upgrade.name, textX + 5, rowY + 3, 0);
                        text = ChatState.unlockLabel + " " + MathUtil.formatFull(first.price) + " " + ChatState.unlockSuffix;
                        Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                    }

                }

            }
        }

        Graphics.resetOrigin(graphics);
        graphics.restore();
        drawScrollArrows(graphics);
    }

    private void paintType1(Graphics graphics) {
        Creature[][] lists;
        try {
            // The last tab in mode 1 draws the cursor view instead of a list, unless a secondary
            // menu is open or the list is paged.
            if (mode == 1 && tabIndex == rows.length - 1 && Clock.overlayMenu == null && shopKind != 2) {
                paintSharedTab(graphics);
                return;
            }
            graphics.setColor(0xFF0000);
            graphics.setClip(originX, originY, width, viewHeight);
            // The save here must be matched by a restore on every later exit. That is why the
            // empty-list returns below call restore, while the early return above comes before the
            // save and needs none.
            graphics.save();
            graphics.clipRect(originX, originY, width, viewHeight);
            if (shopKind == 2 && equals(Clock.primaryMenu)) {
                if (tabIndex <= 3 && Clock.pagingEnabled) {
                    // Overscroll past either end drives paging. Up to 50 pixels beyond an end
                    // shows the previous or next page hint, and more than 50 shows the loading
                    // indicator.
                    if (scrollY < -50) {
                        Clock.drawLoading(originX + width / 2, originY + 30, graphics);
                    } else if (scrollY < 0) {
                        Font.hintFont.drawString(graphics, ChatState.previousPageHint, originX + width / 2, originY + 15, 2);
                    } else if (maxScroll >= 0) {
                        if (scrollY > maxScroll + 50) {
                            Clock.drawLoading(originX + width / 2, originY + viewHeight - 30, graphics);
                        } else if (scrollY > maxScroll) {
                            Font.hintFont.drawString(graphics, ChatState.nextPageHint, originX + width / 2, originY + viewHeight - 25, 2);
                        }
                    }
                }
                // Mode 17 skips this empty check because it reads list 4 below, which has its own
                // empty check.
                if (GameState.getInstance().itemLists[this.tabIndex].length == 0 && mode != 17) {
                    Font.hintFont.drawString(graphics, ChatState.emptyListText, originX + width / 2, originY + viewHeight / 2 - 10, 2);
                    graphics.restore();
                    return;
                }
            }
            // Rows are drawn in content coordinates from here on, so a row's screen position is
            // rowY - scrollY. For example, with originY 40, rowHeight 30 and scrollY 60, row 5 has
            // rowY 190 and appears at 130.
            graphics.translate(0, -scrollY);
            lists = GameState.getInstance().itemLists;
        } catch (Exception e) {
            return;
        }
        Creature[] items = lists[this.tabIndex];
        try {
            // In paged mode, tab 4 and mode 17 always read list 4, whatever tabIndex is.
            if (shopKind == 2 && (tabIndex == 4 || mode == 17)) {
                items = GameState.getInstance().itemLists[4];
                if (items.length == 0) {
                    Font.hintFont.drawString(graphics, ChatState.emptyListText, originX + width / 2, originY + viewHeight / 2 - 10, 2);
                    Graphics.resetOrigin(graphics);
                    graphics.restore();
                    return;
                }
            }

            for (int row = 0; row < items.length; ++row) {
                int left = originX;
                int textX = left + 26;
                int rowY = originY + row * rowHeight;
                int textWidth = width - 26;
                // rows outside the visible area are skipped
                if (rowY - scrollY > viewHeight + originY || rowY - scrollY < originY - rowHeight) {
                    continue;
                }
                graphics.setColor(row == selectedIndex ? 16383818 : 15196114);
                graphics.fillBox(textX, rowY, textWidth, rowHeight - 1, true);
                graphics.setColor(row == selectedIndex ? 9541120 : 9993045);
                graphics.fillBox(left, rowY, 24, rowHeight - 1, true);

                Creature item = items[row];
                if (item != null) {
                    String bonusText = "";
                    if (item.attributes != null) {
                        for (int index = 0; index < item.attributes.length; ++index) {
                            // When several attributes have type 72, the last one determines the
                            // bonus text.
                            if (item.attributes[index].type.id == 72) {
                                bonusText = " [+" + item.attributes[index].value + "]";
                            }
                        }
                    }

                    if (item.mark != 0 && shopKind == 2 && tabIndex <= 3 && !equals(Clock.overlayMenu)) {
                        Font.highlightFont.drawString(graphics, item.template.name + bonusText, textX + 5, rowY + 1, 0);
                    } else {
                        Font.smallFont.drawString(graphics, item.template.name + bonusText, textX + 5, rowY + 1, 0);
                    }

                    Attack[] attributes = item.attributes;
                    if (attributes != null && attributes.length >= 1) {
                        // The value line comes from the first attribute, except when that
                        // attribute is null or of type 102 or 107.
                        String valueText = attributes[0] != null && attributes[0].type.id != 102 && attributes[0].type.id != 107 ? "" + item.attributes[0].describe() : "";
                        Font valueFont = Font.valueFont;
                        // A negative delta turns the value red, except for kind type 5.
                        if (item.delta < 0 && item.template.type != 5) {
                            valueFont = Font.negativeFont;
                        }

                        if (shopKind == 2 && item.attributes.length > 1 && item.state != -1) {
                            valueText = "" + valueText;
                        }

                        // In paged mode the value line is hidden once an item's state exceeds 1.
                        if (shopKind != 2 || shopKind == 2 && item.state <= 1) {
                            valueFont.drawString(graphics, valueText, textX + 5, rowY + 11, 0);
                        }
                    }

                    int right = textX + textWidth;
                    if (item.bonusAmount > 0) {
                        ImageCache.drawIcon(graphics, item.bonusIcon, right - 7, rowY + 9, 0, 3);
                        Font.titleFont.drawString(graphics, MathUtil.formatCompact(item.bonusAmount), right - 15, rowY + 1, 1);
                    }

                    // Outside paged mode only items with ownerId 0 show prices, in compact form.
                    // In paged primary tabs prices are shown in full. Both prices use the same
                    // position, so the secondary price draws over the primary one.
                    if (item.primaryPrice != 0 || item.secondaryPrice != 0) {
                        if (shopKind != 2 && item.ownerId == 0L) {
                            if (item.primaryPrice > 0) {
                                graphics.drawImage(moneyImage, right - 7, rowY + 7, 3);
                                Font.amountFont.drawString(graphics, MathUtil.formatCompact(item.primaryPrice), right - 15, rowY + 1, 1);
                            }

                            if (item.secondaryPrice > 0) {
                                graphics.drawImage(diamondImage, right - 7, rowY + 7, 3);
                                Font.highlightFont.drawString(graphics, MathUtil.formatCompact(item.secondaryPrice), right - 15, rowY + 1, 1);
                            }
                        }

                        if (shopKind == 2 && tabIndex <= 3 && !equals(Clock.overlayMenu)) {
                            if (item.primaryPrice > 0) {
                                graphics.drawImage(moneyImage, right - 7, rowY + 7, 3);
                                Font.amountFont.drawString(graphics, MathUtil.formatFull(item.primaryPrice), right - 15, rowY + 1, 1);
                            }

                            if (item.secondaryPrice > 0) {
                                graphics.drawImage(diamondImage, right - 7, rowY + 7, 3);
                                Font.highlightFont.drawString(graphics, MathUtil.formatFull(item.secondaryPrice), right - 15, rowY + 1, 1);
                            }
                        }
                    }

                    // The icon moves 8 pixels left when a stack count is shown, leaving room for
                    // the "xN" text.
                    ImageCache.drawIcon(graphics, item.template.iconId, left + 12 - (item.quantity > 1 ? 8 : 0), rowY + (rowHeight - 1) / 2, 0, 3);
                    if (item.quantity > 1) {
                        Font.noteFont.drawString(graphics, "x" + item.quantity, left + 24 - 15, rowY + 6, 0);
                    }

                    // The new-item arrow blinks and is visible on ticks 6 to 9 of every 10.
                    if (item.isNew && Clock.tick % 10 > 5) {
                        graphics.drawImage(newImage, left + 12, rowY + 19, 3);
                    }
                }

                // Paged rows on tab 4 or in the secondary menu show a status. A price of -1 means
                // that price is absent, so the primary price is shown when present and the
                // secondary one otherwise.
                if (item != null && shopKind == 2 && (equals(Clock.overlayMenu) || tabIndex == 4) && item.state != 0) {
                    int right = textX + textWidth;
                    if (item.state == 1) {
                        Font.positiveFont.drawString(graphics, ChatState.pendingLabel, right - 5, rowY + 1, 1);
                        if (item.primaryPrice != -1) {
                            graphics.drawImage(moneyImage, right - 7, rowY + 19, 3);
                            Font.amountFont.drawString(graphics, MathUtil.formatFull(item.primaryPrice), right - 15, rowY + 13, 1);
                        } else if (item.secondaryPrice != -1) {
                            graphics.drawImage(lockedGoldImage, right - 7, rowY + 17, 3);
                            Font.altAmountFont.drawString(graphics, MathUtil.formatFull(item.secondaryPrice), right - 15, rowY + 11, 1);
                        }
                    } else if (item.state == 2) {
                        Font.titleFont.drawString(graphics, ChatState.doneLabel, right - 5, rowY + 1, 1);
                        if (item.primaryPrice == -1) {
                            if (item.secondaryPrice != -1) {
                                graphics.drawImage(lockedGoldImage, right - 7, rowY + 17, 3);
                                Font.altAmountFont.drawString(graphics, MathUtil.formatFull(item.secondaryPrice), right - 15, rowY + 11, 1);
                            }
                        } else {
                            graphics.drawImage(moneyImage, right - 7, rowY + 17, 3);
                            Font.amountFont.drawString(graphics, MathUtil.formatFull(item.primaryPrice), right - 15, rowY + 11, 1);
                        }
                    }
                }
            }

            // The origin is reset before restore, and the arrows are drawn after restore so they
            // are not cut by the list clip.
            Graphics.resetOrigin(graphics);
            graphics.restore();
            drawScrollArrows(graphics);
        } catch (Exception e) {
        }
    }

    private void drawItemDetails(Graphics graphics) {
        // The last tab shows the player panel only when no secondary menu is open.
        if (tabIndex == rows.length - 1 && Clock.overlayMenu == null) {
            paintPlayer(graphics);
        } else {
            if (selectedIndex < 0) {
                // Outside paged mode the two prompt lines sit 9 pixels lower, because no page line
                // is drawn under them.
                if (shopKind != 2) {
                    Font.headerFont.drawString(graphics, ChatState.detailsPrompt, panelX + 60, 14, 0);
                    Font.headerFont.drawString(graphics, defaultTitle, panelX + 60, 26, 0);
                } else {
                    Font.headerFont.drawString(graphics, ChatState.detailsPrompt, panelX + 60, 5, 0);
                    Font.headerFont.drawString(graphics, defaultTitle, panelX + 60, 17, 0);
                    // pageIndices holds the zero-based current page and pageCounts the page count for each
                    // tab. For example, pageIndices 0 and pageCounts 3 show "1/3".
                    Font.headerFont.drawString(graphics, ChatState.pageLabel + " " + (pageIndices[this.tabIndex] + 1) + "/" + pageCounts[this.tabIndex], panelX + 60, 29, 0);
                }
            } else if (tabIndex >= 0 && tabIndex <= GameState.getInstance().itemLists.length - 1 && selectedIndex >= 0 && selectedIndex <= GameState.getInstance().itemLists[tabIndex].length - 1) {
                Creature item = GameState.getInstance().itemLists[tabIndex][selectedIndex];
                if (item != null) {
                    if (equals(Clock.primaryMenu) && tabIndex <= 3 && shopKind == 2) {
                        Font.nameFont.drawString(graphics, ChatState.pageLabel + " " + (pageIndices[tabIndex] + 1) + "/" + pageCounts[tabIndex], panelX + 55, 4, 0);
                    }

                    Font.nameFont.drawString(graphics, item.template.name, panelX + 55, 24, 0);
                    String priceText = ChatState.priceLabel + " " + MathUtil.formatCompact(item.template.price);

                    Font priceFont;
                    // The price is drawn in the warning font when it exceeds the player's money.
                    if (item.template.price > GameState.getInstance().money) {
                        priceFont = Font.noteFont;
                        priceFont.drawString(graphics, priceText, panelX + 55, 35, 0);
                    } else {
                        priceFont = Font.positiveFont;
                        priceFont.drawString(graphics, priceText, panelX + 55, 35, 0);
                    }

                }
            }
        }
    }

    private void drawTopScores(Graphics graphics) {
        Font.headerFont.drawString(graphics, "Top " + GameState.getInstance().topCount, panelX + 45 + (panelWidth - 50) / 2, 2, 2);
        Font.noteFont.drawString(graphics, ChatState.scoreCaption, panelX + 45 + (panelWidth - 50) / 2, 14, 2);
        int tick = Clock.tick;
        // During ticks 11 to 19 of each 20-tick cycle the text is offset by tick % 4 / 2, which is
        // 0 or 1 pixel, giving a slight shake.
        int shake = tick % 20 > 10 ? tick % 4 / 2 : 0;
        Font.headerFont.drawString(graphics, "" + Format.formatNumber(GameState.getInstance().score), shake + panelX + 45 + (panelWidth - 50) / 2, 26, 2);
        tick = Clock.tick;
        int bestShake = tick % 20 > 10 ? tick % 4 / 2 : 0;
        Font.noteFont.drawString(graphics, ChatState.bestLabel + ": " + Format.formatNumber(GameState.getInstance().bestScore), bestShake + panelX + 45 + (panelWidth - 50) / 2, 38, 2);
    }

    private void paintType21Tab1(Graphics g)
    {
    	 g.setClip(this.originX, this.originY, this.width, this.viewHeight);
         g.save();
         g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
         g.translate(0, -this.scrollY);
        for(int row = 0; row < this.petOptions.length; ++row) {
            int left = this.originX;
            int top = this.originY;
            int lineHeight = this.rowHeight;
            int rowY = row * lineHeight + top;
            int boxWidth = this.width;
            int offset = this.scrollY;

            if(rowY - offset <= this.viewHeight + top && rowY - offset >= top - lineHeight) {
                g.setColor(row == this.selectedIndex ? 16383818 : 15196114);
                g.fillRect(left, rowY, boxWidth - 1, lineHeight - 1);
                Font.TextStyle.drawString(g, this.petOptions[row], this.width / 2 + this.originX, rowY + 6, 2);
            }
        }

        Graphics.resetTranslation(g);
        g.restore();
        this.drawScrollArrows(g);
    }

    private void paintType19(Graphics g)
    {
    	 g.setClip(this.originX, this.originY, this.width, this.viewHeight);
         g.save();
         g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
         // Rows are laid out in content coordinates and shifted up by scrollY. The clip keeps them
         // inside the list box.
         g.translate(0, -this.scrollY);

        for(int row = 0; row < settingLabels.length; ++row) {
            int left = this.originX;
            int top = this.originY;
            int lineHeight = this.rowHeight;
            int rowY = row * lineHeight + top;
            int boxWidth = this.width;
            int offset = this.scrollY;
            // Only rows at least partly inside the view are painted. The range runs from one row
            // above the top to the bottom edge, so half-visible rows at both ends still draw.
            if (rowY - offset <= this.viewHeight + top && rowY - offset >= top - lineHeight) {
                g.setColor(row == this.selectedIndex ? 16383818 : 15196114);
                // Filling one pixel short in width and height leaves a line between rows.
                g.fillRect(left, rowY, boxWidth - 1, lineHeight - 1);
                Font.TextStyle.drawString(g, settingLabels[row], this.width / 2 + this.originX, rowY + 6, 2);
            }
        }

        Graphics.resetTranslation(g);
        g.restore();
        this.drawScrollArrows(g);
    }

    private void paintType21Tab0(Graphics g)
    {
    	g.setColor(0xff0000);

         g.setClip(this.originX, this.originY, this.width, this.viewHeight);
         g.save();
         g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
         g.translate(0, -this.scrollY);

    	Creature[] items = GameState.getMine().items;
    	EntryList skills = GameState.getMine().skills;

        // Rows list every item slot first, then every skill. Row r at or past items.length is
        // skills[r - items.length].
        for(int row = 0; row < items.length + skills.size(); ++row) {
        	boolean isItem = row < items.length;

        	int itemTotal = items.length;
            int iconX = this.originX;
            // The icon column is 34 px wide with a 2 px gap, so text boxes start 36 px in.
            int textX = iconX + 36;
            int rowY = this.originY + row * this.rowHeight;
            int boxWidth = this.width - 36;
            int boxHeight = this.rowHeight - 1;

            if (rowY - this.scrollY <= this.viewHeight + this.originY && rowY - this.scrollY >= this.originY - this.rowHeight) {

            	// An empty item slot draws only its background boxes and no icon or text.
            	Creature item = null;

            	if (isItem)
                {
            		item = items[row];
                }

                g.setColor(row == this.selectedIndex ? 16383818 : (isItem ? 15196114 : 15723751));
                g.fillBox(textX, rowY, boxWidth, boxHeight, true);
                g.setColor(row == this.selectedIndex ? 9541120 : (isItem ? 9993045 : 11837316));

                if (item != null) {
                    int color;
                    // Only the first of options 34, 35 and 36 found on the item picks the icon
                    // color, in that order. Each has its own color for the selected state.
                    if (item.hasOption(34)) {
                        color = row == this.selectedIndex ? selectedColors[0] : normalColors[0];
                        g.setColor(color);
                    } else if (item.hasOption(35)) {
                        color = row == this.selectedIndex ? selectedColors[1] : normalColors[1];
                        g.setColor(color);
                    } else if (item.hasOption(36)) {
                        color = row == this.selectedIndex ? selectedColors[2] : normalColors[2];
                        g.setColor(color);
                    }
                }

                g.fillBox(iconX, rowY, 34, boxHeight, true);

                // The marked overlay only appears while the game screen is in mode 12.
                if (item != null && item.marked && Clock.panel.mode == 12) {
                    g.setColor(row == this.selectedIndex ? 7040779 : 6047789);
                    g.fillBox(iconX, rowY, 34, boxHeight, true);
                }

                if (item != null) {
                	String upgrade = "";
                    if (item.options != null) {
                        for(int i = 0; i < item.options.length; ++i) {
                            // Option 72 supplies the bracketed tag. If several are present, the
                            // last one wins. The tag is drawn both before and after the name.
                            if (item.options[i].template.id == 72) {
                            	upgrade = " [+" + item.options[i].value + "]";
                            }
                        }
                    }

                    Font.plain.drawString(g,
							   				 upgrade
							   				 + item.template.name
							   				 + upgrade
							   				 , textX + 5, rowY + 1, 0);

                    if (item.options != null) {
                        String optionText;
                        // The second line shows at most the first two options, skipping ids 102
                        // and 107. The loop below only looks at index 1.
                        if (item.options.length > 0 && item.options[0] != null
                                && item.options[0].template.id != 102 && item.options[0].template.id != 107) {
                            optionText = "" + item.options[0].describe();
                        } else {
                            optionText = "";
                        }

                        Font font = Font.normal;
                        // A negative expiry draws the option line in the warning font, except for
                        // template type 5.
                        if (item.expiry < 0 && item.template.type != 5) {
                            font = Font.warning;
                        }

                        if (item.options.length > 1) {
                            for(int i = 1; i < 2; ++i) {
                                Attack option = item.options[i];
                                if (option != null && option.template.id != 102 && option.template.id != 107) {
                                	optionText = optionText + (optionText.isEmpty() ? "" : ",") + item.options[i].describe();
                                }
                            }
                        }

                        font.drawString(g, optionText, textX + 5, rowY + 11, 0);
                    }

                    // With a stack, the icon moves 8 px left to leave room for the count.
                    ImageCache.draw(g, item.template.iconId, iconX + 17 - (item.quantity > 1 ? 8 : 0), rowY + boxHeight / 2, 0, 3);
                    if (item.quantity > 1)
                    {
                        Font.small.drawString(g, "x" + item.quantity, iconX + 34 - 15, rowY + 6, 0);
                    }
	            } else if (!isItem)
	            {
	            	Skill skill = (Skill) skills.elementAt(row - itemTotal);
                    Image slotImage = Assets.skillSlotImage;
                    int centerX = iconX + 17;
                    int centerY = rowY + boxHeight / 2;
                    g.drawImage(slotImage, centerX, centerY, 3);
                    SkillInfo info = skill.info;
                    if (info != null) {
                        Font.normal.drawString(g, info.name, textX + 5, rowY + 1, 0);
                        Font.plain.drawString(g, ChatState.levelLabel + ": " + skill.level, textX + 5, rowY + 11, 0);
                        ImageCache.draw(g, skill.info.iconId, centerX, centerY, 0, 3);
                    } else {
                        Font.plain.drawString(g, skill.emptyText, textX + 5, rowY + 5, 0);
                        ImageCache.draw(g, Assets.templates[98].frames[0].imageId, centerX, centerY, 0, 3);
                    }
	            }
            }
        }

        Graphics.resetTranslation(g);
        g.restore();
        this.drawScrollArrows(g);
    }

    private void paintPlayer(Graphics g) {
        this.drawStatsBox(g, GameState.current());
    }

    private void paintStatus(Graphics g) {
        Font.small.drawOutlined(g, ChatState.goldLabel + ": " + Format.formatNumber(GameState.player().gold), this.panelX + 60, 4, 0, Font.smallOutline);
        if (GameState.player().gold > 0L) {
            // This line only shows when gold is above zero. It shows the clan name if the player
            // has a clan, otherwise the rank title.
            Font.small.drawOutlined(g, GameState.player().hasClan ? GameState.player().getClanName() : GameState.player().rankTitle, this.panelX + 60, 16, 0, Font.smallOutline);
        }

        if (GameState.player().points > 0) {
            Font.small.drawOutlined(g, ChatState.pointsLabel + " :" + GameState.player().points, this.panelX + 60, 27, 0, Font.smallOutline);
        }

        if (GameState.player().maxProgress > 0) {
            Font.small.drawOutlined(g, ChatState.progressLabel, this.panelX + 60, 38, 0, Font.smallOutline);
            g.drawImage(Assets.barFrameImage, this.panelX + 100, 41, 0);
            // Bar width scales with progress: 30 of 120 on an 80 px fill image gives 30*80/120 =
            // 20 px. The maxProgress > 0 guard keeps this from dividing by zero. Multiplying
            // before dividing keeps precision, but the product must stay within int.
            int fillWidth = GameState.player().progress * Graphics.imageWidth(Assets.barFillImage) / GameState.player().maxProgress;
            // The clip cuts the full fill image down to fillWidth, so only the earned part shows.
            g.setClip(this.panelX + 100, 41, fillWidth, 20);
            g.save();
            g.clipRect(this.panelX + 100, 41, fillWidth, 20);
            g.drawImage(Assets.barFillImage, this.panelX + 100, 41, 0);
            Graphics.resetTranslation(g);
            g.restore();
        }

        // Resets the clip to the whole screen so later painting is not confined to the bar.
        g.setClip(0, 0, Clock.screenWidth, Clock.screenHeight);
    }

    private void paintStats(Graphics g) {
        Font.TextDraw.drawOutlined(g, "HP: " + GameState.getMine().hp + "/" + GameState.getMine().maxHp, this.panelX + 60, 4, 0, Font.TextStyle);
        Font.TextDraw.drawOutlined(g, "MP: " + GameState.getMine().mp + "/" + GameState.getMine().maxMp, this.panelX + 60, 16, 0, Font.TextStyle);
        Font.small.drawOutlined(g, ChatState.attackLabel + ": " + GameState.getMine().attack + "   " + ChatState.defenseLabel + ": " + GameState.getMine().defense, this.panelX + 60, 27, 0, Font.smallOutline);
        // petOptions must have an entry for every class id a player can have.
        Font.small.drawOutlined(g, ChatState.classLabel + " :" + this.petOptions[GameState.getMine().classId], this.panelX + 60, 38, 0, Font.smallOutline);
    }

    public void paintType4(Graphics g) {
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
                if (markerIndex < pageIds[region].length) {
                    if (pageIds[region][markerIndex] != Assets.currentMapId()) {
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
                    g.drawImage(ItemDrop.markerImage, originX + pageX[markerRegion][markerIndex], originY + pageY[markerRegion][markerIndex], 3);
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
                for (int i = 0; i < pageX[HubRequest.region].length; i++) {
                    byte region = HubRequest.region;
                    int x = originX + pageX[region][i];
                    int y = pageY[region][i] + originY;
                    if (MathUtil.inRect(x - 15, y - 15, 30, 30, boundLeft, boundTop)) {
                        int labelAlign = x >= 220 ? 1 : x <= 30 ? 0 : 2;
                        g.drawImage(handImage, x, y, Colors.anchorRight);
                        Font.bold.drawOutlined(g, HubRequest.mapNames[pageIds[HubRequest.region][i]], x, y - 12, labelAlign, Font.regular);
                        break;
                    }
                }
            }
        } else {
            g.drawImage(handImage, dragTargetX, cursorY, Colors.anchorRight);
            for (int i = 0; i < pageX[HubRequest.region].length; i++) {
                byte region = HubRequest.region;
                int x = originX + pageX[region][i];
                int y = pageY[region][i] + originY;
                if (MathUtil.inRect(x - 15, y - 15, 30, 30, dragTargetX, cursorY)) {
                    int labelAlign = x >= 220 ? 1 : x <= 20 ? 0 : 2;
                    Font.bold.drawOutlined(g, HubRequest.mapNames[pageIds[HubRequest.region][i]], x, y - 12, labelAlign, Font.regular);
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
            if (pageX[HubRequest.region][markerIndex] + originX < pageCount) {
                g.drawRegion(Monster.arrowImage, 0, 0, 9, 6, 5, originX + 5, originY + (viewHeight / 2) - 4, 0);
            }
            if (pageCount + width < pageX[HubRequest.region][markerIndex] + originX) {
                g.drawRegion(Monster.arrowImage, 0, 0, 9, 6, 6, originX + width - 5, originY + (viewHeight / 2) - 4, Colors.anchorRight);
            }
            if (pageY[HubRequest.region][markerIndex] < panelHeight) {
                g.drawRegion(Monster.arrowImage, 0, 0, 9, 6, 1, (width / 2) + originX, originY + 5, Colors.anchorTop);
            }
            if (pageY[HubRequest.region][markerIndex] > panelHeight + viewHeight) {
                g.drawRegion(Monster.arrowImage, 0, 0, 9, 6, 0, (width / 2) + originX, originY + viewHeight - 5, Colors.anchorBottom);
            }
        }
        // Pairs with the save at the top of the method.
        Graphics.reset(g);
        g.restore();
    }

    /**
     * Row i starts at originY + i * rowHeight in scrolled space. The loop runs over optionValues,
     * so optionLabels must be at least as long.
     */
    void paintType26(Graphics g) {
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

    private void paintType9(Graphics g) {
        g.setClip(this.originX, this.originY, this.width, this.viewHeight);
        g.save();
        g.clip(this.originX, this.originY, this.width, this.viewHeight);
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
                g.drawRect(textX, rowY, this.width - 26, boxHeight, true);
                g.setColor(i == this.selectedIndex ? 9541120 : 9993045);
                g.drawRect(iconX, rowY, 24, boxHeight, true);
                Creature item = Character.player().shopItems[i];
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
        drawScrollArrows(g);
    }

    /**
     * Paints the cardsB rows with the same layout as paintItemSlots. itemCount must not exceed
     * cardsB's size.
     */
    private void paintType11(Graphics g) {
        g.setClip(this.originX, this.originY, this.width, this.viewHeight);
        g.save();
        g.clip(this.originX, this.originY, this.width, this.viewHeight);
        g.translate(0, -this.scrollY);
        g.setColor(0);
        if (this.itemCount == 0) {
            Font.centerFont.drawString(g, ChatState.noFriendsText, this.originX + (this.width / 2), (this.originY + (this.viewHeight / 2)) - (Font.defaultFont.getHeight() / 2), 2);
            g.restore();
            return;
        }
        for (int i = 0; i < this.itemCount; i++) {
            int itemW = this.originX;
            int itemY = this.originY + (this.rowHeight * i);
            int iconX = itemW + 24;
            int iconY = this.originY + (this.rowHeight * i);
            int iconW = this.width;
            g.setColor(i == this.selectedIndex ? 16383818 : 15196114);
            g.drawRect(iconX, iconY, iconW - 24, this.rowHeight - 1, true);
            g.setColor(i == this.selectedIndex ? 9541120 : 9993045);
            g.drawRect(itemW, itemY, 24, this.rowHeight - 1, true);
            Settings slotData = (Settings) this.cardsB.elementAt(i);

            BodyPart head = CharParts.heads[slotData.owner.headId];

            if (Device.platformType != 7) {
                ImageDrawer.drawImage(g, head.pieces[GameState.frameIndex[0][0][0]].imageId, itemW + head.pieces[GameState.frameIndex[0][0][0]].offsetX, (itemY + 3) + head.pieces[GameState.frameIndex[0][0][0]].offsetY, 0, 0);
            }

            g.setClip(this.originX, this.originY + this.scrollY, this.width, this.viewHeight);
            g.save();
            g.clip(this.originX, this.originY + this.scrollY, this.width, this.viewHeight);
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
        drawScrollArrows(g);
    }

    /**
     * Paints the request rows. itemCount must not exceed requestList's size, because every row up
     * to itemCount is read from it.
     */
    private void paintType16(Graphics g) {
        g.setClip(this.originX, this.originY, this.width, this.viewHeight);
        g.save();
        g.clip(this.originX, this.originY, this.width, this.viewHeight);
        g.translate(0, -this.scrollY);
        g.setColor(0);
        // An empty list shows the placeholder and returns before the scroll bar is painted.
        if (this.itemCount == 0) {
            Font.centerFont.drawString(g, ChatState.noRequestsText, this.originX + (this.width / 2), (this.originY + (this.viewHeight / 2)) - (Font.defaultFont.getHeight() / 2), 2);
            g.restore();
            return;
        }
        for (int i = 0; i < this.itemCount; i++) {
            int itemW = this.originX;
            int itemY = this.originY + (this.rowHeight * i);
            int iconX = itemW + 24;
            int iconY = this.originY + (this.rowHeight * i);
            int iconW = this.width;
            g.setColor(i == this.selectedIndex ? 16383818 : 15196114);
            g.drawRect(iconX, iconY, iconW - 24, this.rowHeight - 1, true);
            g.setColor(i == this.selectedIndex ? 9541120 : 9993045);
            g.drawRect(itemW, itemY, 24, this.rowHeight - 1, true);
            Settings slotData = (Settings) this.cardsE.elementAt(i);

            BodyPart head = CharParts.heads[slotData.owner.headId];

            // Head images are skipped when platformType is 7. Rows then show only the name and
            // status.
            if (Device.platformType != 7) {
                ImageDrawer.drawImage(g, head.pieces[GameState.frameIndex[0][0][0]].imageId, itemW + head.pieces[GameState.frameIndex[0][0][0]].offsetX, (itemY + 3) + head.pieces[GameState.frameIndex[0][0][0]].offsetY, 0, 0);
            }

            // The -scrollY translation is still in effect here, so the clip is shifted by +scrollY
            // to stay over the view area on screen.
            g.setClip(this.originX, this.originY + this.scrollY, this.width, this.viewHeight);
            // Each row's save is paired with the restore at the end of the row, leaving the outer
            // clip intact for the next row.
            g.save();
            g.clip(this.originX, this.originY + this.scrollY, this.width, this.viewHeight);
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
        drawScrollArrows(g);
    }

    private void paintHint(Graphics graphics) {
        if (this.hintLines != null) {
            for (int i = 0; i < this.hintLines.length; i++) {
                // Hint lines are 14 pixels apart starting at y 5. With panelWidth 170, they are
                // drawn at panelX + 105.
                Font.hintFont.drawString(graphics, this.hintLines[i], panelX + ((panelWidth - 50) / 2) + 45, (i * 14) + 5, 2);
            }
        }
    }

    /**
     * Rows are drawn in content coordinates, shifted up by scrollY. The clip keeps them inside
     * originX, originY, width by viewHeight.
     */
    public void paintType10(Graphics g) {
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

    private void paintType13(Graphics g, boolean isActiveList) {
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
                g.drawImage(moneyImage, x + 17, (rowHeight - 1) / 2 + y, 3);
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
                int iconOffset = creature.quantity > 1 ? 8 : 0;
                ImageCache.drawIcon(g, creature.template.iconId, x + 17 - iconOffset, y + (rowHeight - 1) / 2, 0, 3);
                if (creature.quantity > 1) {
                    Font.small.drawString(g, "x" + creature.quantity, x + 34 - 15, y + 6, 0);
                }
            }
        }
        Graphics.restoreClip(g);
        g.restoreState();
        drawScrollArrows(g);
    }

    private void paintType23(Graphics g) {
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
                g.drawImage(newImage, x + 10, y + 10, 3);
            }
        }
        Graphics.restoreClip(g);
        g.restoreState();
        drawScrollArrows(g);
    }

    private void paintType24(Graphics g) {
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

    private void drawLabels(Graphics g) {
        Font.small.drawOutlined(g, ChatState.legendLine1, 60, 4, 0, Font.bold);
        Font.small.drawOutlined(g, ChatState.legendLine2, 60, 16, 0, Font.bold);
        Font.small.drawOutlined(g, ChatState.legendLine3, 60, 27, 0, Font.bold);
        Font.small.drawOutlined(g, ChatState.legendLine4, 60, 38, 0, Font.bold);
    }

  private void paintType14(Graphics g) {
    g.setColor(16711680);
    g.fillBackground(this.originX, this.originY, this.width, this.viewHeight);
    g.saveClip();

    // The clip is set before translating, so it stays in screen space while rows are drawn at
    // their unscrolled y.
    g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
    g.translate(0, -this.scrollY);
    for (int i = 0; i < this.labels.length; i++) {
      int y = this.originY + i * this.rowHeight;
      // Only rows that overlap the view, including one partly above the top, are drawn. labels and
      // columnNames must be at least as long as each other for the loop.
      if ((y - this.scrollY <= this.viewHeight + this.originY) && (y - this.scrollY >= this.originY - this.rowHeight)) {
        if (i == this.selectedIndex) {
          g.setColor(16383818);
        } else {
          g.setColor(15196114);
        }
        // Filling one pixel short leaves a gap line between rows.
        g.fillRect(this.originX, y, this.width, this.rowHeight - 1);

        Font.title.drawString(g, this.labels[i], 5, y + 1, 0);
        Font.small.drawString(g, this.columnNames[i], 5, y + 11, 0);
      }
    }
    // The translate is reset before restoring the clip, so the arrows drawn next are neither
    // scrolled nor clipped to the list.
    Graphics.resetTranslate(g);
    g.restoreClip();
    drawScrollArrows(g);
  }

  private void drawHeader(Graphics g) {
    Font.TextDraw.drawString(g, ChatState.classNames[PlayerInfo.classIndex], 60, 4, 0);
    String worldName = PlayerInfo.areaName;
    // Areas 135 to 138 append the area level to the name.
    if ((PlayerInfo.areaId >= 135) && (PlayerInfo.areaId <= 138)) {
      worldName = worldName + " " + ChatState.levelText + PlayerInfo.areaLevel;
    }
    Font.bold.drawString(g, worldName, 60, 16, 0);
    Font.TextDraw.drawString(g, ChatState.groupText + ": ", 60, 27, 0);
    // Group indexes outside groupNames fall back to the no-group text.
    if ((Assets.getGroupIndex() >= 0) && (Assets.getGroupIndex() <= PlayerInfo.groupNames.length - 1)) {
      Font.bold.drawString(g, PlayerInfo.groupNames[Assets.getGroupIndex()], 60, 38, 0);
    } else {
      Font.bold.drawString(g, ChatState.noneText, 60, 38, 0);
    }
  }

    /**
     * Paints the list of type 18 (opened by enterConfirmMode, counted by refreshMaterials): one row
     * per materialList entry with its name, as the panel's other lists draw their rows.
     */
    private void paintType18(Graphics g) {
        g.setClip(originX, originY, width, viewHeight);
        g.save();
        g.clipRect(originX, originY, width, viewHeight);
        g.translate(0, -scrollY);
        for (int i = 0; i < itemCount && i < materialList.size(); i++) {
            int y = originY + i * rowHeight;
            g.setColor(i == selectedIndex ? 16383818 : 15196114);
            g.fillRect(originX, y, width - 1, rowHeight - 1);
            Font.plain.drawString(g, ((Settings) materialList.elementAt(i)).name, originX + width / 2, y + 6, 2);
        }
        Graphics.resetTranslate(g);
        g.restore();
        drawScrollArrows(g);
    }

    private void idle() {}

    private void reload() {
        selectType3();
    }

    private void initLayout() {
        this.rowHeight = 24;
        this.itemCount = Assets.getInstance().entries.length;
        // This maxScroll is not clamped. It is negative when every row fits in the view.
        this.maxScroll = this.itemCount * this.rowHeight - this.viewHeight;
        this.scrollPos = 0;
        this.scrollY = 0;
        this.selectedIndex = Clock.touchMode ? -1 : 0;
    }

    private void onHide() {

    }

  /**
   * Sets cycleIndex to the column under the pointer for the selected row of the five-group tab 3.
   * The value is -1 when the pointer is left of the first column.
   */
  private void selectColumnAtPointer() {
    if (this.mode == 0 && this.tabIndex == 3 && this.rows.length == 5 && this.selectedIndex != -1) {
      // maps the pointer position to a column of the current row
      int left = 0;
      if (this.selectedIndex == 0) {
        // Row 0 has one centered column per descriptions entry, tabWidth wide. Example: originX
        // 0, width 200, 3 entries, tabWidth 40 gives left 40, and pointerX 125 gives column 2.
        left = this.originX + this.width / 2 - this.descriptions.length * this.tabWidth / 2;
        this.cycleIndex = (Clock.pointerX - left) / this.tabWidth;
      } else {
        this.selectedSlot = this.getSelectedSlot();
        if (this.selectedSlot != null && this.selectedSlot.details != null) {
          // Other rows have right-aligned 40 px columns ending 2 px before the right edge. Without
          // a slot or details, cycleIndex keeps its previous value unless the pointer is left of x
          // 0.
          left = this.originX + this.width - 2 - this.selectedSlot.details.length * 40;
          this.cycleIndex = (Clock.pointerX - left) / 40;
        }
      }

      // Needed because integer division rounds toward zero, so a pointer up to one column left of
      // the start would otherwise map to column 0.
      if (Clock.pointerX < left) {
        this.cycleIndex = -1;
      }
    }

  }

		private void drawEffects(Graphics g)
			{
			}

		private void updateView()
			{
			}

		private void selectType18()
			{
			if (selectedIndex >= 0)
				{
				PopupMenu menu = new PopupMenu("");
				// Keeps the row being confirmed, because selectedIndex can change while the popup
				// is open.
				menuIndex = selectedIndex;

				menu.addElement(new Label(ChatState.confirmYes, this, 10030, null));
				menu.addElement(new Label(ChatState.confirmNo, this, 10031, null));

				Clock.commandMenu.show(menu, panelX, (selectedIndex + 1) * rowHeight - scrollY + originY);
				}
			}

    /**
     * Overwrites the last line, for example "label 3/10". lines must not be empty.
     */
    public void setProgressText(int current, int total) {
        String[] lines = messageBox.lines;
        lines[lines.length - 1] = ChatState.progressLabel + " " + current + "/" + total;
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
        resetTabs(0);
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
            Clock.overlayMenu.show();
        }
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
        resetTabs(0);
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
            Clock.overlayMenu.show();
        }
        // These two values are set only after the overlay is built, so the overlay has no effect
        // on them.
        animState = -1;
        closed = true;
    }

    public void sendOrder(byte orderType, String title, byte slot, byte itemCode) {
        // Any open popup is hidden before the confirm prompt is shown.
        core.Clock.hidePopup();
        data.OrderRequest powerUp = new data.OrderRequest();
        powerUp.type = orderType;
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
