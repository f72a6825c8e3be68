package game;
import model.ActionCallback;
import model.ChatState;
import model.Creature;
import model.ItemOption;
import model.Label;
import model.Skill;
import model.SpriteFrame;
import net.Connection;
import core.GameMain;
import platform.ui.image.Image;
import app.Clock;
import gfx.Graphics;
import gfx.Storage;
import ui.EntryList;
import ui.Font;
import ui.Hud;
import ui.ImageCache;

import weldadex.Main;

/**
 * Scrollable list menu with keyboard and touch navigation.
 */
public class MenuScreen
        implements ActionCallback, Callback {

    public static int[]    normalColors;
    public static int[]    selectedColors;
    static  Image      arrowUpImage;
    static  Image      arrowDownImage;
    public static String defaultTitle;
    public  int        screenType;
    private int        lastTouchY;
    public  int        tabIndex;
    public  int        hoverCount;
    private boolean    dragging;
    private int        pressDelay;
    private int        flingVelocity;
    public  String[]   commandLabels;
    public  String[][] details;
    private int        layoutX;
    public  int[]      pageCounts;
    private int        layoutY;
    public  int[]      pages;
    private int        layoutSize;
    public  int        itemCount;
    private int[]      tabSelections;
    public  Creature   selectedItem;
    boolean            active3;
    public  int        panelX;
    public  int        rowHeight;
    public  int        scrollPos;
    public  int        scrollY;
    public  int        listX;
    public  int        maxScroll;
    public  int[]      scrollPositions;
    private int        iconPhase;
    private int        cursorYValue;
    public  int        originX;
    public  int        pageCount;
    public  int        originY;
    private int        bannerValue;
    public  int        width;
    public  int        viewHeight;
    public  int        animTick;
    public  Connection messageBox;
    public  boolean    active2;
    public  int        counter;
    public  int        selectedIndex;
    int                cursorRow;
    public  boolean    enabled;
    public  String[][][] choices;
    public  EntryList  chatItems;
    public  int        listType;
    boolean            actionQueued;
    int                cycleIndex;
    int                stepCount;
    int                stepDelay;
    private String[]   itemNames;
    public  int        hintIndex;
    int                tickCount;
    public  byte       animState;

}
