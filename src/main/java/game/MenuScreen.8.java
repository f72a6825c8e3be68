package game;

import app.Clock;
import core.ActionCallback;
import core.ChatState;
import core.Creature;
import core.Handler;
import core.ItemDrop;
import core.Panel;
import weldadex.Main;
import gfx.Graphics;
import media.image.core.Image;
import app.message.ChatMessage;
import ui.Dialog;
import ui.EntryList;
import ui.Font;
import ui.IconPainter;
import widget.Connection;

/**
 * Menu panel screen. What it draws (header, tab row or title, scrollable list) depends on mode and
 * tabIndex, and the list methods share originX/originY/width/viewHeight as the visible window and
 * scrollY as the offset into it.
 */
public class MenuScreen implements ActionCallback, Callback {
  public static Image arrowIcon;
  public static String[] itemNames;
  public static String[] helpLines;
  static Image arrowUpImage;
  public String title;
  public Dialog dialog;
  public boolean canSell;
  public int mode;
  public int tabIndex;
  public int listX;
  public String[][] rows;
  public String[][] allRows;
  boolean actionQueued;
  public int itemCount;
  public String[][] descriptions;
  public Creature selectedItem;
  public ChatMessage selectedSlot;
  Handler handler;
  int hoverIndex2;
  public short subMode;
  public int panelX;
  public int panelY;
  public int panelWidth;
  public int rowHeight;
  public int buttonWidth;
  public int cellWidth;
  public int scrollPos;
  public int scrollY;
  public int animTick;
  public int maxScroll;
  public Character activeDialog;
  public int[] scrollPositions;
  private int animStep;
  public int animTicks2;
  public int originX;
  private int dragTargetX;
  public int originY;
  private int cursorY;
  public int panelHeight;
  public int width;
  public boolean autoScroll;
  public int viewHeight;
  int clipHeight;
  public int maxScrollY;
  public Connection messageBox;
  public boolean active2;
  public int lastId;
  public int[] cardStats;
  private Character activeEffect;
  boolean dirtyFlag;
  public int selectedIndex;
  int cycleIndex;
  public boolean active3;
  int dragStartX;
  int boundLeft;
  int boundTop;
  int hoverIndex;
  public String statusText;
  private int[] cardCounts;
  public int hintIndex;
  public int cursorRow;
  int savedIndex;
  public byte animState;

}
