package game;
import e.ChatState;
import e.Skill;
import e.Upgrade;

public class MenuScreen implements e.ActionCallback, Callback {

    public static String[] entries;
    public static media.graphics.core.Image buttonIconA;
    public static media.graphics.core.Image frameImage;
    public static media.graphics.core.Image arrowIcon;
    public static String[] names;
    public static String[] captions;
    public static String[] titles;
    static String[][] menuTexts;
    public static int[][] cellIndexes;
    public static int[][] cellCoords;
    public static k.EntryList dailyNames;
    public boolean active;
    public k.Dialog dialog;
    private int bufferX;
    private int bufferY;
    public int mode;
    private int lastTouchY;
    private int angle;
    private int angleTarget;
    private boolean dragging;
    //the item slots used by COMBINE
    public int[] itemIds;
    public int itemCount;
    public e.Creature currentCreature;
    public short anchorY2;
    public k.EntryList bagList;
    public String[][] labelRows;
    public boolean isActive;
    public k.EntryList bagItems;
    public String[] buttonLabels;
    public int rowHeight;
    public int scrollPos;
    public int scrollY;
    public int selectedIndex;
    public int maxScroll;
    public int animFrames;
    public int animTicks2;
    public int width;
    public boolean autoScroll;
    public int viewHeight;
    int clipHeight;
    public b.Connection messageBox;
    public int lastId;
    public int[] cardStats;
    private GameState activeEffect;
    boolean actionReady;
    public int selectedItem1;
    public boolean active3;
    private boolean canBuy;
    public String[][][] choices;
    public k.EntryList itemList;
    public k.EntryList cardList;
    private int combineStep;
    public int skillNumber;
    int closeTimer;

}
