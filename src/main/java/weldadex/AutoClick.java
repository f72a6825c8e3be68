package weldadex;

import plugin.GameCanvas;
import plugin.mGraphics;

public class AutoClick extends Thread {

	public int indexClick = 0;
	public void run() {
		while (true) {
			try {
				Main.Sleep(100);
				if (Main.gI().autoclick) {
					if (Main.typeAtcl == 1) {
						for (int i = 0; i < Main.gI().vecAtcl.size(); i++) {

							mObject obj = (mObject) Main.gI().vecAtcl.elementAt(i);
							if (Main.time() - obj.lastClick > obj.sleepAtcl) {
								GameCanvas.onPointerPressed(obj.x / mGraphics.zoomLevel(), obj.y / mGraphics.zoomLevel());
								Main.Sleep(100);
								GameCanvas.onPointerReleased(obj.x / mGraphics.zoomLevel(), obj.y / mGraphics.zoomLevel());
								Main.Sleep(100);

								obj.lastClick = Main.time();
							}
						}

					} else if (Main.typeAtcl == 0) {
						mObject obj = (mObject) Main.gI().vecAtcl.elementAt(indexClick);
						indexClick++;
						indexClick %= Main.gI().vecAtcl.size();
						GameCanvas.onPointerPressed(obj.x / mGraphics.zoomLevel(), obj.y / mGraphics.zoomLevel());
						Main.Sleep(100);
						GameCanvas.onPointerReleased(obj.x / mGraphics.zoomLevel(), obj.y / mGraphics.zoomLevel());
						Main.Sleep(100);
						Main.Sleep(obj.sleepAtcl);
					}
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}
}
