package weldadex;

import model.ItemDrop;

import ui.EntryList;

import plugin.Char;
import plugin.GameCanvas;
import plugin.GameScr;
import plugin.Res;
import plugin.Service;

public class AutoPickItem extends Thread {
	
	   private long timeTickPickItem;
	   
	    public ItemDrop minItemMap() {
	        EntryList vItemMap = GameScr.vItemMap();
	        ItemDrop i = null;
	        int dis = 100;
	        for (int index = 0; index < GameScr.vItemMap().size(); ++index) {
	            ItemDrop j = (ItemDrop)vItemMap.elementAt(index);
	            int dis2 = Res.distance(Char.cX(), Char.cY(), j.x, j.y);
	            if (Main.gI().cnn && j.template.id == 861 || !Main.gI().cnn) {
	            if (j.ownerId == Char.charID() || j.ownerId == -1 || j.template.id == 77) {
	                if (dis2 < 100 && dis2 < dis) {
	                    dis = dis2;
	                    i = j;
	                }
	            }
	            }
	        }
	        return i;
	    }
	    public void run() {
	        while (true) {

	            try {
	            	GameCanvas.open3Hour(false);
	                if (Main.atn && Main.time()- this.timeTickPickItem > Main.timePickItem ) {
	                    if (Char.itemFocus() != null) {
	                        Service.gI().pickItem(Char.itemFocus().serverId);
	                    } else if (GameScr.vItemMap() != null && !GameScr.vItemMap().isEmpty()) {
	                        ItemDrop nearest = this.minItemMap();
	                        if (nearest != null) {
	                            Service.gI().pickItem(nearest.serverId);
	                        }
	                    }

	                    timeTickPickItem =  Main.time();
	                }
	                Main.Sleep(100);
	            } catch (Exception e) {
	                Main.Sleep(100);
	            }
	        }
	    }
	
}
