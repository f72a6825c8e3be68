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

  /**
   * Builds the popup of actions for the row at selectedIndex. A negative index, as in touch mode
   * before a tap, does nothing.
   */
  private void buildActionList() {
    this.selectedItem = null;
    if (this.selectedIndex >= 0) {
      EntryList entries = new EntryList("");
      // With no extra tab, the last tab is left out of the item-table path. With five tabs, for
      // example, only tabs 0..3 come here and tab 4 falls through to the branches below. Mode 17
      // never takes this path.
      if ((this.tabIndex < this.rows.length - (Clock.extraTab == null ? 1 : 0)) && this.mode != 17) {
        Creature c = GameState.getInstance().itemTables[this.tabIndex][this.selectedIndex];
        this.selectedItem = c;
        if (c != null) {
          if (c.forSale) {
            // A for-sale item with a non-positive salePrice gets no entry, but the popup still
            // opens.
            if (c.salePrice > 0) {
              Label l = new Label(ChatState.priceText + "\n" + MathUtil.formatInt(this.selectedItem.salePrice), this, 3005, this.selectedItem);
              entries.addElement(l);
            }
          } else if (this.listType == 4) {
            entries.addElement(new Label(ChatState.takeText, this, 30001, this.selectedItem));
            entries.addElement(new Label(ChatState.viewText, this, 30002, this.selectedItem));
            Label l = new Label(ChatState.removeText, this, 30003, this.selectedItem);
            entries.addElement(l);
          } else if ((c.price == 0) && (c.gemPrice == 0)) {
            Label l;
            if (c.goldCost != 0L) {
              l = new Label(ChatState.costText + "\n" + MathUtil.formatLong(this.selectedItem.goldCost) + " \n" + ChatState.costUnitText, this, 3004, this.selectedItem);
            } else {
              l = new Label(ChatState.takeText + "\n" + ChatState.freeText, this, 3000, this.selectedItem);
            }
            entries.addElement(l);
          } else if (this.listType == 2) {
            Label l;
            // In list type 2, -1 marks a price as not offered, so a price of 0 still gets an
            // entry. The other branch below requires a price above 0.
            if (c.price != -1) {
              entries.addElement(new Label(ChatState.priceText + "\n" + MathUtil.formatInt(c.price) + "\n" + ChatState.priceUnitText, this, 10016, this.selectedItem));
            }
            if (this.selectedItem.gemPrice != -1) {
              l = new Label(ChatState.priceText + "\n" + MathUtil.formatInt(this.selectedItem.gemPrice) + "\n" + ChatState.gemUnitText, this, 10017, this.selectedItem);
              entries.addElement(l);
            }

          } else {
            Label l;
            if (c.price > 0) {
              l = new Label(ChatState.priceText + "\n" + MathUtil.formatInt(this.selectedItem.price) + "\n" + ChatState.priceUnitText, this, 3000, this.selectedItem);
              entries.addElement(l);
            }
            if (this.selectedItem.gemPrice > 0) {
              l = new Label(ChatState.priceText + "\n" + MathUtil.formatInt(this.selectedItem.gemPrice) + "\n" + ChatState.gemUnitText, this, 3001, this.selectedItem);
              entries.addElement(l);
            }
          }
        }
      } else if (this.listType == 0) {
        Creature[] invItems = GameState.getInstance().inventoryItems;
        int idx = this.selectedIndex;
        // indexes past the inventory continue into the bank
        if (idx >= invItems.length ? true : false) {
          // The byte cast wraps the bank offset into -128..127, so this lookup only lines up with
          // the bank while selectedIndex stays less than inventory length plus 128.
          int bankIndex = (byte) (this.selectedIndex - invItems.length);
          if (GameState.getInstance().bankItems[bankIndex] != null) {
            this.selectedItem = GameState.getInstance().bankItems[bankIndex];
          }
        } else if (GameState.getInstance().inventoryItems[this.selectedIndex] != null) {
          this.selectedItem = GameState.getInstance().inventoryItems[this.selectedIndex];
        }
        if (this.selectedItem != null) {
          Label l = new Label(ChatState.selectText, this, 3002, this.selectedItem);
          entries.addElement(l);
        }
      } else {
        Label l;
        if (this.mode == 17) {
          MathUtil.log("SELECT = " + this.selectedIndex + "----------------");
          // Mode 17 always reads table 4, whatever tabIndex is. The log line below dereferences
          // the entry, so it must be non-null here.
          this.selectedItem = GameState.getInstance().itemTables[4][this.selectedIndex];
          MathUtil.log("curr item id= " + GameState.getInstance().itemTables[4][this.selectedIndex].itemId);
        } else {
          this.selectedItem = GameState.getInstance().itemTables[this.tabIndex][this.selectedIndex];
        }
        // Kinds other than 0, 1 and 2 add no entries, so the popup opens empty.
        if (this.selectedItem.kind == 0) {
          if (this.selectedItem.hasOption(87)) {
            l = new Label(ChatState.onText, this, 10013, this.selectedItem);
            entries.addElement(l);
          } else {
            l = new Label(ChatState.offText, this, 10012, this.selectedItem);
            entries.addElement(l);
          }
        } else if (this.selectedItem.kind == 1) {
          entries.addElement(new Label(ChatState.startText, this, 10014, this.selectedItem));
          l = new Label(ChatState.stopText, this, 10018, this.selectedItem);
          entries.addElement(l);
        } else if (this.selectedItem.kind == 2) {
          l = new Label(ChatState.finishText, this, 10015, this.selectedItem);
          entries.addElement(l);
        }
      }
      if (this.selectedItem != null) {
        // The preview is set before the popup opens, so it reflects the item being acted on.
        GameState.getInstance().setPreview(this.selectedItem.partHead, this.selectedItem.partBody, this.selectedItem.partLeg, this.selectedItem.partBag);

        // The popup anchors at the bottom edge of the selected row in screen space. For example,
        // row 2 with rowHeight 30, scrollY 20 and originY 40 gives 3*30-20+40 = 110.
        Clock.popup.show(entries, this.panelX,
            (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
        onSelect(this.selectedItem);
      } else {
        // Clearing the connection happens only when the index resolved to no item.
        this.connection = null;
      }
    }
  }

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

  /**
   * Opens the cost menu or confirm for the selected stat or upgrade row. A negative index does
   * nothing, and status 14 blocks everything with a message.
   */
  private void handleUpgradeClick() {
    if (this.selectedIndex >= 0) {
      if (GameState.getInstance().status == 14) {
        Clock.showMessage(ChatState.unavailableText);
      } else if ((this.selectedIndex != 0) && (this.selectedIndex != 1) && (this.selectedIndex != 2) && (this.selectedIndex != 3) && (this.selectedIndex != 4) && (this.selectedIndex != 5)) {
        // rows after the six fixed stat rows list the upgrades
        Upgrade upgrade = GameState.getInstance().upgradeBook.upgrades[(this.selectedIndex - 6)];
        Skill si = GameState.getInstance().findSkill(upgrade);

        EntryList entries = new EntryList("");

        Skill needed = null;
        if (si != null) {
          // At max level, only the view entry and a code-2 label remain. Otherwise
          // upgrade.levels[si.level] is the next level, so levels must hold more than si.level
          // entries.
          if (si.level == upgrade.maxLevel) {
            Object ok = Label.defaultTarget;
            Label l = new Label(ChatState.upgradeText, this, 9003, si.template);
            entries.addElement(l);

            l = new Label(ChatState.maxLevelText, 2);
            entries.addElement(l);
          } else {
            needed = upgrade.levels[si.level];
            Label l = new Label(ChatState.learnText, this, 9002, needed);
            entries.addElement(l);

            l = new Label(ChatState.upgradeText, this, 9003, si.template);
            entries.addElement(l);
          }
        } else {
          // An upgrade not yet learned always starts from its first level.
          needed = upgrade.levels[0];
          Label l = new Label(ChatState.learnNewText, this, 9004, needed);
          entries.addElement(l);
        }
        Clock.popup.show(entries, this.panelX,
            (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);

        showTradeDetail(upgrade, si, needed);
      } else {
        long money = GameState.getInstance().points;

        int currRangeDead = GameState.getInstance().hpBase;
        int currMaxDead = GameState.getInstance().mpBase;
        int currRangeDamage = GameState.getInstance().damageBase;
        int currMaxDamage = GameState.getInstance().defenseBase;
        int currRangeHp = GameState.getInstance().criticalLevel;

        if (this.selectedIndex == 0) {
          // The single step costs hpBase + 1000, and larger bundles scale from it. With hpBase
          // 2000, one step is 3000, ten steps are (6000+180)*10/2 = 30900, and a hundred are
          // (6000+1980)*100/2 = 399000.
          if (money < GameState.getInstance().hpBase + 1000) {
            Clock.showAlert(ChatState.notEnoughText + GameState.getInstance().points + ChatState.requiredText + (GameState.getInstance().hpBase + 1000), false);
            return;
          }

          if (money > currRangeDead) {
            int nextRangeDead = currRangeDead + 1000;

            int nextMaxDead = nextRangeDead * 2 + 180;

            int nextMaxDmg = (nextMaxDead * 10) / 2;

            // Below the ten-step price, only a confirm for a single step is offered, and the popup
            // is skipped.
            if (money < nextMaxDmg) {
              String content = ChatState.confirmCostText + nextRangeDead +
                  ChatState.confirmGainText +
                  GameState.getInstance().hpStep + ChatState.hpText;
              Object ok = Label.defaultTarget;
              Label okLabel = new Label(ChatState.addText, this, 9000, null);
              Label cannelLabel = new Label(ChatState.closeText, this, 4007, null);
              Clock.showConfirm(content, okLabel, cannelLabel);

              return;
            }
          }

          int nextRangeDead = currRangeDead + 1000;

          int nextMaxDead = nextRangeDead * 2 + 180;

          int nextMaxDmg = (nextMaxDead * 10) / 2;

          int nextMaxDmg2 = ((nextRangeDead * 2 + 1980) * 100) / 2;

          // Between the ten-step and hundred-step prices, the menu offers 1x and 10x. Codes 9000
          // and 9006 carry those amounts.
          if ((money >= nextMaxDmg) && (money < nextMaxDmg2)) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Object needed = Label.defaultTarget;
            Label l = new Label(itemName + "\n" + GameState.getInstance().hpStep +
                ChatState.hpUnitText + "\n-" + nextRangeDead,
                this, 9000, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().hpStep * 10 + ChatState.hpUnitText + "\n-" +
                nextMaxDmg,
                this, 9006, null);
            entries2.addElement(l);

            Clock.popup.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }
          // At or above the hundred-step price, 100x is added under code 9007. This branch and the
          // one above never both run because their ranges do not overlap.
          if (money >= nextMaxDmg2) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Object needed = Label.defaultTarget;
            Label l = new Label(itemName + "\n" + GameState.getInstance().hpStep +
                ChatState.hpUnitText + "\n-" + nextRangeDead,
                this, 9000, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().hpStep * 10 + ChatState.hpUnitText + "\n-" +
                nextMaxDmg,
                this, 9006, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().hpStep * 100 + ChatState.hpUnitText + "\n-" +
                nextMaxDmg2,
                this, 9007, null);
            entries2.addElement(l);

            Clock.popup.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }
        }

        if (this.selectedIndex == 1) {
          if (GameState.getInstance().points < GameState.getInstance().mpBase + 1000) {
            Clock.showAlert(ChatState.notEnoughText + GameState.getInstance().points + ChatState.requiredText + (GameState.getInstance().mpBase + 1000), false);
            return;
          }

          if (money > currMaxDead) {
            int nextRangeDead = currMaxDead + 1000;

            int nextMaxDead = nextRangeDead * 2 + 180;

            int nextMaxDmg = (nextMaxDead * 10) / 2;
            if (money < nextMaxDmg) {
              String content = ChatState.confirmCostText + nextRangeDead +
                  ChatState.confirmGainText +
                  GameState.getInstance().mpStep +
                  ChatState.mpText;
              Object ok = Label.defaultTarget;
              Label okLabel = new Label(ChatState.addText, this, 9000, null);
              Label cannelLabel = new Label(ChatState.closeText, this, 4007, null);
              Clock.showConfirm(content, okLabel, cannelLabel);

              return;
            }
          }

          int nextRangeDead = currMaxDead + 1000;

          int nextMaxDead = nextRangeDead * 2 + 180;

          int nextMaxDmg = (nextMaxDead * 10) / 2;

          int nextMaxDmg2 = ((nextRangeDead * 2 + 1980) * 100) / 2;

          if ((money >= nextMaxDmg) && (money < nextMaxDmg2)) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Object needed = Label.defaultTarget;
            Label l = new Label(itemName + "\n" + GameState.getInstance().mpStep +
                ChatState.mpUnitText + "\n-" + nextRangeDead,
                this,
                9000,
                null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().mpStep * 10 + ChatState.mpUnitText + "\n-"
                + nextMaxDmg,
                this, 9006, null);
            entries2.addElement(l);

            Clock.popup.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }

          if (money >= nextMaxDmg2) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Object needed = Label.defaultTarget;

            Label l = new Label(itemName + "\n" + GameState.getInstance().mpStep +
                ChatState.mpUnitText + "\n-" + nextRangeDead,
                this, 9000, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().mpStep * 10 + ChatState.mpUnitText + "\n-"
                + nextMaxDmg,
                this, 9006, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().mpStep * 100 + ChatState.mpUnitText + "\n-" +
                nextMaxDmg2,
                this, 9007, null);
            entries2.addElement(l);

            Clock.popup.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }
        }

        if (this.selectedIndex == 2) {
          // The damage thresholds are all multiplied by damageFactor, unlike hp and mp, which use
          // flat sums.
          if (GameState.getInstance().points < GameState.getInstance().damageBase * GameState.getInstance().damageFactor) {
            Clock.showAlert(ChatState.notEnoughText + GameState.getInstance().points + ChatState.requiredText + (currRangeDamage * 100), false);
            return;
          }

          if ((money > currRangeDamage) &&
              (money < (currRangeDamage * 2 + 9) * 10 / 2
                  * GameState.getInstance().damageFactor)) {
            String content = ChatState.confirmCostText + currRangeDamage * 100 +
                ChatState.confirmGainText +
                GameState.getInstance().damageStep +
                ChatState.damageText;
            Object ok = Label.defaultTarget;
            Label okLabel = new Label(ChatState.addText, this, 9000, null);
            Label cannelLabel = new Label(ChatState.closeText, this, 4007, null);
            Clock.showConfirm(content, okLabel, cannelLabel);

            return;
          }

          // With damageBase 10, the ten-step base is 29*10/2 = 145 and the hundred-step base is
          // 119*100/2 = 5950, each then multiplied by damageFactor.
          int nextMaxDead = currRangeDamage * 2 + 9;

          int nextMaxDmg = (nextMaxDead * 10) / 2;

          int nextMaxDmg2 = ((nextMaxDead + 90) * 100) / 2;

          if ((money >= nextMaxDmg * GameState.getInstance().damageFactor) &&
              (money < nextMaxDmg2 * GameState.getInstance().damageFactor)) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Object needed = Label.defaultTarget;
            Label l = new Label(itemName + "\n" + GameState.getInstance().damageStep + "\n" +
                ChatState.damageUnitText + "\n-" + currRangeDamage * 100,
                this, 9000, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().damageStep * 10 + "\n" + ChatState.damageUnitText + "\n-"
                + nextMaxDmg * GameState.getInstance().damageFactor,
                this, 9006, null);
            entries2.addElement(l);
            Clock.popup.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }

          if (money >= nextMaxDmg2 * GameState.getInstance().damageFactor) {
            EntryList entries2 = new EntryList("");
            String itemName = ChatState.addText;
            Object needed = Label.defaultTarget;
            Label l = new Label(itemName + "\n" + GameState.getInstance().damageStep + "\n" +
                ChatState.damageUnitText + "\n-" + currRangeDamage * 100,
                this, 9000, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().damageStep * 10 + "\n" + ChatState.damageUnitText + "\n-"
                + nextMaxDmg * GameState.getInstance().damageFactor,
                this, 9006, null);
            entries2.addElement(l);
            l = new Label(ChatState.addText + "\n" +
                GameState.getInstance().damageStep * 100 + "\n" + ChatState.damageUnitText + "\n-"
                + nextMaxDmg2 * GameState.getInstance().damageFactor,
                this, 9007, null);
            entries2.addElement(l);

            Clock.popup.show(entries2, this.panelX,
                (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            openDialog(this.selectedIndex);
          }
        }

        if (this.selectedIndex == 3) {
          if (GameState.getInstance().points < 50000 + GameState.getInstance().defenseBase * 1000) {
            Clock.showAlert(ChatState.notEnoughText + Format.formatMoney(GameState.getInstance().points) +
                ChatState.requiredText +
                Format.formatMoney(50000 + GameState.getInstance().defenseBase *
                    1000),
                false);
          } else {
            // x works out to currMaxDamage + 5. With defenseBase 3, the confirm quotes 8 * 100000
            // = 800000, while the gate above requires 53000.
            int x = ((currMaxDamage + 5) * 2 + 0) * 1 / 2;
            String content = ChatState.confirmCostText + Format.formatMoney(x * 100000) + ChatState.confirmGainText +
                GameState.getInstance().defenseStep + ChatState.defenseText;
            Object ok = Label.defaultTarget;
            Label okLabel = new Label(ChatState.addText, this, 9000, null);
            Label cannelLabel = new Label(ChatState.closeText, this, 4007, null);
            Clock.showConfirm(content, okLabel, cannelLabel);
          }
        } else if (this.selectedIndex == 4) {
          int curr = GameState.getInstance().criticalLevel;
          // levels past the table reuse its last price
          if (curr > 7) {
            curr = 7;
          }
          // There are eight prices, indexed 0..7. The clamp above caps the top, but a negative
          // criticalLevel would index out of range.
          long[] nextPrice = { 50000000L, 250000000L, 1250000000L, 5000000000L, 15000000000L, 45000000000L, 90000000000L, 180000000000L };
          if (GameState.getInstance().points < nextPrice[curr]) {
            Clock.showAlert(ChatState.notEnoughText + Format.formatMoney(GameState.getInstance().points) +
                ChatState.requiredText + Format.formatMoney(nextPrice[curr]),
                false);
          } else {
            String content = ChatState.confirmCostText + MathUtil.formatLong(nextPrice[curr]) +
                ChatState.confirmGainText + GameState.getInstance().criticalStep +
                ChatState.criticalText;
            Object ok = Label.defaultTarget;
            Label okLabel = new Label(ChatState.addText, this, 9000, null);
            Label cannelLabel = new Label(ChatState.closeText, this, 4007, null);
            Clock.showConfirm(content, okLabel, cannelLabel);
          }
        } else if (this.selectedIndex == 5) {
          // Row 5 sends its request straight away, with no cost check or confirm.
          GameMain.getInstance().requestAction((byte) 0);
        }
      }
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

  private void setupSlotLayout() {
    this.rowHeight = 30;
    // The six fixed stat rows come first, followed by one row per upgrade.
    this.itemCount = 6;
    this.itemCount += GameState.getInstance().upgradeBook.upgrades.length;

    // For example, 10 rows of 30 in a 200-high view give maxScroll 100. Lists shorter than the
    // view clamp to 0.
    this.maxScroll = (this.itemCount * this.rowHeight - this.viewHeight);
    if (this.maxScroll < 0) {
      this.maxScroll = 0;
    }
    // Each tab keeps its own saved scroll offset. A negative saved value resets to the top.
    this.scrollPos = this.scrollPositions[this.tabIndex];
    this.scrollY = this.scrollPos;
    if (this.scrollY < 0) {
      this.scrollPos = 0;
      this.scrollY = this.scrollPos;
    }
    if (this.scrollY > this.maxScroll) {
      this.scrollY = this.maxScroll;
    }
    // Touch mode starts with nothing selected, so no popup opens until a row is tapped.
    this.selectedIndex = (Clock.touchMode ? -1 : 0);
  }

  private void showActionMenu() {
    Main.gI().actionMenu(this);
    TDK();
  }

}
