package game;

import app.Clock;
import assets.image.pack.Image;
import core.ActionCallback;
import core.BodyPart;
import core.ChatState;
import core.Creature;
import core.Label;
import gfx.Effect;
import gfx.EffectLayer;
import gfx.EffectSpawner;
import gfx.MessageBox;
import platform.Device;
import platform.Graphics;
import platform.Storage;
import service.GameMain;
import skill.Skill;
import skill.SkillEntry;
import ui.EntryList;
import ui.Font;
import ui.ImageDrawer;
import ui.Panel;

/**
 * Menu screen for combining, item, request, chat and friend lists. Labels built here carry this
 * screen and a numeric command id, so chosen commands come back to this class.
 */
public class MenuScreen implements ActionCallback, Callback {
    public static String currentTitle;
    public static String[] sharedTexts;
    public static int[] sharedIds;
    public static int[] sharedCounts;
    public static int[][] layoutRows;
    public static int[][] layoutColumns;
    public static boolean debugMode;
    public static int[] colorTable;
    static Image arrowUpImage;
    public boolean active;
    public int currentLayer;
    public String title;
    public boolean inBagMenu;
    public int anchorX;
    public Panel panel;
    public boolean expanded;
    public int anchorY;
    private int bufferY;
    public int menuType;
    private int angle;
    public int tabIndex;
    private int angleTarget;
    public int tabCount;
    private boolean initialized;
    public int[] cellXs;
    private int iconSpacing;
    int[] itemIds;
    public String[] menuTexts;
    public int[] cellYs;
    private int frameCounter;
    private int bannerX;
    private int bannerY;
    public int itemCount;
    public SkillEntry skillEntry;
    public Skill selectedSkill;
    public SkillEntry[] skillEntries;
    public int panelX;
    public int buttonWidth;
    public int panelWidth;
    public String[] hintLines;
    public int rowHeight;
    public int focusX;
    public int pageCount;
    public int scrollY;
    public int cursorRow;
    public int listX;
    private int maxScroll;
    private int autoScroll;
    public int originX;
    public int bannerYOffset;
    public int originY;
    private int mode;
    public int viewWidth;
    public int viewHeight;
    public MessageBox messageBox;
    private int pendingSlot;
    private GameState activeEffect;
    public int cursorX;
    public int selectedIndex;
    boolean blinking;
    public boolean confirming;
    int cycleIndex;
    public EntryList combineItems = new EntryList("vItemCombine");
    Label backCommand = new Label(ChatState.backText, 0);
    public String[][][] choices;
    public EntryList chatItems;
    public EntryList optionList;
    public EntryList cardsB;
    public EntryList requestList;
    public EntryList itemList;
    private int combineStep;
    private int[] gridSlots;
    int pageStep;
    public int menuIndex;
    int lineCount;
    public byte animState;
    private boolean isPaused;
    private boolean isWaiting;
    public boolean closed;

    private void idle() {}

}
