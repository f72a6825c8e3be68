package game;

import app.Clock;
import assets.image.pack.Image;
import core.ActionCallback;
import core.BodyPart;
import core.ChatState;
import core.Creature;
import core.Label;
import gfx.Effect;
import gfx.EffectLayer;
import gfx.EffectSpawner;
import gfx.MessageBox;
import platform.Device;
import platform.Graphics;
import platform.Storage;
import service.GameMain;
import skill.Skill;
import skill.SkillEntry;
import ui.EntryList;
import ui.Font;
import ui.ImageDrawer;
import ui.Panel;

/**
 * Menu screen for combining, item, request, chat and friend lists. Labels built here carry this
 * screen and a numeric command id, so chosen commands come back to this class.
 */
public class MenuScreen implements ActionCallback, Callback {
    public static String currentTitle;
    public static String[] sharedTexts;
    public static int[] sharedIds;
    public static int[] sharedCounts;
    public static int[][] layoutRows;
    public static int[][] layoutColumns;
    public static int menuWidth;
    public static boolean debugMode;
    public static int[] colorTable;
    static Image arrowUpImage;
    public static EntryList entryList;
    public boolean active;
    public int currentLayer;
    public String title;
    public boolean inBagMenu;
    public int anchorX;
    public Panel panel;
    public boolean expanded;
    public int anchorY;
    private int bufferY;
    public int menuType;
    private int angle;
    public int tabIndex;
    private int angleTarget;
    public int tabCount;
    private boolean needsLayout;
    private boolean initialized;
    public int[] cellXs;
    private int iconSpacing;
    int[] itemIds;
    public String[] menuTexts;
    private int iconPhase;
    public int[] cellYs;
    private int effectType;
    private int frameCounter;
    private int bannerX;
    private int bannerY;
    public int itemCount;
    private boolean animating;
    public SkillEntry skillEntry;
    public Skill selectedSkill;
    public SkillEntry[] skillEntries;
    public int panelX;
    public int buttonWidth;
    public int panelWidth;
    public String[] hintLines;
    public int rowHeight;
    public int focusX;
    public int pageCount;
    public int scrollY;
    public int cursorRow;
    public int listX;
    private int maxScroll;
    private int autoScroll;
    public int originX;
    public int bannerYOffset;
    public int originY;
    private int mode;
    public int viewWidth;
    public int viewHeight;
    int noticeIndex;
    public MessageBox messageBox;
    public boolean chatVisible;
    private int pendingSlot;
    private GameState activeEffect;
    public int cursorX;
    public int selectedIndex;
    boolean blinking;
    public boolean confirming;
    int cycleIndex;
    public boolean active3;
    public EntryList combineItems = new EntryList("vItemCombine");
    Label backCommand = new Label(ChatState.backText, 0);
    public String[][][] choices;
    public EntryList chatItems;
    public EntryList optionList;
    public EntryList cardsB;
    public EntryList tabItems;
    public EntryList detailItems;
    public EntryList requestList;
    public EntryList itemList;
    private int combineStep;
    private int[] gridSlots;
    int pageStep;
    public int menuIndex;
    int lineCount;
    public byte animState;
    private boolean isPaused;
    private boolean isWaiting;
    public boolean closed;

    // Advances the spinning icon animation and the result effect that follows it.
    private void tickAnimation() {
        // Both counters clamp at 0 rather than going negative. frameCounter must reach 0 before
        // any of the update below runs.
        if (--this.frameCounter < 0) {
            this.frameCounter = 0;
        }

        --this.bannerX;
        if (this.bannerX < 0) {
            this.bannerX = 0;
        }

        if (this.frameCounter == 0) {
            if (this.isPaused) {
                if (this.animState == 1) {
                    // The decrement below moves bannerY off 10 on the same frame, so this effect
                    // is added only once.
                    if (this.bannerY == 10) {
                        EffectLayer.add(new Effect(22, this.anchorX - 3, this.anchorY + 25, 4, 1, 1));
                    }

                    --this.bannerY;
                    if (this.bannerY < 0) {
                        this.bannerY = 0;
                    }

                    if (this.bufferY < 300) {
                        this.bufferY += 10;
                        this.bufferY = MathUtil.normalize(this.bufferY);
                        // showTitle runs only on the frame where bufferY lands exactly on 20.
                        if (this.bufferY == 20) {
                            this.showTitle(this.currentLayer, ChatState.combineSuccessText);
                        }
                    } else if (Clock.tick % 20 == 0) {
                        // A replacement popup is opened only when the screen is wider than two
                        // menus side by side.
                        if (Clock.screenWidth > menuWidth * 2) {
                            Clock.popupMenu = new MenuScreen();
                            // choices[7] must be set before reset and resetPetView run on the new
                            // popup.
                            Clock.popupMenu.choices[7] = new String[][]{{""}};
                            Clock.popupMenu.reset();
                            Clock.popupMenu.resetPetView();
                        }

                        this.animState = -1;
                        this.closed = true;
                    }

                    this.setupRotation();
                } else if (this.animState == 0) {
                    if (this.bannerY == 10) {
                        EffectLayer.add(this.effectType == 2
                                ? new Effect(20, this.anchorX - 3, this.anchorY + 15, 4, 2, 1)
                                : new Effect(21, this.anchorX - 10, this.anchorY + 25, 4, 1, 1));
                        this.showTitle(this.currentLayer, ChatState.combineFailText);
                        this.isWaiting = false;
                    }

                    // bannerY is held while isWaiting is set, and reaching 10 above clears the
                    // flag. After that, bannerY falls to -50 and the screen closes.
                    if (!this.isWaiting) {
                        --this.bannerY;
                        if (this.bannerY < -50) {
                            this.bannerY = -50;
                            if (Clock.screenWidth > menuWidth * 2) {
                                Clock.popupMenu = new MenuScreen();
                                Clock.popupMenu.choices[7] = new String[][]{{""}};
                                Clock.popupMenu.reset();
                                Clock.popupMenu.resetPetView();
                            }

                            this.animState = -1;
                            this.closed = true;
                        }
                    }
                }
            } else {
                if (this.iconPhase > 0) {
                    if (this.animState != -1) {
                        // effectType 3 has no spin: every 10 ticks it adds one effect and consumes
                        // one phase.
                        if (this.effectType == 3) {
                            if (Clock.tick % 10 == 0) {
                                EffectLayer.add(new Effect(21, this.anchorX - 10, this.anchorY + 25, 4, 1, 1));
                                --this.iconPhase;
                            }
                        } else {
                            // Every second tick the step size moves by 2. It rises toward 40 while
                            // animating and falls toward 10 otherwise, so each phase speeds up and
                            // then slows.
                            if (Clock.tick % 2 == 0) {
                                if (this.animating) {
                                    if (this.iconSpacing < 40) {
                                        this.iconSpacing += 2;
                                    }
                                } else if (this.iconSpacing > 10) {
                                    this.iconSpacing -= 2;
                                }
                            }

                            // bannerX is a cooldown between stages. Each stage change sets it to 5
                            // or 10, and the top of the method counts it back to 0.
                            if (this.bannerX == 0) {
                                if (this.animating) {
                                    if (this.bufferY > 0) {
                                        this.bufferY -= 5;
                                    } else if (Clock.tick % 10 == 0) {
                                        this.animating = false;
                                        --this.iconPhase;
                                        this.bannerX = 5;
                                        // Ending a spin phase leaves bannerY at 10. The paused
                                        // branch uses that value to trigger its one-shot effect
                                        // and title, and bannerY is not changed again while
                                        // spinning.
                                        this.bannerY = 10;
                                    }
                                } else if (this.bufferY < 90) {
                                    this.bufferY += 5;
                                } else if (Clock.tick % 10 == 0) {
                                    this.animating = true;
                                    this.bannerX = 10;
                                }
                            }

                            // The new angle is angleTarget minus iconSpacing, wrapped into 0..359.
                            // iconSpacing never exceeds 40 here, so one correction is enough. For
                            // example, 20 - 30 = -10 becomes 350.
                            this.angle = this.angleTarget;
                            this.angle -= this.iconSpacing;
                            if (this.angle >= 360) {
                                this.angle -= 360;
                            }

                            if (this.angle < 0) {
                                this.angle += 360;
                            }

                            this.angleTarget = this.angle;
                            this.setupRotation();
                        }
                    }
                } else if (Clock.tick % 20 == 0) {
                    this.isPaused = true;
                }

                // Background particles keep spawning every 20 ticks until the screen pauses.
                if (Clock.tick % 20 == 0) {
                    EffectSpawner.spawn(132, this.anchorX, this.anchorY, 2);
                    EffectSpawner.spawn(114, this.anchorX, this.anchorY + 20, 2);
                }
            }
        }

    }

    private void activateSelected() {
        if (this.tabIndex == 0) {
            // Nothing happens without a selection or with an empty combine list. Indexes past the
            // submit entry are ignored below.
            if (this.selectedIndex == -1 || this.combineItems.size() == 0) {
                return;
            }

            // The entry after the last item submits the combination.
            if (this.selectedIndex == this.combineItems.size()) {
                this.pageStep = -1;
                // After submitting, key devices keep focus on row 0, while touch devices drop the
                // selection.
                this.selectedIndex = !Clock.touchScreen ? 0 : -1;
                LoadingIndicator.show();
                GameMain.getInstance().sendItemList((byte) 1, this.combineItems);
                return;
            }

            if (this.selectedIndex > this.combineItems.size() - 1) {
                return;
            }

            this.selectedItem = ((Creature) Clock.mainMenu.combineItems.elementAt(this.selectedIndex));
            EntryList commandList = new EntryList("");

            Label command = new Label(ChatState.takeOutText, this, 6001, this.selectedItem);
            commandList.addElement(command);

            if (this.selectedItem != null) {
                // The command menu opens just below the selected row, in screen coordinates. With
                // rowHeight 24, selectedIndex 2, scrollY 10 and originY 40, it opens at y 102.
                Clock.commandMenu.show(commandList, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                this.onSelect(this.selectedItem);
            } else {
                this.messageBox = null;
            }
        }

        if (this.tabIndex == 1) {
            this.showItemMenu();
        }

    }

    private void showRequestMenu() {
        if (this.selectedIndex >= 0 && this.requestList.size() != 0) {
            EntryList commandList = new EntryList("");
            // pendingSlot records the row the accept (10000) and remove (10001) commands were
            // opened for.
            this.pendingSlot = this.selectedIndex;
            commandList.addElement(new Label(ChatState.acceptText, this, 10000, ((Settings) this.requestList.elementAt(this.pendingSlot))));
            commandList.addElement(new Label(ChatState.removeText, this, 10001, ((Settings) this.requestList.elementAt(this.pendingSlot))));
            Clock.commandMenu.show(commandList, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            this.onEnter((Settings) this.requestList.elementAt(this.selectedIndex));
        }
    }

    private void paintHint(Graphics graphics) {
        if (this.hintLines != null) {
            for (int i = 0; i < this.hintLines.length; i++) {
                // Hint lines are 14 pixels apart starting at y 5. With panelWidth 170, they are
                // drawn at panelX + 105.
                Font.hintFont.drawString(graphics, this.hintLines[i], panelX + ((panelWidth - 50) / 2) + 45, (i * 14) + 5, 2);
            }
        }
    }

    private void idle() {}

    private void showDetailMenu() {
        if (this.selectedIndex < 0) {
            return;
        }
        if (this.cardsB.size() == 0) {
            return;
        }
        EntryList commandList = new EntryList("");
        // pendingSlot records the row the chat (8001), remove (8002) and info (8004) commands were
        // opened for.
        this.pendingSlot = this.selectedIndex;
        commandList.addElement(new Label(ChatState.chatText, this, 8001, ((Settings) this.cardsB.elementAt(this.pendingSlot))));
        commandList.addElement(new Label(ChatState.removeText, this, 8002, ((Settings) this.cardsB.elementAt(this.pendingSlot))));
        commandList.addElement(new Label(ChatState.infoText, this, 8004, ((Settings) this.cardsB.elementAt(this.pendingSlot))));
        Clock.commandMenu.show(commandList, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
        this.onEnter((Settings) this.cardsB.elementAt(this.selectedIndex));
    }

    private void refreshAll() {
        this.updateSelection();
        this.cycleSelection();
    }

    private void selectItem() {
        if (this.selectedIndex != -1) {
            this.noticeIndex = this.selectedIndex;
            ((Entry) entryList.elementAt(this.noticeIndex)).read = true;
            // The read flag is also stored under the entry's id, so it is kept outside this list.
            Storage.saveInt("" + (int) ((Entry) entryList.elementAt(this.noticeIndex)).id, 1);
            this.openTextPage();
        }
    }

    /**
     * keyPressed[4] steps cycleIndex back and keyPressed[6] steps it forward. Only two cases wrap
     * around: row 0 over itemIds, and rows above 1 in the bag menu over the skill's levelTexts.
     */
    private void cycleSelection() {
        if (this.itemIds != null) {
            if (Clock.keyPressed[4]) {
                this.selectedSkill = this.getSelectedSkill();
                --this.cycleIndex;
                if (this.selectedIndex == 0 && this.cycleIndex < 0) {
                    this.cycleIndex = this.itemIds.length - 1;
                }

                // getSelectedSkill must return a skill whenever selectedIndex is above 1 in the
                // bag menu, because levelTexts is read from it.
                if (this.selectedIndex > 1 && this.inBagMenu && this.selectedSkill.levelTexts != null && this.cycleIndex < 0) {
                    this.cycleIndex = this.selectedSkill.levelTexts.length - 1;
                }
            } else if (Clock.keyPressed[6]) {
                this.selectedSkill = this.getSelectedSkill();
                ++this.cycleIndex;
                if (this.selectedIndex == 0 && this.cycleIndex > this.itemIds.length - 1) {
                    this.cycleIndex = 0;
                }

                if (this.selectedIndex > 1 && this.inBagMenu && this.selectedSkill.levelTexts != null && this.cycleIndex > this.selectedSkill.levelTexts.length - 1) {
                    this.cycleIndex = 0;
                }
            }

        }
    }

    private void onConfirm() {
        if (this.tabIndex == 0 && this.equals(Clock.mainMenu)) {
            this.showItemMenu();
        } else {
            // The popup's tab 0 and any screen's tab 2 take the item from detailItems of whichever
            // of the two menus this is.
            if (this.tabIndex == 0 && this.equals(Clock.popupMenu) || this.tabIndex == 2) {
                this.selectedItem = ((Creature) (this.equals(Clock.popupMenu) ? Clock.popupMenu : Clock.mainMenu).detailItems.elementAt(this.selectedIndex));
                EntryList commandList = new EntryList("");

                Label command = new Label(ChatState.selectText, this, 8000, this.selectedItem);
                commandList.addElement(command);

                if (this.selectedItem != null) {
                    Clock.commandMenu.show(commandList, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                    this.onSelect(this.selectedItem);
                } else {
                    this.messageBox = null;
                }
            }

            if (this.tabIndex == 1) {
                // The last three rows are fixed actions below the item rows.
                if (this.selectedIndex == this.itemCount - 3) {
                    if (this.confirming) {
                        return;
                    }
                    showStatusMessage();
                } else if (this.selectedIndex == this.itemCount - 2) {
                    if (!this.active) {
                        this.confirming = !this.confirming;
                        if (this.confirming) {
                            GameMain.getInstance().sendAction((byte) 5, -1, (byte) -1, -1);
                        } else {
                            this.closeScreen();
                            LoadingIndicator.show();
                            GameMain.getInstance().sendAction((byte) 3, -1, (byte) -1, -1);
                        }
                    } else {
                        this.active = false;
                    }
                } else if (this.selectedIndex == this.itemCount - 1) {
                    // The confirmation dialog needs confirming set, active clear and active3 set.
                    // Yes maps to 7002 and no to 4005.
                    if (this.confirming && !this.active && this.active3) {
                        Clock.showConfirm(ChatState.confirmText, new Label(ChatState.yesText, this, 7002, null), new Label(ChatState.noText, this, 4005, null));
                    }
                } else {
                    // While confirming, the item rows ignore presses.
                    if (this.confirming) {
                        return;
                    }

                    this.selectedItem = ((Creature) Clock.mainMenu.tabItems.elementAt(this.selectedIndex));
                    EntryList commandList = new EntryList("");

                    Label command = new Label(ChatState.selectText, this, 8000, this.selectedItem);
                    commandList.addElement(command);

                    if (this.selectedItem != null) {
                        Clock.commandMenu.show(commandList, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                        this.onSelect(this.selectedItem);
                    } else {
                        this.messageBox = null;
                    }
                }
            }

            // On touch screens the selection is cleared after every confirm.
            if (Clock.touchScreen) {
                this.selectedIndex = -1;
            }

        }
    }

    /**
     * Paints the request rows. itemCount must not exceed requestList's size, because every row up
     * to itemCount is read from it.
     */
    private void paintItemSlots(Graphics g) {
        g.setClip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.save();
        g.clip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.translate(0, -this.scrollY);
        g.setColor(0);
        // An empty list shows the placeholder and returns before the scroll bar is painted.
        if (this.itemCount == 0) {
            Font.centerFont.drawString(g, ChatState.noRequestsText, this.originX + (this.viewWidth / 2), (this.originY + (this.viewHeight / 2)) - (Font.defaultFont.getHeight() / 2), 2);
            g.restore();
            return;
        }
        for (int i = 0; i < this.itemCount; i++) {
            int itemW = this.originX;
            int itemY = this.originY + (this.rowHeight * i);
            int iconX = itemW + 24;
            int iconY = this.originY + (this.rowHeight * i);
            int iconW = this.viewWidth;
            g.setColor(i == this.selectedIndex ? 16383818 : 15196114);
            g.drawRect(iconX, iconY, iconW - 24, this.rowHeight - 1, true);
            g.setColor(i == this.selectedIndex ? 9541120 : 9993045);
            g.drawRect(itemW, itemY, 24, this.rowHeight - 1, true);
            Settings slotData = (Settings) this.requestList.elementAt(i);

            BodyPart head = CharParts.heads[slotData.owner.headId];

            // Head images are skipped when platformType is 7. Rows then show only the name and
            // status.
            if (Device.platformType != 7) {
                ImageDrawer.drawImage(g, head.pieces[GameState.frameIndex[0][0][0]].imageId, itemW + head.pieces[GameState.frameIndex[0][0][0]].offsetX, (itemY + 3) + head.pieces[GameState.frameIndex[0][0][0]].offsetY, 0, 0);
            }

            // The -scrollY translation is still in effect here, so the clip is shifted by +scrollY
            // to stay over the view area on screen.
            g.setClip(this.originX, this.originY + this.scrollY, this.viewWidth, this.viewHeight);
            // Each row's save is paired with the restore at the end of the row, leaving the outer
            // clip intact for the next row.
            g.save();
            g.clip(this.originX, this.originY + this.scrollY, this.viewWidth, this.viewHeight);
            // Online entries use the highlight and detail fonts, and offline entries use the plain
            // font for both lines.
            if (slotData.online) {
                Font.highlightFont.drawString(g, slotData.owner.name, iconX + 5, iconY, 0);
                Font.detailFont.drawString(g, slotData.status, iconX + 5, iconY + 11, 0);
            } else {
                Font.plainFont.drawString(g, slotData.owner.name, iconX + 5, iconY, 0);
                Font.plainFont.drawString(g, slotData.status, iconX + 5, iconY + 11, 0);
            }
            g.restore();
        }
        Graphics.reset(g);
        g.restore();
        paintScrollBar(g);
    }

    private void onFocusChanged() {
        if (this.tabIndex == 0) {
            this.updateSelection();
            this.pageStep = -1;
            // Landing on the submit entry with a pending confirm press consumes the press and sets
            // pageStep to 1. Otherwise pageStep resets to -1.
            if (this.selectedIndex == this.combineItems.size() && Clock.confirmPressed) {
                Clock.confirmPressed = false;
                this.pageStep = 1;
            }
        }

        if (this.tabIndex == 1) {
            this.updateSelection();
        }

    }

    private void showItemMenu() {
        // While the game state is 14, only the busy message is shown and no command menu opens.
        if (GameState.current().state == 14) {
            Clock.showMessage(ChatState.busyText);
        } else {
            if (this.selectedIndex == -1) {
                return;
            }
            this.selectedItem = null;
            EntryList menu = new EntryList("");
            Label menuItem;
            // Rows list the equipped items first, then the bag.
            if (this.selectedIndex < GameState.current().equipment.length) {
                Creature petItem = GameState.current().equipment[this.selectedIndex];
                if (petItem != null) {
                    this.selectedItem = petItem;
                    menuItem = new Label(ChatState.takeOutText, this, 2002, this.selectedItem);
                    menu.addElement(menuItem);
                }
            } else {
                // Bag rows follow the equipment rows. With 7 equipment slots, selectedIndex 9
                // reads bag[2]. Because of the byte cast, the offset must stay below 128.
                Creature bagItem = GameState.current().bag[(byte) (this.selectedIndex - GameState.current().equipment.length)];
                if (bagItem != null) {
                    this.selectedItem = bagItem;
                    // menuType 12 offers combining (6000) and 13 offers choosing (7000). Any other
                    // type gets use commands.
                    if (Clock.mainMenu.menuType == 12) {
                        menuItem = new Label(ChatState.combineText, this, 6000, this.selectedItem);
                        menu.addElement(menuItem);
                    } else if (Clock.mainMenu.menuType == 13) {
                        menuItem = new Label(ChatState.chooseText, this, 7000, this.selectedItem);
                        menu.addElement(menuItem);
                    } else {
                        // Usable items get command 2000, plus 2005 when quickUseEnabled is set.
                        // Other items get 2001 under the same label.
                        if (bagItem.isUsable()) {
                            menu.addElement(new Label(ChatState.useText, this, 2000, this.selectedItem));
                            if (GameState.current().quickUseEnabled) {
                                menuItem = new Label(ChatState.useAllText, this, 2005, this.selectedItem);
                                menu.addElement(menuItem);
                            }
                        } else {
                            menuItem = new Label(ChatState.useText, this, 2001, this.selectedItem);
                            menu.addElement(menuItem);
                        }
                    }
                }
            }
            if (this.selectedItem != null) {
                GameState.current().previewItem(this.selectedItem.previewX, this.selectedItem.previewY, this.selectedItem.previewW, this.selectedItem.previewH);
                if (Clock.mainMenu.menuType != 12 && Clock.mainMenu.menuType != 13) {
                    // Drop appears for combineStep 0 and sell for combineStep 1. Any other value
                    // adds neither.
                    if (this.combineStep == 0) {
                        menu.addElement(new Label(ChatState.dropText, this, 2003, this.selectedItem));
                    }
                    if (this.combineStep == 1) {
                        menu.addElement(new Label(ChatState.sellText, this, 3002, this.selectedItem));
                    }
                }
                Clock.commandMenu.show(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
                this.onSelect(this.selectedItem);
                return;
            }
            // An empty slot opens no command menu and clears the message box.
            this.messageBox = null;
        }
    }

    private void paintItemList(Graphics g) {
        g.setClip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.save();
        g.clip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.translate(0, -this.scrollY);
        g.setColor(0);
        for (int i = 0; i < this.itemCount; i++) {
            int iconX = this.originX;
            int textX = iconX + 26;
            int rowY = i * this.rowHeight + this.originY;
            int boxHeight = this.rowHeight - 1;
            // Only rows inside the visible area are drawn.
            if (rowY - this.scrollY <= this.viewHeight + this.originY && rowY - this.scrollY >= this.originY - this.rowHeight) {
                g.setColor(i == this.selectedIndex ? 16383818 : 15196114);
                g.drawRect(textX, rowY, this.viewWidth - 26, boxHeight, true);
                g.setColor(i == this.selectedIndex ? 9541120 : 9993045);
                g.drawRect(iconX, rowY, 24, boxHeight, true);
                Creature item = (Creature) this.itemList.elementAt(i);
                if (item != null) {
                    Font.centerFont.drawString(g, item.template.name, textX + 5, rowY + 1, 0);
                    String optionText = "";
                    // The option line and the icon are drawn only when the item has at least one
                    // option.
                    if (item.options != null && item.options.length >= 1) {
                        // The option text stays empty for option template ids 102 and 107.
                        if (item.options[0] != null && item.options[0].template.id != 102 && item.options[0].template.id != 107) {
                            optionText = "" + item.options[0].getText();
                        }
                        Font.detailFont.drawString(g, optionText, textX + 5, rowY + 11, 0);
                        // Icons shift 8 pixels left when quantity is above 1.
                        ImageDrawer.drawImage(g, item.template.iconId, iconX + 12 - (item.quantity > 1 ? 8 : 0), rowY + boxHeight / 2, 0, 3);
                    }
                }
            }
        }
        Graphics.reset(g);
        g.restore();
        paintScrollBar(g);
    }

    /**
     * On tab 0, the main menu only updates its selection and the popup refreshes. Tabs 1 and 2
     * always refresh.
     */
    private void onRefresh() {
        if (this.tabIndex == 0) {
            if (this.equals(Clock.mainMenu)) {
                this.updateSelection();
            }

            if (this.equals(Clock.popupMenu)) {
                this.refreshView2();
            }
        }

        if (this.tabIndex == 1 || this.tabIndex == 2) {
            this.refreshView2();
        }

    }

    private void onChatToggle() {
        if (this.selectedIndex == 0) {
            // The toggled visibility is stored under "viewchat" as 1 or 0.
            Storage.saveInt("viewchat", (this.chatVisible = !this.chatVisible) ? 1 : 0);
            if (Clock.touchScreen) {
                this.selectedIndex = -1;
            }
        } else {
            if (this.selectedIndex < 0) {
                return;
            }

            if (this.chatItems.size() == 0) {
                return;
            }

            EntryList menu = new EntryList("");

            // Row 0 is the chat toggle, so list entries start at row 1.
            this.pendingSlot = this.selectedIndex - 1;
            Label viewItem = new Label(ChatState.chatText, this, 8001, (Settings) this.chatItems.elementAt(this.pendingSlot));
            menu.addElement(viewItem);

            viewItem = new Label(ChatState.addFriendText, this, 8003, (Settings) this.chatItems.elementAt(this.pendingSlot));
            menu.addElement(viewItem);

            viewItem = new Label(ChatState.infoText, this, 8004, (Settings) this.chatItems.elementAt(this.pendingSlot));
            menu.addElement(viewItem);
            Clock.commandMenu.show(menu, this.panelX, (this.selectedIndex + 1) * this.rowHeight - this.scrollY + this.originY);
            this.onExit((Settings) this.chatItems.elementAt(this.selectedIndex - 1));
        }

    }

    /**
     * Paints the cardsB rows with the same layout as paintItemSlots. itemCount must not exceed
     * cardsB's size.
     */
    private void drawPetPanel(Graphics g) {
        g.setClip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.save();
        g.clip(this.originX, this.originY, this.viewWidth, this.viewHeight);
        g.translate(0, -this.scrollY);
        g.setColor(0);
        if (this.itemCount == 0) {
            Font.centerFont.drawString(g, ChatState.noFriendsText, this.originX + (this.viewWidth / 2), (this.originY + (this.viewHeight / 2)) - (Font.defaultFont.getHeight() / 2), 2);
            g.restore();
            return;
        }
        for (int i = 0; i < this.itemCount; i++) {
            int itemW = this.originX;
            int itemY = this.originY + (this.rowHeight * i);
            int iconX = itemW + 24;
            int iconY = this.originY + (this.rowHeight * i);
            int iconW = this.viewWidth;
            g.setColor(i == this.selectedIndex ? 16383818 : 15196114);
            g.drawRect(iconX, iconY, iconW - 24, this.rowHeight - 1, true);
            g.setColor(i == this.selectedIndex ? 9541120 : 9993045);
            g.drawRect(itemW, itemY, 24, this.rowHeight - 1, true);
            Settings slotData = (Settings) this.cardsB.elementAt(i);

            BodyPart head = CharParts.heads[slotData.owner.headId];

            if (Device.platformType != 7) {
                ImageDrawer.drawImage(g, head.pieces[GameState.frameIndex[0][0][0]].imageId, itemW + head.pieces[GameState.frameIndex[0][0][0]].offsetX, (itemY + 3) + head.pieces[GameState.frameIndex[0][0][0]].offsetY, 0, 0);
            }

            g.setClip(this.originX, this.originY + this.scrollY, this.viewWidth, this.viewHeight);
            g.save();
            g.clip(this.originX, this.originY + this.scrollY, this.viewWidth, this.viewHeight);
            if (slotData.online) {
                Font.highlightFont.drawString(g, slotData.owner.name, iconX + 5, iconY, 0);
                Font.detailFont.drawString(g, slotData.status, iconX + 5, iconY + 11, 0);
            } else {
                Font.plainFont.drawString(g, slotData.owner.name, iconX + 5, iconY, 0);
                Font.plainFont.drawString(g, slotData.status, iconX + 5, iconY + 11, 0);
            }
            g.restore();
        }
        Graphics.reset(g);
        g.restore();
        paintScrollBar(g);
    }
}
