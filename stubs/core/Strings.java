// Stand-in for the game client's text table of the message list.
// The clan tab's column labels (createGroupRow, joinGroupRow) are two lines, as its header draws them.
// The amount dialogs' titles (inputLabel, firstAmountTitle, secondAmountTitle) are the
// model.ChatState captions their answers are told apart by (amountCaption, sendCoinCaption,
// confirmCaption), as the spaces that the openers and those branches add in step show; the chat
// row's title is the reply's caption.
package core;

public class Strings {
    public static String elapsedPrefix = "sent";
    public static String elapsedSuffix = "ago";
    public static String statusLine = "done";
    public static String firstLabel = "normal";
    public static String secondLabel = "super";
    public static String thirdLabel = "boss";
    public static String alreadyAddedMessage = "already added message";
    public static String amountLabel = "amount label";
    public static String[] backRow = {"back row"};
    public static String bonusLabel = "bonus label";
    public static String chatPrefix = "chat prefix";
    public static String chatTitle = model.ChatState.replyCaption;
    public static String[] closeRow = {"close row"};
    public static String combineBusyMessage = "combine busy message";
    public static String[] createGroupRow = {"create", "group"};
    public static String firstAmountTitle = model.ChatState.sendCoinCaption;
    public static String hintLabel = "hint label";
    public static String hitsLabel = "hits label";
    public static String inputLabel = model.ChatState.amountCaption;
    public static String inputTitle = "input title";
    public static String[] inviteRow = {"invite row"};
    public static String itemListTitle = "item list title";
    public static String[] joinGroupRow = {"join", "group"};
    public static String[] leaveRow = {"leave row"};
    public static String levelLabel = "level label";
    public static String memberPrefix = "member prefix";
    public static String missesLabel = "misses label";
    public static String pointsLabel = "points label";
    public static String priceLabel = "price label";
    public static String progressLabel = "progress label";
    public static String[] removeRow = {"remove row"};
    public static String scoreLabel = "score label";
    public static String secondAmountTitle = model.ChatState.confirmCaption;
    public static String[] selectRow = {"select row"};
    public static String skillInfoMiddle = "skill info middle";
    public static String skillInfoPrefix = "skill info prefix";
    public static String skillInfoSuffix = "skill info suffix";
    public static String streakLabel = "streak label";
    public static String summaryLabel = "summary label";
    public static String[] switchRow = {"switch row"};
    public static String unitSuffix = "unit suffix";
    public static String waitingText = "waiting text";
    public static String hintText = "hint text";
    public static String[] profileBackRow = {"profile back row"};
    public static String[] profilePopupRow = {"profile popup row"};
    public static String[] profileViewRow = {"profile view row"};
    public static String bannerHint = "banner hint";
    public static String collectLabel = "collect label";
    public static String defeatLabel = "defeat label";
    public static String emptyRankingText = "empty ranking text";
    public static String noQuestText = "no quest text";
    public static String rankLabel = "rank label";
    public static String[] mapHintParts = {"map hint first ", " map hint second ", " map hint third", "map hint fourth"};
    public static String confirmText = "confirm text";
    public static String cancelText = "cancel text";
    /** The option rows of the box (type 2) and the combine panel (type 12): the text table's rows
     * under the names the panel's openers read them by. */
    public static String[] primaryOptions = model.ChatState.ROW_LABELS;
    public static String[] alternateOptions = model.ChatState.BANNER_ROW_LABELS;
    public static String[] commonOptions = model.ChatState.COMMON_ROW_LABELS;
}
