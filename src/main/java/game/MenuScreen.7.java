package game;

import core.Clock;
import draw.Font;
import draw.ImageCache;
import graphics.Graphics;
import media.gfx.image.Image;
import model.ActionCallback;
import model.Attack;
import model.ChatState;
import model.Creature;
import model.Skill;
import model.Upgrade;
import ui.Connection;
import util.Format;

/**
 * Menu screen that draws item lists, perk and upgrade rows, the details panel, scores and result
 * messages. Most layout depends on tabIndex, mode and whether cursorRow2 is 2, which selects paged
 * mode.
 */
public class MenuScreen implements ActionCallback, Callback {

    public static String currentTitle;
    public static short fadeFrame;
    public static Image arrowIcon;
    public static int refreshCount;
    public static Image foodIcon;
    public static Image badgeImage;
    public static Image arrowImage;
    public static String defaultTitle;
    public String[][] rows;
    public Creature selectedItem;
    public int maxScroll, panelX, panelWidth, rowHeight, selectedIndex, itemCount, originY;
    public int originX, viewHeight, contentX, width, pageCount, tabIndex, animTick, scrollY, buttonWidth;
    public Connection messageBox;
    public boolean active2, active3;
    private GameState activeEffect;
    public int[] cellXs, cellYs;
    public int mode;
    public int cursorRow2, hintIndex;
    public String statusText;
    public boolean autoScroll;
    private int animStep, bannerYOffset;
    private int dragTargetX;
    boolean buttonHeld;
    public String[] buttonLabels;
    public int bodyHeight;
    public byte animState;
    boolean actionReady;
    public int scrollPos;
    int pendingAction;
    int holdTicks;

    private void drawItemList2(Graphics graphics) {
        Creature[][] lists;
        try {
            // The last tab in mode 1 draws the cursor view instead of a list, unless a secondary
            // menu is open or the list is paged.
            if (mode == 1 && tabIndex == rows.length - 1 && Clock.secondaryMenu == null && cursorRow2 != 2) {
                drawCursor(graphics);
                return;
            }
            graphics.setColor(0xFF0000);
            graphics.setClip(originX, originY, width, viewHeight);
            // The save here must be matched by a restore on every later exit. That is why the
            // empty-list returns below call restore, while the early return above comes before the
            // save and needs none.
            graphics.save();
            graphics.clipRect(originX, originY, width, viewHeight);
            if (cursorRow2 == 2 && equals(Clock.primaryMenu)) {
                if (tabIndex <= 3 && Clock.pagingEnabled) {
                    // Overscroll past either end drives paging. Up to 50 pixels beyond an end
                    // shows the previous or next page hint, and more than 50 shows the loading
                    // indicator.
                    if (scrollY < -50) {
                        Clock.drawLoading(originX + width / 2, originY + 30, graphics);
                    } else if (scrollY < 0) {
                        Font.hintFont.drawString(graphics, ChatState.previousPageHint, originX + width / 2, originY + 15, 2);
                    } else if (maxScroll >= 0) {
                        if (scrollY > maxScroll + 50) {
                            Clock.drawLoading(originX + width / 2, originY + viewHeight - 30, graphics);
                        } else if (scrollY > maxScroll) {
                            Font.hintFont.drawString(graphics, ChatState.nextPageHint, originX + width / 2, originY + viewHeight - 25, 2);
                        }
                    }
                }
                // Mode 17 skips this empty check because it reads list 4 below, which has its own
                // empty check.
                if (GameState.getInstance().itemLists[this.tabIndex].length == 0 && mode != 17) {
                    Font.hintFont.drawString(graphics, ChatState.emptyListText, originX + width / 2, originY + viewHeight / 2 - 10, 2);
                    graphics.restore();
                    return;
                }
            }
            // Rows are drawn in content coordinates from here on, so a row's screen position is
            // rowY - scrollY. For example, with originY 40, rowHeight 30 and scrollY 60, row 5 has
            // rowY 190 and appears at 130.
            graphics.translate(0, -scrollY);
            lists = GameState.getInstance().itemLists;
        } catch (Exception e) {
            return;
        }
        Creature[] items = lists[this.tabIndex];
        try {
            // In paged mode, tab 4 and mode 17 always read list 4, whatever tabIndex is.
            if (cursorRow2 == 2 && (tabIndex == 4 || mode == 17)) {
                items = GameState.getInstance().itemLists[4];
                if (items.length == 0) {
                    Font.hintFont.drawString(graphics, ChatState.emptyListText, originX + width / 2, originY + viewHeight / 2 - 10, 2);
                    graphics.restore();
                    return;
                }
            }

            for (int row = 0; row < items.length; ++row) {
                int left = originX;
                int textX = left + 26;
                int rowY = originY + row * rowHeight;
                int textWidth = width - 26;
                // rows outside the visible area are skipped
                if (rowY - scrollY > viewHeight + originY || rowY - scrollY < originY - rowHeight) {
                    continue;
                }
                graphics.setColor(row == selectedIndex ? 16383818 : 15196114);
                graphics.fillBox(textX, rowY, textWidth, rowHeight - 1, true);
                graphics.setColor(row == selectedIndex ? 9541120 : 9993045);
                graphics.fillBox(left, rowY, 24, rowHeight - 1, true);

                Creature item = items[row];
                if (item != null) {
                    String bonusText = "";
                    if (item.attributes != null) {
                        for (int index = 0; index < item.attributes.length; ++index) {
                            // When several attributes have type 72, the last one determines the
                            // bonus text.
                            if (item.attributes[index].type.id == 72) {
                                bonusText = " [+" + item.attributes[index].value + "]";
                            }
                        }
                    }

                    if (item.mark != 0 && cursorRow2 == 2 && tabIndex <= 3 && !equals(Clock.secondaryMenu)) {
                        Font.highlightFont.drawString(graphics, item.kind.name + bonusText, textX + 5, rowY + 1, 0);
                    } else {
                        Font.smallFont.drawString(graphics, item.kind.name + bonusText, textX + 5, rowY + 1, 0);
                    }

                    Attack[] attributes = item.attributes;
                    if (attributes != null && attributes.length >= 1) {
                        // The value line comes from the first attribute, except when that
                        // attribute is null or of type 102 or 107.
                        String valueText = attributes[0] != null && attributes[0].type.id != 102 && attributes[0].type.id != 107 ? "" + item.attributes[0].describe() : "";
                        Font valueFont = Font.valueFont;
                        // A negative delta turns the value red, except for kind type 5.
                        if (item.delta < 0 && item.kind.type != 5) {
                            valueFont = Font.negativeFont;
                        }

                        if (cursorRow2 == 2 && item.attributes.length > 1 && item.state != -1) {
                            valueText = "" + valueText;
                        }

                        // In paged mode the value line is hidden once an item's state exceeds 1.
                        if (cursorRow2 != 2 || cursorRow2 == 2 && item.state <= 1) {
                            valueFont.drawString(graphics, valueText, textX + 5, rowY + 11, 0);
                        }
                    }

                    int right = textX + textWidth;
                    if (item.bonusAmount > 0) {
                        ImageCache.drawIcon(graphics, item.bonusIcon, right - 7, rowY + 9, 0, 3);
                        Font.titleFont.drawString(graphics, MathUtil.formatCompact(item.bonusAmount), right - 15, rowY + 1, 1);
                    }

                    // Outside paged mode only items with ownerId 0 show prices, in compact form.
                    // In paged primary tabs prices are shown in full. Both prices use the same
                    // position, so the secondary price draws over the primary one.
                    if (item.primaryPrice != 0 || item.secondaryPrice != 0) {
                        if (cursorRow2 != 2 && item.ownerId == 0L) {
                            if (item.primaryPrice > 0) {
                                graphics.drawImage(foodIcon, right - 7, rowY + 7, 3);
                                Font.amountFont.drawString(graphics, MathUtil.formatCompact(item.primaryPrice), right - 15, rowY + 1, 1);
                            }

                            if (item.secondaryPrice > 0) {
                                graphics.drawImage(badgeImage, right - 7, rowY + 7, 3);
                                Font.highlightFont.drawString(graphics, MathUtil.formatCompact(item.secondaryPrice), right - 15, rowY + 1, 1);
                            }
                        }

                        if (cursorRow2 == 2 && tabIndex <= 3 && !equals(Clock.secondaryMenu)) {
                            if (item.primaryPrice > 0) {
                                graphics.drawImage(foodIcon, right - 7, rowY + 7, 3);
                                Font.amountFont.drawString(graphics, MathUtil.formatFull(item.primaryPrice), right - 15, rowY + 1, 1);
                            }

                            if (item.secondaryPrice > 0) {
                                graphics.drawImage(badgeImage, right - 7, rowY + 7, 3);
                                Font.highlightFont.drawString(graphics, MathUtil.formatFull(item.secondaryPrice), right - 15, rowY + 1, 1);
                            }
                        }
                    }

                    // The icon moves 8 pixels left when a stack count is shown, leaving room for
                    // the "xN" text.
                    ImageCache.drawIcon(graphics, item.kind.icon, left + 12 - (item.count > 1 ? 8 : 0), rowY + (rowHeight - 1) / 2, 0, 3);
                    if (item.count > 1) {
                        Font.noteFont.drawString(graphics, "x" + item.count, left + 24 - 15, rowY + 6, 0);
                    }

                    // The new-item arrow blinks and is visible on ticks 6 to 9 of every 10.
                    if (item.isNew && Clock.tick % 10 > 5) {
                        graphics.drawImage(arrowIcon, left + 12, rowY + 19, 3);
                    }
                }

                // Paged rows on tab 4 or in the secondary menu show a status. A price of -1 means
                // that price is absent, so the primary price is shown when present and the
                // secondary one otherwise.
                if (cursorRow2 == 2 && (equals(Clock.secondaryMenu) || tabIndex == 4) && item.state != 0) {
                    int right = textX + textWidth;
                    if (item.state == 1) {
                        Font.positiveFont.drawString(graphics, ChatState.pendingLabel, right - 5, rowY + 1, 1);
                        if (item.primaryPrice != -1) {
                            graphics.drawImage(foodIcon, right - 7, rowY + 19, 3);
                            Font.amountFont.drawString(graphics, MathUtil.formatFull(item.primaryPrice), right - 15, rowY + 13, 1);
                        } else if (item.secondaryPrice != -1) {
                            graphics.drawImage(arrowImage, right - 7, rowY + 17, 3);
                            Font.altAmountFont.drawString(graphics, MathUtil.formatFull(item.secondaryPrice), right - 15, rowY + 11, 1);
                        }
                    } else if (item.state == 2) {
                        Font.titleFont.drawString(graphics, ChatState.doneLabel, right - 5, rowY + 1, 1);
                        if (item.primaryPrice == -1) {
                            if (item.secondaryPrice != -1) {
                                graphics.drawImage(arrowImage, right - 7, rowY + 17, 3);
                                Font.altAmountFont.drawString(graphics, MathUtil.formatFull(item.secondaryPrice), right - 15, rowY + 11, 1);
                            }
                        } else {
                            graphics.drawImage(foodIcon, right - 7, rowY + 17, 3);
                            Font.amountFont.drawString(graphics, MathUtil.formatFull(item.primaryPrice), right - 15, rowY + 11, 1);
                        }
                    }
                }
            }

            // The origin is reset before restore, and the arrows are drawn after restore so they
            // are not cut by the list clip.
            Graphics.resetOrigin(graphics);
            graphics.restore();
            drawScrollArrows(graphics);
        } catch (Exception e) {
        }
    }

    private void drawItemDetails(Graphics graphics) {
        // The last tab shows the player panel only when no secondary menu is open.
        if (tabIndex == rows.length - 1 && Clock.secondaryMenu == null) {
            paintPlayer(graphics);
        } else {
            if (selectedIndex < 0) {
                // Outside paged mode the two prompt lines sit 9 pixels lower, because no page line
                // is drawn under them.
                if (cursorRow2 != 2) {
                    Font.headerFont.drawString(graphics, ChatState.detailsPrompt, panelX + 60, 14, 0);
                    Font.headerFont.drawString(graphics, defaultTitle, panelX + 60, 26, 0);
                } else {
                    Font.headerFont.drawString(graphics, ChatState.detailsPrompt, panelX + 60, 5, 0);
                    Font.headerFont.drawString(graphics, defaultTitle, panelX + 60, 17, 0);
                    // cellYs holds the zero-based current page and cellXs the page count for each
                    // tab. For example, cellYs 0 and cellXs 3 show "1/3".
                    Font.headerFont.drawString(graphics, ChatState.pageLabel + " " + (cellYs[this.tabIndex] + 1) + "/" + cellXs[this.tabIndex], panelX + 60, 29, 0);
                }
            } else if (tabIndex >= 0 && tabIndex <= GameState.getInstance().itemLists.length - 1 && selectedIndex >= 0 && selectedIndex <= GameState.getInstance().itemLists[tabIndex].length - 1) {
                Creature item = GameState.getInstance().itemLists[tabIndex][selectedIndex];
                if (item != null) {
                    if (equals(Clock.primaryMenu) && tabIndex <= 3 && cursorRow2 == 2) {
                        Font.nameFont.drawString(graphics, ChatState.pageLabel + " " + (cellYs[tabIndex] + 1) + "/" + cellXs[tabIndex], panelX + 55, 4, 0);
                    }

                    Font.nameFont.drawString(graphics, item.kind.name, panelX + 55, 24, 0);
                    String priceText = ChatState.priceLabel + " " + MathUtil.formatCompact(item.kind.price);

                    Font priceFont;
                    // The price is drawn in the warning font when it exceeds the player's money.
                    if (item.kind.price > GameState.getInstance().money) {
                        priceFont = Font.noteFont;
                        priceFont.drawString(graphics, priceText, panelX + 55, 35, 0);
                    } else {
                        priceFont = Font.positiveFont;
                        priceFont.drawString(graphics, priceText, panelX + 55, 35, 0);
                    }

                }
            }
        }
    }

    private void drawCommandBar(Graphics graphics) {
        graphics.setColor(0xFF0000);
        graphics.setClip(originX, originY, width, viewHeight);
        graphics.save();
        graphics.clipRect(originX, originY, width, viewHeight);
        graphics.translate(0, -scrollY);
        int count = GameState.getInstance().upgradeSet.upgrades.length;

        // five fixed perk rows and one message row come before the upgrades
        for (int row = 0; row < count + 6; ++row) {
            int left = originX;
            int textX = left + 30;
            int rowY = originY + row * rowHeight;
            int textWidth = width - 30;
            // This is the inverse of the skip test in the item list, so only rows overlapping the
            // view are drawn.
            if (rowY - scrollY <= viewHeight + originY && rowY - scrollY >= originY - rowHeight) {
                graphics.setColor(row == selectedIndex ? 16383818 : 15196114);
                if (row == 5) {
                    graphics.setColor(row == selectedIndex ? 16776068 : 16765060);
                }
                graphics.fillRect(textX, rowY, textWidth, rowHeight - 1);
                graphics.drawImage(Assets.rowBackground, left, rowY, 0);
                String text;
                if (row == 0) {
                    ImageCache.drawIcon(graphics, 567, left + 4, rowY + 4, 0, 0);
                    text = ChatState.basicPerkLabel + " " + ChatState.currentValueLabel + ": " + Format.formatNumber(GameState.getInstance().basicPerk);
                    Font.titleFont.drawString(graphics, text, textX + 5, rowY + 3, 0);
                    // The basic and extra perks show their current value plus 1000 as the cost,
                    // and the multiplier perk below shows its value times 100.
                    text = Format.formatNumber(GameState.getInstance().basicPerk + 1000) + " " + ChatState.currencyLabel + ": " + ChatState.usesLabel + " " + (int) GameState.getInstance().basicPerkUses;
                    Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                }

                if (row == 1) {
                    ImageCache.drawIcon(graphics, 569, left + 4, rowY + 4, 0, 0);
                    text = ChatState.extraPerkLabel + " " + ChatState.currentValueLabel + ": " + Format.formatNumber(GameState.getInstance().extraPerk);
                    Font.titleFont.drawString(graphics, text, textX + 5, rowY + 3, 0);
                    text = Format.formatNumber(GameState.getInstance().extraPerk + 1000) + " " + ChatState.currencyLabel + ": " + ChatState.usesLabel + " " + (int) GameState.getInstance().extraPerkUses;
                    Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                }

                if (row == 2) {
                    ImageCache.drawIcon(graphics, 568, left + 4, rowY + 4, 0, 0);
                    text = ChatState.multiplierPerkLabel + " " + ChatState.currentValueLabel + ": " + Format.formatNumber(GameState.getInstance().multiplierPerk);
                    Font.titleFont.drawString(graphics, text, textX + 5, rowY + 3, 0);
                    text = Format.formatNumber(GameState.getInstance().multiplierPerk * 100) + " " + ChatState.currencyLabel + ": " + ChatState.usesLabel + " " + (int) GameState.getInstance().multiplierPerkUses;
                    Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                }

                if (row == 3) {
                    ImageCache.drawIcon(graphics, 721, left + 4, rowY + 4, 0, 0);
                    text = ChatState.largePerkLabel + " " + ChatState.currentValueLabel + ": " + Format.formatNumber(GameState.getInstance().largePerk);
                    Font.titleFont.drawString(graphics, text, textX + 5, rowY + 3, 0);
                    // The displayed cost grows linearly with the current value. For example,
                    // largePerk 2 gives 2 * 100000 + 500000 = 700000.
                    text = Format.formatNumber(GameState.getInstance().largePerk * 100000 + 500000) + " " + ChatState.currencyLabel + ": " + ChatState.usesLabel + " " + (int) GameState.getInstance().largePerkUses;
                    Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                }

                if (row == 4) {
                    ImageCache.drawIcon(graphics, 719, left + 4, rowY + 4, 0, 0);
                    text = ChatState.percentPerkLabel + " " + ChatState.currentValueLabel + ": " + GameState.getInstance().percentPerk + "%";
                    int level = GameState.getInstance().percentPerk;
                    if (level > 7) {
                        level = 7;
                    }
                    // The cost comes from a table indexed by level, capped at 7, so any level
                    // above 7 costs the last entry. The values exceed the int range, hence the
                    // long literals.
                    long cost = (new long[]{50000000L, 250000000L, 1250000000L, 5000000000L, 15000000000L, 45000000000L,
                            90000000000L, 180000000000L})[level];

                    Font.titleFont.drawString(graphics, text, textX + 5, rowY + 3, 0);
                    text = Format.formatNumber(cost) + " " + ChatState.currencyLabel + ": " + ChatState.usesLabel + " " + (int) GameState.getInstance().percentPerkUses;
                    Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                }

                if (row == 5) {
                    if (currentTitle != null) {
                        ImageCache.drawIcon(graphics, fadeFrame, left + 4, rowY + 4, 0, 0);
                        // The title wraps to a width of 120, and each line is drawn 12 pixels
                        // below the previous one.
                        String[] lines = Font.wrapFont.wrapText(currentTitle, 120);

                        for (int line = 0; line < lines.length; ++line) {
                            Font.smallFont.drawString(graphics, lines[line], textX + 5, line * 12 + (rowY + 3), 0);
                        }
                    } else {
                        Font.smallFont.drawString(graphics, "", textX + 5, rowY + 9, 0);
                    }
                }

                if (row >= 6) {
                    Upgrade upgrade = GameState.getInstance().upgradeSet.upgrades[row - 6];
                    ImageCache.drawIcon(graphics, upgrade.icon, left + 4, rowY + 4, 0, 0);
                    Skill skill = GameState.getInstance().findSkill(upgrade);
                    if (skill != null) {
                        Font.titleFont.drawString(graphics, upgrade.name, textX + 5, rowY + 3, 0);
                        Font.valueFont.drawString(graphics, ChatState.levelLabel + ": " + skill.level, textX + textWidth - 5, rowY + 3, 1);
                        if (skill.level == upgrade.maxLevel) {
                            Font.smallFont.drawString(graphics, ChatState.maxLevelText, textX + 5, rowY + 15, 0);
                        } else {
                            // Level entries are zero-based, so levels[skill.level] is the entry
                            // for the next level. For example, at skill level 2 this reads
                            // levels[2], which holds the price of level 3.
                            Skill next = upgrade.levels[skill.level];
                            text = ChatState.levelLabel + " " + (skill.level + 1) + " " + ChatState.costLabel + " " + MathUtil.formatFull(next.price) + " " + ChatState.currencyLabel;
                            Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                        }
                    } else {
                        // Without a learned skill, the upgrade shows the unlock price of its first
                        // level entry.
                        Skill first = upgrade.levels[0];
                        Font.highlightFont.drawString(graphics, upgrade.name, textX + 5, rowY + 3, 0);
                        text = ChatState.unlockLabel + " " + MathUtil.formatFull(first.price) + " " + ChatState.unlockSuffix;
                        Font.smallFont.drawString(graphics, text, textX + 5, rowY + 15, 0);
                    }

                }

            }
        }

        Graphics.resetOrigin(graphics);
        graphics.restore();
        drawScrollArrows(graphics);
    }

    private void drawTopScores(Graphics graphics) {
        Font.headerFont.drawString(graphics, "Top " + GameState.getInstance().topCount, panelX + 45 + (panelWidth - 50) / 2, 2, 2);
        Font.noteFont.drawString(graphics, ChatState.scoreCaption, panelX + 45 + (panelWidth - 50) / 2, 14, 2);
        int tick = Clock.tick;
        // During ticks 11 to 19 of each 20-tick cycle the text is offset by tick % 4 / 2, which is
        // 0 or 1 pixel, giving a slight shake.
        int shake = tick % 20 > 10 ? tick % 4 / 2 : 0;
        Font.headerFont.drawString(graphics, "" + Format.formatNumber(GameState.getInstance().score), shake + panelX + 45 + (panelWidth - 50) / 2, 26, 2);
        tick = Clock.tick;
        int bestShake = tick % 20 > 10 ? tick % 4 / 2 : 0;
        Font.noteFont.drawString(graphics, ChatState.bestLabel + ": " + Format.formatNumber(GameState.getInstance().bestScore), bestShake + panelX + 45 + (panelWidth - 50) / 2, 38, 2);
    }

}
