package weldadex;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

import com.blue.dragonball.MainActivity;

import app.message.ChatMessage;

import e.ChatLog;
import e.ClientInfo;
import e.ItemCheck;
import model.ItemDrop;
import model.Skill;
import e.Waypoint;

import core.Format;
import core.GameMain;

import game.Assets;
import game.Character;
import game.MapHelper;
import game.MenuScreen;
import game.Monster;
import game.NpcHolder;

import h.a.a.GfxContext;
import h.a.a.Image;

import core.Clock;

import gfx.Graphics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import ui.EntryList;
import ui.Font;
import gfx.ImageLoader;

import object.btnRect;

import plugin.Char;
import plugin.ChatPopup;
import plugin.GameCanvas;
import plugin.GameScr;
import plugin.InfoMe;
import plugin.Mob;
import plugin.NinjaUtil;
import plugin.Res;
import plugin.Rms;
import plugin.ServerListScreen;
import plugin.Service;
import plugin.TileMap;
import plugin.mFont;
import plugin.mGraphics;

public class Main extends Thread {

	public static String[] Atcs;
	static String HPBOSS;
	private static boolean LoadSkill;
	private static byte[] skillIds;
	public static final String VERSION = "";
	private static long disTimeUseSkill;
	private static Main instance;
	static String isBoss;
	public static int iskill;
	public static int ptTTNL;
	private static String strInfo;
	public static int timeThudau;
	public static boolean tranhBoss;
	public static int Hpmin = 100;
	public static int Kimin = 100;
	public static String PhucHoiNangLuong = "";
	public static String[] RevivalStr = new String[]{ "", ""};
	public static Activity activity = MainActivity.instance;
	public static boolean apick = true;
	public static boolean atn = false;
	public static boolean[] bool = new boolean[4];
	public static boolean[] Atdt = new boolean[4];
	public static String loi = "";
	public static String nKhu = "";
	public static String ntboss = "";
	public static long speedGame = 0L;
	public static int speedTeleport = 0;
	public static long timeAutoBuff = 0L;
	public static int timeCountInfoItem = 150;
	public static int typeAtcl = 0;
	public static int typeAttack = 0;
	public static int typeBuff = 2;
	public static int xchatvip = 2;
	public static Image[] blue = new Image[7];
	public static Image[] violet = new Image[7];
	public static boolean countSkill = true;
	public static String main = DevMode.unscramble("");
	private static boolean[] autoUseSkill = new boolean[10];
	public static int onScreenSkill = 8;
	public static Image imgMenuHub = ImageLoader.load("/mainImage/myTexture2dmenuhub.png");
	public static String ncDau = null;
	public static long timePickItem = 500L;
	public static int tdts = 5000;
	private boolean aad;
	private boolean abh;
	public boolean abt;
	private boolean acn;
	private boolean adctt;
	public mObject addAtcl;
	private boolean agx;
	public boolean ahs;
	private boolean amd;
	public boolean anTK;
	private boolean anho;
	private boolean atdkok;
	private boolean atdskill;
	private boolean atdt;
	private boolean aths;
	private boolean attnl;
	public String[] block;
	private btnRect[] btnNextMap;
	private int cChar;
	private String[] cInfo;
	public boolean cNextMap;
	public Canvas canvas;
	private long changeZone;
	private Character charAutoFocus;
	public String[] charBlock;
	public boolean charview;
	public String chatIfBlock;
	private long checkClick;
	private boolean clearPop;
	public boolean cnn;
	private boolean coBongTai;
	private long ctdtl;
	public mObject delAtcl;
	public mObject dichphai;
	public mObject dichtrai;
	private long disChangeZone;
	private long disLogin;
	private long disTimeAskBean;
	private long disTimePickingBean;
	private long disTimeShow;
	private long disTimeShowAlert;
	public mObject dontho;
	private long fixMKN;
	private String getLockMap;
	public mObject giam;
	private mObject giumuctieu;
	public boolean gmuctieu;
	public mObject gotoo;
	public Graphics graphics;
	public boolean hubcopy;
	public boolean hubcopyall;
	private int idctt;
	private long timeRevive;
	private boolean isDVeNha;
	private boolean isLoadSkill;
	private boolean isShowStartAlert;
	private boolean isTansatAll;
	private boolean ismove;
	public boolean itemview;
	public mObject khinhcong;
	public boolean kmap;
	private boolean kmtb;
	private boolean loadGame;
	private long loadTime;
	private String[] lockMap;
	private String log;
	public boolean loginScr;
	private boolean lookPosition;
	private int look_x;
	private int look_y;
	private boolean lskill;
	private int mapKok;
	private mObject menuhub;
	private boolean mobdkb;
	private boolean mocskb;
	private boolean moveKok;
	private Character nCharRemove;
	public boolean nsq;
	private int oldSpeed;
	public boolean opetview;
	public long petViewTime;
	public boolean petview;
	private int rbody;
	public boolean removeChar;
	public boolean removeItem;
	public boolean removeMob;
	private int rhead;
	private int rleg;
	public boolean sanboss;
	public mObject selectAtcl;
	public boolean spview;
	public String startAlert;
	private long tThudau;
	private long tTime;
	public mObject tang;
	private long tdctt;
	private long timeCheck;
	private long timeTB;
	private long timeabt;
	public boolean tlkhu;
	private long tmuctieu;
	public boolean tnRieng;
	private int touch_x;
	private int touch_y;
	private boolean tsv2;
	public String[] unblock;
	private long useItem;
	public long usettnl;
	private boolean xdh;
	public boolean xoaHT;
	public boolean xoahq;
	public boolean atc = false;
	public boolean atd = false;
	public boolean autoclick = false;
	public int cSpeed = 10;
	public int indexAtc = 0;
	public int indexzone = 0;
	public boolean isAttack = false;
	public boolean isGetTag = false;
	public boolean isPickItem = false;
	public boolean isTansat = false;
	public boolean khoamanhinh = true;
	public boolean listeningAutoClick = false;
	public boolean listeningDellAtcl = false;
	public int mapAttackID = -1;
	public boolean modeSpeed = false;
	public int myHeight = 0;
	public int myWidth = 0;
	public Paint paint = new Paint();
	public boolean settingAutoClick = false;
	public long tdAtc = 0L;
	public long tdAttack = 0L;
	public long tdBuff = 0L;
	public long tdChangeZone = 0L;
	public long tdPickItem = 0L;
	public long tdTb = 0L;
	public long timetb = 0L;
	public boolean tudanh = false;
	public Vector vecAtcl = new Vector<>();
	public Vector vecBoss = new Vector<>();
	public Vector vecMobAttack = new Vector<>();
	public Vector vecTouch = new Vector<>();
	private String typeServer1 = "Server 01:203.0.113.10:14445:0,0,0";
	private String typeServer2 = "Server 01:203.0.113.10:14445:0,0,0";
	private boolean SpeedCapsule = true;
	private int head = -1;
	private int body = -1;
	private int leg = -1;
	private long timeabts = 2000L;
	private int akhu = -1;
	private String amap = "";
	private int mapIDxdh = -1;
	private String[] quangcao = null;
	private int zoneIDxdh = -1;
	private String txtqc = "";
	final SimpleDateFormat dateFormat = new SimpleDateFormat("");
	private boolean cmaptdlt = true;
	public String txtQC2 = null;

	public static Main gI() {
		if (instance == null) {
			instance = new Main();
			instance.start();
			AutoFire.gI().start();
			new AutoClick().start();
			new AutoPickItem().start();
			if (Rms.loadRMSString("FirstStartGame") == null) {
				setDefaultData();
				Rms.saveRMSString("FirstStartGame", "done");
			}
			loadData();
			System.gc();
			instance.CheckFromServer();
		}
		return instance;
	}

	public void setDefaultMenu() {
		new setDefaultMenu();
	}

	private void createShortcutIcon() {
		new Thread() {
			@Override
			public void run() {
				Rms.saveRMSString("shortcutIcon", "shortcutCreated!");
			}
		}.start();
	}

	public void CheckFromServer() {
		try {
			if (!isGetTag) {
				isGetTag = true;
				String strs;
				String str = null;
				strs = http(DevMode.unscramble("") + "");
				if (strs != null && !strs.equals("") && strs.indexOf("[error]") == -1) {
					Rms.saveRMSString("dataGH", strs);
					str = strs;
				} else {
					str = Rms.loadRMSString("dataGH");
				}
				if (str != null) {
					String ver2 = GetTextByTag(str, "");
					String sion2 = GetTextByTag(str, "sion2");
					String blo = GetTextByTag(str, "block2");
					String ub = GetTextByTag(str, "unblock2");
					this.block = blo.split(";");
					this.unblock = ub.split(";");
					String charb = GetTextByTag(str, "");
					this.charBlock = charb.split(";");
					this.chatIfBlock = GetTextByTag(str, "chat2");
					strInfo = GetTextByTag(str, "info");
					txtqc = GetTextByTag(str, "");
					txtqc = txtqc.replace(';', '\n');
					Main.gI().txtQC2 = txtqc;
					String cif = GetTextByTag(str, "cinfo");
					String q = GetTextByTag(str, "");
					this.quangcao = q.split(";");
					if (cif != null && cif != "") {
						cInfo = cif.split(";");
					}
					typeServer1 = GetTextByTag(str, "type1");
					getLockMap = GetTextByTag(str, "lockmap");
					if (getLockMap != null && getLockMap != "") {
						lockMap = getLockMap.split(";");
					}
					if (ver2.equals("0")) {
						String tb2 = GetTextByTag(str, "");
						tb2 = tb2.replace(';', '\n');
						startAlert = tb2;
					}
					timeTB = 5000L;
					String str2 = GetTextByTag(str, "timetb");
					if (!str2.equals("") && isLong(0, str2)) {
						timeTB = Long.parseLong(str2.substring(0, str2.length()));
					}
					if (sion2.equals("0")) {
						Random rd = new Random();
						int rdint = rd.nextInt(4);
						int randomint = rd.nextInt(4);
						if (rdint == randomint) {
							String ads = GetTextByTag(str, "");
							String[] formal = ads.split("");
							String times = GetTextByTag(str, "time2");
							long timeCount = 30L;
							if (!times.equals("") && isLong(0, times)) {
								timeCount = Long.parseLong(times.substring(0, times.length()));
							}
							Ad.setData(formal, timeCount * 1000L);
						}
					}
				}
			}
		} catch (Exception e) {
			loi = "Error in CheckFromServer " + e.toString();
		}
	}

	public static String GetTextByTag(String st, String key) {
		String res = "";
		if (st.indexOf("[" + key + "]") != -1 && st.indexOf("[/" + key + "]") != -1) {
			String[] tag = new String[] { "[" + key + "]", "[/" + key + "]" };
			res = st.substring(st.indexOf(tag[0]) + tag[0].length(), st.indexOf(tag[1]));
		}
		return res;
	}

	public void setZoomLevel(int w, int h) {
		if (Rms.loadRMSString("zoom") == null) {
			Rms.saveRMSString("zoom", "0");
		}
		int temp = Integer.parseInt(Rms.loadRMSString("zoom"));
		if (temp > 0 && temp < 5) {
			mGraphics.zoomLevel = temp;
		} else {
			// a very large screen keeps zoom level 4 and skips the smaller steps
			int width = 0;
			int height = w;
			if (w >= 1280 && h >= 960) {
				mGraphics.zoomLevel = 4;
			} else {
				width = w;
				height = h;
				if (w >= 1280 && h >= 960) {
					mGraphics.zoomLevel = 4;
					width = w / 4;
					height = h / 4;
				}
			}
			if (width >= 720 && height >= 960) {
				mGraphics.zoomLevel = 3;
				width = width / 3;
				height = height / 3;
			} else if (width >= 960 && height >= 720) {
				mGraphics.zoomLevel = 3;
				width = width / 3;
				height = height / 3;
			}

			if (width > 400 && height > 600) {
				mGraphics.zoomLevel = 2;
			} else if (width > 600 && height > 400) {
				mGraphics.zoomLevel = 2;
			}
		}
	}

	public boolean checkInfo(String text) {
		if (text.startsWith(PhucHoiNangLuong) || (text.startsWith(RevivalStr[0]) && text.endsWith(RevivalStr[1]))) {
			return false;
		}
		return startAlert != null && text != null && iscInfo(text);
	}

	public void chat(String cmd) {
		if (!xchat(cmd)) {
			return;
		}
		if (cmd.equals("")) {
			khoamanhinh = !khoamanhinh;
			settingAutoClick = false;
			cNextMap = false;
		} else if (cmd.equals("atcl")) {
			settingAutoClick = !settingAutoClick;
			khoamanhinh = true;
			cNextMap = false;
		} else if (cmd.equals("")) {
			autoclick = !autoclick;
			addChat("[" + main + "] Auto Click: " + trangthai(autoclick));
		} else if(cmd.length() > 2 && cmd.startsWith("") && isNumber(2, cmd)) {
			int x = tvso(2, cmd);
            speedGame = 100 - x;
	        GameCanvas.startOKDlg(""+x);
         }
		else if (cmd.equals("bang")) {
			Mob.freeze();
		} else if (cmd.equals("addd")) {
			if (Char.mobFocus() == null) {
				addChat("[" + main + "");
				return;
			}
			mapAttackID = TileMap.mapID();
			vecMobAttack.removeAllElements();
			for (int i = 0; i < GameScr.vMob().size(); i++) {
				Monster mob = (Monster) GameScr.vMob().elementAt(i);
				if (mob != null && mob.getTemplate().name.equals(Char.mobFocus().getTemplate().name)) {
					vecMobAttack.addElement(i);
				}
			}
			addChat("[" + main + "] Auto đánh " + Char.mobFocus().getTemplate().name);
		} else if (cmd.equals("speed")) {
			modeSpeed = !modeSpeed;
			if (modeSpeed) {
				cSpeed = 8;
			} else {
				cSpeed = 4;
			}
			addChat("[" + main + "] di chuyển nhanh: " + trangthai(modeSpeed));
		} else if (cmd.equals("add")) {
			if (TileMap.mapID() != mapAttackID) {
				mapAttackID = TileMap.mapID();
				vecMobAttack.removeAllElements();
			}
			if (Char.mobFocus() == null) {
				addChat("[" + main + "");
				return;
			}
			int index = GameScr.vMob().indexOf(Char.mobFocus());

			if (vecMobAttack.indexOf(index) != -1) {
				addChat("Đã có trong danh sách, bạn hãy thêm quái khác");
			} else {
				vecMobAttack.addElement(index);
				addChat("[" + main + "] Add " + index);
			}
		} else if (cmd.equals("")) {
			vecMobAttack.removeAllElements();
			addChat("[" + main + "");
		} else if (cmd.equals("")) {
			Char.cY(Char.cY() - 24 * 4);
			Service.gI().charMove();
			addChat("[" + main + "");
		} else if (cmd.equals("")) {
			Char.cY(Char.cY() + 24 * 4);
			Service.gI().charMove();
			addChat("[" + main + "");
		} else if (cmd.equals("")) {
			move(Char.cX() - 24 * 4, Char.cY());
			addChat("[" + main + "] Dịch trái");
		} else if (cmd.equals("")) {
			move(Char.cX() + 24 * 4, Char.cY());
			addChat("[" + main + "] Dịch phải");
		} else if (cmd.length() > 1 && cmd.startsWith("") && isNumber(1, cmd)) {
			int x = tvso(1, cmd);
			Char.cY(Char.cY() - x);
			Service.gI().charMove();
			addChat("[" + main + "");
		} else if (cmd.length() > 1 && cmd.startsWith("") && isNumber(1, cmd)) {
			int x = tvso(1, cmd);
			Char.cY(Char.cY() + x);
			Service.gI().charMove();
			addChat("[" + main + "");
		} else if (cmd.length() > 1 && cmd.startsWith("") && isNumber(1, cmd)) {
			int x = tvso(1, cmd);
			move(Char.cX() + x, Char.cY());
			addChat("[" + main + "] Dịch phải");
		} else if (cmd.length() > 1 && cmd.startsWith("") && isNumber(1, cmd)) {
			int x = tvso(1, cmd);
			move(Char.cX() - x, Char.cY());
			addChat("[" + main + "] Dịch trái");
		} else if (cmd.equals("")) {
			tudanh = !tudanh;
			addChat("[" + main + "" + trangthai(tudanh));
		} else if (cmd.length() > 2 && cmd.startsWith("") && isNumber(2, cmd)) {
			int x = tvso(2, cmd);
			AutoFire.tg = x > 400 ? x : 400;
			tudanh = !tudanh;
			addChat("[" + main + "" + AutoFire.tg + " milis " + trangthai(tudanh));
		} else if (cmd.length() > 2 && cmd.startsWith("") && isLong(2, cmd)) {
			Char.cPower(tvso2(2, cmd));
			addChat("[" + main + "] fake sức mạnh: " + Char.cPower());
		} else if (cmd.length() > 2 && cmd.startsWith("") && isLong(2, cmd)) {
			Char.cTiemNang(tvso2(2, cmd));
			addChat("[" + main + "] fake tiềm năng: " + Char.cTiemNang());
		} else if (cmd.length() > 4 && cmd.startsWith("vang") && isLong(4, cmd)) {
			Char.cVang(tvso2(4, cmd));
			addChat("[" + main + "] fake vàng: " + tvso2(4, cmd));
		} else if (cmd.length() > 4 && cmd.startsWith("ngoc") && isLong(4, cmd)) {
			Char.cNgoc(tvso2(4, cmd));
			addChat("[" + main + "] fake ngọc: " + tvso2(4, cmd));
		} else if (cmd.length() > 5 && cmd.startsWith("hngoc") && isLong(5, cmd)) {
			Char.cHongNgoc(tvso2(5, cmd));
			addChat("[" + main + "] fake hồng ngọc: " + tvso2(5, cmd));
		} else if (cmd.length() > 1 && cmd.startsWith("") && isNumber(1, cmd)) {
			cSpeed = tvso(1, cmd);
			addChat("[" + main + "" + cSpeed);
		} else if (cmd.length() > 8 && cmd.startsWith("hubskill") && isNumber(8, cmd)) {
			Main.onScreenSkill = tvso(8, cmd);
			addChat("[" + main + "" + Main.onScreenSkill);
		} else if (cmd.equals("")) {
			isAttack = false;
			GameScr.auto(0);
			if (TileMap.mapID() != mapAttackID) {
				mapAttackID = TileMap.mapID();
				vecMobAttack.removeAllElements();
			}
			isTansat = !isTansat;
			addChat("[" + main + "" + trangthai(isTansat));
		} else if (cmd.equals("tsall")) {
			isAttack = false;
			GameScr.auto(0);
			if (TileMap.mapID() != mapAttackID) {
				mapAttackID = TileMap.mapID();
				vecMobAttack.removeAllElements();
			}
			isTansatAll = !isTansatAll;
			addChat("[" + main + "] Tàn sát All: " + trangthai(isTansatAll));
		} else if (cmd.equals("anhat")) {
			atn = !atn;
			addChat("[" + main + "] auto nhặt đồ: " + trangthai(atn));
		} else if (cmd.equals("")) {
			Char.myskill().castDelay = 0;
			Char.myskill().coolDown = 0;
			GameCanvas.startOKDlg("Đã đóng băng skill hiện tại");
		} else if (cmd.equals("")) {
			Setup.gI().showSetup();
		} else if (cmd.length() > 1 && cmd.startsWith("") && isNumber(1, cmd)) {
			int zone = tvso(1, cmd);
			Service.gI().requestChangeZone(zone, 0);
			addChat("[" + main + "] Chuyển khu " + zone);
		} else if (cmd.equals("")) {
			if (Atcs == null) {
				InfoMe.addInfo("Bạn chưa nhập nội dung auto chat", 0);
			} else {
				if (Atcs.length == 0) {
					InfoMe.addInfo("Bạn chưa nhập nội dung auto chat", 0);
				} else {
					atc = !atc;
					addChat("[" + main + "] auto chat: " + trangthai(atc));
				}
			}
		} else if (cmd.equals("speedcs")) {
			SpeedCapsule = !SpeedCapsule;
			addChat("[" + main + "] Speed Capsule: " + trangthai(SpeedCapsule));
			if (SpeedCapsule) {
				speedTeleport = 0;
			} else {
				speedTeleport = 3;
			}
		} else {
			if (Char.taskMaint() != null && Char.taskId() >= 7) {
				if (isUnblock(cmd)) {
					addChat(cmd);
				} else if (!isBlock(cmd)) {
					addChat(cmd);
				}
			}
			Service.gI().chat(cmd);
		}
	}

	public void addInfo(String text) {
		if (text.indexOf("") != -1) {
			if (isTansat && GameScr.vItemMap() != null) {
				GameScr.vItemMap().remove(Char.itemFocus());
			}
		}
	}

	public boolean xchat(String cmd) {
		int x = cNum(cmd, "skill");
		if (x != -1) {
			if (x <= 0 || x > GameScr.arrOnScreenSkill().length) {
				GameCanvas.startOKDlg("Skill không tồn tại!");
			} else {
				Skill sk = GameScr.arrOnScreenSkill()[x - 1];
				if (sk == null) {
					GameCanvas.startOKDlg("Skill không tồn tại!");
				} else {
					autoUseSkill[x - 1] = !autoUseSkill[x - 1];
					xaddChat("Auto Skill " + sk.template.name + "", autoUseSkill[x - 1]);
				}
			}
		} else if (cmd.equals("")) {
			lookPosition = !lookPosition;
			xaddChat("", lookPosition);
			if (lookPosition) {
				oldSpeed = cSpeed;
				cSpeed = 0;
				look_x = Char.cX();
				look_y = Char.cY();
			} else {
				cSpeed = oldSpeed;
			}
		} else if (cmd.equals("cmap")) {
			cNextMap = !cNextMap;
			if (cNextMap) {
				khoamanhinh = true;
				settingAutoClick = false;
			}
		} else if (cmd.equals("")) {
			atd = !atd;
			xaddChat("", atd);
		} else if (cmd.equals("cmap2")) {
			cmaptdlt = !cmaptdlt;
			xaddChat("", cmaptdlt);
		} else if (cmd.equals("")) {
			mapIDxdh = -1;
			zoneIDxdh = -1;
			xdh = !xdh;
			xaddChat("", xdh);
		} else if (cmd.equals("")) {
			xoahq = !xoahq;
			xaddChat("", xoahq);
		} else if (cmd.equals("tsv2")) {
			tsv2 = !tsv2;
			xaddChat("", tsv2);
		}else if (cmd.equals("akok")) {
			atdkok = !atdkok;
			xaddChat("Auto đệ Kaioken Map: " + TileMap.mapName(), atdkok);
			Service.gI().petStatus((byte) 1);
			if (Char.cX() != mapKok) {
				mapKok = Char.cX();
			}
		} else if (cmd.equals("gmuctieu")) {
			if (!kmtb) {
				gmuctieu = !gmuctieu;
				xaddChat("", gmuctieu);
			} else {
				addChat("");
			}
		}  else if (cmd.equals("")) {
			gmuctieu = false;
			kmtb = !kmtb;
			xaddChat("Auto Khóa Mục Tiêu Boss", kmtb);
		} else if (cmd.equals("kmap")) {
			kmap = !kmap;
			xaddChat("", kmap);
		} else if (cmd.equals("")) {
			acn = !acn;
			xaddChat("Auto dùng Cuồng Nộ", acn);
		} else if (cmd.equals("")) {
			abh = !abh;
			xaddChat("Auto dùng Bổ Huyết", abh);
		} else if (cmd.equals("")) {
			agx = !agx;
			xaddChat("Auto dùng Giáp Xên", agx);
		} else if (cmd.equals("")) {
			aad = !aad;
			xaddChat("Auto dùng Ẩn Danh", aad);
		} else if (cmd.equals("")) {
			amd = !amd;
			xaddChat("Auto dùng Máy Dò", amd);
		} else if (cmd.equals("atdt")) {
			atdt = !atdt;
			xaddChat("", atdt);
		} else if (cmd.equals("")) {
			mocskb = !mocskb;
			xaddChat("", mocskb);
		} else if (cmd.equals("")) {
			if (TileMap.mapID() == 5) {
				mobdkb = !mobdkb;
				xaddChat("", mobdkb);
			}
		} else if (cmd.equals("adctt")) {
			if (Char.charFocus() != null) {
				idctt = Char.charFocus().charID;
				adctt = !adctt;
				xaddChat("" + Char.charFocus().name, adctt);
			}
		} else if (cmd.equals("anho")) {
			anho = !anho;
			xaddChat("", anho);
		} else if (cmd.equals("anitem")) {
			removeItem = !removeItem;
			xaddChat("Ẩn Item", removeItem);
		} else if (cmd.equals("chantn")) {
			tnRieng = !tnRieng;
			xaddChat("Chặn tin nhắn riêng", tnRieng);
		} else if (cmd.equals("annguoi")) {
			removeChar = !removeChar;
			xaddChat("", removeChar);
		} else if (cmd.equals("anquai")) {
			removeMob = !removeMob;
			xaddChat("", removeMob);
		} else if (cmd.equals("")) {
			cnn = !cnn;
			xaddChat("", cnn);
		} else if (cmd.equals("")) {
			xoaHT = !xoaHT;
			xaddChat("", xoaHT);
		} else if (cmd.equals("")) {
			nsq = !nsq;
			xaddChat("", nsq);
			if (nsq) {
				Service.gI().petStatus((byte) 1);
			}
		} else if (cmd.equals("")) {
			bool[1] = !bool[1];
			xaddChat("", bool[1]);
			sanboss = !sanboss;
		} else {
			if (cmd.length() > 4 && cmd.startsWith("kaio") && isNumber(4, cmd)) {
				int stt = tvso(4, cmd);
				if (stt == 1) {
					charview = !charview;
					itemview = false;
					if (spview && petview) {
						spview = false;
					}
					xaddChat("Char, Boss in Map", charview);
					return false;
				} else if (stt == 2) {
					itemview = !itemview;
					charview = false;
					if (spview && petview) {
						spview = false;
					}
					xaddChat("Item in Map", itemview);
					return false;
				} else if (stt == 3) {
					if (Character.myChar().havePet) {
						petview = !petview;
						if (spview) {
							charview = false;
							itemview = false;
						}
						xaddChat("", petview);
						return false;
					}
				} else if (stt == 4) {
					spview = !spview;
					if (petview) {
						charview = false;
						itemview = false;
					}
					xaddChat("", spview);
					return false;
				}
			}
			// unmatched "kaio" values fall through to the commands below
			if (cmd.length() > 1 && cmd.startsWith("") && isNumber(1, cmd)) {
				int stt = tvso(1, cmd);
				stt = stt < 100 ? 100 : stt;
				stt = stt > 5000 ? 5000 : stt;
				timePickItem = stt;
				GameCanvas.startOKDlg("Thời gian nhặt: " + timePickItem + " mili giây");
			} else if (cmd.equals("antk")) {
				anTK = !anTK;
				xaddChat("", anTK);
			} else if (cmd.equals("")) {
				ahs = !ahs;
				xaddChat("Auto Hồi Sinh", ahs);
			} else if (cmd.equals("")) {
				attnl = !attnl;
				xaddChat("", attnl);
			} else if (cmd.equals("")) {
				aths = !aths;
				xaddChat("Auto Hồi Sinh", aths);
			} else if (cmd.equals("")) {
				aths = !aths;
				xaddChat("Auto Hồi Sinh", aths);
			} else if (cmd.equals("alogin")) {
				loginScr = !loginScr;
				xaddChat("", loginScr);
			} else if (cmd.equals("")) {
				String label = "" + TileMap.zoneID() + "";
				tlkhu = !tlkhu;
				xaddChat(label, tlkhu);
				akhu = TileMap.zoneID();
				amap = TileMap.mapName();
			} else if (cmd.equals("") && Char.isItem(454)) {
				abt = !abt;
				xaddChat("Auto sử dụng Bông Tai", abt);
			} else if (cmd.length() > 3 && cmd.startsWith("") && isNumber(3, cmd)) {
				int stt = tvso(3, cmd);
				stt = stt < 2000 ? 2000 : stt;
				stt = stt > 60000 ? 60000 : stt;
				timeabts = stt;
				GameCanvas.startOKDlg("Thời gian Auto hợp thể: " + stt + " mili giây");
			} else if (cmd.equals("atdskill")) {
				Skill sk = GameScr.arrOnScreenSkill()[1];
				if (sk == null) {
					GameCanvas.startOKDlg("Skill 2 không tồn tại!");
				} else {
					atdskill = !atdskill;
					xaddChat("Skill UP Đệ " + sk.template.name + "", atdskill);
				}
			} else if (cmd.equals("copy")) {
				hubcopy = !hubcopy;
				xaddChat("", hubcopy);
				if (hubcopy) {
					rhead = Char.myCharz().head;
					rbody = Char.myCharz().body;
					rleg = Char.myCharz().leg;
					if (Char.npcFocus() != null) {
						head = Char.npcFocus().template.headId;
						body = Char.npcFocus().template.bodyId;
						leg = Char.npcFocus().template.legId;
					} else if (Char.charFocus() != null) {
						head = Char.charFocus().head;
						body = Char.charFocus().body;
						leg = Char.charFocus().leg;
					}
				} else {
					Char.myCharz().head = rhead;
					Char.myCharz().body = rbody;
					Char.myCharz().leg = rleg;
					leg = -1;
					body = -1;
					head = -1;
				}
			} else if (cmd.equals("copyall")) {
				hubcopyall = !hubcopyall;
				xaddChat("", hubcopyall);
			} else if (cmd.length() > 1 && cmd.startsWith("") && isNumber(1, cmd)) {
				int i = tvso(1, cmd);
				if (i < 5 && i >= 0) {
					Rms.saveRMSString("zoom", String.valueOf(i));
					InfoMe.addInfo("ZoomLevel = " + i + "", 0);
				} else {
					InfoMe.addInfo("ZoomLevel mặc định là 0 Hãy chỉnh từ 1 - 4", 0);
				}
			}  else {
				return true;
			}
		}
		return false;
	}

	public int cNum(String text, String p) {
		int result = -1;
		if (text.startsWith(p)) {
			try {
				result = Integer.parseInt(text.substring(p.length()));

			} catch (Exception e) {
			}
		}
		return result;
	}

	public void setSkill() {
		for (int i = 0; i < skillIds.length; i++) {
			if (skillIds[i] != -1) {
				Skill skill = GameScr.Skill(skillIds[i]);
				Assets.gI().perform(11120, new Object[]{skill, String.valueOf(i)});
			}
		}
	}

	public void xaddChat(String s) {
		addChat("[" + Main.main + "] " + s);
	}

	public void xaddChat(String s, boolean b) {
		addChat("[" + Main.main + "] " + s + (b ? "" : ""));
	}

	public static void loadData() {
		String[] temp = Rms.loadRMSString("vecCheck").split(";");
		for (int i = 0; i < Main.bool.length; i++) {
			if (i >= 0 && i < temp.length) {
				Main.bool[i] = temp[i].equals("1");
			}
		}
		temp = Rms.loadRMSString("vecAtdt").split(";");
		for (int i = 0; i < Main.Atdt.length; i++) {
			if (i >= 0 && i < temp.length) {
				Main.Atdt[i] = temp[i].equals("1");
			}
		}
		temp = Rms.loadRMSString("tgBuff").split(";");
		Main.typeBuff = Integer.parseInt(temp[0]);
		Main.timeAutoBuff = Long.parseLong(temp[1]) * 1000L;
		Main.Hpmin = Integer.parseInt(temp[2]);
		Main.Kimin = Integer.parseInt(temp[3]);
		Main.typeAttack = Integer.parseInt(Rms.loadRMSString("TypeAttack"));
		Main.apick = Rms.loadRMSString("pickWhileAttack").equals("1");
		Main.tranhBoss = Rms.loadRMSString("tranhBoss").equals("1");
		Main.typeAtcl = Integer.parseInt(Rms.loadRMSString("TypeAtcl"));
		Main.ptTTNL = Integer.parseInt(Rms.loadRMSString("vecttnl"));
		Main.nKhu = Rms.loadRMSString("");
		Main.ntboss = Rms.loadRMSString("vecBoss");
		Main.LoadSkill = Rms.loadRMSString("LoadSkill").equals("1");
		Main.HPBOSS = Rms.loadRMSString("HPBOSS");
		Main.isBoss = Rms.loadRMSString("isBoss");
		Main.xchatvip = Integer.parseInt(Rms.loadRMSString(""));
		Main.timeCountInfoItem = Integer.parseInt(Rms.loadRMSString("tdTimeCount"));
		Main.Atcs = Rms.loadRMSString("").split(";");
		Main.ncDau = Rms.loadRMSString("");
		Main.tdts = Integer.parseInt(Rms.loadRMSString("vectdts"));
        Main.timeThudau = Integer.parseInt(Rms.loadRMSString("vecthudau"));
	}

	public static void setDefaultData() {
		String st = "";
		for (int i = 0; i < Main.bool.length; i++) {
			st += "0;";
		}
		Rms.saveRMSString("vecCheck", st.substring(0, st.length() - 1));
		for (int i = 0; i < Main.Atdt.length; i++) {
			st += "0;";
		}
		Rms.saveRMSString("vecAtdt", st.substring(0, st.length() - 1));
		Rms.saveRMSString("tgBuff", "");
		Rms.saveRMSString("isBoss", "thỏ;sói;con ma;xương;ma trơi;dơi;virus");
		Rms.saveRMSString("TypeAttack", "0");
		Rms.saveRMSString("pickWhileAttack", "1");
		Rms.saveRMSString("tranhBoss", "0");
		Rms.saveRMSString("TypeAtcl", "0");
		Rms.saveRMSString("LoadSkill", "1");
		Rms.saveRMSString("vecBoss", "");
		Rms.saveRMSString("", "");
		Rms.saveRMSString("", "2");
		Rms.saveRMSString("tdTimeCount", "15");
		Rms.saveRMSString("", "");
		Rms.saveRMSString("vecttnl", "0");
		Rms.saveRMSString("vectdts", "5000");
		Rms.saveRMSString("vecthudau", "3600");
		instance.createShortcutIcon();
	}

	public static void startOKDlg(String str) {
		if (str.contains("")) {
		} else if (str.contains("")) {
		} else if (str.contains("")) {
		}
	}

	public static void Sleep(long l) {
		try {
			Thread.sleep(l);
		} catch (Exception e) {}
	}

	public static long time() {
		return System.currentTimeMillis();
	}

	public static void Fsleep(long l) {
	}

	public static void addInfoWithChar(String text, Character chr, boolean bubble) {
		if (gI().isUnblock(text)) {
			InfoMe.addInfoWithChar(text, chr, bubble);
		} else if (gI().isBlock(text)) {
		} else {
			InfoMe.addInfoWithChar(text, chr, bubble);
		}

	}

	public void abf() {
		if (typeBuff == 1) {
			if ((Char.cHP() < Hpmin || Char.cMP() < Kimin) && time() - tdBuff > 200L) {
				GameScr.doUseHP();
				tdBuff = time();
			}
		} else if (timeAutoBuff > 0L && Char.cHP() > 0 && time() - tdBuff > timeAutoBuff) {
			GameScr.doUseHP();
			tdBuff = time();
		}
	}

	public void addCharInfo(String text, int time, Character chr, boolean bubble) {
	}

	public void addChat(String text) {
		if (Char.myCharz().chatLog == null) {
			Char.myCharz().chatLog = new ChatLog();
		}
		Char.myCharz().chatLog.add(text, 0, null, false);
	}

	public void atc() {
		if (atc) {
			if (Atcs != null && Atcs.length != 0) {
				if (time() - tdAtc > 5000L) {
					Service.gI().chat(Atcs[indexAtc]);
					addChat(Atcs[indexAtc]);
					indexAtc++;
					if (indexAtc == Atcs.length) {
						indexAtc = 0;
					}
					tdAtc = time();
				}
			}
		}
	}

	public void autoPickItem() {
		if (!isPickItem) {
			Char.focusManualTo(minItemMapBelongMe());
			int xPick = minItemMapBelongMe().x;

			if (Math.abs(Char.cX() - xPick) > 50) {
				Char.move3(xPick, minItemMapBelongMe().y);
			}

			Service.gI().pickItem(minItemMapBelongMe().itemMapID);
			isPickItem = true;
			tdPickItem = time();
		} else {
			if (time() - tdPickItem > timePickItem) {
				isPickItem = false;
			}
		}
	}

	public void boss(String s){
		String[] info = getBossData(s);
		String bossname = info[0] ;
		String mapname =  info[1];
		mObject m = new mObject(bossname, mapname, time());
		vecBoss.addElement(m);
	}

	public boolean chammanhinh(int x, int y) {
		for (int i = 0; i < vecTouch.size(); i++) {
			mObject txt = (mObject) vecTouch.elementAt(i);
			if (txt.contains(x, y)) {
				return true;
			}
		}
		return false;
	}

	public void chatVip(String text) {
		if (!bool[0]) {
			GameScr.chatVip(text);
		}
		String lower = text.toLowerCase();
		if(lower.contains("") || lower.contains("muncul di")){
			String[] bosss = ntboss.split(";");
			if(bosss == null || bosss.length == 0 || ntboss.isEmpty()){
				if(lower.contains("boss") ){
					boss(text);
				}
			}else{
				for (String s : bosss) {
					if(lower.contains(s.toLowerCase())){
						boss(text);
					}
				}
			}
		}
	}

	public void chiduong(Canvas canvas) {
		if(bool[1]){
			for (int i = 0; i < GameScr.vCharInMap().size(); i++) {
				Character chr = (Character) GameScr.vCharInMap().elementAt(i);
				for (int j = 0; j < vecBoss.size(); j++) {
					mObject bosss = (mObject) vecBoss.elementAt(j);
					if (Char.cName(chr).equalsIgnoreCase(bosss.bossName)){
						if(Char.cX(chr) >24 && Char.cY(chr)>24){
							chiduong(canvas, chr);
						}
					}
				}
			}
		}
	}

	public void chiduong(Canvas canvas, Character chr) {
		canvas.drawLine((Char.cX() - Assets.cmx) * mGraphics.zoomLevel(), (Char.cY() - Assets.cmy) * mGraphics.zoomLevel(), (Char.cX(chr) - Assets.cmx) * mGraphics.zoomLevel(), (Char.cY(chr) - Assets.cmy) * mGraphics.zoomLevel(), paint);
	}

	public void chiduong2(Canvas canvas, Character chr) {
		paint.setColor(Color.YELLOW);
		canvas.drawLine((Char.cX() - Assets.cmx) * mGraphics.zoomLevel(), (Char.cY() - Assets.cmy) * mGraphics.zoomLevel() + 1, (Char.cX(chr) - Assets.cmx) * mGraphics.zoomLevel(), (Char.cY(chr) - Assets.cmy) * mGraphics.zoomLevel() + 1, paint);
		canvas.drawLine((Char.cX() - Assets.cmx) * mGraphics.zoomLevel(), (Char.cY() - Assets.cmy) * mGraphics.zoomLevel() + 2, (Char.cX(chr) - Assets.cmx) * mGraphics.zoomLevel(), (Char.cY(chr) - Assets.cmy) * mGraphics.zoomLevel() + 2, paint);
	}

	public void danhnguoi() {
		EntryList A = new EntryList("vChar");
		A.addElement(Char.charFocus());
		Service.gI().sendPlayerAttack(new EntryList(null), A, 2);
	}

	public void danhquai() {
		EntryList A = new EntryList("");
		A.addElement(Char.mobFocus());
		Service.gI().sendPlayerAttack(A, new EntryList(null), 1);
	}

	public ItemDrop firstItemBelongMe() {
		for (int i = 0; i < GameScr.vItemMap().size(); i++) {
			ItemDrop item = (ItemDrop) GameScr.vItemMap().elementAt(i);
			if (item != null && (cnn && item.template.id == 861 || !cnn)
					&& (item.ownerId == Char.charID() || item.ownerId == -1 || item.template.id == 77 || item.template.id == 380)) {
				return item;
			}
		}
		return null;
	}

	public Monster firstMobCanAttack() {
		Monster mob = null;
		for (int i = 0; i < GameScr.vMob().size(); i++) {
			mob = (Monster) GameScr.vMob().elementAt(i);
			if (mob != null && Mob.status(mob) != 0 && Mob.status(mob) != 1 && Mob.hp(mob) > 0 && Mob.x(mob) > 24 && Mob.y(mob) > 24) {
				if (typeAttack == 0) {
					if (Mob.levelBoss(mob) == 0 && (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1)) {
						return mob;
					}
				} else if (typeAttack == 1) {
					if (Mob.levelBoss(mob) != 0 && (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1)) {
						return mob;
					}
				} else if (typeAttack == 3) {
					if (isBossHp(Mob.hp(mob))) {
						if ((vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1)) {
							return mob;
						}
					}
				} else if (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1) {
					return mob;
				}
			}
		}
		return null;
	}

	public String[] getBossData(String input2) {
		String[] array;
		if (input2.toLowerCase().contains("muncul di")) {
			array = new String[]{"boss ", " muncul di ", "acmetool"};
		} else {
			array = new String[]{"boss ", "", "acmetool"};
		}

		// the last marker is appended so the map name has an end
		String input = input2 + array[2];

		int startIndex = input.toLowerCase().indexOf(array[0]);
		int middleIndex = input.toLowerCase().indexOf(array[1]);
		int endIndex = input.toLowerCase().indexOf(array[2]);

		String firstPart = input.substring(startIndex + array[0].length(), middleIndex);
		String secondPart = input.substring(middleIndex + array[1].length(), endIndex);

		return new String[]{firstPart, secondPart};
	}


	public void giaodich(byte action, int playerId, byte type, int quantity) {
		Character chr = GameScr.findCharInMap(playerId);
		if (isCharBlock(Char.cName(chr))) {
			GameCanvas.startOKDlg(Char.cName(chr) + chatIfBlock);
		} else {
			Service.gI().giaodich(action, playerId, type, quantity);
		}
	}

	public void giatribandau() {
		this.myWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		this.myHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		setZoomLevel(this.myWidth, this.myHeight);
		int r = myWidth / 30;
		this.khinhcong = new mObject(this.myWidth / 8, this.myHeight / 2 - this.myWidth * 2 / 15 - (this.myWidth / 60), r);
		this.dontho = new mObject(this.myWidth / 8, this.myHeight / 2 + (this.myWidth / 60), r);
		this.dichtrai = new mObject(this.myWidth / 8 - this.myWidth / 15 - (this.myWidth / 60), this.myHeight / 2 - this.myWidth / 15, r);
		this.dichphai = new mObject(this.myWidth / 8 + this.myWidth / 15 + (this.myWidth / 60), this.myHeight / 2 - this.myWidth / 15, r);

		this.tang = new mObject(this.myWidth * 3 / 4, this.myHeight / 4, r);
		this.giam = new mObject(this.myWidth / 4, this.myHeight / 4, r);

		this.gotoo = new mObject(this.myWidth * 7 / 8, this.myHeight / 2 - this.myWidth / 15, r);
        this.giumuctieu = new mObject(this.myWidth * 7 / 8, this.myHeight / 2 +this.myWidth / 20, r);
		this.addAtcl = new mObject(this.myWidth * 3 / 8, this.myHeight * 3 / 8, r);
		this.delAtcl = new mObject(this.myWidth * 5 / 8, this.myHeight * 3 / 8, r);
		this.selectAtcl = new mObject(0, 0, r);
		this.menuhub = new mObject(this.myWidth * 15 / 16 + this.myWidth / 25, this.myHeight / 2, r);

		vecTouch.addElement(khinhcong);
		vecTouch.addElement(dontho);
		vecTouch.addElement(dichtrai);
		vecTouch.addElement(dichphai);

		vecTouch.addElement(tang);
		vecTouch.addElement(giam);

		vecTouch.addElement(gotoo);
        vecTouch.addElement(giumuctieu);

		vecTouch.addElement(this.menuhub);
	}

	public static String http(String url) {
		String str = "[error]";
		try {
			java.net.URL mURL = new java.net.URL(url);
			java.net.HttpURLConnection hc = (java.net.HttpURLConnection) mURL.openConnection();
			hc.setRequestMethod("GET");
			hc.setConnectTimeout(1000);
			hc.setDoOutput(true);
			hc.connect();
			InputStream is = hc.getInputStream();
			BufferedReader in = new BufferedReader(
					new InputStreamReader(is));
			StringBuffer response = new StringBuffer();
			String inputLine;
			while ((inputLine = in.readLine()) != null) {
				byte px[] = inputLine.getBytes();
				response.append(new String(px, "UTF-8"));
			}
			in.close();
			str = response.toString();

			is.close();
			hc.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public boolean isBlock(String mess) {
		if (block != null && block.length != 0) {
			for (String txt : block) {
				if (mess.contains(txt)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isCanAttackMob() {
		return GameScr.vMob() != null && !GameScr.vMob().isEmpty() && mobMinCanAttack() != null;
	}

	public boolean isCanPickItem() {
		return GameScr.vItemMap() != null && !GameScr.vItemMap().isEmpty() && minItemMapBelongMe() != null;
	}

	public boolean isCharBlock(String mess) {
		if (charBlock != null && charBlock.length != 0) {
			for (String txt : charBlock) {
				if (mess.contains(txt)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isLong(int number, String st) {
		try {
			Long.parseLong(st.substring(number, st.length()));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isNumber(int number, String st) {
		try {
			Integer.parseInt(st.substring(number, st.length()));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isUnblock(String mess) {
		if (unblock != null && unblock.length != 0) {
			for (String txt : unblock) {
				if (mess.contains(txt)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isMH() {
		return Clock.panel.isActive;
	}

	public void clickmenu(int x, int y) {
		if (isMH()) {
			return;
		}
		if (menuhub.contains(x, y)) {
			ActionListener.menuPro();
		}
	}

	public void kiemtrachammanhinh(int x, int y) {
		if (isMH()) {
			return;
		}
		if (khinhcong.contains(x, y)) {
			mov3(Char.cX(), Char.cY() - 48);
		}
		if (dontho.contains(x, y)) {
			mov3(Char.cX(), Char.cY() + 48);
		}
		if (dichtrai.contains(x, y)) {
			mov3(Char.cX() - 48, Char.cY());
		}
		if (dichphai.contains(x, y)) {
			mov3(Char.cX() + 48, Char.cY());
		}
		if (tang.contains(x, y)) {
			cSpeed++;
		}
		if (giam.contains(x, y)) {
			if (cSpeed > 0) {
				cSpeed--;
			}
		}
		if (gotoo.contains(x, y)) {
			if (Char.mobFocus() != null) {
				mov3(Mob.x(Char.mobFocus()), Mob.y(Char.mobFocus()));
			}
            if (Char.npcFocus() != null) {
                mov3(Char.cX(Char.npcFocus()), Char.cY(Char.npcFocus()));
            }
            if (Char.charFocus() != null) {
                mov3(Char.cX(Char.charFocus()), Char.cY(Char.charFocus()));
            }
            if (Char.itemFocus() != null) {
                mov3(Char.itemFocus().x, Char.itemFocus().y);
			}
		}
		if(giumuctieu.contains(x, y)){
		    if(!kmtb) {
                gmuctieu = !gmuctieu;
                xaddChat("", gmuctieu);
            }else{
		        addChat("");
            }
        }

		if (menuhub.contains(x, y)) {
			ActionListener.menuPro();
		}
	}

	public void RemoveItem() {
		for (int i = 0; i < GameScr.vItemMap().size(); i++) {
			GameScr.vItemMap().removeElementAt(i--);
		}
	}

	public void RemoveChar() {
		Character chr = null;
		for (int i = 0; i < GameScr.vCharInMap().size(); i++) {
			chr = (Character) GameScr.vCharInMap().elementAt(i);
			if (findUpperChar(Main.getName(chr.name)) != -1 && chr.name.toLowerCase().indexOf("") == -1) {
			} else {
				if (chr != nCharRemove) {
					GameScr.vCharInMap().removeElementAt(i--);
				}
			}
		}
	}

	public void RemoveMob() {
		for (int i = 0; i < GameScr.vMob().size(); i++) {
			GameScr.vMob().removeElementAt(i--);
		}
	}

	public ItemDrop minItemMapBelongMe() {
		ItemDrop itemMap = firstItemBelongMe();
		if (itemMap != null) {
			Res.distance(Char.cX(), Char.cY(), itemMap.x, itemMap.y);
			// picks the last matching item within 100 of the player
			for (int i = 0; i < GameScr.vItemMap().size(); i++) {
				ItemDrop item = (ItemDrop) GameScr.vItemMap().elementAt(i);
				if (item != null) {
					if (cnn) {
						if (item.template.id != 861) {
							continue;
						}
					}
					if (item.ownerId == Char.charID() || item.ownerId == -1 || item.template.id == 77 ) {
						int distance = Res.distance(Char.cX(), Char.cY(), item.x, item.y);
						if (distance < 100) {
							itemMap = item;
						}
					}
				}
			}
			return itemMap;
		} else {
			return null;
		}
	}

	public Monster mobMinCanAttack() {
		Monster mob = firstMobCanAttack();
		if (mob != null) {
			int min = Res.distance(Char.cX(), Char.cY(), Mob.x(mob), Mob.y(mob));
			for (int i = 0; i < GameScr.vMob().size(); i++) {
				Monster monster = (Monster) GameScr.vMob().elementAt(i);
				if (monster != null) {
					int mi = Res.distance(Char.cX(), Char.cY(), Mob.x(monster), Mob.y(monster));
					if (Mob.status(monster) != 0 && Mob.status(monster) != 1 && Mob.hp(monster) > 0 && Mob.x(monster) > 24 && Mob.y(monster) > 24) {
						if (mi < min) {
							if (typeAttack == 0) {
								if (Mob.levelBoss(monster) == 0) {
									if (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1) {
										mob = monster;
										min = mi;
									}
								}
							} else if (typeAttack == 1) {
								if (Mob.levelBoss(monster) != 0) {
									if (vecMobAttack.isEmpty() || vecMobAttack.indexOf(i) != -1) {
										mob = monster;
										min = mi;
									}
								}
							} else if (typeAttack == 3) {
								if (isBossHp(Mob.hp(monster))) {
									if (vecMobAttack.isEmpty()) {
										mob = monster;
										min = mi;
									}
									if (vecMobAttack.indexOf(i) != -1) {
										mob = monster;
										min = mi;
									}
								}
							} else {
								if (vecMobAttack.isEmpty()) {
									mob = monster;
									min = mi;
								} else if (vecMobAttack.indexOf(i) != -1) {
									mob = monster;
									min = mi;
								}
							}
						}
					}
				}
			}
			return mob;
		} else {
			return null;
		}
	}

	public void move(int x, int y) {
		int c = 0;
		int a = 0;
		Char.cY(TileMap.getTileHeight() * 24);
		Service.gI().charMove();
		c = Math.abs((Char.cX() - x) % 24);
		a = Math.abs((Char.cX() - x) / 24);
		int xa = 0;
		if (Char.cX() - x > 0) {
			xa = -1;
		}
		if (Char.cX() - x < 0) {
			xa = 1;
		}
		for (int i = 0; i < a; i++) {
			Char.cX(Char.cX() + xa * 24);
			Service.gI().charMove();
		}
		Char.cX(Char.cX() + c * xa);
		Char.cY(y);
		Service.gI().charMove();
	}

	public void mov3(int x, int y) {
		Char.cX(x);
		Char.cY(y);
		Service.gI().charMove();
	}

	public void move2(int x, int y) {
		if (!ItemCheck.has(4387)) {
			if(Char.isItem(521) && cmaptdlt) {
				Char.useItem(521);
				useItem = time() + 5000L;
			}
		}
		if (!ItemCheck.has(4387)) {
			Char.cX(x);
			Char.cY(y);
			Service.gI().charMove();
			Char.cX(x);
			Char.cY(y + 1);
			Service.gI().charMove();
			Char.cX(x);
			Char.cY(y);
			Service.gI().charMove();
		} else {
			Char.cX(x);
			Char.cY(y);
			Service.gI().charMove();
		}
	}

	public void onDraw(Canvas canvas1) {
		this.paint.setColor(Color.RED);
		this.paint.setTextAlign(Paint.Align.LEFT);
    	this.paint.setStyle(Paint.Style.STROKE);
		if (canvas == null) {
			canvas = canvas1;
			giatribandau();
		}
		updateBtnNextMap();
		paint.setTextSize((myWidth / 160) * 3);
		if (Char.isLogin()) {
			if (cNextMap && !isMH()) {
				for (int i = 0; i < btnNextMap.length; i++) {
					if (btnNextMap[i] != null) {
						drawRectButton(btnNextMap[i], canvas1);
					}
				}
			}
		}
		paint.setTextSize((myWidth / 160) * 10);
		if (Char.cName() == null || Char.cName().equals("")) {
			return;
		}
		if (!khoamanhinh && !isMH()) {
			venutcham(khinhcong, canvas1);
			venutcham(dontho, canvas1);
			venutcham(dichtrai, canvas1);
			venutcham(dichphai, canvas1);
			venutcham(gotoo, canvas1);

			canvas1.drawText(">", tang.x - myWidth / 120, tang.y, paint);
			canvas1.drawText("<", giam.x - myWidth / 60, giam.y, paint);

			canvas1.drawText("" + cSpeed, myWidth / 2, myHeight / 4, paint);
			if (charAutoFocus != null) {
				paint.setColor(Color.YELLOW);
			}
			venutcham(giumuctieu, canvas1);
			paint.setColor(Color.RED);

		}
		if (settingAutoClick) {
			if (listeningAutoClick) {
				venutcham(selectAtcl, canvas1);
			} else if (listeningDellAtcl) {
				paint.setColor(Color.YELLOW);
				paint.setTextSize((myWidth / 320) * 10);
				for (Object obj : vecAtcl) {
					mObject txt = (mObject) obj;
					venutcham(txt, canvas1);
					canvas1.drawText("" + vecAtcl.indexOf(txt), txt.x - myWidth / 120, txt.y, paint);
				}
			} else {
				paint.setColor(Color.YELLOW);
				paint.setTextSize((myWidth / 320) * 10);
				for (Object obj : vecAtcl) {
					mObject txt = (mObject) obj;
					venutcham(txt, canvas1);
					canvas1.drawText("" + vecAtcl.indexOf(txt), txt.x - myWidth / 120, txt.y, paint);
				}
				paint.setColor(Color.RED);
				paint.setTextSize((myWidth / 160) * 10);
				canvas1.drawText("+", addAtcl.x, addAtcl.y, paint);
				canvas1.drawText("-", delAtcl.x, addAtcl.y, paint);
			}
		}
        chiduong(canvas1);
        if ((gmuctieu || kmtb) && charAutoFocus != null) {
            chiduong2(canvas1, charAutoFocus);
        }
	}

	public boolean checkOnclick(int x, int y) {
		if (isMH()) return true;
		if (menuhub.contains(x, y)) {
			ActionListener.menuPro();
			return false;
		}
		boolean ck = true;
		if (ck) {
			for (int i = 0; i < btnNextMap.length; i++) {
				if (btnNextMap[i] != null) {
					if (btnNextMap[i].contains(x, y)) {
						nextMap(i);
						ck = false;
						break;
					}
				}
			}
		}
		return ck;
	}

	public void nextMap(int i) {
		if (i < 0 || i >= GameScr.vGo().size()) return;
		try {
			Waypoint waypoint = (Waypoint) GameScr.vGo().elementAt(i);
			if(waypoint != null){
			int direc = -50;
			if (Char.cX() > waypoint.x) {
				direc = 50;
			}
			int x = waypoint.x + direc;
			move2(x, waypoint.y);
			waypoint.target.perform(10);
			Sleep(250);
		    }
		} catch (Exception e) {
		}
	}

	public void updateBtnNextMap() {
		btnNextMap = new btnRect[GameScr.vGo().size()];
		int x = 50;
		int y = myHeight / 10;
		int w = myWidth / 5;
		int h = myHeight / 10;
		for (int i = 0; i < btnNextMap.length; i++) {
			try {
				Waypoint waypoint = (Waypoint) GameScr.vGo().elementAt(i);
				if (!isLockMap(waypoint.target.labels[0])) {
					btnNextMap[i] = new btnRect(waypoint.target.labels[0], x, y += h + 10, w, h);
				}
			} catch (Exception e) {
			}
		}
	}

	public boolean isLockMap(String st) {
		if (lockMap != null) {
			for (int i = 0; i < lockMap.length; i++) {
				if (st.toLowerCase().indexOf(lockMap[i].toLowerCase()) != -1) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean iscInfo(String st) {
		if (cInfo != null) {
			for (int i = 0; i < cInfo.length; i++) {
				if (st.toLowerCase().indexOf(cInfo[i].toLowerCase()) != -1) {
					return true;
				}
			}
		}
		return st.length() > 150;
	}

	public boolean isBossHp(int HP) {
		if (HPBOSS != null) {
			String[] HPB = HPBOSS.split(";");
			int x = Integer.parseInt(HPB[0]);
			int y = Integer.parseInt(HPB[1]);
			if (HP >= x && HP <= y) {
				return true;
			}
		}
		return false;
	}

	public void onPointerDragged(int x, int y) {
		this.touch_x = x;
		this.touch_y = y;
		if (!khoamanhinh && !isMH()) {
			if (tang.contains(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())
					|| giam.contains(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
				kiemtrachammanhinh(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel());
			} else {
				GameCanvas.onPointerDragged(x, y);
			}
		} else {
			if (settingAutoClick) {
				if (listeningAutoClick) {
					selectAtcl.x = x * mGraphics.zoomLevel();
					selectAtcl.y = y * mGraphics.zoomLevel();
				} else {
					GameCanvas.onPointerDragged(x, y);
				}
			} else {
				if (cNextMap && !isMH()) {
					if (checkOnclick(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
						GameCanvas.onPointerDragged(x, y);
					}
				} else {
					GameCanvas.onPointerDragged(x, y);
				}
			}
		}
	}

	public void onPointerPressed(int x, int y) {
		this.touch_x = x;
		this.touch_y = y;
		if (!khoamanhinh && !isMH()) {
			if (chammanhinh(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
				kiemtrachammanhinh(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel());
			} else {
				GameCanvas.onPointerPressed(x, y);
			}
		} else {
			if (settingAutoClick) {
				if (listeningAutoClick) {
					selectAtcl.x = x * mGraphics.zoomLevel();
					selectAtcl.y = y * mGraphics.zoomLevel();
				} else {
					if (addAtcl.contains(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())
							|| delAtcl.contains(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
					} else {
						GameCanvas.onPointerPressed(x, y);
					}
				}
			} else {
				if (cNextMap && !isMH()) {
					if (checkOnclick(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
						GameCanvas.onPointerPressed(x, y);
					}
				}
				else if (Char.isLogin() && !isMH()) {
					if (chammanhinh(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
						clickmenu(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel());
					} else {
						GameCanvas.onPointerPressed(x, y);
					}
				} else {
					GameCanvas.onPointerPressed(x, y);
				}
			}
		}
	}

	public void onPointerReleased(int x, int y) {
		this.touch_x = x;
		this.touch_y = y;
		if (!khoamanhinh && !isMH()) {
			if (chammanhinh(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
			} else {
				GameCanvas.onPointerReleased(x, y);
			}
		} else {
			if (settingAutoClick) {
				if (listeningAutoClick) {
					selectAtcl.x = x * mGraphics.zoomLevel();
					selectAtcl.y = y * mGraphics.zoomLevel();
					listeningAutoClick = false;
					new AddClick(selectAtcl).show();
				} else if (listeningDellAtcl) {
					for (Object obj : vecAtcl) {
						mObject txt = (mObject) obj;
						if (txt.contains(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
							vecAtcl.remove(txt);
							Toast.makeText(MainActivity.instance, "", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					listeningDellAtcl = false;
				} else {
					if (addAtcl.contains(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
						listeningAutoClick = true;
					} else if (delAtcl.contains(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
						if (vecAtcl.size() > 0) {
							listeningDellAtcl = true;
						}
					} else {
						GameCanvas.onPointerReleased(x, y);
					}
				}
			} else {
				if (cNextMap && !isMH()) {
					if (checkOnclick(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
						GameCanvas.onPointerReleased(x, y);
					}
				} else {
					if (Char.isLogin() && !isMH()) {
						if (chammanhinh(x * mGraphics.zoomLevel(), y * mGraphics.zoomLevel())) {
						} else {
							GameCanvas.onPointerReleased(x, y);
						}
					} else {
						GameCanvas.onPointerReleased(x, y);
					}
				}
			}
		}
	}

	public void paint(GfxContext g2) {
		if (graphics == null) {
			graphics = new Graphics(g2);
		}
        this.paint(graphics);
	}

	public static String getName(String X) {
		return X.indexOf("]") != -1 ? X.split("]")[1].trim() : X;
	}

	public int findUpperChar(String name) {
		for (int i = name.length() - 1; i >= 0; i--) {
			if (java.lang.Character.isUpperCase(name.charAt(i))) {
				return i;
			}
		}
		return -1;
	}

	public void paint(Graphics g) {
		try {
            String title = "Ngọc Rồng Private";
			if (quangcao != null && (isMH() || ChatPopup.isChat())) {
				Font.TextDraw.drawString(g, quangcao[0], (myWidth / mGraphics.zoomLevel() + Font.TextDraw.getWidth(quangcao[0])) / 2, 5, 1, Font.TextStyle);
				if (quangcao.length > 1) {
					Font.TextDraw.drawString(g, quangcao[1], (myWidth / mGraphics.zoomLevel() + Font.TextDraw.getWidth(quangcao[1])) / 2, 17, 1, Font.TextStyle);
				}
            }else {
                Font.TextDraw.drawString(g, title, (myWidth / mGraphics.zoomLevel() + Font.TextDraw.getWidth(title)) / 2, 5, 1, Font.TextStyle);
            }
			if (Char.isLogin()) {
				if (isMH()) {
					return;
				}
				int x, y;
				x = myWidth / mGraphics.zoomLevel();
				y = myHeight / 4 / mGraphics.zoomLevel();
				if (bool[1]) {
					for (int i = vecBoss.size() <= 5 ? 0 : vecBoss.size() - 5; i < vecBoss.size(); i++) {
						mObject bs = (mObject) vecBoss.elementAt(i);
						long dis = time() - bs.when;
						int sec = (int) (dis / 1000L);
						String st = bs.bossName + " - " + bs.mapName + " - " + NinjaUtil.getTimeAgo(sec) + "";
						mFont f = mFont.tahoma_7_white;
						if (bs.mapName.equalsIgnoreCase(TileMap.mapName())) {
							f = mFont.tahoma_7_red;
						}
						f.drawString(g, st, x, y + (i - (vecBoss.size() <= 5 ? 0 : vecBoss.size() - 5)) * 10, 1);
					}
				}
				x = myWidth / 8 - myWidth / 9;
				y = myHeight / 4 / mGraphics.zoomLevel() + (myWidth / 8 - myWidth / 9);
				int cChar = 0;
				String now = dateFormat.format(new Date());
				mFont.tahoma_7_green.drawString(g, now + " " + TileMap.mapName() + "" + TileMap.zoneID(), x, y + 0, 0);
				if (charview) {
					for (int i = 0; i < Assets.charList.size(); i++) {
						Character chr = (Character) Assets.charList.elementAt(i);
						if (chr == null) continue;
						if (chr.name.toLowerCase().indexOf("") != -1){
							continue;
						}
						String st = (cChar + 1) + ". " + Main.getName(chr.name) + " - " + "[" + NinjaUtil.getMoneys(chr.hp) + "]";
						mFont f = mFont.tahoma_7_white;
						if (Main.gI().findUpperChar(Main.getName(chr.name)) != -1) {
							f = mFont.tahoma_7_red;
						}
						f.drawString(g, st, x, y + (cChar + 1) * 10, 0);
						cChar++;
					}
				}
				if (itemview) {
					for (int i = 0; i < GameScr.vItemMap().size(); i++) {
						ItemDrop im = (ItemDrop) GameScr.vItemMap().elementAt(i);
						if (im != null) {
							String st = (cChar + 1) + ". " + im.template.name + " - " + "" + im.x + "" + im.y;
							mFont f = mFont.tahoma_7_white;
							f.drawString(g, st, x, y + (cChar + 1) * 10, 0);
							cChar++;
						}
					}
				}
				if (petview) {
					if (spview == false) {
						if (charview || itemview) {
							x = myWidth / 6 + (myWidth / 8 - myWidth / 9);
							y = myHeight / 4 / mGraphics.zoomLevel() + (myWidth / 8 - myWidth / 9);
						}
					}

					mFont f = mFont.tahoma_7_yellow;
					f.drawString(g, "", x, y + 10, 0);
					cChar = 1;

					int TL = Math.round(Character.myPet().stamina * 100 / Character.myPet().staminaMax);
					int HP = Math.round(Character.myPet().hp * 100 / Character.myPet().hpMax);
					int KI = Math.round(Character.myPet().mp * 100 / Character.myPet().mpMax);

					String[] ttPet = new String[6];
					ttPet[0] = "" + Format.number(Character.myPet().power);
					ttPet[1] = "" + Format.number(Character.myPet().potential);
					ttPet[2] = "" + NinjaUtil.getMoneys(Character.myPet().hp) + " (" + HP + "%)";
					ttPet[3] = "" + NinjaUtil.getMoneys(Character.myPet().mp) + " (" + KI + "%)";
					ttPet[4] = "" + NinjaUtil.getMoneys(Character.myPet().damage);
					ttPet[5] = "" + TL + "%";

					for (int i = 0; i < ttPet.length; i++) {
						if (Character.myPet() != null) {
							String st = ttPet[i];
							mFont f1 = mFont.tahoma_7_white;
							f1.drawString(g, st, x, y + (cChar + 1) * 10, 0);
							cChar++;
						}
					}
				}
				if (spview) {
					if (petview || charview || itemview) {
						x = myWidth / 6 + (myWidth / 8 - myWidth / 9);
						y = myHeight / 4 / mGraphics.zoomLevel() + (myWidth / 8 - myWidth / 9);
					}
					mFont f = mFont.tahoma_7_yellow;
					f.drawString(g, "", x, y + 10, 0);
					cChar = 1;

					int TL = Math.round(Character.myChar().stamina * 100 / Character.myChar().staminaMax);
					int HP = Math.round(Character.myChar().hp * 100 / Character.myChar().hpMax);
					int KI = Math.round(Character.myChar().mp * 100 / Character.myChar().mpMax);

					String[] ttPet = new String[6];
					ttPet[0]="" + Format.number(Character.myChar().power);
					ttPet[1]="" + Format.number(Character.myChar().potential);
					ttPet[2]="" + NinjaUtil.getMoneys(Character.myChar().hp) + " (" + HP + "%)";
					ttPet[3]="" + NinjaUtil.getMoneys(Character.myChar().mp) + " (" + KI + "%)";
					ttPet[4]="" + NinjaUtil.getMoneys(Character.myChar().damage);
					ttPet[5]="" + TL + "%";

					for (int i = 0; i < ttPet.length; i++) {
						if (Character.myChar() != null) {
							String st = ttPet[i];
							mFont f1 = mFont.tahoma_7_white;
							f1.drawString(g, st, x, y + (cChar + 1) * 10, 0);
							cChar++;
						}
					}
				}
			}
		} catch (Exception e) {
			Toast.makeText(MainActivity.instance, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	public void paintStatusAd(Graphics g) {
		mFont f = mFont.tahoma_7_yellow;
		f.drawString(g, "Error: " + loi, 0, 90, 0);
		f.drawString(g, "isAutoSMS: " + Ad.isAutoSMS, 0, 100, 0);
		int temp = (int) ((Ad.delay - (time() - Ad.tdSMS)) / 1000L);
		f.drawString(g, "Chat tiếp sau: " + NinjaUtil.getTimeAgo(temp <= 0 ? 0 : temp), 0, 110, 0);
	}

	@Override
	public void run() {
		while (true) {
            try {
				ClientInfo.brand = Main.main;
				if (Char.cName() == null || Char.cName().equals("")) {
					disTimeAskBean = 0;
				} else {
				    if (ahs) {
				        if (Char.cHP() <= 0 && (Char.cNgoc() + Char.cHongNgoc() > 0) && time() - timeRevive > 5000) {
				            timeRevive = time();
				            Assets.gI().perform(110383, null);
				            Sleep(1500);
                        }
                    }
					if (xdh && (TileMap.mapID() != mapIDxdh || TileMap.zoneID() != zoneIDxdh)) {
						mapIDxdh = TileMap.mapID();
						zoneIDxdh = TileMap.zoneID();
						Sleep(500);
						MapHelper.xdh();
					}
                    if(loginScr) {
                        if (loadGame) {
                            if (time() - loadTime > 10000) {
                                loadGame = false;
                                Char.move3(Char.cX(), Char.cY() - 100);
                            }
                        }
                        if (tlkhu && TileMap.zoneID() != akhu && time() - changeZone > 10000 && TileMap.mapName().equals(amap)) {
                            changeZone = time();
                            Service.gI().requestChangeZone(akhu, 0);
                            addChat("[" + main + "] Chuyển khu " + akhu);
                            ChatPopup.cPopup();
                        }
                    }
                    if (petview) {
						if (time() - petViewTime > 1000 && !isMH() && !opetview) {
							petViewTime = time();
							Service.gI().petInfo();
						}
					}
                    if (abt && !isMH()) {
                    	if (time() - timeabt > timeabts) {
                            timeabt = time();
                            Char.useItem(454);
                        }
					}
					if (time() - timeCheck > 1000) {
						timeCheck = time();
						if (bool[3]) {
							if (isDVeNha) {
								if (Char.isNhapThe()) {
									isDVeNha = false;
								}
							} else {
								if (!coBongTai) {
									if (Char.isItem(454)) {
										coBongTai = true;
									} else {
										bool[3] = false;
									}
								} else {
									if (!Char.isNhapThe()) {
										Service.gI().petStatus((byte) 3);
										isDVeNha = true;
									}
								}
							}
						}
					}

					Ad.Send();
					tb();
					if (!isShowStartAlert) {
						if (time() - disTimeShowAlert > 5000 && disTimeShowAlert != 0 && startAlert != null) {
							ChatPopup.addBigMessage(startAlert);
							isShowStartAlert = true;
                        }
					} else {
						if (time() - disTimeShowAlert > 10000 && disTimeShowAlert != 0) {
							if (!clearPop) {
								ChatPopup.cPopup();
								clearPop = true;
							}
						}
					}
					if (hubcopy) {
						if (!hubcopyall) {
							if (head != -1) {
								Char.myCharz().head = head;
								Char.myCharz().body = body;
								Char.myCharz().leg = leg;
							}
						} else {
							if (head != -1) {
								Char.myCharz().head = head;
								Char.myCharz().body = body;
								Char.myCharz().leg = leg;
								for (int i = 0; i < GameScr.vCharInMap().size(); i++) {
									Character chr = (Character) GameScr.vCharInMap().elementAt(i);
									chr.head = head;
									chr.body = body;
									chr.leg = leg;
								}
							}
						}
					}
					Char.cspeed(cSpeed);
					if (typeBuff == 0 || typeBuff == 1) {
						abf();
					}
					if (isTansat && TileMap.mapID() == mapAttackID) {
						tansat();
					}
					if (isTansatAll) {
						if (TileMap.mapID() != mapAttackID) {
							mapAttackID = TileMap.mapID();
							vecMobAttack.removeAllElements();
						}
						tansat();
					}
					atc();
					if (instance.modeSpeed) {
						Service.gI().charMove();
					}
					if (removeItem) {
						RemoveItem();
					}
					if (removeChar) {
						if (Char.charFocus() != null && nCharRemove == null) {
							nCharRemove = Char.charFocus();
						}
						RemoveChar();
					} else {
						nCharRemove = null;
					}
					if (removeMob) {
						RemoveMob();
					}

					runShowContent();
					runAutoUseSkill();
					runAutoAskBean();
					runAutoDonateBean();
					runLookPosition();
					runAutoFocus();
					runAutoTranhBoss();
					runneSieuQuai();
					runAuto();
				}
				Sleep(100);
				ServerListScreen.setLinkDefault(typeServer2);
			} catch (Exception e) {
				Sleep(100);
			}
		}
	}

	public void runAutoFocus() {
		if (Char.cHP() > 0) {
			if (atdkok) {
				if (time() - fixMKN > 750L) {
					fixMKN = time();
					int set = -1;
					if (moveKok) {
						set = 1;
					}
					mov3(Main.gI().mapKok, Char.cY() + set);
					moveKok = !moveKok;
				}
			} else if (atd ) {
				if (time() - fixMKN > 30000L) {
					fixMKN = time();
					ismove = !ismove;
					if (ismove) {
						Char.move3(Char.cX() + 1, Char.cY());
					} else {
						Char.move3(Char.cX() - 1, Char.cY());
					}
				}
			}
		}
	}

	public void runShowContent() {
		if (strInfo != null) {
			if (time() - disTimeShow > 900000) {
				InfoMe.addInfo(strInfo, 0);
				disTimeShow = time();
			}
		}
	}

	private static boolean isUpperCase(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (java.lang.Character.isUpperCase(c)) {
				return true;
			}
		}
		return false;
	}

	public Character findBoss2() {
		for (int i = 0; i < GameScr.vCharInMap().size(); i++) {
			Character chr = (Character) GameScr.vCharInMap().elementAt(i);
	 		if (chr != null && isUpperCase(getName(chr.name)) && (chr.typePk == 3 || chr.typePk == 5)) {
				return chr;
			}
		}
		return null;
	}

	public void runAuto() {
        if(timetb!=0 && time() - timetb > 2000 && !Clock.popup.isShow) {
            ChatPopup.clearPop();
            timetb=0;
        }
		if (adctt) {
			if (time() - tdctt > 10000) {
				tdctt = time();
				Character chr = GameScr.findCharInMap(idctt);
				if (chr == null) {
					GameMain.gI().gotoPlayer(idctt);
				} else if(chr != null){
					if(Math.abs(Char.cX() - chr.cx) > 200){
				    	GameMain.gI().gotoPlayer(idctt);
					}
				}
			}
		}
		if (atdt) {
			if (TileMap.mapID() == 27 && time() - tdctt > 500 && !ChatPopup.isChat()) {
			    tdctt = time();
			    Service.gI().openMenu(25);
                Main.Sleep(350);
                Service.gI().confirmMenu((short) 25, (byte)0);
                Main.Sleep(350);
                Service.gI().confirmMenu((short) 25, (byte)0);
            } else {
			    if (TileMap.mapID() != 27) {
                    atdt = false;
                    addChat("");
                }
            }
		}
        if (mobdkb) {
            if (TileMap.mapID() == 5 && time() - tdctt > 500 && !ChatPopup.isChat()) {
                tdctt = time();
                if(NpcHolder.current.npcTemplate != null) {
                    GameMain.gI().openNpc(NpcHolder.current.npcTemplate);
                    Main.Sleep(350);
                    Service.gI().confirmMenu((short) 13, (byte)0);
                }
            } else {
                if (TileMap.mapID() != 5){
                    mobdkb = false;
                    addChat("");
                }
            }
        }
		if(Assets.gI().toggleTarget){
			if(!kmtb) {
				gmuctieu = !gmuctieu;
				xaddChat("", gmuctieu);
				if(!gmuctieu){
					charAutoFocus = null;
				}
				Assets.gI().toggleTarget = false;
			}else{
				addChat("");
			}
		}
		if(kmtb){
		    if(charAutoFocus != null) {
                if (Char.charFocus() != charAutoFocus) {
                    Char.focusManualTo(charAutoFocus);
                }
            }
		    if(time() - tmuctieu > 1000){
		        tmuctieu = time();
		        Character chr = findBoss2();
		        if(chr != null && chr.hp > 0){
		            if(charAutoFocus != chr){
		                charAutoFocus = chr;
		                addChat("" + chr.name);
                    }
                }else{
		            charAutoFocus = null;
                }
            }
        }else {
            if (gmuctieu) {
                if (charAutoFocus != null) {
                    if (Char.charFocus() != charAutoFocus) {
                        Char.focusManualTo(charAutoFocus);
                    }
                }
                if (time() - tmuctieu > 1000) {
                    tmuctieu = time();
                    if (charAutoFocus == null) {
                        Character chr = Char.charFocus();
                        if (chr != null && chr.hp > 0) {
                            charAutoFocus = chr;
                            addChat("" + chr.name);
                        } else {
                            addChat("Chưa chọn được mục tiêu");
                            gmuctieu = false;
                            charAutoFocus = null;
                        }
                    } else {
                        Character chr = GameScr.findCharInMap(charAutoFocus.charID);
                        if (chr == null) {
                            gmuctieu = false;
                            charAutoFocus = null;
                            addChat("");
                        }
                    }
                }
            }
        }
		if (Char.cHP() > 0) {
			if (tsv2) {
				Assets.isAutoPlay = false;
				if (time() - ctdtl > 5000) {
					ctdtl = time();
					if (!ItemCheck.has(4387)) {
						if (Char.isItem(521)) {
							Char.useItem(521);
						} else {
							addChat("");
							tsv2 = false;
						}
					} else {
						ctdtl = time() + 20 * 1000L;
					}
				}
			}
            if (Atdt[3] && time() - tThudau > timeThudau && !Assets.gI().isBusy() && Char.countBeanInBag() == 0) {
                tThudau = time();
                boolean hadEffect = ItemCheck.has(4387);
                if(!hadEffect && Char.isItem(521)) {
                    Char.useItem(521);
                    Sleep(3500);
                }
                if (ItemCheck.has(4387)) {
                    Service.gI().requestPean();
                    Sleep(1500);
                    if(!hadEffect) {
                        Char.useItem(521);
                    }
                }
            }
			if (time() - useItem > 1000L) {
				useItem = time();
				if(mocskb && !ItemCheck.has(2759) ) {
					if (Char.isItem(380)) {
						Char.useItem(380);
						useItem = time();
					} else {
						addChat("");
						mocskb = false;
					}
				}
				if(acn && !ItemCheck.has(2754) ) {
					if (Char.isItem(381)) {
						Char.useItem(381);
						useItem = time() + 5000L;
					} else {
						addChat("");
						acn = false;
					}
				}
				if (abh && !ItemCheck.has(2755)) {
					if (Char.isItem(382)) {
						Char.useItem(382);
						useItem = time() + 5000L;
					} else {
						addChat("");
						abh = false;
					}
				}
				if (agx && !ItemCheck.has(2757)) {
					if (Char.isItem(384)) {
						Char.useItem(384);
						useItem = time() + 5000L;
					} else {
						addChat("");
						agx = false;
					}
				}
				if (aad && !ItemCheck.has(2760)) {
					if (Char.isItem(385)) {
						Char.useItem(385);
						useItem = time() + 5000L;
					} else {
						addChat("");
						aad = false;
					}
				}
				if (amd && !ItemCheck.has(2758)) {
					if (Char.isItem(379)) {
						Char.useItem(379);
						useItem = time() + 5000L;
					} else {
						addChat("");
						amd = false;
					}
				}
				int TL = Math.round(Character.myChar().stamina * 100 / Character.myChar().staminaMax);
				if (anho && TL < 10 && !ItemCheck.has(1394) && !ItemCheck.has(1395)) {
					if (Char.isItem(211)) {
						Char.useItem(211);
						useItem = time() + 5000L;
					} else if (Char.isItem(212)) {
						Char.useItem(212);
						useItem = time() + 5000L;
					} else {
						addChat("");
						anho = false;
					}
				}
			}

			int HPI = Math.round(Character.myChar().hp * 100 / Character.myChar().hpMax);
			int KI = Math.round(Character.myChar().mp * 100 / Character.myChar().mpMax);
			HPI = KI < HPI ? KI : HPI;
			if(attnl){
				if(ptTTNL > 0 && HPI <= ptTTNL || ptTTNL == 0){
					Skill skill = GameScr.Skill(8);
					if (skill != null && !Character.myChar().isRecovering) {
						GameScr.doUseSkill(skill);
					}
					while (Character.myChar().isRecovering) {
						addChat(txtqc);
						Sleep(100);
					}
				}
			}
			if (aths) {
				Skill skill = GameScr.Skill(7);
				Character chr = Char.CharInMap();
				if (skill != null && chr != null) {
					if (KI > 10 && time() - skill.lastTimeUse > skill.coolDown) {
						addChat(txtqc);
						GameScr.doUseSkill(skill);
						Sleep(250);
						GameScr.doDoubleClickToObj(chr);
					}
				}
			}
		}
	}

	public void runAutoAskBean() {
		try {
			if (Atdt[0]) {
				if (time() - disTimeAskBean > (5 * 60 + 10) * 1000) {
					Service.gI().configClan(1, null, -1);
					disTimeAskBean = time();
				}
			}
		} catch (Exception e) {
		}
	}

	public void runAutoTranhBoss() {
		if (tranhBoss) {
			if (atd) {
				Character boss = findBoss();
				if (boss != null) {
					if (time() - disChangeZone > 31 * 1000) {
						disChangeZone = time();
						int zone = TileMap.zoneID() - 1;
                        if(zone < 0) {
                        	zone = TileMap.zoneID() + 5;
                        }
						addChat("Chuyển sang khu " + zone + "" + boss.name );
						Service.gI().requestChangeZone(zone, 0);
					}
				}
			}
		}
	}

	public void runAutoDonateBean() {
		try {
			if (Atdt[2]) {
				if (TileMap.isHome()) {
					if (time() - disTimePickingBean > 10000) {
						if (Char.countBeanInBag() < 10 || Char.countBeanInBox() < 20) {
							pickingBeans();
						}
						disTimePickingBean = time();
					}
				}
			}
			if (Atdt[1] && Char.countBeanInBox() > 0) {
				if (time() - tTime > 3000) {
					tTime = time();
					if (GameScr.vClanMessage().size() > 0) {
						for (int i = 0; i < GameScr.vClanMessage().size(); i++) {
							ChatMessage chatms = (ChatMessage) GameScr.vClanMessage().elementAt(i);
							if (chatms != null) {
								if (chatms.text.trim().indexOf(getName(Char.cName()).trim()) == -1) {
									if (iscDau(getName(chatms.text.trim()))) {
										if (chatms.position < chatms.total) {
											Service.gI().clanDonate(chatms.sourceId);
											InfoMe.addInfo("" + chatms.text + " [" + chatms.position + "/" + chatms.total + "]", 0);
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			GameCanvas.startOKDlg(e.toString());
		}
	}

	public static void runAutoUseSkill() {
		if (ChatPopup.isChat() || isMH()) return;
		if (Char.cHP() <= 0) return;
		try {
			if (time() - disTimeUseSkill > 1000) {
				for (int i = 0; i < autoUseSkill.length; i++) {
					if (autoUseSkill[i]) {
						Skill sk = GameScr.arrOnScreenSkill()[i];
						if (sk != null) {
							GameScr.doUseSkill(sk);
						}
					}
				}
				disTimeUseSkill = time();
			}
		} catch (Exception e) {
		}
	}

	public void runLookPosition() {
		if (lookPosition) {
			if (Char.cX() != look_x || Char.cY() != look_y) {
				move(look_x, look_y);
			}
		}
	}

	public void pickingBeans() {
		if (GameScr.magicTree() != null) {
			if (GameScr.magicTree().peaCount > 0) {
				move(GameScr.magicTree().cx, GameScr.magicTree().cy);
				Sleep(500);
				Service.gI().openMenu(4);
				Sleep(500);
				Service.gI().menu(4, 0, 0);
				Sleep(500);
				Service.gI().configMagicTree((byte) 2);
			}
		}
	}

	public void runneSieuQuai() {
		if (nsq) {
			Monster mob = mobMinCanAttack();
			if (mob != null) {
				if (Math.abs(Char.cX() - Mob.x(mob)) > 50) {
					Char.move3(Mob.x(mob), Mob.y(mob));
				}
			}
		}
	}

	public void charChat(String Chat) {
		if (Character.myChar().havePet) {
			if (atd) {
				if (Chat.indexOf("") != -1 || Chat.indexOf("I need Sensu bean") != -1) {
					GameScr.doUseHP();
				}
				if (Chat.indexOf("") != -1) {
					Monster mob = mobMinCanAttack();
					if (mob != null) {
						EntryList A = new EntryList("");
						A.addElement(mob);

						Character.myChar().charFocus = null;
						Character.myChar().npcFocus = null;
						Character.myChar().mobFocus = mob;
						Skill skill = GameScr.arrOnScreenSkill()[1];
						if (atdskill) {
							if (skill != null) {
								GameScr.doUseSkill(skill);
							}
						} else {
							Service.gI().sendPlayerAttack(A, new EntryList(null), 1);
						}
					}
				}
			}
		}
	}

	public Character findBoss() {
		Character chr = null;
		for (int i = 0; i < GameScr.vCharInMap().size(); i++) {
			chr = (Character) GameScr.vCharInMap().elementAt(i);
			if (chr != null) {
				if (isBossName(chr.name)) {
					return chr;
				}
			}
		}
		return null;
	}

	public boolean isBossName(String name) {
		String[] name1 = isBoss.split(";");
		for (int i = 0; i < name1.length; i++) {
			if (name.toLowerCase().indexOf(name1[i]) != -1) {
				return true;
			}
		}
		return false;
	}

	public boolean iscDau(String name) {
		if (ncDau == null || ncDau.equals("")) {
			return true;
		}
		if (ncDau.indexOf(";") != -1) {
			String[] temp = ncDau.split(";");
			for (int i = 0; i < temp.length; i++) {
				if (name.toLowerCase().indexOf(temp[i]) != -1) {
					return true;
				}
			}
		} else {
			if (ncDau != null) {
				if (name.toLowerCase().indexOf(ncDau) != -1) {
					return true;
				}
			}
		}
		return false;
	}

	public void tansat() {
		tudanh = false;
		if (apick && isCanPickItem()) {
			isAttack = false;
			GameScr.auto(0);
			autoPickItem();
		} else if (isCanAttackMob()) {
			isPickItem = false;
			if (isAttack) {
				if (time() - tdAttack > tdts) {
					isAttack = false;
					GameScr.auto(0);
				}
			}
			if (!isAttack) {
				Char.focusManualTo(mobMinCanAttack());
				if(tsv2) {
                    if (Char.mobFocus() != null) {
                        int x = Math.abs(Char.cX() - Mob.x(Char.mobFocus()));
                        int y = Math.abs(Char.cY() - Mob.y(Char.mobFocus()));
                        if(x > 50 || y> 50) {
                            mov3(Mob.x(Char.mobFocus()), Mob.y(Char.mobFocus()));
                        }
                    }
                }
				Skill skill1 = GameScr.arrOnScreenSkill()[0];
				if (skill1 != null) {
					GameScr.doUseSkill(skill1);
				}
				GameScr.doDoubleClickToObj(mobMinCanAttack());
				isAttack = true;
				tdAttack = time();
			} else {
				Monster mob = Char.mobFocus();
				if (mob != null && Mob.status(mob) != 0 && Mob.status(mob) != 1 && Mob.hp(mob) > 0 && Mob.x(mob) > 24 && Mob.y(mob) > 24) {
					if (typeAttack == 0) {
						if (Mob.levelBoss(mob) == 0) {
							if (!vecMobAttack.isEmpty()) {
								int index = GameScr.vMob().indexOf(mob);
								if (vecMobAttack.indexOf(index) == -1) {
									isAttack = false;
									GameScr.auto(0);
								}
							}
						} else {
							isAttack = false;
							GameScr.auto(0);
						}
					} else if (typeAttack == 1) {
						if (Mob.levelBoss(mob) != 0) {
							if (!vecMobAttack.isEmpty()) {
								int index = GameScr.vMob().indexOf(mob);
								if (vecMobAttack.indexOf(index) == -1) {
									isAttack = false;
									GameScr.auto(0);
								}
							}
						} else {
							isAttack = false;
							GameScr.auto(0);
						}
					} else if (typeAttack == 3) {
						if (isBossHp(Mob.hp(mob))) {
							if (!vecMobAttack.isEmpty()) {
								int index = GameScr.vMob().indexOf(mob);
								if (vecMobAttack.indexOf(index) == -1) {
									isAttack = false;
									GameScr.auto(0);
								}
							}
						} else {
							isAttack = false;
							GameScr.auto(0);
						}
					} else {
						if (!vecMobAttack.isEmpty()) {
							int index = GameScr.vMob().indexOf(mob);
							if (vecMobAttack.indexOf(index) == -1) {
								isAttack = false;
								GameScr.auto(0);
							}
						}
					}
				} else {
					isAttack = false;
					GameScr.auto(0);
				}
			}
		} else {
			GameScr.auto(0);
			isPickItem = false;
			isAttack = false;
			if (tdChangeZone == 0) {
				tdChangeZone = time();
			}
			if (bool[2]) {
				if (time() - tdChangeZone > 35000) {
					if (!nKhu.equals("")) {
						String[] temp = nKhu.split(";");
						if (temp.length != 0) {
							Service.gI().requestChangeZone(Integer.parseInt(temp[indexzone]), 0);
							indexzone = indexzone + 1;
							if (indexzone == temp.length) {
								indexzone = 0;
							}
							tdChangeZone = time();
						}
					}
				}
			}
		}
	}

	public void actionMenu(MenuScreen menuScreen) {
		if (menuScreen.selectedIndex == 0) {
			ActionListener.gI().connect(DevMode.unscramble(""));
		}
		menuScreen.selectedIndex--;
	}

	public void tb() {
		if (tdTb == 0) {
			tdTb = time();
		} else {
			if (time() - tdTb > 15 * 60 * 1000) {
				String st = AutoFire.tb();
				if (!bool[0]) {
					GameScr.chatVip(st);
				} else {
					InfoMe.addInfo(st, 0);
				}
				tdTb = time();
			}
		}
	}

	public String trangthai(boolean st) {
		return st ? "" : "";
	}

	public void tudanh() {
		if (Char.charFocus() != null) {
			danhnguoi();
		} else if (Char.mobFocus() != null) {
			danhquai();
		}
        if (Char.charFocus() == null && Char.mobFocus() == null) {
            AutoFire.t = time();
        }
	}

	public int tvso(int number, String st) {
		int x = 0;
		try {
			x = Integer.parseInt(st.substring(number, st.length()));
		} catch (Exception e) {
			Service.gI().chat(st);
		}
		return x;
	}

	public long tvso2(int number, String st) {
		long x = 0L;
		try {
			x = Long.parseLong(st.substring(number, st.length()));
		} catch (Exception e) {
			Service.gI().chat(st);
		}
		return x;
	}

	public void venutcham(mObject m, Canvas n) {
		n.drawCircle(m.x, m.y, m.r, paint);
		n.drawCircle(m.x, m.y, m.r - 1, paint);
		n.drawCircle(m.x, m.y, m.r - 2, paint);
	}

	public void drawRectButton(btnRect button, Canvas n) {
		float widths = paint.measureText(button.title);
		n.drawText(button.title, button.x + button.w / 2 - widths / 2, button.y + button.h / 2, paint);
		n.drawRect(button.x, button.y, button.x + button.w, button.y + button.h, paint);
		n.drawRect(button.x + 1, button.y + 1, button.x + button.w - 1, button.y + button.h - 1, paint);
		n.drawRect(button.x + 2, button.y + 2, button.x + button.w - 2, button.y + button.h - 2, paint);
	}

	public static void HubMenuPaint(Graphics g) {
		if (isMH()) return;
        g.drawImage(imgMenuHub, Assets.screenWidth - Graphics.getImageWidth(imgMenuHub), Assets.screenHeight / 2 - Assets.screenWidth / 20, 0);
	}

	public boolean lockChat(String chat) {
		return tnRieng;
	}

	public void loginScr() {
		try {
			if (loginScr) {
				if (disLogin == 0) {
					disLogin = time() + 30 * 1000;
				}
				if (time() - disLogin < 0) {
					int delay = (int) ((time() - disLogin) / 1000L);
					GameCanvas.startOKDlg("" + Math.abs(delay) + " giây");
				} else if (time() - disLogin > 0) {
							Clock.loginScreen.perform(3, null);
                            loadGame = true;
                            loadTime = time();
                            disLogin = 0;
                            isLoadSkill = false;
				}
			}
		} catch (Exception e) {
		}
	}

	public boolean Popup(String Pops) {
		disTimeShowAlert = time();
		if(Main.LoadSkill && !isLoadSkill) {
			isLoadSkill = true;
			skillIds = Rms.loadRMS(Main.getName(Char.cName()) + "skill");
			if(skillIds != null){
				setSkill();
			}
		}
		if(!loginScr || Pops.toLowerCase().indexOf("acmetool") != -1){
			return false;
		}
		return true;
	}
}
