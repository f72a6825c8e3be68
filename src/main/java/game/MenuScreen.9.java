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
		public boolean viewingOther;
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

		private void drawHeader3(Graphics g)
			{
			g.setClip(originX, originY, width, viewHeight);
			g.save();
			g.clipRect(originX, originY, width, viewHeight);
			g.translate(0, -scrollY);

			for (int i = 0; i < combineNames.length; ++i)
				{
				int x = originX;
				int y = originY + i * rowHeight;
				int w = width;
				int h = rowHeight;

				// Skips rows lying wholly outside the viewport once scrolled. For example, with
				// rowHeight 24, scrollY 48 and originY 0, row 0 (-48) is skipped. Row 1 (-24) is
				// still drawn because the edge counts as visible.
				if (!(y - scrollY <= originY + viewHeight && y - scrollY >= originY - h))
					continue;

				g.setColor(i == selectedIndex ? 16383818 : 15196114);
				g.fillRect(x, y, w - 1, h - 1);

				TextFont.PLAIN.draw(g, combineNames[i], x + width / 2, y + 6, 2);
				}

			Graphics.resetTranslation(g);
			g.restore();
			drawScrollArrows(g);
			}

		private void drawMenuList(Graphics g)
			{
			g.setClip(originX, originY, width, viewHeight);
			g.save();
			g.clipRect(originX, originY, width, viewHeight);
			g.translate(0, -scrollY);
			g.setColor(0);

			if (itemCount == 0)
				{
				TextFont.HEADER.draw(g, ChatState.emptyLabel, originX + width / 2, originY + viewHeight / 2 - TextFont.TITLE.getHeight() / 2, 2);
				g.restore();
				return;
				}

			if (GameState.current().partyMembers == null)
				{
				g.restore();
				return;
				}

			// Draws nothing unless the party list length matches itemCount, so the row index below
			// never runs past either.
			if (GameState.current().partyMembers.length != itemCount)
				{
				g.restore();
				return;
				}

			Slot[] partyMembers = GameState.current().partyMembers;

			for (int i = 0; i < itemCount; ++i)
				{
				int x = originX;
				int y = originY + i * rowHeight;
				int w = width;
				int h = rowHeight - 1;

				Slot slot = partyMembers[i];

				boolean flag = false;

				// The selection highlight shows only on rows whose done and available flags are
				// equal.
				if (i == selectedIndex)
					if ((!slot.done && !slot.available) || (slot.done && slot.available))
						flag = true;

				g.setColor(flag ? 16383818 : 15196114);
				g.fillPanel(x, y, w, h, true);

				if (slot == null)
					continue;

				if (!slot.available)
					{
					TextFont.TITLE.draw(g, slot.title, x + 5, y, 0);

					TextFont.SMALL.draw(g, slot.value + " " + ChatState.unitSuffix, x + w - 5, y, 1);

					TextFont.CAPTION.draw(g, slot.detail, x + 5, y + 11, 0);
					}
				else if (slot.available && !slot.done)
					{
					TextFont.TITLE.draw(g, slot.title, x + 5, y, 0);

					TextFont.LIST.draw(g, ChatState.prefixLabel + slot.value + " " + ChatState.unitSuffix, x + 5, y + 11, 0);

					if (i == selectedIndex)
						{
						g.drawImage(Resources.iconSelected, x + w - 20, y + h / 2, Anchor.CENTER);
						TextFont.SELECTED.draw(g, ChatState.markerRight, x + w - 20, y + 6, 2);
						}
					else
						{
						g.drawImage(Resources.iconNormal, x + w - 20, y + h / 2, Anchor.CENTER);
						TextFont.PLAIN.draw(g, ChatState.markerRight, x + w - 20, y + 6, 2);
						}
					}
				else if (slot.available && slot.done)
					{
					TextFont.SMALL.draw(g, slot.title, x + 5, y, 0);

					TextFont.SMALL.draw(g, slot.detail, x + 5, y + 11, 0);
					}
				}

			Graphics.resetTranslation(g);
			g.restore();
			drawScrollArrows(g);
			}

		private void drawEffects(Graphics g)
			{
			}

		public void drawButtons(Graphics g)
			{
			// In mode 13 the bar is hidden on tab 2 or while this screen is the clock's menu
			// owner.
			if (mode == 13 && (tabIndex == 2 || this.equals(Clock.menuOwner)))
				return;

			// Resets to a full-screen clip, because the list drawing leaves a narrower one.
			g.setClip(0, 0, Clock.screenWidth, Clock.screenHeight);

			g.setColor(11837316);
			g.fillRect(panelX + 1, dragEndY - 15, panelWidth - 2, 14);
			g.setColor(13524492);
			g.fillRect(panelX + 1, dragEndY - 15, panelWidth - 2, 1);

			g.drawImage(MenuScreen.foodIcon, panelX + 11, dragEndY - 7, 3);
			g.drawImage(MenuScreen.badgeImage, panelX + 90, dragEndY - 8, 3);

			TextFont.TEXT.drawOutlined(g, "" + Format.format(GameState.current().gold), panelX + 24, dragEndY - 13, 0, TextFont.DETAIL);
			TextFont.TEXT.drawOutlined(g, "" + Format.format(GameState.current().points), panelX + 100, dragEndY - 13, 0, TextFont.DETAIL);

			g.drawImage(MenuScreen.arrowImage, panelX + 140, dragEndY - 8, 3);
			TextFont.TEXT.drawOutlined(g, "" + Format.format(GameState.current().ammo), panelX + 150, dragEndY - 13, 0, TextFont.DETAIL);
			}

		private void drawMenuItems(Graphics g)
			{
			g.setColor(16711680);

			g.setClip(originX, originY, width, viewHeight);
			g.save();
			g.clipRect(originX, originY, width, viewHeight);
			g.translate(0, -scrollY);

			Creature[] items = GameState.current().equipped;

			for (int i = 0, len = items.length; i < len; ++i)
				{
				int x = originX;
				int y = originY + i * rowHeight;
				int w = width;
				int h = rowHeight;

				// The left 36 px hold the 34 px icon cell; the text panel starts after it.
				int xh = originX + 36;

				if (y - scrollY <= originY + viewHeight && y - scrollY >= originY - h)
					{
					g.setColor(i == selectedIndex ? 16383818 : 15196114);
					g.fillPanel(xh, y, w - 36, h - 1, true);

					Creature item = items[i];
					g.setColor(i == selectedIndex ? 9541120 : 9993045);

					if (item != null)
						{
						// Tag 34 takes priority over 35, and 35 over 36. normalColors and
						// selectedColors need at least three entries.
						if (item.hasTag(34))
							{
							g.setColor(i == selectedIndex ? selectedColors[0] : normalColors[0]);
							}
						else if (item.hasTag(35))
							{
							g.setColor(i == selectedIndex ? selectedColors[1] : normalColors[1]);
							}
						else if (item.hasTag(36))
							{
							g.setColor(i == selectedIndex ? selectedColors[2] : normalColors[2]);
							}
						}

					g.fillPanel(x, y, 34, h - 1, true);

					if (item != null)
						{
						String s = "";

						if (item.attacks != null)

						for (int a = 0; a < item.attacks.length; ++a)
							{
							// If several attacks have kind 72, the last one becomes the name
							// prefix.
							if (item.attacks[a].kind.id == 72)
								{
								s = " [" + item.attacks[a].describe() + "]";
								}
							}

						TextFont.HEADER.draw(g, s + item.skill.name, xh + 5, y + 1, 0);

						if (item.attacks != null)
							{
							String desc = "";

							if (item.attacks.length > 0 && item.attacks[0] != null)
								desc += item.attacks[0].describe();

							TextFont style = TextFont.LIST;

							// A negative durability switches to the caption style, except for
							// skill kind 5.
							if (item.durability < 0 && item.skill.kind != 5)
								style = TextFont.CAPTION;

							// The first attack is always listed. After it, kinds 102 and 107 are
							// left out.
							if (item.attacks.length > 1)
								for (int a = 1; a < item.attacks.length; ++a)
									if (item.attacks[a] != null && item.attacks[a].kind.id != 102 && item.attacks[a].kind.id != 107)
										desc += "," + item.attacks[a].describe();

							style.draw(g, desc, xh + 5, y + 11, 0);
							}

						// The icon moves 8 px left when a count is shown, to make room for the "x"
						// label.
						Icons.draw(g, item.skill.iconId, x + 17 - (item.count > 1 ? 8 : 0), y + (h - 1) / 2, 0, 3);

						if (item.count > 1)
							TextFont.TEXT.draw(g, "x" + item.count, x + 34 - 15, y + 6, 0);
						}
					}
				}

			Graphics.resetTranslation(g);
			g.restore();
			drawScrollArrows(g);
			}

		private void updateView()
			{
			}

		private void drawStatsBox(Graphics g, GameState player)
			{
			// In layout mode 1 the leading spaces leave room for the icon drawn just left of the
			// name.
			TextFont.NAME.drawOutlined(g, (Resources.layoutMode == 1 ? "       " : "") + player.name, panelX + 60, 4, 0, TextFont.PLAIN);

			if (Resources.layoutMode == 1)
				Icons.draw(g, 5427, panelX + 55, 4, 0, 0);

			if (player.maxHp > 0)
			{
			TextFont.TEXT.drawOutlined(g, ChatState.hpLabel, panelX + 60, 16, 0, TextFont.DETAIL);

			g.drawImage(Resources.gaugeBack, panelX + 95, 19, 0);

			// the fill image is clipped to the share of hit points left
			int fillWidth = player.hp * Graphics.getImageWidth(Resources.gaugeFill) / player.maxHp;

			g.setClip(panelX + 95, 19, fillWidth, 20);

			g.save();
			g.clipRect(panelX + 95, 19, fillWidth, 20);
			g.drawImage(Resources.gaugeFill, panelX + 95, 19, 0);
			g.restore();
			}

			// Puts back the full-screen clip that the gauge narrowed.
			g.setClip(0, 0, Clock.screenWidth, Clock.screenHeight);

			if (player.money > 0L)
				{
				TextFont.TEXT.drawOutlined(g, player.hasSubtitle ? player.subtitle() : player.subtitle2, panelX + 60, 27, 0, TextFont.DETAIL);
				}

			TextFont.TEXT.drawOutlined(g, ChatState.moneyLabel + ": " + Format.format(player.money), panelX + 60, 38, 0, TextFont.DETAIL);
			}

		private void drawInfoPanel(Graphics g)
			{
			if (GameState.current().character == null)
				{
				Icons.draw(g, GameState.current().portraitId(), 25, 50, 0, 33);
				TextFont.NAME.draw(g, ChatState.emptyInfo, 50 + (width - 50) / 2, 20, 2);
				}
			else if (!viewingOther)
				{
				CharacterInfo info = GameState.current().character;

				if (info == null)
					return;

				Icons.draw(g, GameState.current().portraitId(), 25, 50, 0, 33);
				TextFont.NAME.drawOutlined(g, info.name, 60, 4, 0, TextFont.PLAIN);
				TextFont.TEXT.drawOutlined(g, ChatState.levelLabel + ": " + info.level, 60, 16, 0, TextFont.DETAIL);

				TextFont.TEXT.drawOutlined(g, ChatState.goldLabel + ": " + info.gold, 60, 27, 0, TextFont.DETAIL);
				TextFont.TEXT.drawOutlined(g, ChatState.countLabel + ": " + info.count, 60, 38, 0, TextFont.DETAIL);
				TextBlock.draw(g, info.description, 60, 38, width - 70, rowHeight, TextFont.TEXT);
				}
			else
				{
				CharacterInfo info;

				if (currentMenu == null)
					info = GameState.current().character;
				else
					info = currentMenu;

				Icons.draw(g, GameState.current().portraitId(), 25, 50, 0, 33);
				TextFont.NAME.drawOutlined(g, info.name, 60, 4, 0, TextFont.PLAIN);

				TextFont.TEXT.drawOutlined(g, ChatState.hpShort + ": " + info.hp + "/" + info.maxHp, 60, 16, 0, TextFont.DETAIL);
				TextFont.TEXT.drawOutlined(g, ChatState.mpShort + ": " + info.mp, 60, 27, 0, TextFont.DETAIL);

				TextBlock.draw(g, info.description, 60, 38, width - 70, rowHeight, TextFont.TEXT);
				}
			}

		private void openConfirmMenu()
			{
			if (selectedIndex >= 0)
				{
				PopupMenu menu = new PopupMenu("");
				// Keeps the row being confirmed, because selectedIndex can change while the popup
				// is open.
				menuIndex = selectedIndex;

				menu.addElement(new Label(ChatState.confirmYes, this, 10030, null));
				menu.addElement(new Label(ChatState.confirmNo, this, 10031, null));

				Clock.popupMenu.show(menu, panelX, (selectedIndex + 1) * rowHeight - scrollY + originY);
				}
			}
	}
