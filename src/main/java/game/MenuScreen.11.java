package game;

import com.blue.dragonball.MainActivity;
import app.message.Entry;
import app.message.Settings;
import app.message.StatusInfo;
import b.Connection;
import e.ActionCallback;
import e.Attack;
import e.ChatState;
import e.Creature;
import e.ItemDrop;
import e.Overlay;
import f.GameMain;
import h.a.a.Image;
import i.Clock;
import j.Graphics;
import j.ImageLoader;
import k.Dialog;
import k.EntryList;
import k.Font;
import k.ImageCache;

public class MenuScreen implements ActionCallback, Callback {
    public static Image bantayImage = ImageLoader.load("/mainImage/myTexture2dbantay.png");
    public static int frameCount;
    public static int[][] cellCoords;
    public static int[][] bitmapFrames;
    public static int[][] cellIndexes;
    public static boolean canInteract;
    public Dialog dialog;
    public int mode;
    public int tabIndex;
    public String[][] rows;
    private int columnWidth;
    public String[] labels;
    private int[] cellLevels;
    private int bannerX;
    private int bannerY;
    public int itemCount;
    public String[][] descriptions;
    public Creature selectedItem;
    public Entry entry;
    Overlay overlay;
    public short anchorY2;
    public short anchorX2;
    public String[][] detailRows;
    public int panelX;
    public int panelY;
    public int rowHeight;
    public int scrollPos;
    public int scrollY;
    public int animTick;
    public int buttonSize;
    public int dialogTimer;
    public int detailY;
    public int maxScroll;
    public int[] scrollPositions;
    private int animStep;
    public int animFrames;
    private int bannerYOffset;
    public int originX;
    private int dragTargetX;
    public int pageCount;
    public int originY;
    private int cursorY;
    public int panelHeight;
    public int width;
    public boolean confirming;
    public int viewHeight;
    public Connection connection;
    public boolean active2;
    public TextRequest chatHelper;
    public int selectedIndex;
    boolean blinking;
    int hitPoints;
    public EntryList cardsA;
    public EntryList cardList;
    boolean buttonHeld;
    int boundLeft;
    int boundTop;
    int hitIndex;
    public String footerText;
    public String screenTitle;
    public int hintIndex;
    int cursorRow;
    public byte actionCode;

    /**
     * Overwrites the last line, for example "label 3/10". lines must not be empty.
     */
    public void setProgressText(int a1, int a2) {
        String[] lines = connection.lines;
        lines[lines.length - 1] = ChatState.progressLabel + " " + a1 + "/" + a2;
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

}
