package game;
import app.GameMain;
import core.Clock;
import fx.Connection;
import fx.Effect;
import game.ActionCallback;
import game.Actor;
import game.Appearance;
import game.Attachment;
import game.ChatState;
import game.Creature;
import game.Frame;
import game.Icons;
import game.Label;
import gui.Dialog;
import gui.EntryList;
import gui.Font;
import gui.ImageCache;
import app.message.ChatMessage;
import model.ItemTable;
import app.message.StatusInfo;
import model.Upgrade;
import platform.display.gfx.Image;
import render.Graphics;

import java.util.Vector;

/**
 * Scrollable menu list drawn in 24 px rows. mode and tabIndex choose the row source and the input
 * handler, and scroll positions and selections are kept per tab.
 */
public class MenuScreen implements ActionCallback, Callback {
    public static String[] dailyNames;
    static String[][] textRows;
    public static int[][] costTiers;
    public static int[][] goldMapping;
    public static int[][] priceTiers;
    public static boolean featureEnabled;
    public static int[] minPrices;
    public static int[] maxPrices;
    public static Image discountIcon;
    public static Image rentalIcon;
    public static Image purchaseIcon;
    public static Image expansionIcon;
    static Image plusIcon;
    static Image minusIcon;
    public static String defaultTitle;
    public int mapId;
    public boolean inBagMenu;
    public int anchorX;
    public Dialog dialog;
    public boolean canSell;
    public int anchorY;
    private int lastTouchY;
    private int dragEndY;
    public int mode;
    private int dragOffset;
    private int angle;
    public int tabIndex;
    private int angleStep;
    private int angleTarget;
    private int pendingAction;
    public String[][] tabTitles;
    private int[] cellHeights;
    private int[] cellCosts;
    private int[] cellLevels;
    private int currentLayer;
    public int itemCount;
    public String[][] columnHeaders;
    public Creature selectedItem;
    public short actionCode;
    public short anchorX2;
    public Upgrade[] entries2;
    public short anchorY2;
    public EntryList itemList;
    public boolean isActive;
    public EntryList bagItems;
    public String[] buttonLabels;
    public int rowHeight;
    public int animFrames;
    public int cellWidth;
    public int scrollPos;
    public int scrollY;
    public int counter;
    public int animTick;
    public int maxScroll;
    /**
     * Saved vertical scroll per tab, indexed by tabIndex. The refresh methods clamp it to
     * 0..maxScroll when a tab is rebuilt.
     */
    public int[] scrollPositions;
    boolean isClosing;
    private int bannerYOffset;
    private int iconPhase;
    public int originX;
    public int originY;
    public int width;
    public int viewHeight;
    public Connection messageBox;
    public boolean hasItems;
    public int dialogProgress;
    public int lastId;
    public Notice chatHelper;
    public int[] cardStats;
    private GameState activeEffect;
    public int selectedIndex;
    int cursorRow;
    public boolean autoScroll;
    public EntryList combineItems = new EntryList("vItemCombine");
    public EntryList equipList;
    public EntryList bagList;
    public EntryList cardsB;
    public EntryList cardsE;
    public String headerText;
    public String footerText;
    int lineCount;
    public byte animState;
    private boolean isWaiting;
    public Label popupLabel;

}
