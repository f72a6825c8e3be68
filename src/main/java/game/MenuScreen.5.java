package game;
import model.ActionCallback;
import model.ChatState;
import model.Creature;
import model.Label;
import model.Skill;
import model.Upgrade;
import net.Connection;
import core.Format;
import core.GameMain;
import screen.Clock;
import render.Graphics;
import widget.EntryList;
import widget.Font;

import weldadex.Main;

public class MenuScreen implements ActionCallback, Callback {
  public int mode;
  public String[][] rows;
  public String[] labels;
  public String[] columnNames;
  public int total;
  public int itemCount;
  public Creature selectedItem;
  public int panelX;
  public String[] buttonLabels;
  public String[] hintLines;
  public int rowHeight;
  public int scrollPos;
  public int scrollY;
  public int animTick;
  public int maxScroll;
  public int[] scrollPositions;
  private int[] slotValues;
  private int bannerYOffset;
  public int originX;
  public int originY;
  private int cursorY;
  public int width;
  public int viewHeight;
  int clipHeight;
  public int tabIndex;
  boolean actionQueued;
  public int selectedIndex;
  public int listType;
  int frameCount;
  public boolean shown;
  public byte state;
  public boolean focused;
  private boolean isPaused;
  public Connection connection;
  int timer;
  private boolean loaded;
  boolean dirty;
  int counter;

  private void drawHeader(Graphics g) {
    Font.TextDraw.drawString(g, ChatState.classNames[PlayerInfo.classIndex], 60, 4, 0);
    String worldName = PlayerInfo.areaName;
    // Areas 135 to 138 append the area level to the name.
    if ((PlayerInfo.areaId >= 135) && (PlayerInfo.areaId <= 138)) {
      worldName = worldName + " " + ChatState.levelText + PlayerInfo.areaLevel;
    }
    Font.bold.drawString(g, worldName, 60, 16, 0);
    Font.TextDraw.drawString(g, ChatState.groupText + ": ", 60, 27, 0);
    // Group indexes outside groupNames fall back to the no-group text.
    if ((Assets.getGroupIndex() >= 0) && (Assets.getGroupIndex() <= PlayerInfo.groupNames.length - 1)) {
      Font.bold.drawString(g, PlayerInfo.groupNames[Assets.getGroupIndex()], 60, 38, 0);
    } else {
      Font.bold.drawString(g, ChatState.noneText, 60, 38, 0);
    }
  }

  private void drawHudBar(Graphics g) {
    g.setColor(16711680);
    g.fillBackground(this.originX, this.originY, this.width, this.viewHeight);
    g.saveClip();

    // The clip is set before translating, so it stays in screen space while rows are drawn at
    // their unscrolled y.
    g.clipRect(this.originX, this.originY, this.width, this.viewHeight);
    g.translate(0, -this.scrollY);
    for (int i = 0; i < this.labels.length; i++) {
      int y = this.originY + i * this.rowHeight;
      // Only rows that overlap the view, including one partly above the top, are drawn. labels and
      // columnNames must be at least as long as each other for the loop.
      if ((y - this.scrollY <= this.viewHeight + this.originY) && (y - this.scrollY >= this.originY - this.rowHeight)) {
        if (i == this.selectedIndex) {
          g.setColor(16383818);
        } else {
          g.setColor(15196114);
        }
        // Filling one pixel short leaves a gap line between rows.
        g.fillRect(this.originX, y, this.width, this.rowHeight - 1);

        Font.title.drawString(g, this.labels[i], 5, y + 1, 0);
        Font.small.drawString(g, this.columnNames[i], 5, y + 11, 0);
      }
    }
    // The translate is reset before restoring the clip, so the arrows drawn next are neither
    // scrolled nor clipped to the list.
    Graphics.resetTranslate(g);
    g.restoreClip();
    drawScrollArrows(g);
  }

}
