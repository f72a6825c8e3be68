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

    private void paintPlayer(Graphics g) {
        this.drawStatsBox(g, GameState.current());
    }

    private void drawIconRow(Graphics g)
    {
    	 g.setClip(this.x, this.y, this.width, this.viewHeight);
         g.save();
         g.clipRect(this.x, this.y, this.width, this.viewHeight);
         // Rows are laid out in content coordinates and shifted up by scrollY. The clip keeps them
         // inside the list box.
         g.translate(0, -this.scrollY);

        for(int row = 0; row < optionLabels.length; ++row) {
            int left = this.x;
            int top = this.y;
            int lineHeight = this.rowHeight;
            int rowY = row * lineHeight + top;
            int boxWidth = this.width;
            int offset = this.scrollY;
            // Only rows at least partly inside the view are painted. The range runs from one row
            // above the top to the bottom edge, so half-visible rows at both ends still draw.
            if (rowY - offset <= this.viewHeight + top && rowY - offset >= top - lineHeight) {
                g.setColor(row == this.selectedIndex ? 16383818 : 15196114);
                // Filling one pixel short in width and height leaves a line between rows.
                g.fillRect(left, rowY, boxWidth - 1, lineHeight - 1);
                Font.TextStyle.drawString(g, optionLabels[row], this.width / 2 + this.x, rowY + 6, 2);
            }
        }

        Graphics.resetTranslation(g);
        g.restore();
        this.drawScrollArrows(g);
    }

    private void initLayout() {
        this.rowHeight = 24;
        this.itemCount = Assets.getInstance().entries.length;
        // This maxScroll is not clamped. It is negative when every row fits in the view.
        this.maxScroll = this.itemCount * this.rowHeight - this.viewHeight;
        this.scrollPos = 0;
        this.scrollY = 0;
        this.selectedIndex = Clock.touchMode ? -1 : 0;
    }

    private void onHide() {

    }

    private void paintStatus(Graphics g) {
        Font.small.drawOutlined(g, ChatState.goldLabel + ": " + Format.formatNumber(GameState.player().gold), this.panelX + 60, 4, 0, Font.smallOutline);
        if (GameState.player().gold > 0L) {
            // This line only shows when gold is above zero. It shows the clan name if the player
            // has a clan, otherwise the rank title.
            Font.small.drawOutlined(g, GameState.player().hasClan ? GameState.player().getClanName() : GameState.player().rankTitle, this.panelX + 60, 16, 0, Font.smallOutline);
        }

        if (GameState.player().points > 0) {
            Font.small.drawOutlined(g, ChatState.pointsLabel + " :" + GameState.player().points, this.panelX + 60, 27, 0, Font.smallOutline);
        }

        if (GameState.player().maxProgress > 0) {
            Font.small.drawOutlined(g, ChatState.progressLabel, this.panelX + 60, 38, 0, Font.smallOutline);
            g.drawImage(Assets.barFrameImage, this.panelX + 100, 41, 0);
            // Bar width scales with progress: 30 of 120 on an 80 px fill image gives 30*80/120 =
            // 20 px. The maxProgress > 0 guard keeps this from dividing by zero. Multiplying
            // before dividing keeps precision, but the product must stay within int.
            int fillWidth = GameState.player().progress * Graphics.imageWidth(Assets.barFillImage) / GameState.player().maxProgress;
            // The clip cuts the full fill image down to fillWidth, so only the earned part shows.
            g.setClip(this.panelX + 100, 41, fillWidth, 20);
            g.save();
            g.clipRect(this.panelX + 100, 41, fillWidth, 20);
            g.drawImage(Assets.barFillImage, this.panelX + 100, 41, 0);
            Graphics.resetTranslation(g);
            g.restore();
        }

        // Resets the clip to the whole screen so later painting is not confined to the bar.
        g.setClip(0, 0, Clock.screenWidth, Clock.screenHeight);
    }

    private void drawFadeIn(Graphics g)
    {
    	g.setColor(0xff0000);

         g.setClip(this.x, this.y, this.width, this.viewHeight);
         g.save();
         g.clipRect(this.x, this.y, this.width, this.viewHeight);
         g.translate(0, -this.scrollY);

    	Item[] items = GameState.player().items;
    	Skill[] skills = GameState.player().skills;

        // Rows list every item slot first, then every skill. Row r at or past items.length is
        // skills[r - items.length].
        for(int row = 0; row < items.length + skills.length; ++row) {
        	boolean isItem = row < items.length;

        	int itemTotal = items.length;
            int iconX = this.x;
            // The icon column is 34 px wide with a 2 px gap, so text boxes start 36 px in.
            int textX = iconX + 36;
            int rowY = this.y + row * this.rowHeight;
            int boxWidth = this.width - 36;
            int boxHeight = this.rowHeight - 1;

            if (rowY - this.scrollY <= this.viewHeight + this.y && rowY - this.scrollY >= this.y - this.rowHeight) {

            	// An empty item slot draws only its background boxes and no icon or text.
            	Item item = null;

            	if (isItem)
                {
            		item = items[row];
                }

                g.setColor(row == this.selectedIndex ? 16383818 : (isItem ? 15196114 : 15723751));
                g.fillBox(textX, rowY, boxWidth, boxHeight, true);
                g.setColor(row == this.selectedIndex ? 9541120 : (isItem ? 9993045 : 11837316));

                if (item != null) {
                    int color;
                    // Only the first of options 34, 35 and 36 found on the item picks the icon
                    // color, in that order. Each has its own color for the selected state.
                    if (item.hasOption(34)) {
                        color = row == this.selectedIndex ? rarityColorsSelected[0] : rarityColors[0];
                        g.setColor(color);
                    } else if (item.hasOption(35)) {
                        color = row == this.selectedIndex ? rarityColorsSelected[1] : rarityColors[1];
                        g.setColor(color);
                    } else if (item.hasOption(36)) {
                        color = row == this.selectedIndex ? rarityColorsSelected[2] : rarityColors[2];
                        g.setColor(color);
                    }
                }

                g.fillBox(iconX, rowY, 34, boxHeight, true);

                // The marked overlay only appears while the game screen is in mode 12.
                if (item != null && item.marked && Clock.gameScreen.mode == 12) {
                    g.setColor(row == this.selectedIndex ? 7040779 : 6047789);
                    g.fillBox(iconX, rowY, 34, boxHeight, true);
                }

                if (item != null) {
                	String upgrade = "";
                    if (item.options != null) {
                        for(int i = 0; i < item.options.length; ++i) {
                            // Option 72 supplies the bracketed tag. If several are present, the
                            // last one wins. The tag is drawn both before and after the name.
                            if (item.options[i].template.id == 72) {
                            	upgrade = " [+" + item.options[i].value + "]";
                            }
                        }
                    }

                    Font.plain.drawString(g,
							   				 upgrade
							   				 + item.template.name
							   				 + upgrade
							   				 , textX + 5, rowY + 1, 0);

                    if (item.options != null) {
                        String optionText;
                        // The second line shows at most the first two options, skipping ids 102
                        // and 107. The loop below only looks at index 1.
                        if (item.options.length > 0 && item.options[0] != null
                                && item.options[0].template.id != 102 && item.options[0].template.id != 107) {
                            optionText = "" + item.options[0].describe();
                        } else {
                            optionText = "";
                        }

                        Font font = Font.normal;
                        // A negative expiry draws the option line in the warning font, except for
                        // template type 5.
                        if (item.expiry < 0 && item.template.type != 5) {
                            font = Font.warning;
                        }

                        if (item.options.length > 1) {
                            for(int i = 1; i < 2; ++i) {
                                ItemOption option = item.options[i];
                                if (option != null && option.template.id != 102 && option.template.id != 107) {
                                	optionText = optionText + "," + item.options[i].describe();
                                }
                            }
                        }

                        font.drawString(g, optionText, textX + 5, rowY + 11, 0);
                    }

                    // With a stack, the icon moves 8 px left to leave room for the count.
                    ImageCache.draw(g, item.template.iconId, iconX + 17 - (item.quantity > 1 ? 8 : 0), rowY + boxHeight / 2, 0, 3);
                    if (item.quantity > 1)
                    {
                        Font.small.drawString(g, "x" + item.quantity, iconX + 34 - 15, rowY + 6, 0);
                    }
	            } else if (!isItem)
	            {
	            	Skill skill = skills[row - itemTotal];
                    Image slotImage = Assets.skillSlotImage;
                    int centerX = iconX + 17;
                    int centerY = rowY + boxHeight / 2;
                    g.drawImage(slotImage, centerX, centerY, 3);
                    SkillInfo info = skill.info;
                    if (info != null) {
                        Font.normal.drawString(g, info.name, textX + 5, rowY + 1, 0);
                        Font.plain.drawString(g, ChatState.levelLabel + ": " + skill.level, textX + 5, rowY + 11, 0);
                        ImageCache.draw(g, skill.info.iconId, centerX, centerY, 0, 3);
                    } else {
                        Font.plain.drawString(g, skill.emptyText, textX + 5, rowY + 5, 0);
                        ImageCache.draw(g, Assets.templates[98].frames[0].imageId, centerX, centerY, 0, 3);
                    }
	            }
            }
        }

        Graphics.resetTranslation(g);
        g.restore();
        this.drawScrollArrows(g);
    }

    private void drawFadeOut(Graphics g)
    {
    	 g.setClip(this.x, this.y, this.width, this.viewHeight);
         g.save();
         g.clipRect(this.x, this.y, this.width, this.viewHeight);
         g.translate(0, -this.scrollY);
        for(int row = 0; row < this.classNames.length; ++row) {
            int left = this.x;
            int top = this.y;
            int lineHeight = this.rowHeight;
            int rowY = row * lineHeight + top;
            int boxWidth = this.width;
            int offset = this.scrollY;

            if(rowY - offset <= this.viewHeight + top && rowY - offset >= top - lineHeight) {
                g.setColor(row == this.selectedIndex ? 16383818 : 15196114);
                g.fillRect(left, rowY, boxWidth - 1, lineHeight - 1);
                Font.TextStyle.drawString(g, this.classNames[row], this.width / 2 + this.x, rowY + 6, 2);
            }
        }

        Graphics.resetTranslation(g);
        g.restore();
        this.drawScrollArrows(g);
    }

    private void paintStats(Graphics g) {
        Font.TextDraw.drawOutlined(g, "HP: " + GameState.player().hp + "/" + GameState.player().maxHp, this.panelX + 60, 4, 0, Font.TextStyle);
        Font.TextDraw.drawOutlined(g, "MP: " + GameState.player().mp + "/" + GameState.player().maxMp, this.panelX + 60, 16, 0, Font.TextStyle);
        Font.small.drawOutlined(g, ChatState.attackLabel + ": " + GameState.player().attack + "   " + ChatState.defenseLabel + ": " + GameState.player().defense, this.panelX + 60, 27, 0, Font.smallOutline);
        // classNames must have an entry for every class id a player can have.
        Font.small.drawOutlined(g, ChatState.classLabel + " :" + this.classNames[GameState.player().classId], this.panelX + 60, 38, 0, Font.smallOutline);
    }
}
