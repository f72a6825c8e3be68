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
    public int height;
    int counter;
    public String footerText;
    private int[] cardCounts;
    public byte animState;
    private boolean isPaused;
    private boolean isWaiting;
    public boolean closed;
    public Label selectedLabel;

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

}
