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

}
