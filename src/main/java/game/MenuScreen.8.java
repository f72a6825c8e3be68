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

  /**
   * Sets cycleIndex to the column under the pointer for the selected row of the five-group tab 3.
   * The value is -1 when the pointer is left of the first column.
   */
  private void updateHover() {
    if (this.mode == 0 && this.tabIndex == 3 && this.allRows.length == 5 && this.selectedIndex != -1) {
      // maps the pointer position to a column of the current row
      int left = 0;
      if (this.selectedIndex == 0) {
        // Row 0 has one centered column per descriptions entry, cellWidth wide. Example: originX
        // 0, width 200, 3 entries, cellWidth 40 gives left 40, and pointerX 125 gives column 2.
        left = this.originX + this.width / 2 - this.descriptions.length * this.cellWidth / 2;
        this.cycleIndex = (Clock.pointerX - left) / this.cellWidth;
      } else {
        this.selectedSlot = this.getSelectedSkill();
        if (this.selectedSlot != null && this.selectedSlot.details != null) {
          // Other rows have right-aligned 40 px columns ending 2 px before the right edge. Without
          // a slot or details, cycleIndex keeps its previous value unless the pointer is left of x
          // 0.
          left = this.originX + this.width - 2 - this.selectedSlot.details.length * 40;
          this.cycleIndex = (Clock.pointerX - left) / 40;
        }
      }

      // Needed because integer division rounds toward zero, so a pointer up to one column left of
      // the start would otherwise map to column 0.
      if (Clock.pointerX < left) {
        this.cycleIndex = -1;
      }
    }

  }

}
