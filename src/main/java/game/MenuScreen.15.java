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
	public int effectCenterX;
	public InputDialog inputDialog;
	public int effectCenterY;
	private int effectDistance;
	public int type;
	private int savedValue;
	private int effectRadiusX;
	public int currentTab;
	private int effectRadiusY;
	public int auxIndex;
	private boolean dragging;
	private int angleStep;
	public int[] tabValues;
	private boolean holdActive;
	private int particleCount;
	public String[][] tabTexts;
	private int selectDelay;
	private int effectSpeed;
	int[] tabFlags;
	private int scrollVelocity;
	private int[] particleX;
	public String[][] currentTabs;
	int pendingIndex;
	private int[] particleY;
	public String[] labels;
	private int[] particleAngles;
	public String[] descriptions;
	private int[] particleRadii;
	private int effectMode;
	public int[] pageCounts;
	private int combineType;
	public int[] pageIndices;
	private int effectTimer;
	private int effectDuration;
	public int lineHeight;
	boolean swipeEnabled;
	private int effectDelay;
	private boolean effectRunning;
	private int[] lastSelected;
	public Item currentItem;
	public Sprite icon;
	Animator animator;
	public short firstIconId;
	int slideStep;
	public short secondIconId;
	public Sprite[] icons;
	/**
	 * This holds the bits the slide easing shift drops and carries them into the next frame.
	 */
	int slideRemainder;
	public short thirdIconId;
	boolean runCommandOnClose;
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
	/**
	 * This holds the bits the scroll easing shift drops and carries them into the next frame.
	 */
	public int scrollRemainder;
	public int scrollStep;
	public int limit;
	public int scrollMax;
	public Player targetPlayer;
	public int[] tabScroll;
	boolean altMode;
	private int lastIndex;
	public int slideTargetX;
	private int moveTimer;
	public int slideX;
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
	public Popup popup;
	public int[] rowOffsets;
	private Player otherPlayer;
	boolean sendOnClose;
	boolean amountRetry;
	public int originX;
	public int selected;
	boolean valueRetry;
	public boolean locked;
	int retryTimer;
	public boolean expanded;
	private boolean busy;
	public EntryList combineItems = new EntryList("vItemCombine");
	Command defaultCommand = new Command(Texts.panelCommand, 0);
	public String[][][] choices;
	public EntryList menuCommands;
	public EntryList itemList;
	public EntryList extraList;
	/**
	 * While this is nonzero, the panel does not finish closing.
	 */
	private int pendingLoads;
	public int subType;
	int openDelay;
	public boolean refreshNeeded;
	private int[] positions;
	boolean moved;
	int pressX;
	int pressY;
	int pressTime;
	public String message;
	private String[] petOptions;
	public int price;
	public int amount;
	int level;
	public byte overlayMode;
	private boolean effectFinished;
	private boolean effectVisible;
	public boolean combineDone;
	public Command closeButton;

	public void updateMotion()
	{
		int delay = this.openDelay;
		if (delay > 0)
		{
			delay--;
			this.openDelay = delay;
		}
		// 拖出列表两端时请求切换到上一页或下一页
		if (swipeEnabled && equals(GameScene.panel) && subType == 2 && pageCounts[currentTab] > 1)
		{
			int scroll = this.scroll;
			// Dragging more than 50 px past either end sends one page request for this tab.
			// swipeEnabled is cleared so that one drag sends only one request.
			if (scroll < -50)
			{
				Feedback.click();
				swipeEnabled = false;
				// From the first page, the request wraps to the last page, pageCounts - 1.
				if (pageIndices[currentTab] <= 0)
				{
					Service service = Service.getInstance();
					int tab = currentTab;
					service.sendPanelRequest((byte) 4, -1, (byte) tab, pageCounts[tab] - 1, -1);
				}
				else
				{
					Service service = Service.getInstance();
					int tab = currentTab;
					service.sendPanelRequest((byte) 4, -1, (byte) tab, pageIndices[tab] - 1, -1);
				}
			}
			else if (scroll > scrollMax + 50)
			{
				swipeEnabled = false;
				Feedback.click();
				int[] pages = pageIndices;
				int tab = currentTab;
				// From the last page, the request wraps back to page 0.
				if (pages[tab] >= pageCounts[tab] - 1)
				{
					Service.getInstance().sendPanelRequest((byte) 4, -1, (byte) currentTab, 0, -1);
				}
				else
				{
					Service service = Service.getInstance();
					int tabIndex = currentTab;
					service.sendPanelRequest((byte) 4, -1, (byte) tabIndex, pageIndices[tabIndex] + 1, -1);
				}
			}
		}
		// 面板水平滑入/滑出的缓动
		int slide = this.slideX;
		int target = this.slideTargetX;
		if (slide != target && !dragging)
		{
			// Moves half the remaining gap per frame. The gap is scaled by 4 and added to the
			// carried remainder, then shifted right by 3. From 0 toward 100 the step is 400, so
			// slideX gains 50.
			int accumulated = (slideStep = target - slide << 2) + slideRemainder;
			slideRemainder = accumulated;
			this.slideX = slide + (accumulated >> 3);
			slideRemainder = accumulated & 0xf;
		}
		// Within 10 px the slide snaps, so it ends exactly on its target.
		if (Math.abs(target - this.slideX) < 10)
		{
			this.slideX = this.slideTargetX;
		}
		if (closing)
		{
			closing = false;
			this.slideTargetX = this.closeSlideX;
		}
		int currentTarget = this.slideTargetX;
		int closeX = this.closeSlideX;
		if (currentTarget >= closeX - 10)
		{
			// The panel only finishes closing once it has slid within 10 px of closeSlideX and
			// pendingLoads is 0. Until then isShowing stays true.
			int currentSlide = this.slideX;
			closeX -= 10;
			// 滑出完毕后关闭面板
			if (currentSlide >= closeX && pendingLoads == 0)
			{
				isShowing = false;
				clearCombineItems();
				if (sendOnClose)
				{
					sendOnClose = false;
					// The pending selection is only sent while the local player has health left
					// and a status other than 14.
					if (Player.me().health > 0 && Player.me().status != 14)
					{
						Feedback.click();
						int panelType = type;
						if (panelType == 3)
						{
							Service.getInstance().sendSelection(selected, -1);
						}
						else if (panelType == 14)
						{
							Service.getInstance().sendOption(selected);
						}
					}
				}
				// The chosen command runs before menuCommands is cleared below. Swapping the two
				// would index an emptied list.
				if (runCommandOnClose)
				{
					runCommandOnClose = false;
					((Command) menuCommands.elementAt(selected)).perform();
				}
				menuCommands.removeAllElements();
				targetPlayer = null;
			}
		}
		// 惯性滚动
		int velocity = scrollVelocity;
		if (velocity != 0 && !dragging)
		{
			// Inertia adds velocity/100 to the target each frame, so a velocity of 1000 moves it
			// 10 px.
			int next = scrollTarget + velocity / 100;
			scrollTarget = next;
			// A target outside 0..scrollMax is clamped and left for the easing below. A target
			// inside the range is applied to scroll at once.
			if (next < 0)
			{
				scrollTarget = 0;
			}
			else
			{
				int max = scrollMax;
				if (next > max)
				{
					scrollTarget = max;
				}
				else
				{
					this.scroll = next;
				}
			}
			// Velocity loses a tenth per frame (1000, 900, 810...). It is zeroed once its
			// magnitude is under 100, which is under 1 px per frame.
			int slowed = velocity * 9 / 10;
			scrollVelocity = slowed;
			if (slowed < 100 && slowed > -100)
			{
				scrollVelocity = 0;
			}
		}
		int current = this.scroll;
		int goal = scrollTarget;
		if (current != goal && !dragging)
		{
			// Eases scroll by a quarter of the gap. The gap is scaled by 4 and added to the
			// remainder, then shifted right by 4, so a gap of 40 moves 10.
			int accumulated = (scrollStep = goal - current << 2) + scrollRemainder;
			scrollRemainder = accumulated;
			this.scroll = current + (accumulated >> 4);
			scrollRemainder = accumulated & 0xf;
		}
		// Each tab keeps its own scroll in tabScroll.
		tabScroll[currentTab] = this.scroll;
	}

	public void openType26()
	{
		// The panel stays unchanged when the quota is used up or debugMode is off, and each case
		// shows its own message.
		if (Quota.count >= Quota.maxCount)
		{
			Hud.showMessage(Texts.quotaReached);
		}
		else if (!debugMode)
		{
			Hud.showMessage(Texts.featureDisabled);
		}
		else
		{
			MainActivity.onSpecialPanel();
			type = 26;
			resetTabs(0);
			initType26();
			slideTargetX = 0;
			slideX = 0;
		}
	}

	public void updateInput()
	{
		InputDialog dialog = inputDialog;
		if (dialog != null && dialog.showing)
		{
			Command left = dialog.leftCommand;
			// Keys 12, 13 and 5 act like touching the left, right and center commands.
			if (left != null && (GameScene.keyPressed[12] || Touch.isPressed(left)))
			{
				Command command = inputDialog.leftCommand;
				if (command != null)
				{
					command.perform();
				}
			}
			Command right = inputDialog.rightCommand;
			if (right != null && (GameScene.keyPressed[13] || Touch.isPressed(right)))
			{
				Command command = inputDialog.rightCommand;
				if (command != null)
				{
					command.perform();
				}
			}
			Command center = inputDialog.centerCommand;
			if (center != null && (GameScene.keyPressed[5] || Touch.isPressed(center)))
			{
				Command command = inputDialog.centerCommand;
				if (command != null)
				{
					command.perform();
				}
			}
			// The pending key goes to the dialog only if it is still showing after the commands
			// ran. Otherwise pendingKeyCode is left untouched.
			InputDialog current = inputDialog;
			if (current.showing)
			{
				int key = GameScene.pendingKeyCode;
				if (key != 0)
				{
					current.handleKey(key);
					GameScene.pendingKeyCode = 0;
				}
			}
			// Key state is cleared on every frame the dialog shows, so nothing after this sees
			// those keys.
			GameScene.clearKeyPressed();
			GameScene.clearKeyHold();
		}
	}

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

	public void openType19()
	{
		type = 19;
		resetTabs(0);
		initType19();
		slideTargetX = 0;
		slideX = 0;
	}

	public void showAmountInput()
	{
		// The dialog is made on first use. It is placed 35 px plus the field height above the
		// screen bottom and owned by the main panel.
		if (inputDialog == null)
		{
			(inputDialog = new InputDialog()).field.y = GameScene.screenHeight - 35 - InputDialog.instance().field.height;
			inputDialog.layout();
			inputDialog.owner = GameScene.panel;
		}
		InputDialog dialog = inputDialog;
		InputDialog.title = Texts.amountTitle;
		TextField field = dialog.field;
		field.hint = Texts.amountHint;
		dialog.input = "";
		dialog.showing = true;
		field.setInputType(1);
		// Nine digits keep any entry at or below 999,999,999, within int range.
		inputDialog.field.setMaxLength(9);
		if (GameScene.isTouch)
		{
			inputDialog.field.openKeyboard();
		}
	}

	public void openType21()
	{
		type = 21;
		if (GameScene.secondPanel != null)
		{
			hintLabels = Texts.petTabsExtended;
		}
		else
		{
			hintLabels = Texts.petTabs;
		}
		// The chosen labels are also stored as choices[21].
		choices[21] = hintLabels;
		if (Player.me().rank == 1)
		{
			petOptions = new String[] { Texts.petOptionFirst, Texts.petOptionSecond, Texts.petOptionThird, Texts.petOptionFourth, Texts.petOptionFifth, Texts.petOptionSixth };
		}
		else
		{
			petOptions = new String[] { Texts.petOptionFirst, Texts.petOptionSecond, Texts.petOptionThird, Texts.petOptionFourth, Texts.petOptionFifth };
		}
		resetTabs(2);
		if (currentTab == 0)
		{
			initType21Tab0();
		}
		if (currentTab == 1)
		{
			initType21Tab1();
		}
		if (currentTab == 2)
		{
			initType21Tab2();
		}
	}

	public void clearCombineItems()
	{
		// Each item is unmarked before the list is emptied, so no item stays flagged after it
		// leaves the list.
		for (int i = 0; i < combineItems.size(); i++)
		{
			((Item) combineItems.elementAt(i)).selected = false;
		}
		combineItems.removeAllElements();
	}

	public void showNumberInput()
	{
		if (inputDialog == null)
		{
			(inputDialog = new InputDialog()).field.y = GameScene.screenHeight - 35 - InputDialog.instance().field.height;
			inputDialog.layout();
			inputDialog.owner = GameScene.panel;
		}
		InputDialog dialog = inputDialog;
		InputDialog.title = Texts.numberTitle;
		TextField field = dialog.field;
		field.hint = Texts.numberHint;
		dialog.input = "";
		dialog.showing = true;
		// Unlike showAmountInput, this sets no maximum length.
		field.setInputType(1);
		if (GameScene.isTouch)
		{
			inputDialog.field.openKeyboard();
		}
	}

	public void openType10(Player player)
	{
		type = 10;
		resetTabs(0);
		initType10();
		targetPlayer = player;
	}

	public void showTextInput()
	{
		// Precondition: inputDialog must already exist, because this method does not create it.
		InputDialog dialog = inputDialog;
		InputDialog.title = Texts.textTitle;
		TextField field = dialog.field;
		field.hint = Texts.textHint;
		dialog.input = "";
		dialog.showing = true;
		field.setInputType(0);
		if (GameScene.isTouch)
		{
			inputDialog.field.openKeyboard();
		}
	}

	public void confirmAction(byte kind, String text, short value)
	{
		ActionData data = new ActionData();
		data.kind = kind;
		data.value = value;
		// Confirm calls back into this object with code 3003 and the kind/value data. Cancel uses
		// 4005 with no data.
		GameScene.showConfirm(text, new Command(Texts.confirm, this, 3003, data), new Command(Texts.cancel, this, 4005, null));
	}

	public void openType1(int mode)
	{
		type = 1;
		resetTabs(0);
		initType1();
		currentTab = 0;
		// subType is set after initType1, so that method still sees the previous value.
		subType = mode;
	}

	public void openType25()
	{
		type = 25;
		resetTabs(0);
		initType25();
		currentTab = 0;
	}

	public void startCombineEffect(int kind)
	{
		combineType = kind;
		effectDistance = 90;
		if (kind == 0)
		{
			particleCount = 5;
			effectRadiusY = 90;
			effectRadiusX = 90;
			effectMode = 2;
			// For kind 0, an item whose template type is 14 supplies secondIconId, and any other
			// item supplies firstIconId.
			for (int i = 0; i < combineItems.size(); i++)
			{
				Item item = (Item) combineItems.elementAt(i);
				if (item != null)
				{
					ItemTemplate template = item.template;
					byte itemType = template.type;
					short iconId = template.iconId;
					if (itemType == 14)
					{
						secondIconId = iconId;
					}
					else
					{
						firstIconId = iconId;
					}
				}
			}
		}
		else if (kind == 1)
		{
			particleCount = 2;
			effectRadiusY = 0;
			effectRadiusX = 0;
			effectMode = 1;
			// For kind 1, the first item gives firstIconId and each later item overwrites
			// secondIconId.
			for (int i = 0; i < combineItems.size(); i++)
			{
				Item item = (Item) combineItems.elementAt(i);
				if (item != null)
				{
					short iconId = item.template.iconId;
					if (i == 0)
					{
						firstIconId = iconId;
					}
					else
					{
						secondIconId = iconId;
					}
				}
			}
		}
		else if (kind == 2)
		{
			particleCount = 7;
			effectRadiusY = 25;
			effectRadiusX = 25;
			effectMode = 1;
			// For kind 2, the last non-null item sets firstIconId.
			for (int i = 0; i < combineItems.size(); i++)
			{
				Item item = (Item) combineItems.elementAt(i);
				if (item != null)
				{
					firstIconId = item.template.iconId;
				}
			}
		}
		else if (kind == 3)
		{
			// Kind 3 centers on the scene anchor and uses one particle.
			effectCenterX = GameScene.anchorX;
			effectCenterY = GameScene.anchorY;
			particleCount = 1;
			effectRadiusY = 1;
			effectRadiusX = 1;
			effectMode = 4;
		}
		effectSpeed = 1;
		effectRunning = true;
		combineDone = false;
		effectFinished = false;
		int count = particleCount;
		// Particles are spread evenly: 5 give 72 degrees, and 7 give 51 with integer division. Any
		// other kind keeps the old particleCount; if that is still 0, this throws
		// ArithmeticException.
		angleStep = 360 / count;
		particleX = new int[count];
		particleY = new int[count];
		particleAngles = new int[count];
		particleRadii = new int[count];
		initParticles();
		effectVisible = true;
		effectTimer = 10;
		effectDuration = 30;
		effectDelay = 10;
		showStatus(currentLayer, Texts.combineStatus);
	}

	public void openType15(byte flag)
	{
		type = 15;
		resetTabs(0);
		itemHeight = 24;
		// On touch nothing starts highlighted. With keys, the first row does.
		selected = GameScene.isTouch ? -1 : 0;
		initType15();
		altMode = flag != 0;
	}

	public void openType3()
	{
		type = 3;
		resetTabs(0);
		initType3();
		slideTargetX = 0;
		slideX = 0;
	}

	public void show()
	{
		// This runs unless petview is set, opetview is clear and type is 21. It moves petViewTime
		// 2000 ms ahead.
		if (!Main.gI().petview || Main.gI().opetview || type != 21)
		{
			Main.gI().petViewTime = Main.time() + 2000L;
			Main.gI().opetview = false;
			Command button;
			int buttonY;
			// 触屏时关闭按钮放在右上角，否则放在右下角
			if (GameScene.isTouch)
			{
				button = this.closeButton;
				button.x = 156;
				buttonY = 3;
			}
			else
			{
				button = this.closeButton;
				button.x = GameScene.screenWidth - 19;
				buttonY = GameScene.screenHeight - 19;
			}
			button.y = buttonY;
			this.closeButton.focused = false;
			TextPopup.current = null;
			Feedback.open();
			// openDelay is counted down by updateMotion, one per frame.
			openDelay = 20;
			isShowing = true;
			closing = false;
			Notifier.getInstance().dismiss();
			if (needsPlayerRefresh())
			{
				Player.me().refreshStats();
			}
		}
	}

	public void update()
	{
		// While a retry is pending, nothing else in the panel updates: no animation, motion,
		// selection or effects.
		if (amountRetry)
		{
			// 等待 20 帧后重新弹出输入框
			if (++retryTimer == 20)
			{
				retryTimer = 0;
				amountRetry = false;
				// Requires inputDialog to exist already. The text is cleared and the retry title
				// set before the dialog shows again.
				inputDialog.field.setText("");
				InputDialog.title = Texts.amountRetryTitle + " ";
				InputDialog dialog = inputDialog;
				TextField field = dialog.field;
				field.hint = Texts.amountHint;
				dialog.input = "";
				dialog.showing = true;
				field.setInputType(1);
				inputDialog.field.setMaxLength(9);
				if (GameScene.isTouch)
				{
					inputDialog.field.openKeyboard();
				}
			}
		}
		else if (valueRetry)
		{
			if (++retryTimer == 20)
			{
				retryTimer = 0;
				valueRetry = false;
				inputDialog.field.setText("");
				InputDialog.title = Texts.valueRetryTitle + "  ";
				InputDialog dialog = inputDialog;
				TextField field = dialog.field;
				field.hint = Texts.amountHint;
				dialog.input = "";
				dialog.showing = true;
				field.setInputType(1);
				inputDialog.field.setMaxLength(9);
				if (GameScene.isTouch)
				{
					inputDialog.field.openKeyboard();
				}
			}
		}
		else
		{
			Animator currentAnimator = animator;
			if (currentAnimator != null)
			{
				currentAnimator.update();
			}
			Popup activePopup = popup;
			// A visible popup takes all updates, and motion, selection and effects wait until it
			// is hidden.
			if (activePopup != null && activePopup.visible)
			{
				activePopup.update();
			}
			else
			{
				updateMotion();
				int delay = selectDelay;
				if (delay > 0)
				{
					delay--;
					selectDelay = delay;
					// 延迟结束后执行当前面板类型的选择操作
					if (delay == 0)
					{
						// The selection is stored for the current tab before the handler runs.
						lastSelected[currentTab] = selected;
						switch (type)
						{
							case 0:
								selectType0();
								break;
							case 1:
							case 17:
								selectType1();
								break;
							case 2:
								selectType2();
								break;
							case 3:
								selectType3();
								break;
							case 4:
								selectType4();
								break;
							case 7:
								// When this is the second panel and the main panel is type 2, the
								// type-2 handler runs and the method returns. The dialog, effect
								// and combine updates are skipped for that frame.
								if (equals(GameScene.secondPanel) && GameScene.panel.type == 2)
								{
									selectType2();
									return;
								}
								selectType7();
								break;
							case 8:
								selectType8();
								break;
							case 9:
								selectType9();
								break;
							case 10:
								selectType10();
								break;
							case 11:
								selectType11();
								break;
							case 12:
								selectType12();
								break;
							case 13:
								selectType13();
								break;
							case 14:
								selectType14();
								break;
							case 15:
								selectType15();
								break;
							case 16:
								selectType16();
								break;
							case 18:
								selectType18();
								break;
							case 19:
								selectType19();
								break;
							case 20:
								selectType20();
								break;
							case 21:
								selectType21();
								break;
							case 22:
								selectType22();
								break;
							case 23:
								selectType23();
								break;
							case 25:
								selectType25();
								break;
							case 26:
								selectType26();
								break;
							// Types with no case here, such as 24, do nothing when the delay ends.
							default:
								break;
						}
					}
				}
				InputDialog dialog = inputDialog;
				int index;
				if (dialog != null)
				{
					dialog.update();
					index = 0;
				}
				else
				{
					index = 0;
				}
				for (; index < Effect.active.size(); index++)
				{
					((Effect) Effect.active.elementAt(index)).update();
				}
				updateCombineEffect();
			}
		}
	}
}
