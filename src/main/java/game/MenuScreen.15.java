package game;

import com.blue.dragonball.MainActivity;

import core.ActionCallback;
import core.ActionData;
import core.Animator;
import core.Command;
import core.Item;
import core.ItemTemplate;
import core.Texts;
import effect.Effect;
import effect.Sprite;
import net.Service;
import platform.Graphics;
import platform.Quota;
import scene.GameScene;
import ui.EntryList;
import ui.Font;
import ui.InputDialog;
import ui.Notifier;
import ui.TextField;
import ui.Touch;
import widget.TextPopup;

import weldadex.Main;

/**
 * 面板界面：负责各类面板的滑动、绘制与选择处理。
 */
public class MenuScreen implements ActionCallback, Callback
{
	static String[][] menuTextsA;
	static String[][] hintLabels;
	public static int[] slotIds;
	public static int[] slotCosts;
	public static int[] frameWidths;
	public static int[] combineRecipes;
	public static int[] frameDelays;
	public static int[] frameOriginX;
	public static int[] frameOriginY;
	public static int[] frameIndices;
	public static int[] animTicks;
	public static boolean debugMode;
	public boolean hasItems;
	public int currentLayer;
	public String title;
	public boolean inBagMenu;
	public InputDialog inputDialog;
	public int type;
	private int savedValue;
	public int currentTab;
	public int auxIndex;
	private boolean dragging;
	private int angleStep;
	public int[] tabValues;
	private boolean holdActive;
	public String[][] tabTexts;
	int[] tabFlags;
	private int scrollVelocity;
	public String[][] currentTabs;
	int pendingIndex;
	public String[] labels;
	public String[] descriptions;
	public int lineHeight;
	private int[] lastSelected;
	public Item currentItem;
	public Sprite icon;
	public Sprite[] icons;
	public boolean isShowing;
	public int panelX;
	public int panelY;
	public String[] itemNames;
	public int panelWidth;
	public int panelHeight;
	public int counter;
	public int itemHeight;
	public int frame;
	public int startY;
	public int scrollTarget;
	public int scroll;
	public int mark;
	public int limit;
	public int scrollMax;
	public Player targetPlayer;
	public int[] tabScroll;
	private int lastIndex;
	private int moveTimer;
	private int offset;
	private int step;
	public int closeSlideX;
	public boolean closing;
	public int rows;
	public int columns;
	int inputCounter;
	public TextPopup infoPopup;
	public boolean showInfo;
	public int tick;
	public int headerHeight;
	private int blinkTimer;
	public int[] rowOffsets;
	private Player otherPlayer;
	boolean sendOnClose;
	public int originX;
	public int selected;
	public boolean locked;
	public boolean expanded;
	private boolean busy;
	public EntryList combineItems = new EntryList("vItemCombine");
	Command defaultCommand = new Command(Texts.panelCommand, 0);
	public String[][][] choices;
	public EntryList itemList;
	public EntryList extraList;
	public int subType;
	public boolean refreshNeeded;
	private int[] positions;
	boolean moved;
	int pressX;
	int pressY;
	int pressTime;
	public String message;
	public int price;
	public int amount;
	int level;
	public byte overlayMode;
	public Command closeButton;

	public void paint(Graphics g)
	{
		// Resets to the absolute origin first, then shifts by -slideX and the panel position.
		// Painting therefore ignores whatever translation the caller left.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.translate(-slideX, 0);
		g.translate(panelX, panelY);
		MenuScreen panel = GameScene.panel;
		// While the main panel's overlayMode is not -1, only the main panel paints, and only its
		// overlay. Any other panel paints nothing.
		if (panel.overlayMode != -1)
		{
			if (equals(panel))
			{
				paintOverlayPanel(g);
			}
		}
		else
		{
			GameScene.panelFrame.paint(panelX, panelY, panelWidth, panelHeight, g);
			paintFrame(g);
			paintTabBar(g);
			paintCaption(g);
			switch (type)
			{
				case 0:
					if (currentTab == 0)
					{
						paintType0Tab0(g);
					}
					if (currentTab == 1)
					{
						paintSharedTab(g);
					}
					if (currentTab == 2)
					{
						paintType0Tab2(g);
					}
					if (currentTab == 3)
					{
						// With exactly four tabs, tab 3 is the last tab and uses the last-tab
						// painter.
						if (currentTabs.length == 4)
						{
							paintType0LastTab(g);
						}
						else
						{
							paintType0Tab3(g);
						}
					}
					if (currentTab == 4)
					{
						paintType0LastTab(g);
					}
					break;
				case 1:
				case 17:
					paintType1(g);
					break;
				case 2:
					if (currentTab == 0)
					{
						paintType2Tab0(g);
					}
					if (currentTab == 1)
					{
						paintSharedTab(g);
					}
					break;
				case 3:
					paintType3(g);
					break;
				case 4:
					paintType4(g);
					break;
				case 7:
					paintSharedTab(g);
					break;
				case 8:
					paintType8(g);
					break;
				case 9:
					paintType9(g);
					break;
				case 10:
					paintType10(g);
					break;
				case 11:
					paintType11(g);
					break;
				case 12:
					if (currentTab == 0)
					{
						paintType12Tab0(g);
					}
					if (currentTab == 1)
					{
						paintSharedTab(g);
					}
					break;
				case 13:
					if (currentTab == 0)
					{
						// Type 13 tab 0 uses the shared painter on the main panel and paintType13
						// on any other panel.
						if (equals(GameScene.panel))
						{
							paintSharedTab(g);
						}
						else
						{
							paintType13(g, false);
						}
					}
					if (currentTab == 1)
					{
						paintType13(g, true);
					}
					if (currentTab == 2)
					{
						paintType13(g, false);
					}
					break;
				case 14:
					paintType14(g);
					break;
				case 15:
					paintType15(g);
					break;
				case 16:
					paintType16(g);
					break;
				case 18:
					paintType18(g);
					break;
				case 19:
					paintType19(g);
					break;
				case 20:
					paintType20(g);
					break;
				case 21:
					if (currentTab == 0)
					{
						paintType21Tab0(g);
					}
					if (currentTab == 1)
					{
						paintType21Tab1(g);
					}
					if (currentTab == 2)
					{
						paintSharedTab(g);
					}
					break;
				case 22:
					paintType22(g);
					break;
				case 23:
					paintType23(g);
					break;
				case 24:
					paintType24(g);
					break;
				case 25:
					paintType25(g);
					break;
				case 26:
					paintType26(g);
					break;
				default:
					break;
			}
			Hud.paintNotices(g);
			paintOverlays(g);
			// The close button appears only once the slide has reached its target.
			if (slideX == slideTargetX)
			{
				closeButton.paint(g);
			}
			Popup activePopup = popup;
			if (activePopup != null && activePopup.visible)
			{
				activePopup.paint(g);
			}
		}
	}

}
