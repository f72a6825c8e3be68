// Stand-in for the game client's text table (Texts). The game's texts are not here: each entry is
// plain words from its name. Where the panel's code shows that an input dialog's title is the
// caption that MenuScreen.onChatPerform tells its answer apart by (the trade's gold row and
// goldCaption, the trade's quantity and quantityCaption, the retries and amountCaption with the
// same spaces), the entry is that same text.
package core;

import model.ChatState;

public class Texts {
    public static String panelCommand = "panel command";
    public static String confirm = "confirm";
    public static String cancel = "cancel";
    public static String quotaReached = "quota reached";
    public static String featureDisabled = "feature disabled";
    public static String combineStatus = "combine status";
    public static String amountTitle = ChatState.goldCaption;
    public static String amountHint = "amount hint";
    public static String amountRetryTitle = ChatState.amountCaption;
    public static String valueRetryTitle = ChatState.amountCaption;
    public static String numberTitle = ChatState.quantityCaption;
    public static String numberHint = "number hint";
    public static String textTitle = "text title";
    public static String textHint = "text hint";
    public static String[][] petTabs = {{"pet", ""}, {"pet", "options"}, {"bag", ""}};
    public static String[][] petTabsExtended = {{"pet", ""}, {"pet", "options"}, {"bag", ""}};
    public static String petOptionFirst = "pet option first";
    public static String petOptionSecond = "pet option second";
    public static String petOptionThird = "pet option third";
    public static String petOptionFourth = "pet option fourth";
    public static String petOptionFifth = "pet option fifth";
    public static String petOptionSixth = "pet option sixth";
}
