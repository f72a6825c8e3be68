package game;
import e.ChatState;
import e.Skill;
import e.Upgrade;

public class MenuScreen implements e.ActionCallback, Callback {

    public static String[] entries;
    public static media.graphics.core.Image buttonIconA;
    public static media.graphics.core.Image frameImage;
    public static media.graphics.core.Image arrowIcon;
    public static String[] names;
    public static String[] captions;
    public static String[] titles;
    static String[][] menuTexts;
    public static int[][] cellIndexes;
    public static int[][] cellCoords;
    public static int[][] cellCoordsY;
    public static k.EntryList dailyNames;
    public boolean active;
    public k.Dialog dialog;
    private int bufferX;
    private int bufferY;
    public int mode;
    private int lastTouchY;
    private int angle;
    private int angleTarget;
    private boolean dragging;
    //the item slots used by COMBINE
    public int[] itemIds;
    public int itemCount;
    public e.Creature currentCreature;
    public short anchorY2;
    public k.EntryList bagList;
    public String[][] labelRows;
    public boolean isActive;
    public k.EntryList bagItems;
    public String[] buttonLabels;
    public int rowHeight;
    public int scrollPos;
    public int scrollY;
    public int selectedIndex;
    public int maxScroll;
    public int animFrames;
    public int animTicks2;
    public int width;
    public boolean autoScroll;
    public int viewHeight;
    int clipHeight;
    public b.Connection messageBox;
    public int lastId;
    public int[] cardStats;
    private GameState activeEffect;
    boolean actionReady;
    public int selectedItem1;
    public boolean active3;
    private boolean canBuy;
    public String[][][] choices;
    public k.EntryList itemList;
    public k.EntryList cardList;
    private int combineStep;
    public int skillNumber;
    int closeTimer;

    /**
     * Returns the X of the layout cell whose id matches the equipped item's cell id. cellIndexes
     * and cellCoords rows run in parallel per layout, so one index serves both. Gives -1 when
     * nothing is equipped or no cell matches.
     */
    public int getFrameX() {
    	if(GameState.getInstance().equipped != null) {
    		for(int i = 0; i < cellIndexes[Game.layoutIndex].length; i++) {
    			if(Assets.cellIds[GameState.getInstance().equipped.type] == cellIndexes[Game.layoutIndex][i]) {
    				return cellCoords[Game.layoutIndex][i];
    			}
    		}
    		return -1;
    	} else {
    		return -1;
    	}
    }

    public void enterSelectMode()
    {
        mode = 16;
        setCursorRow(0);
        rowHeight = 24;
        // In touch mode no row starts highlighted (-1); otherwise the first row is selected.
        selectedItem1 = i.Clock.touchMode ? -1 : 0;
		refreshConsumables();
    }

    /**
     * Same lookup as getFrameY, but keyed by Game.currentCellId instead of the equipped item.
     */
    public int getFrameYByValue()
    {
    	for(int i = 0; i < cellIndexes[Game.layoutIndex].length; i++) {
    		if(Game.currentCellId == cellIndexes[Game.layoutIndex][i]) {
    			return cellCoordsY[Game.layoutIndex][i];
    		}
    	}
        return -1;
    }

    public void enterConfirmMode()
    {
        mode = 18;
        setCursorRow(0);
        rowHeight = 24;
        selectedItem1 = i.Clock.touchMode ? -1 : 0;
        refreshMaterials();
    }

    /**
     * Builds the tagged detail text for a creature and resets the card and effect state. The item
     * name and some lines come from choice, but the level and cost lines come from
     * currentCreature, so that field must be set before this call.
     */
    public void onSelect(e.Creature choice)
    {
    	messageBox = new b.Connection();
    	String chatVal = "";

        //shown when the item belongs to another class
        if((choice.template.classId != GameState.getInstance().currentCategory)) {
        	switch(choice.template.classId) {
        	case 0:
        		chatVal = "\n|7|1|" + ChatState.firstClassLabel;
            break;
        	case 1:
        		chatVal = "\n|7|1|" + ChatState.secondClassLabel;
                break;
        	case 2:
        		chatVal = "\n|7|1|" + ChatState.thirdClassLabel;
                break;
            default:
                break;
        	}
        }

        //bonus type 72 is shown as the upgrade level next to the name
		String upgradeVal = "";
		// If several type-72 bonuses exist, the last one wins.
		if(choice.bonuses != null) {
			for(int i = 0; i < choice.bonuses.length; i++) {
				if(choice.bonuses[i].type.id == 72) {
					upgradeVal = " [+" + choice.bonuses[i].value + "]";
				}
			}
		}

		String note = chatVal + "|0|1|" + choice.template.name + upgradeVal;

		if(choice.bonuses != null) {
            for(int i = 0; i < choice.bonuses.length; i++) {
            	// Bonuses keyed with "$" are conditions: value 1 and value 0 get different tags,
            	// and any other value adds no line.
            	if(choice.bonuses[i].type.key.startsWith("$")) {
            		String successInfo = choice.bonuses[i].describeCondition();
            		if(choice.bonuses[i].value == 1) {
            			note = new StringBuilder().append(note).append("\n|1|1|").append(successInfo).toString();
                    }

            		if(choice.bonuses[i].value == 0) {
            			note = new StringBuilder().append(note).append("\n|0|1|").append(successInfo).toString();
                    }

            	} else {
            		String buff = choice.bonuses[i].describe();
            		// Empty descriptions and the upgrade bonus are skipped because the upgrade
            		// already appears in the title line.
            		if(!buff.equals("") && (choice.bonuses[i].type.id != 72)) {
                        //bonus types 102 and 107 carry star slots
                        if(choice.bonuses[i].type.id == 102) {
                        	// The byte cast keeps only the low 8 bits of the bonus value.
                        	messageBox.starSlot = (byte) choice.bonuses[i].value;
    						MathUtil.log("STAR SLOT= " + messageBox.starSlot);

                        } else if(choice.bonuses[i].type.id == 107) {
                        	messageBox.extraStarSlot = (byte) choice.bonuses[i].value;
    						MathUtil.log("STAR SLOT= " + messageBox.extraStarSlot);

                        } else {
                        	note = new StringBuilder().append(note).append("\n|1|1|").append(buff).toString();
                        }
                    }
            	}

            }
		}

		// The level line appears only above level 1. If the required level exceeds the player's,
		// both levels are shown under tag 3.
		if(currentCreature.template.level > 1) {
            chatVal = ChatState.levelLabel + ": " + currentCreature.template.level;

            if(currentCreature.template.level > GameState.getInstance().playerLevel) {
            	note += "\n|3|1|" + chatVal;
            	note += "\n|3|1|" + ChatState.yourLevelLabel + ": " + GameState.getInstance().playerLevel;

        	} else {
        		note += "\n|6|1|" + chatVal;
            }
        } else {
        	// An empty tagged line stands in for the level line.
        	note += "\n|6|1|";
        }

        currentCreature.cost = computeItemCost(currentCreature);

		note += "\n--";
		note += "\n|6|" + choice.template.description;
        // The separator is added only when both the description and the extra text are non-empty.
        if(!choice.extraText.equals("")) {
        	if(!choice.template.description.equals("")) {
        		note += "\n--";
        	}
            note += "\n|2|" + choice.extraText;
        }

        if(messageBox.extraStarSlot > 0) {
            note += "\n\n";
        }

        styleMessageBox(messageBox, note);
        lastId = choice.template.id;
        cardStats = null;
        activeEffect = null;
    }

    public int getFrameY()
    {
    	if(GameState.getInstance().equipped != null) {
    		for(int i = 0; i < cellIndexes[Game.layoutIndex].length; i++) {
    			if(Assets.cellIds[GameState.getInstance().equipped.type] == cellIndexes[Game.layoutIndex][i]) {
    				return cellCoordsY[Game.layoutIndex][i];
    			}
    		}
    		return -1;
    	} else {
    		return -1;
    	}
    }

    public void enterListMode()
    {
        mode = 11;
        setCursorRow(0);
        rowHeight = 24;
        selectedItem1 = i.Clock.touchMode ? -1 : 0;
        refreshSkills();
    }

	/**
	 * clipHeight is used here as the index of the entry in dailyNames. Text is wrapped to width
	 * minus 40, and each row is 16 high.
	 */
	void openTextPage() {
		String newsText = ((Entry) dailyNames.elementAt(clipHeight)).text;
		entries = k.Font.main.wrapText(newsText, width - 40);
		itemCount = entries.length;
		rowHeight = 16;
		selectedItem1 = i.Clock.touchMode ? -1 : 0;
		// Example: 10 rows in a 100-high view give maxScroll 160 - 100 = 60. Short text would go
		// negative, so it is clamped to 0.
		maxScroll = itemCount * 16 - viewHeight;
		if (maxScroll < 0) {
			maxScroll = 0;
		}
		// Keeps the scroll position within [0, maxScroll] after the content height changes.
		if(scrollY < 0) {
			scrollPos = 0;
	    	scrollY = 0;
	    }
	    if(scrollY > maxScroll) {
	    	scrollPos = maxScroll;
	    	scrollY = maxScroll;
	    }
		mode = 24;
		setCursorRow(0);
	}

    /**
     * With no owned orb, this shows the buy price and the new orb's stats. If the owned orb has
     * the same id, it shows "already equipped"; otherwise it shows the upgrade price and new
     * amount.
     */
    public void showTradeDetail(Upgrade orb, Skill ownedOrb, Skill newOrb)
    {
        String messageText = "|0|" + orb.name;
        for(int j = 0; j < orb.lines.length; j++) {
            messageText += "\n|4|" + orb.lines[j];
        }

        messageText += "\n--";
        if(ownedOrb == null) {
            messageText += "\n|2|" + ChatState.noneEquippedText;
            messageText += "\n|1|" + ChatState.buyCostPrefix + MathUtil.format(newOrb.price) + " " + ChatState.currencyName;
            // The amount is truncated to int before it replaces "#" in the format.
            messageText += "\n|4|" + f.Format.replace(orb.valueFormat, "#", "" + (int) newOrb.amount);
            // The percent sign is added only when valueKind is 1.
            messageText += "\n|4|" + ChatState.bonusLabel + newOrb.bonus + (orb.valueKind != 1 ? "" : "%");
            messageText += "\n|4|" + ChatState.durationLabel + ": " + newOrb.duration + ChatState.durationUnit;
        } else {
            messageText += "\n|2|" + ChatState.currentLabel + ": " + ownedOrb.id;
            messageText += "\n|5|" + f.Format.replace(orb.valueFormat, "#", "" + (int) ownedOrb.amount);
            messageText += "\n|5|" + ChatState.bonusLabel + ownedOrb.bonus + (orb.valueKind != 1 ? "" : "%");
            messageText += "\n|5|" + ChatState.durationLabel + ": " + ownedOrb.duration + ChatState.durationUnit;
            messageText += "\n--";
            if(ownedOrb.id == orb.id) {
                messageText += "\n|0|" + ChatState.alreadyEquippedText;
            } else {
                messageText += "\n|1|" + ChatState.upgradeCostPrefix + MathUtil.format(newOrb.price) + " " + ChatState.currencyName;
                messageText += "\n|4|" + f.Format.replace(orb.valueFormat, "#", "" + (int) newOrb.amount);
            }
        }

        // Clears the creature and card data so the next draw does not mix them into this trade
        // text.
        currentCreature = null;
        cardStats = null;
        activeEffect = null;
        messageBox = new b.Connection();
        styleMessageBox(messageBox, messageText);
        lastId = 0;
    }

}
