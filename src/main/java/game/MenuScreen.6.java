package game;

import core.Format;
import core.GameMain;

import data.Avatar;
import data.AvatarEffect;
import data.AvatarPart;

import weldadex.Main;

import gfx.Graphics;
import gfx.ImageLoader;

import model.ActionCallback;
import model.ChatState;
import model.Item;
import model.ItemOption;
import model.Label;
import model.Message;
import model.Selection;
import model.Skill;
import model.SkillInfo;

import platform.media.image.Image;

import screen.Clock;

import ui.Dialog;
import ui.DialogButton;
import ui.EntryList;
import ui.Font;
import ui.Hud;
import ui.ImageCache;

import java.util.Vector;

/**
 * Side panel menu with pages of tabs, a scrolling list of 24 px rows and touch or key selection. A
 * selectedIndex of -1 means nothing is selected.
 */
public class MenuScreen implements ActionCallback, Callback {
    public static String[] optionLabels;
    static String[][] infoRows;
    static String[][] helpRows;
    public static int[] rowValues;
    public static int capacity;
    public static int[] rarityColors;
    public static int[] rarityColorsSelected;
    public String title;
    public int pageIndex;
    public int tabIndex;
    public int[] savedTabs;
    public String[][] tabs;
    public String[][] sections;
    public String[][] columns;
    public int itemCount;
    private int[] tabSelections;
    public Item selectedItem;
    public Avatar avatar;
    public AvatarPart avatarPart;
    public AvatarEffect avatarEffect;
    int anchorX;
    public short markerX;
    public Avatar[] avatars;
    int anchorY;
    public short markerY;
    boolean pressed;
    public String[][] footerRows;
    public int panelX;
    public int rowHeight;
    public int scrollPos;
    public int scrollY;
    public int tick;
    public int maxScroll;
    public int[] tabScrolls;
    boolean isClosing;
    private int touchStartY;
    private int touchStartX;
    public int x;
    public int y;
    public int width;
    public int viewHeight;
    public boolean visible;
    public int counter;
    boolean actionReady;
    public int selectedIndex;
    public boolean open;
    public String[][][] pageTabs;
    public EntryList entries;
    public int hoverIndex;
    public String message;
    private String[] classNames;
    private int[] tabOffsets;
    int lastKey;
    public byte mode;
    private boolean refreshing;
    public boolean showStats;

}
