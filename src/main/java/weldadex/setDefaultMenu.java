package weldadex;

import model.ChatState;

import game.Character;
import game.MenuScreen;

import core.Clock;

public class setDefaultMenu {

    public String nvn = "Nạp Vàng Ngọc";

    public setDefaultMenu() {
        if (!Clock.instance.enabled || Character.getInstance().info == null || Character.getInstance().info.level < 2) {
            MenuScreen.itemNames = new String[]{nvn, ChatState.menuLabel1, ChatState.menuLabel2, ChatState.menuLabel3, ChatState.menuLabel4, ChatState.menuLabel5, ChatState.menuLabel6, ChatState.menuLabel7, ChatState.menuLabel8, ChatState.menuLabel9, ChatState.menuLabel10};
            if (Character.getInstance().havePet) {
                MenuScreen.itemNames = new String[]{nvn, ChatState.menuLabel1, ChatState.menuLabel2, ChatState.menuLabel3, ChatState.menuLabel4, ChatState.optionalLabel, ChatState.menuLabel5, ChatState.menuLabel6, ChatState.menuLabel7, ChatState.menuLabel8, ChatState.menuLabel9, ChatState.menuLabel10};
            }
        } else {
            MenuScreen.itemNames = new String[]{nvn, ChatState.menuLabel1, ChatState.menuLabel2, ChatState.menuLabel3, ChatState.menuLabel4, ChatState.menuLabel5, ChatState.menuLabel6, ChatState.menuLabel7, ChatState.menuLabel8, ChatState.menuLabel9, ChatState.menuLabel10, ChatState.unlockedLabel};
            if (Character.getInstance().havePet) {
                MenuScreen.itemNames = new String[]{nvn, ChatState.menuLabel1, ChatState.menuLabel2, ChatState.menuLabel3, ChatState.menuLabel4, ChatState.optionalLabel, ChatState.menuLabel5, ChatState.menuLabel6, ChatState.menuLabel7, ChatState.menuLabel8, ChatState.menuLabel9, ChatState.menuLabel10, ChatState.unlockedLabel};
            }
        }
    }
}
