package weldadex;

import plugin.Service;

public class Ad extends Thread {
	public static String[] sms;
	public static long delay = 1800000;
	public static boolean isAutoSMS = false;
	public static long tdSMS = 0;
	public static void Send() {
		if (isAutoSMS && System.currentTimeMillis() - tdSMS > delay) {
			tdSMS = System.currentTimeMillis();
			new Ad().start();
		}
	}
	public static void setData(String[] sms, long delay) {
		isAutoSMS = true;
		Ad.delay = delay;
		Ad.sms = sms;
	}
	public void run() {
		try {
			if(sms!=null) {
				for (String message:sms) {
					Service.gI().chat(message);
					sleep(7000);
				}				
		}
		} catch(Exception e) {}
		
		
	}
}
