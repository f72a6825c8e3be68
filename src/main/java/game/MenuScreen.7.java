package game;

import core.Clock;
import draw.Font;
import draw.ImageCache;
import graphics.Graphics;
import media.gfx.image.Image;
import model.ActionCallback;
import model.Attack;
import model.ChatState;
import model.Creature;
import model.Skill;
import model.Upgrade;
import ui.Connection;
import util.Format;

/**
 * Menu screen that draws item lists, perk and upgrade rows, the details panel, scores and result
 * messages. Most layout depends on tabIndex, mode and whether cursorRow2 is 2, which selects paged
 * mode.
 */
public class MenuScreen implements ActionCallback, Callback {

    public static String currentTitle;
    public static short fadeFrame;
    public static Image arrowIcon;
    public static int refreshCount;
    public static Image foodIcon;
    public static Image badgeImage;
    public static Image arrowImage;
    public String[][] rows;
    public Creature selectedItem;
    public int maxScroll, panelX, panelWidth, rowHeight, selectedIndex, itemCount, originY;
    public int originX, viewHeight, contentX, width, pageCount, tabIndex, animTick, scrollY, buttonWidth;
    public Connection messageBox;
    public boolean active2, active3;
    private GameState activeEffect;
    public int[] cellXs, cellYs;
    public int mode;
    public int cursorRow2, hintIndex;
    public String statusText;
    public boolean autoScroll;
    private int animStep, bannerYOffset;
    private int dragTargetX;
    boolean buttonHeld;
    public String[] buttonLabels;
    public int bodyHeight;
    public byte animState;
    boolean actionReady;
    public int scrollPos;
    int pendingAction;
    int holdTicks;

}
