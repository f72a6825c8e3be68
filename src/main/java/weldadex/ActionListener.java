package weldadex;

import net.Connection;

import com.blue.dragonball.MainActivity;

import model.Callback;
import model.Label;

import ui.EntryList;

import plugin.Char;
import plugin.ChatPopup;
import plugin.GameCanvas;
import plugin.Service;
import plugin.TileMap;

public class ActionListener implements Callback {

	private static ActionListener instance;
	public static ActionListener gI() {
		return instance == null ? instance = new ActionListener() : instance;
	}
	public static String trangthai2(boolean st) {
		return st ? "":"";
	}
	@Override
	public void perform(int idAction, Object p) {
		switch (idAction) {
			case 1:{
				if (Char.isItem(194)){
					Char.useItem(194);
				}else if (Char.isItem(193)){
					Char.useItem(193);
				}
				break;}
				case 2:{
					if (Char.isItem(454)){
						Char.useItem(454);
					}
					break;
				}
			case 3: {
				Service.gI().openUIZone();
				break;}
			case 4: {
				String[] arrMenu = new String[] {
					"",
					"",
					"" + trangthai2(Main.gI().hubcopy),
					"",
					"",
					"" + trangthai2(Main.gI().tnRieng),
					""
				};
				int iz = 13;
				EntryList vMenu = new EntryList("vMenu3");
				for (int i = 0; i < arrMenu.length; i++) {
					vMenu.addElement(new Label(arrMenu[i], gI(), iz,null));
					iz++;
				}
				GameCanvas.startAt(vMenu, 3);
				break;
			}
			case 5: {
				String[] arrMenu = new String[] {
					"Auto Login",
					"" + trangthai2(Main.gI().isTansat),
					"" + trangthai2(Main.gI().tudanh),
					"Auto nhặt" + trangthai2(Main.gI().atn),
					"" + trangthai2(Main.gI().atd),
					"" + trangthai2(Main.gI().nsq),
					"Chuyển Map" + trangthai2(Main.gI().cNextMap),
					""
				};
				int iz = 6;
				EntryList vMenu = new EntryList("vMenu2");
				for (int i = 0; i < arrMenu.length; i++) {
					if(i == 0) {
						vMenu.addElement(new Label(arrMenu[i], gI(), 31,null));
					}else if(i == 7) {
						vMenu.addElement(new Label(arrMenu[i], gI(), 34,null));
					}else {
						vMenu.addElement(new Label(arrMenu[i], gI(), iz,null));
					}
					iz++;
				}
				GameCanvas.startAt(vMenu, 3);
				break;
			}
			case 6:{
				String[] arr = new String[] {
					"Group GH",
					""
				};
				
					EntryList vMenu = new EntryList("vMenu3");
					int iz = 20;
					for (int i = 0; i < arr.length; i++) {
						vMenu.addElement(new Label(arr[i], gI(), iz,null));
						iz++;
					}
					GameCanvas.startAt(vMenu, 3);
					if(Main.gI().txtQC2!=null)
					{
						Connection.showMessage(Main.gI().txtQC2, 100000, Char.npcFocus());
						Main.gI().timetb = Main.time();
					}
				break;
			}
			case 7:{
				Main.gI().chat("");
				break;
			}
			case 8: {
				Main.gI().chat("");
				break;
			}
			case 9:{
				Main.gI().chat("anhat");
				break;
			}
			case 10:{
				Main.gI().chat("");
				break;
			}
			case 11:{
				Main.gI().chat("");
				break;
			}
			case 12: {
				Main.gI().chat("cmap");
				break;
			}
			case 13: {
				String[] arrMenu = new String[] {
					"" + trangthai2(Main.gI().sanboss),
					"" + trangthai2(Main.gI().petview),
					"" + trangthai2(Main.gI().spview),
					"" + trangthai2(Main.gI().charview),
					"" + trangthai2(Main.gI().itemview)
				};
				int iz = 23;
				EntryList vMenu = new EntryList("vMenu4");
				for (int i = 0; i < arrMenu.length; i++) {
					vMenu.addElement(new Label(arrMenu[i], gI(), iz,null));
					iz++;
				}
				GameCanvas.startAt(vMenu, 3);
				break;
			}
			case 14: {
				String[] arrMenu = new String[] {
					"" + trangthai2(Main.gI().removeChar),
					"" + trangthai2(Main.gI().removeMob),
					"" + trangthai2(Main.gI().removeItem)
				};
				
				int iz = 28;
				EntryList vMenu = new EntryList("vMenu5");
				for (int i = 0; i < arrMenu.length; i++) {
					vMenu.addElement(new Label(arrMenu[i], gI(), iz,null));
					iz++;
				}
				GameCanvas.startAt(vMenu, 3);
				break;
			}
			case 15:{
				Main.gI().chat("copy");
				break;
			}
			case 16:{
				Service.gI().friend((byte) 0, -1);
				break;
			}
			case 17:{
				Service.gI().getFlag((byte) 0, (byte)-1);
				break;
			}
			case 18:{
				Main.gI().chat("chantn");
				break;
			}
			case 19:{
				Main.gI().chat("gmuctieu");
				break;
			}
			case 20: {
				connect(DevMode.unscramble(""));
				break;
			}
				case 21: {
				connect(DevMode.unscramble(""));
				break;
			}
			case 22:{
				if (Main.gI().startAlert!=null) {
					ChatPopup.addBigMessage(Main.gI().startAlert);
				}
				break;
			}
				case 23: {
				Main.gI().chat("");
				break;
			}
			case 24:{
				Main.gI().chat("kaio3");
				break;
			}
				case 25: {
				Main.gI().chat("kaio4");
				break;
			}
			case 26:{
				Main.gI().chat("kaio1");
				break;
			}
			case 27:{
				Main.gI().chat("kaio2");
				break;
			}
				case 28: {
				Main.gI().chat("annguoi");
				break;
			}
				case 29: {
				Main.gI().chat("anquai");
				break;
			}
				case 30: {
				Main.gI().chat("anitem");
				break;
			}
			case 31:{
				String[] arr = new String[] {
					"Auto Login" + trangthai2(Main.gI().loginScr),
					"" + TileMap.zoneID() + trangthai2(Main.gI().tlkhu)
				};
				
				EntryList vMenu = new EntryList("vMenu6");
				int iz = 32;
				for (int i = 0; i < arr.length; i++) {
					vMenu.addElement(new Label(arr[i], gI(), iz,null));
					iz++;
				}
				GameCanvas.startAt(vMenu, 3);
				break;
			}
				case 32: {
				Main.gI().chat("alogin");
				break;
			}
			case 33: {
				Main.gI().chat("");
				break;
			}
			case 34: {
				Main.gI().chat("");
				break;
			}
		}
	}
		public void connect(String url) {
		android.content.Intent it = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
		MainActivity.instance.startActivity(it);
	}


	public static void menuPro() {

		String[] arrMenu = new String[] {
			"",
			"",
			"",
			"",
			"",
			"",
			""
		};
		EntryList vMenu = new EntryList("vMenu");
		for (int i = 1; i < arrMenu.length; i++) {
			if (i == 1) {
				if(Char.isItem(193)||Char.isItem(194))
					vMenu.addElement(new Label(arrMenu[i], gI(), i,null));
			}
			else if (i == 2){
				if (Char.isItem(454)){
					vMenu.addElement(new Label(arrMenu[i], gI(), i,null));
				}
			}else{
				vMenu.addElement(new Label(arrMenu[i], gI(), i,null));
			}
		}
		GameCanvas.startAt(vMenu, 0);
	}
}
