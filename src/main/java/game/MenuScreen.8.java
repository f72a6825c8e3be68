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
   * Draws the skill rows of the current tab, scrolled by scrollY. Row indices come from itemCount,
   * so skillIcons[tabIndex] and skillTexts[tabIndex] must hold at least that many entries.
   */
  private void drawEntries(Graphics g) {
    g.setClip(this.originX, this.originY, this.width, this.viewHeight);
    g.pushState();
    g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
    g.translate(0, -this.scrollY);
    g.setColor(0);
    // With no items only the state is popped: there is no reset of the translation and no scroll
    // arrows.
    int end = this.itemCount;
    if (end == 0) {
      g.popState();
    } else {
      // only the rows that fall inside the visible area are drawn
      int last = (this.scrollY + this.viewHeight) / 24 + 1;
      // Never draw fewer rows than fit in an unscrolled view, even if scrollY is negative.
      if (last < this.viewHeight / 24 + 1) {
        last = this.viewHeight / 24 + 1;
      }
      if (last <= end) {
        end = last;
      }
      int first = this.scrollY / 24;
      // Keeps the first row inside the list when scrollY points past its end; the loop then also
      // clamps it to 0.
      if (first >= end) {
        first = end - 1;
      }
      for (int row = first < 0 ? 0 : first; row < end; row++) {
        int x = this.originX;
        int height = this.rowHeight;
        int y = this.originY + row * height;
        int textX = x + 24;
        g.setColor(row == this.selectedIndex ? 16383818 : 15196114);
        g.fillPanel(textX, y, this.width - 24, height - 1, true);
        g.setColor(row == this.selectedIndex ? 9541120 : 9993045);
        g.fillPanel(x, y, 24, height - 1, true);
        IconPainter.draw(g, Character.getPlayer().skillIcons[this.tabIndex][row], x + 12, y + (height - 1) / 2, 0, 3);
        // Text is wrapped to 140 px and each wrapped line goes 11 px lower, so more than two lines
        // overflow a 24 px row.
        String[] lines = Font.plain.wrapText(Character.getPlayer().skillTexts[this.tabIndex][row], 140);
        for (int line = 0; line < lines.length; line++) {
          Font.plain.drawString(g, lines[line], textX + 5, y + 1 + line * 11, 0);
        }
      }
      Graphics.resetTranslate(g);
      g.popState();
      this.drawScrollArrows(g);
    }
  }

  /**
   * Draws the strip above the list. Modes 23 and 24 show the messages title. The listed modes show
   * one centered title over a separator at y 78. Any other mode draws the tab row.
   */
  private void drawLabels2(Graphics g) {
    if (this.mode != 23 && this.mode != 24) {
      if (this.mode == 20) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle20, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 22) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle22, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 19) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle19, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 18) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle18, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 13 && this.equals(Clock.targetScreen)) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle13, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 12 && Clock.targetScreen != null) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle12, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 11) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle11, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 16) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle16, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 15) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, this.title, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 2 && Clock.targetScreen != null) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle2, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 9) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle9, this.originX + this.width / 2, 59, 2);
      } else if (this.mode == 3) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle3, this.listX + this.cellWidth / 2, 59, 2);
      } else if (this.mode == 26) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle26, this.listX + this.cellWidth / 2, 59, 2);
      } else if (this.mode == 14) {
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
        Font.TextStyle.drawString(g, ChatState.modeTitle14, this.listX + this.cellWidth / 2, 59, 2);
      } else if (this.mode == 4) {
        Font.TextStyle.drawString(g, ChatState.modeTitle4, this.listX + this.cellWidth / 2, 59, 2);
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      } else if (this.mode == 7) {
        Font.TextStyle.drawString(g, ChatState.modeTitle7, this.listX + this.cellWidth / 2, 59, 2);
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      } else if (this.mode == 17) {
        Font.TextStyle.drawString(g, ChatState.modeTitle17, this.listX + this.cellWidth / 2, 59, 2);
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      } else if (this.mode == 8) {
        Font.TextStyle.drawString(g, ChatState.modeTitle8, this.listX + this.cellWidth / 2, 59, 2);
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      } else if (this.mode == 10) {
        Font.TextStyle.drawString(g, ChatState.modeTitle10, this.listX + this.cellWidth / 2, 59, 2);
        g.setColor(13524492);
        g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      } else {
        // With tabIndex 3 and other than four tab groups, the whole tab row is shifted left by
        // animTicks2.
        if (this.tabIndex == 3 && this.allRows.length != 4) {
          g.translate(-this.animTicks2, 0);
        }

        for (int tab = 0; tab < this.rows.length; ++tab) {
          g.setColor(tab == this.tabIndex ? 6805896 : 16773296);
          Panel.drawTab(g, this.listX + tab * this.cellWidth, 52, this.cellWidth - 1, 25, tab == this.tabIndex ? 1 : 0, true);
          if (tab == this.hoverIndex) {
            g.drawImage(ItemDrop.markerImage, this.listX + tab * this.cellWidth + this.cellWidth / 2, 62, 3);
          }

          Font font = tab == this.tabIndex ? Font.selected : Font.plain;
          // Each rows entry needs a non-null second element. An empty second line means the label
          // is drawn once, vertically centered, instead of as two lines.
          if (!this.rows[tab][1].equals("")) {
            font.drawString(g, this.rows[tab][0], this.listX + tab * this.cellWidth + this.cellWidth / 2, 53, 2);
            font.drawString(g, this.rows[tab][1], this.listX + tab * this.cellWidth + this.cellWidth / 2, 64, 2);
          } else {
            font.drawString(g, this.rows[tab][0], this.listX + tab * this.cellWidth + this.cellWidth / 2, 59, 2);
          }

          // blinking marker over the fourth tab
          if (this.mode == 0 && this.rows.length == 5 && Assets.tabAlert && Clock.tick % 4 == 0) {
            g.drawImage(ItemDrop.markerImage, this.listX + this.cellWidth * 3 + this.cellWidth / 2, 77, 33);
          }
        }

        g.setColor(13524492);
        g.fillRect(1, 78, this.panelWidth - 2, 1);
      }
    } else {
      g.setColor(13524492);
      g.fillRect(this.panelX + 1, 78, this.panelWidth - 2, 1);
      Font.TextStyle.drawString(g, ChatState.messagesTitle, this.originX + this.width / 2, 59, 2);
    }
  }

  private void drawGauge(Graphics g) {
    Font.TextDraw.drawOutlined(g, ChatState.versionLabel + " 2.0.2", 60, 4, 0, Font.TextStyle);
    Font.accent.drawOutlined(g, ChatState.nameLabel + ": " + Character.getPlayer().name, 60, 16, 0, Font.plain);
    Font.accent.drawOutlined(g, ChatState.optionLabel + " " + Settings.options[Settings.optionIndex] + ":", 60, 27, 0, Font.plain);
    // Falls back to the default account text when the user field is empty or Main.gI().anTK is
    // set.
    Font.accent.drawOutlined(g, !Clock.login.userField.getText().equals("") && !Main.gI().anTK ? Clock.login.userField.getText() : ChatState.defaultAccountText, 60, 39, 0, Font.plain);
  }

  /**
   * Draws the itemNames list. Each row is drawn only if it overlaps the view.
   */
  private void drawDivider(Graphics g) {
    g.setClip(this.originX, this.originY, this.width, this.viewHeight);
    g.pushState();
    g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
    g.translate(0, -this.scrollY);

    for (int row = 0; row < itemNames.length; ++row) {
      int x = this.originX;
      int top = this.originY;
      int height = this.rowHeight;
      int y = row * height + top;
      // A row is kept when its scrolled top lies between one row above the view and the view's
      // bottom edge.
      if (y - this.scrollY <= this.viewHeight + top && y - this.scrollY >= top - height) {
        g.setColor(row == this.selectedIndex ? 16383818 : 15196114);
        g.fillRect(x, y, this.width - 1, height - 1);
        Font.TextStyle.drawString(g, itemNames[row], this.width / 2 + this.originX, y + 6, 2);
        if (itemNames[row].equals(ChatState.messagesTitle)) {
          // blink a marker while any entry is unread
          for (int index = 0; index < emptyMessages.size(); ++index) {
            if (!((Entry) emptyMessages.elementAt(index)).read) {
              if (Clock.tick % 20 > 10) {
                g.drawImage(arrowIcon, x + 10, y + 10, 3);
              }
              break;
            }
          }
        }
      }
    }

    Graphics.resetTranslate(g);
    g.popState();
    this.drawScrollArrows(g);
  }

  /**
   * Draws the 50 px header for the current mode and tab, clipped to the area above the list. Modes
   * without a case draw only the background.
   */
  private void drawFrame(Graphics g) {
    g.setClip(this.panelX + 1, this.panelY, this.panelWidth - 2, this.originY - 2);
    g.pushState();
    g.clipRect(this.panelX + 1, this.panelY, this.panelWidth - 2, this.originY - 2);
    g.setColor(9993045);
    g.fillRect(this.panelX, this.panelY, this.panelWidth - 2, 50);

    switch (this.mode) {
      case 0:
        if (this.tabIndex == 0) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.paintPlayer(g);
        }

        if (this.tabIndex == 1) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawStats(g);
        }

        if (this.tabIndex == 2) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawTopScores(g);
        }

        if (this.tabIndex == 3) {
          // With five tab groups tab 3 shows the status view; otherwise it shows the same gauge as
          // tab 4.
          if (this.allRows.length == 5) {
            this.paintStatus(g);
          } else {
            IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
            this.drawGauge(g);
          }
        }

        if (this.tabIndex == 4) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawGauge(g);
        }
        break;
      case 1:
        // The player's own icon appears only on the last tab when there is no target screen; every
        // other case shows the pet's icon.
        IconPainter.draw(g, this.tabIndex != this.rows.length - 1 || Clock.targetScreen != null ? Character.getPlayer().pet.iconId : Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
        this.drawItemDetails(g);
        break;
      case 2:
        if (this.tabIndex == 0) {
          IconPainter.draw(g, 526, this.panelX + 25, 50, 0, 33);
          this.drawCount(g);
        }

        if (this.tabIndex == 1) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawStats(g);
        }
        break;
      case 3:
        IconPainter.draw(g, 561, this.panelX + 25, 50, 0, 33);
        this.drawScore(g);
        break;
      case 7:
      case 8:
      case 9:
      case 11:
      case 15:
      case 16:
      case 17:
      case 18:
      case 23:
      case 24:
      case 25:
        IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
        this.paintPlayer(g);
        break;
      case 10:
        // Without an active dialog character, mode 10 leaves the header empty.
        if (this.activeDialog == null) {
          break;
        }

        IconPainter.draw(g, this.activeDialog.iconId(), this.panelX + 25, 50, 0, 33);
        this.drawStatsBox(g, this.activeDialog);
        break;
      case 13:
        if (this.tabIndex == 0 || this.tabIndex == 1) {
          if (this.equals(Clock.playerScreen)) {
            IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
            this.drawLabels(g);
          }

          if (this.equals(Clock.targetScreen) && this.activeDialog != null) {
            IconPainter.draw(g, this.activeDialog.iconId(), this.panelX + 25, 50, 0, 33);
            this.drawStatsBox(g, this.activeDialog);
          }
        }

        if (this.tabIndex == 2 && this.activeDialog != null) {
          IconPainter.draw(g, this.activeDialog.iconId(), this.panelX + 25, 50, 0, 33);
          this.drawStatsBox(g, this.activeDialog);
        }
        break;
      case 12:
        if (this.tabIndex == 0) {
          IconPainter.draw(g, 1410, this.panelX + 25, 50, 0, 33);
          this.paintHint(g);
        }

        if (this.tabIndex == 1) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.paintPlayer(g);
        }
        break;
      case 4:
      case 14:
        IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
        this.drawHeader(g);
        break;
      case 19:
      case 20:
      case 22:
        IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
        this.drawGauge(g);
        break;
      case 21:
        if (this.tabIndex == 0) {
          // Mode 21 tabs 0 and 1 need Character.getTarget() to be non-null.
          IconPainter.draw(g, Character.getTarget().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawInfoPanel(g);
        }

        if (this.tabIndex == 1) {
          IconPainter.draw(g, Character.getTarget().iconId(), this.panelX + 25, 50, 0, 33);
          this.paintStats(g);
        }

        if (this.tabIndex == 2) {
          IconPainter.draw(g, Character.getPlayer().iconId(), this.panelX + 25, 50, 0, 33);
          this.drawStats(g);
        }
        break;
      case 26:
        IconPainter.draw(g, 561, this.panelX + 25, 50, 0, 33);
        this.drawHeader2(g);
        break;
      default:
        break;
    }

    g.popState();
  }

  /**
   * Draws the ranking rows. ranks, tiers, progress, goals and the name arrays are parallel and
   * indexed by row, and the row count comes from tiers.
   */
  private void drawIcons(Graphics g) {
    g.setColor(16711680);
    g.setClip(this.originX, this.originY, this.width, this.viewHeight);
    g.pushState();
    g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
    g.translate(0, -this.scrollY);
    int[] ranks = Assets.rankings().ranks;
    int[] tiers = Assets.rankings().tiers;

    for (int row = 0; row < tiers.length; ++row) {
      int x = this.originX;
      int infoX = x + 36;
      int top = this.originY;
      int height = this.rowHeight;
      int y = top + row * height;
      int infoWidth = this.width - 36;
      if (y - this.scrollY <= this.viewHeight + top && y - this.scrollY >= top - height) {
        g.setColor(row == this.selectedIndex ? 16383818 : 15196114);
        g.fillPanel(infoX, y, infoWidth, height - 1, true);
        // Each tier value is an index into cardCounts, which supplies the color of the left cell.
        g.setColor(this.cardCounts[tiers[row]]);
        g.fillPanel(x, y, 34, height - 1, true);
        // A rank of -1 means the number and progress are left out for that row.
        if (ranks[row] != -1) {
          Font font = tiers[row] != 1 ? Font.accent : Font.plain;
          font.drawString(g, ranks[row] + "", x + 17, y + 6, 2);
          Font.selected.drawString(g, Assets.rankings().progress[row] + "/" + Assets.rankings().goals[row], infoX + 5, y + 6, 0);
        }

        // Both name lines depend on the top name alone, so secondNames is read whenever topNames
        // is set.
        if (Assets.rankings().topNames[row] != null) {
          int rightX = infoX + infoWidth - 2;
          Font.plain.drawString(g, Assets.rankings().topNames[row] + "(Top " + Assets.rankings().topRanks[row] + ")", rightX, y + 1, 1);
          Font.plain.drawString(g, Assets.rankings().secondNames[row] + "(Top " + Assets.rankings().secondRanks[row] + ")", rightX, y + 11, 1);
        }
      }
    }

    Graphics.resetTranslate(g);
    g.popState();
    this.drawScrollArrows(g);
  }

  private void drawScore(Graphics g) {
    Font.TextDraw.drawOutlined(g, ChatState.scoreLabel + " " + Game.score, 60, 4, 0, Font.TextStyle);
    Font.accent.drawOutlined(g, Game.scoreText, 60, 16, 0, Font.plain);
    Font.TextDraw.drawString(g, Game.score + "", 25, 27, 2);
  }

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
