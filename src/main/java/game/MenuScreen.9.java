package game;

import actor.CharacterInfo;
import app.Browser;
import app.Clock;
import core.ActionCallback;
import core.ChatState;
import core.Creature;
import core.Label;
import core.Slot;
import core.TextBlock;
import gfx.Device;
import gfx.Graphics;
import logic.Format;
import logic.GameMain;
import platform.ui.image.Image;
import ui.Icons;
import ui.InputDialog;
import ui.PopupMenu;
import ui.TextField;
import ui.TextFont;
import widget.MessageBox;

public class MenuScreen implements ActionCallback, Callback
	{
		public static Image buttonIcon;
		public static String combineNames[];
		static String helpLabels[][];
		public static int normalColors[];
		public static int selectedColors[];
		public static Image foodIcon;
		public static Image badgeImage;
		public static Image arrowImage;

		public int anchorX;
		public InputDialog dialog;
		public int anchorY;
		private int bufferY;
		public int mode;
		private int angle;
		public int tabIndex;
		private int angleStep;

		private int cellWidths[];
		private int cellHeights[];
		private int cellCosts[];
		private int cellLevels[];

		public int itemCount;
		public Creature selectedItem;
		public CharacterInfo currentMenu;

		public int panelX;
		public int panelWidth;
		public int dragEndY;
		public int itemSpacing;
		public int rowHeight;
		public int cellWidth;
		public int scrollPos;
		public int scrollY;
		public int rowY;
		public int maxScroll;
		public int[] scrollPositions;
		private int frameTimer;
		private int animStep;

		public int originX;
		public int originY;
		public int width;
		public int viewHeight;

		public MessageBox messageBox;
		public boolean visible;
		public int lastId;
		private int menuIndex;
		public int[] cardStats;
		boolean blinking;
		public int offsetX;
		public int selectedIndex;
		boolean pressed;
		public boolean locked;
		int dialogTimer;
		int pulseY;
		public boolean enabled;
		public PopupMenu subMenu;
		int iconSlide;
		public boolean hasPending;
		public byte animState;

	}
