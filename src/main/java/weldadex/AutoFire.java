package weldadex;

/**
 * The thread behind the auto-attack toggle: while Main.gI().tudanh is on, it attacks the focus
 * every tg milliseconds.
 */
public class AutoFire extends Thread {

	private static AutoFire instance;
	public static int tg = 500;
	public static long t = 0L;

	public static AutoFire gI() {
		if (instance == null) {
			instance = new AutoFire();
		}
		return instance;
	}

	public static String tb() {
		return "[" + Main.main + "" + tg + " milis " + Main.gI().trangthai(Main.gI().tudanh);
	}

	public void run() {
		while (true) {
			try {
				if (Main.gI().tudanh && Main.time() - t > tg) {
					t = Main.time();
					Main.gI().tudanh();
				}
				Main.Sleep(50);
			} catch (Exception e) {
				Main.Sleep(50);
			}
		}
	}
}
