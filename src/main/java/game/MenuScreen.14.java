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
    public int rowHeight;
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
    int cursorRow;
    public byte animState;
    private boolean isWaiting;
    public boolean pinned;

}
