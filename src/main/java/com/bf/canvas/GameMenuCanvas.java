/*
 * Drives the main menu screen: each frame keyAction turns touches on UIB buttons into key codes
 * and moves three shared state fields in GS, and paint draws whatever those fields select.
 * GS.menu2Status picks an overlay (0 and 1 are confirm dialogs, 2 is the level grid, -1 is none),
 * GS.menu2_3Status a confirm box inside the level grid (1 shown, 0 none), and GS.menuStatus the
 * sub-screen (sound, help, about or shop, -1 for the bare menu) beneath them. Paging moves
 * GS.menuShowStatus, and the centre button hands it to setMenuStatus. A static MenuItem array
 * serves both the shop screen and the main menu's shop and more-games buttons, and pointPressed0
 * and pointReleased0 route touches to them. loadingData must run before painting so the images and
 * shop items exist.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.db.DB;
import com.bf.obj.spx.GunHurt;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;
import com.bridanor.debug.DebugCode1;
import com.lorralix.gzcq.AndSms;
import com.lorralix.gzcq.BFFAActivity;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMenuCanvas extends ICanvas {
	
	public final String LOGKEY = "GameMenuCanvas";
	//------------------------------本地变量------------------------//
	/** 设置需要加载的图片编号的数组--PNG格式--begin */
	private int[] imageNumsPNG = { 5, 6, 7, 10, 11, 12, 13, 14, 15, 17, 18,
			72, 74, 75, 126,
			
			1,2,3,
			8,9,
			12,
			16,
			29,30,30,31,32,
			141
	
	};

	/** 设置需要加载的图片编号的数组--PNG格式--end */
	
	/** 设置需要加载的图片编号的数组--JPG格式--begin */
	private int[] imageNumsJPG = { 4 };

	/** 设置需要加载的图片编号的数组--JPG格式--end */
	
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	/**
	 * imageAsPNG and imageAsJPG hold the ids copied from the two arrays above; loadingImage
	 * refills them and disingData releases whatever they hold.
	 */
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	/**
	 * Hit rectangles for up to 24 level cells, each stored as x, y, width, height; pointerPressed
	 * rewrites an entry just before it tests it.
	 */
	private int[][] layerPoint = new int[24][4];

	/**
	 * A returning player, for whom getIsold is true, starts with the menu cursor on item 1.
	 */
	public GameMenuCanvas() {
		DebugCode1.logic1();
		if (DB.db.getIsold()) {
			GS.menuShowStatus = 1;
		}

	}
	
	public void run() {
		switch (GS.menu2Status) {
		case 0:
		case 1:
			break;

		default:
			switch (GS.menuStatus) {
			case 0:
				break;
			default:
				break;
			}
			break;
		}
	}

	public void runThread() {
		switch (GS.menu2Status) {
		case 0:
		case 1:
			break;

		default:
			switch (GS.menuStatus) {
			case 0:
				break;
			default:
				break;
			}
			break;
		}
	}
	
	/**
	 * Runs once per frame. Every branch first sets each button's hit rectangle and feeds it the
	 * current touch points. On a click it plays the click sound and posts a key code, then reacts
	 * to that code through isKeyPressed, so a posted code and a real key press take the same path.
	 * Overlays in GS.menu2Status are checked first, so while one is open the sub-screen below gets
	 * no input.
	 */
	@Override
	public void keyAction() {
		DebugCode1.logic2();
		
		switch (GS.menu2Status) {
		// Confirm dialog that setMenuStatus(0) opens when a save exists: left wipes the save with
		// DB.db.delDB, resets GunHurt and opens the level grid; right closes the dialog.
		case 0:
			UIB.uib.tbsl.setTBData(130, 406, 157, 95);
			UIB.uib.tbsr.setTBData(672, 403, 165, 111);
			UIB.uib.tbsl.keyAction(mPoint);
			UIB.uib.tbsr.keyAction(mPoint);
			if (UIB.uib.tbsl.getTouchClick()) {
				MuAuPlayer.muaup.aupStart(MUAU.AU_1);
				keyPressIng(32768);
			}
			if (UIB.uib.tbsr.getTouchClick()) {
				MuAuPlayer.muaup.aupStart(MUAU.AU_1);
				keyPressIng(65536);
			}
			if (isKeyPressed(32768)) {
				DB.db.delDB();
				GunHurt.gh.initGunHurt();
				setMenu2Status(2);
			} else if (isKeyPressed(65536)) {
				setMenu2Status(-1);
			}
			break;
		// Left finishes the activity; right closes the dialog.
		case 1:
			UIB.uib.tbsl.setTBData(130, 406, 157, 95);
			UIB.uib.tbsr.setTBData(672, 403, 165, 111);
			UIB.uib.tbsl.keyAction(mPoint);
			UIB.uib.tbsr.keyAction(mPoint);
			if (UIB.uib.tbsl.getTouchClick()) {
				MuAuPlayer.muaup.aupStart(MUAU.AU_1);
				keyPressIng(32768);
			}
			if (UIB.uib.tbsr.getTouchClick()) {
				MuAuPlayer.muaup.aupStart(MUAU.AU_1);
				keyPressIng(65536);
			}
			if (isKeyPressed(32768)) {
				setMenu2Status(-1);
				BFFAActivity.bffa.finish();
			} else if (isKeyPressed(65536)) {
				setMenu2Status(-1);
			}
			break;
		case 2:
			switch (GS.menu2_3Status) {
			// Confirm box over the level grid, opened by the grid's right button: left clears all
			// three states back to the main menu, right returns to the grid.
			case 1:
				UIB.uib.tbsl.setTBData(130, 406, 157, 95);
				UIB.uib.tbsr.setTBData(672, 403, 165, 111);
				UIB.uib.tbsl.keyAction(mPoint);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(32768);
				}
				if (UIB.uib.tbsr.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(65536);
				}
				if (isKeyPressed(32768)) {
					setMenu2_3Status(0);
					setMenu2Status(-1);
					setMenuStatus(-1);
				} else if (isKeyPressed(65536)) {
					setMenu2_3Status(0);
				}
				break;
			// The level grid itself, with larger buttons: left starts mode 2 at DB.db.getLayer(),
			// the highest cell the grid shows as open; right opens the confirm box; with neither,
			// the first touch point, when not null, is hit-tested against the level cells.
			default:
				UIB.uib.tbsl.setTBData(127, 439, 250, 89);
				UIB.uib.tbsr.setTBData(677, 437, 249, 88);
				UIB.uib.tbsl.keyAction(mPoint);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(32768);
				}
				if (UIB.uib.tbsr.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(65536);
				}
				if (isKeyPressed(32768)) {
					setMenu2_3Status(0);
					setMenu2Status(-1);
					setMenuStatus(-1);
					BFFAActivity.bffa.gameCanvas.setGame_mode(2, DB.db.getLayer());
					BFFAActivity.bffa.showGameCanvas();
				} else if (isKeyPressed(65536)) {
					setMenu2_3Status(1);
				} else {
					Point touch = mPoint.get(0);
					if (touch != null) pointerPressed(touch.x, touch.y);
				}
				break;
			}
			break;
		default:
			switch (GS.menuStatus) {
			// setMenuStatus turns 0, 1 and 6 into -1, so these cases only ignore input.
			case 0:
			case 1:
				break;
			case 2:
				break;
			case 6:
				break;
			case 3:// 声音设置
				UIB.uib.tbsl.setTBData(130, 406, 157, 95);
				UIB.uib.tbsr.setTBData(672, 403, 165, 111);
				UIB.uib.tbsl.keyAction(mPoint);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(32768);
				}
				if (UIB.uib.tbsr.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(65536);
				}
				// Left turns music and effects on, loads the sound data and starts music; right
				// turns both off, stops all playback and frees the data; either choice returns to
				// the main menu.
				if (isKeyPressed(32768)) {
					PS.IS_SoundMU = true;
					PS.IS_SoundAU = true;
					MuAuPlayer.muaup.loadMAData();
					MuAuPlayer.muaup.mupStart();
					setMenuStatus(-1);
				} else if (isKeyPressed(65536)) {
					PS.IS_SoundMU = false;
					PS.IS_SoundAU = false;
					MuAuPlayer.muaup.mupStop();
					MuAuPlayer.muaup.aupStopAll();
					MuAuPlayer.muaup.disMAData();
					setMenuStatus(-1);
				}
				break;
			case 4:// 帮助
				ShareCtrl.sc.helpAction(mPoint);
				// 帮助界面同样响应返回按钮
			case 5:// 关于我们
				// Only a back button, at its own rectangle; it posts the right code 65536 and
				// returns GS.menuStatus to -1.
				UIB.uib.tbsr.setTBData(720, 429, 164, 102);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(65536);
				}
				if (isKeyPressed(65536)) {
					setMenuStatus(-1);
				}
				break;

			default:
				// Bare main menu: the left and right arrows page the cursor and the centre button
				// opens the highlighted item. Checks run left, centre, right, so only one acts per
				// frame.
				UIB.uib.tbsl.setTBData(252, 415, 100, 86);
				UIB.uib.tbsr.setTBData(562, 415, 104, 86);
				UIB.uib.tb_s.setTBData(403, 415, 203, 86);
				UIB.uib.tbsl.keyAction(mPoint);
				UIB.uib.tbsr.keyAction(mPoint);
				UIB.uib.tb_s.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(4096);
				}
				if (UIB.uib.tbsr.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(8192);
				}
				if (UIB.uib.tb_s.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(16384);
				}
				if (isKeyPressed(4096)) {
					pageMenuItem(-1);
				} else if (isKeyPressed(16384)) {
					setMenuStatus(GS.menuShowStatus);
				} else if (isKeyPressed(8192)) {
					pageMenuItem(1);
				}
				break;
			}
			break;
		}
	}
	/** 向上|下翻页--0开始游戏、1继续游戏、3音乐设置、4游戏帮助、5关于游戏、6退出游戏，跳过2 */
	public void pageMenuItem(int pos) {
		// Wraps past 6 to 0 and below 0 to 6, and landing on 2 repeats the same step, so 2 is
		// never shown: from 1 with pos +1 it goes to 2 and then 3, from 3 with pos -1 to 2 and
		// then 1, and from 0 with pos -1 to 6.
		GS.menuShowStatus += pos;
		if (GS.menuShowStatus > 6) {
			GS.menuShowStatus = 0;
		}
		if (GS.menuShowStatus < 0) {
			GS.menuShowStatus = 6;
		}
		if(GS.menuShowStatus==2){
			pageMenuItem(pos);
		}
		
	}

	/**
	 * Maps a chosen item to its action and stores the result in GS.menuStatus; items that open an
	 * overlay or exit store -1 so the bare menu stays beneath. Item 0 goes straight to the level
	 * grid when DB.db.getLayer() is 0, and otherwise to the confirm dialog whose left button wipes
	 * the save. Item 1 opens the grid without wiping. Item 4 sets up help before it is shown, and
	 * item 6 exits and falls through with -1.
	 */
	private void setMenuStatus(int tStatus) {
		DebugCode1.logic2();
		switch (tStatus) {
		case 0:
			tStatus = -1;
			switch (DB.db.getLayer()) {
			case 0:
				setMenu2Status(2);
				break;
			default:
				setMenu2Status(0);
				break;
			}
			break;
		case 1:
			tStatus = -1;
			setMenu2Status(2);
			break;
		case 4:
			ShareCtrl.sc.initHelp();
			break;
		case 6:
			BFFAActivity.exitGame();
			tStatus = -1;
		case 2:
			break;
		case 3:
		case 5:
			break;
		default:
			break;
		}
		GS.menuStatus = tStatus;
	}

	private void setMenu2Status(int tStatus) {
		DebugCode1.logic2();
		if (GS.menu2Status == tStatus)
			return;
		GS.menu2Status = tStatus;
	}

	private void setMenu2_3Status(int tStatus) {
		DebugCode1.logic2();
		if (GS.menu2_3Status == tStatus)
			return;
		GS.menu2_3Status = tStatus;
	}

	/** 初始化消费 */
	public static void initJifei() {
		// 金币
		jifeibg = Tools.loadImage("beijing");
		// Each shop item pairs a normal and a pressed image, both drawn whole. The shared position
		// 310,292 is only a start, since drawJifeihengping and paint move every item before
		// drawing it. Items 0 to 4 are the gold packs and 5 to 9 the diamond packs, in the order
		// pointerReleasedJifei maps to message ids.
		xinJin0 = Tools.loadImage("0.1");
		xinjin00 = Tools.loadImage("0.1-1");
		jifeiMenu[0] = MenuItem.initWithImg(xinJin0, 0, 0, xinJin0.getWidth(),
				xinJin0.getHeight(), xinjin00, 0, 0, xinjin00.getWidth(),
				xinjin00.getHeight());
		jifeiMenu[0].setPosition(310, 292);
		xinjin1 = Tools.loadImage("2");
		xinJin11 = Tools.loadImage("2-1");
		jifeiMenu[1] = MenuItem.initWithImg(xinjin1, 0, 0, xinjin1.getWidth(),
				xinjin1.getHeight(), xinJin11, 0, 0, xinJin11.getWidth(),
				xinJin11.getHeight());
		jifeiMenu[1].setPosition(310, 292);
		xinjin2 = Tools.loadImage("4");
		xinjin22 = Tools.loadImage("4-1");
		jifeiMenu[2] = MenuItem.initWithImg(xinjin2, 0, 0, xinjin2.getWidth(),
				xinjin2.getHeight(), xinjin22, 0, 0, xinjin22.getWidth(),
				xinjin22.getHeight());
		jifeiMenu[2].setPosition(310, 292);
		xinjin3 = Tools.loadImage("8");
		xinjin33 = Tools.loadImage("8-1");
		jifeiMenu[3] = MenuItem.initWithImg(xinjin3, 0, 0, xinjin3.getWidth(),
				xinjin3.getHeight(), xinjin33, 0, 0, xinjin33.getWidth(),
				xinjin33.getHeight());
		jifeiMenu[3].setPosition(310, 292);
		xinjin4 = Tools.loadImage("12");
		xinjin44 = Tools.loadImage("12-1");
		jifeiMenu[4] = MenuItem.initWithImg(xinjin4, 0, 0, xinjin4.getWidth(),
				xinjin4.getHeight(), xinjin44, 0, 0, xinjin44.getWidth(),
				xinjin44.getHeight());
		jifeiMenu[4].setPosition(310, 292);

		// 钻石
		baoshi0 = Tools.loadImage("1");
		baoshi00 = Tools.loadImage("1-1");
		jifeiMenu[5] = MenuItem.initWithImg(baoshi0, 0, 0, baoshi0.getWidth(),
				baoshi0.getHeight(), baoshi00, 0, 0, baoshi00.getWidth(),
				baoshi00.getHeight());
		jifeiMenu[5].setPosition(310, 292);
		baoshi1 = Tools.loadImage("3");
		baoshi11 = Tools.loadImage("3-1");
		jifeiMenu[6] = MenuItem.initWithImg(baoshi1, 0, 0, baoshi1.getWidth(),
				baoshi1.getHeight(), baoshi11, 0, 0, baoshi11.getWidth(),
				baoshi11.getHeight());
		jifeiMenu[6].setPosition(310, 292);
		baoshi2 = Tools.loadImage("6");
		baoshi22 = Tools.loadImage("6-1");
		jifeiMenu[7] = MenuItem.initWithImg(baoshi2, 0, 0, baoshi2.getWidth(),
				baoshi2.getHeight(), baoshi22, 0, 0, baoshi22.getWidth(),
				baoshi22.getHeight());
		jifeiMenu[7].setPosition(310, 292);
		baoshi3 = Tools.loadImage("10");
		baoshi33 = Tools.loadImage("10-1");
		jifeiMenu[8] = MenuItem.initWithImg(baoshi3, 0, 0, baoshi3.getWidth(),
				baoshi3.getHeight(), baoshi33, 0, 0, baoshi33.getWidth(),
				baoshi33.getHeight());
		jifeiMenu[8].setPosition(310, 292);
		baoshi4 = Tools.loadImage("15");
		baoshi44 = Tools.loadImage("15-1");
		jifeiMenu[9] = MenuItem.initWithImg(baoshi4, 0, 0, baoshi4.getWidth(),
				baoshi4.getHeight(), baoshi44, 0, 0, baoshi44.getWidth(),
				baoshi44.getHeight());
		jifeiMenu[9].setPosition(310, 292);

		// 大礼包
		dalibao0 = Tools.loadImage("30");
		dalibao00 = Tools.loadImage("30-1");
		jifeiMenu[10] = MenuItem.initWithImg(dalibao0, 0, 0, dalibao0.getWidth(),
				dalibao0.getHeight(), dalibao00, 0, 0, dalibao00.getWidth(),
				dalibao00.getHeight());
		jifeiMenu[10].setPosition(310, 292);
		// 返回
		exit0 = Tools.loadImage("fanhui");
		exit00 = Tools.loadImage("fanhui1");
		// Item 11 is the back button of the shop screen.
		jifeiMenu[11] = MenuItem.initWithImg(exit0, 0, 0,
				exit0.getWidth(), exit0.getHeight(),
				exit00, 0, 0,
				exit00.getWidth(), exit00.getHeight());
		jifeiMenu[11].setPosition(310, 292);
		// 商店
		shopMenu0 = Tools.loadImage("shangdian");
		shopMenu00 = Tools.loadImage("shangdian1");
		// Item 12 opens the shop from the main menu.
		jifeiMenu[12] = MenuItem.initWithImg(shopMenu0, 0, 0,
				shopMenu0.getWidth(), shopMenu0.getHeight(),
				shopMenu00, 0, 0,
				shopMenu00.getWidth(), shopMenu00.getHeight());
		jifeiMenu[12].setPosition(310, 292);
		
		jinbibg = Tools.loadImage("jibitiao");
		baoshibg = Tools.loadImage("zhuanshitiao");
		numImg = Tools.loadImage("shuzi");
		{//更多游戏
			Image moreImg = Tools.loadImage("bt_continue");
			// Item 13 cuts one image in half: the left half is its normal look and the right half
			// its pressed look.
			jifeiMenu[13] = MenuItem.initWithImg(moreImg,
					0, 0,
					moreImg.getWidth()/2, moreImg.getHeight(), 
					moreImg, 
					moreImg.getWidth()/2, 0,
					moreImg.getWidth()/2, moreImg.getHeight());
			jifeiMenu[13].setPosition(30, 750);
		}
	}

	/** 消费画面---竖屏 */
	public void drawJifeishuping(Graphics tG) {
	}

	public static Image jifeibg;
	public static Image jinbibg;
	public static Image baoshibg;
	public static Image numImg;

	public static Image xinJin0;
	public static Image xinJin11;
	public static Image xinjin1;
	public static Image xinjin2;
	public static Image xinjin22;
	public static Image xinjin3;
	public static Image xinjin33;
	public static Image xinjin4;
	public static Image xinjin44;
	public static Image xinjin00;
	public static Image baoshi0;
	public static Image baoshi1;
	public static Image baoshi2;
	public static Image baoshi3;
	public static Image baoshi4;
	public static Image baoshi00;
	public static Image baoshi11;
	public static Image baoshi22;
	public static Image baoshi33;
	public static Image baoshi44;
	public static Image dalibao0;
	public static Image dalibao00;
	
	public static Image shopMenu0;
	public static Image shopMenu00;

	public static Image exit0;
	public static Image exit00;

	public static Image baoshijiajia0;
	public static Image baoshijiajia00;
	public static Image jinbijiajia0;
	public static Image jinbijiajia00;

	/**
	 * Fourteen items: 0 to 11 belong to the shop screen and 12 and 13 to the main menu; the touch
	 * and draw methods index them by these numbers.
	 */
	public static MenuItem[] jifeiMenu = new MenuItem[14];
	/**
	 * Graphics wrapper around the Android Canvas, built the first time paint needs it and reused
	 * for later frames.
	 */
	public static Graphics gb;
	public static boolean isHeng;

	public static int GST_GAME_SHOP = 100;
	public static int GST_GAME_SHOPMENU = 101;
	/**
	 * While true, releases on the main-menu shop and more-games buttons are ignored.
	 */
	public static boolean isPointreturn = false;

	/** 消费画面---横屏 */
	public void drawJifeihengping(Graphics tG) {
		// Lays the shop out in landscape: two rows of five packs at x 134 to 558, with row y 171
		// for items 0 to 4 and 327 for items 5 to 9, the big pack at 667,252 and back at 62,432.
		// Only items 0 to 11 are drawn here.
		DebugCode1.logic2();
		tG.initClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
		tG.drawImage(jifeibg, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
		tG.drawImage(jinbibg, 268, 60, 3);
		tG.drawImage(baoshibg, 490, 60, 3);
		jifeiMenu[0].setPosition(134, 171);
		jifeiMenu[1].setPosition(238, 171);
		jifeiMenu[2].setPosition(345, 171);
		jifeiMenu[3].setPosition(451, 171);
		jifeiMenu[4].setPosition(558, 171);

		jifeiMenu[5].setPosition(134, 327);
		jifeiMenu[6].setPosition(238, 327);
		jifeiMenu[7].setPosition(345, 327);
		jifeiMenu[8].setPosition(451, 327);
		jifeiMenu[9].setPosition(558, 327);

		jifeiMenu[10].setPosition(667, 252);
		
		jifeiMenu[11].setPosition(62, 432);

		for (int i = 0; i <12; i++) {
			jifeiMenu[i].paint(tG);
		}
		// Balances come from DB.db.money and AndSms.baoshi; drawImageNumber reads only the first
		// two entries of each position array.
		drawImageNumber(tG, numImg, String.valueOf(DB.db.money), new short[] {
				232, 49, 100, 50 });
		drawImageNumber(tG, numImg, String.valueOf(AndSms.baoshi),
				new short[] { 450, 49, 100, 50 });
	}

	/**
	 * 描述：绘制数字
	 * 
	 * @param g
	 *            画笔
	 * @param img
	 *            字符片图片
	 * @param num
	 *            数字字符(0,1,2,3,4,5,6,7,8,9,%)
	 * @param numPos
	 *            绘制字符的起始坐标
	 */
	public static final void drawImageNumber(Graphics g, Image img, String num,
			short[] numPos) {
		// The strip holds ten equal glyph cells, so each cell is a tenth of the image width.
		int imageWidth = img.getWidth() / 10;
		int imageHeight = img.getHeight();
		int x = numPos[0]; // 首字符的x坐标
		int y = numPos[1];
		for (int i = 0; i < num.length(); i++) {
			int index;
			switch (num.charAt(i)) {
			case '%':
				index = 10;
				break;

			default:
				index = num.charAt(i) - '0';
				break;
			}
			// Clips to one cell at x + i*w and shifts the whole strip left by index*w so only the
			// wanted glyph shows. With a 200-pixel strip (w 20) and "35" at x 232, '3' clips 232
			// to 252 and draws the strip at 172, and '5' clips 252 to 272 and draws it at 152.
			g.setClip(i * imageWidth + x, y, imageWidth, imageHeight);
			g.drawImage(img, i * imageWidth + x - index * imageWidth, y,
					Graphics.TOP | Graphics.LEFT);
		}
		// Restores the full-screen clip so later drawing is not cut to the last cell.
		g.setClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
	}
	
	/** 消费画面触摸松开 */
	public void pointerReleasedJifei(int pX, int pY) {
		DebugCode1.logic2();
		// MenuItem.pointReleased gives the index of the released item. Gold packs 0 to 4 send the
		// even message ids 0 to 8, diamond packs 5 to 9 send the odd ids 1 to 9, the big pack
		// sends 10, and back returns to the main menu. Any other result is ignored.
		switch (MenuItem.pointReleased(jifeiMenu, pX, pY)) {
		case 0:
			AndSms.into_Message(0, false);
			break;
		case 1:
			AndSms.into_Message(2, false);
			break;
		case 2:
			AndSms.into_Message(4, false);
			break;

		case 3:
			AndSms.into_Message(6, false);
			break;
		case 4:
			AndSms.into_Message(8, false);
			break;

		case 5:
			AndSms.into_Message(1, false);
			break;
		case 6:
			AndSms.into_Message(3, false);
			break;

		case 7:
			AndSms.into_Message(5, false);
			break;
		case 8:
			AndSms.into_Message(7, false);
			break;
		case 9:
			AndSms.into_Message(9, false);
			break;
		case 10:
			AndSms.into_Message(10, false);
			break;
		case 11:
			GS.menuStatus = -1;
			break;
		}
	}

	/** 消费画面触摸按下 */
	public void pointerPressedJifei(int pX, int pY) {
		DebugCode1.logic2();
		// Only the shop screen's items 0 to 11 take press state here.
		for (int i = 0; i < 12; i++) {
			jifeiMenu[i].pointPressed(pX, pY);
		}
	}
	
	/**
	 *  主菜单消费响应松开
	 */
	public void pointerReleasedJifeiMenu(int pX, int pY) {
		DebugCode1.logic2();
		// Skips all handling while isPointreturn is set.
		if(isPointreturn)
			return;
		{
			switch (MenuItem.pointReleased(jifeiMenu, pX, pY)) {
			case 12:
				// GST_SHOP is the shop screen handled by the paint and touch dispatchers.
				GS.menuStatus = GS.GST_SHOP;
				break;
			case 13:
				BFFAActivity.moreGame();
				break;
			}
		}
	}
	
	/**
	 * 主菜单消费触摸
	 */	
	public void pointerPressedJifeiMenu(int pX, int pY) {
		DebugCode1.logic2();
		// Only the two main-menu buttons take presses.
		jifeiMenu[12].pointPressed(pX, pY);
		jifeiMenu[13].pointPressed(pX, pY);
	}

	/** 触摸按下分发 */
	public void pointPressed0(int pX, int pY) {
		DebugCode1.logic2();
		// The level grid (menu2Status 2) ignores these events because keyAction hit-tests it
		// itself, and sound, help and about also take their input in keyAction. The shop screen
		// gets its item handler; every other state gets the main-menu shop and more-games buttons.
		switch (GS.menu2Status) {
		case 2:
			break;
		default:
			switch (GS.menuStatus) {
			case 3:
			case 4:
			case 5:
				break;
			case GS.GST_SHOP:// 消费
				pointerPressedJifei(pX, pY);
				break;
			default:
				pointerPressedJifeiMenu(pX, pY);
				break;
			}
			break;
		}
	}

	/** 触摸松开分发 */
	public void pointReleased0(int pX, int pY) {
		DebugCode1.logic2();
		// Same routing as pointPressed0, so each release reaches the handler that saw the press.
		switch (GS.menu2Status) {
		case 2:
			break;
		default:
			switch (GS.menuStatus) {
			case 3:
			case 4:
			case 5:
				break;
			case GS.GST_SHOP:// 消费
				pointerReleasedJifei(pX, pY);
				break;
			default:
				pointerReleasedJifeiMenu(pX, pY);
				break;
			}
			break;
		}
	}

	/**
	 * Draws in three passes, later ones on top: the base screen chosen by menu2Status or
	 * menuStatus, then the confirm dialogs of menu2Status 0 and 1 over it, then the confirm box of
	 * menu2_3Status 1 over the level grid.
	 */
	public void paint(Canvas g,Paint p) {
		switch (GS.menu2Status) {
		case 2:// 游戏关卡选择
			paintGameLayer(g,p);
			break;
		default:
			switch (GS.menuStatus) {
			case 3:// 声音设置
				ShareCtrl.sc.paintSound(g, p);
				break;
			case 4:// 帮助
				ShareCtrl.sc.paintHelp(g, p);
				break;
			case 5:// 关于我们
				ShareCtrl.sc.paintBg(g, p);
				T.TP.paintImage(g, p, Pic.imageSrcs(16), 395, 244, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(18), 396, 55, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(12), 676, 416, 5);
				break;
			case GS.GST_SHOP:// 消费
				if(gb == null){
					gb = new Graphics(g);
				}
				drawJifeihengping(gb);
				break;
			default:
				T.TP.paintImage(g, p, Pic.imageSrcs(4), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
				/** 渲染字体 */
				int padx = 403;
				// Image 5 is split into 7 frames, and the frame shown equals GS.menuShowStatus,
				// one frame for each item 0 to 6.
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(5), padx, 408,
						GS.menuShowStatus, 7, 0);
				T.TP.paintImage(g, p,Pic.imageSrcs(6), 256, 420, 0,4);
				T.TP.paintImage(g, p,Pic.imageSrcs(6), 551, 420, 0);
				if(gb == null){
					gb = new Graphics(g);
				}
				/** 消费按钮 */
				jifeiMenu[12].setPosition(750, 180);
				jifeiMenu[12].paint(gb);
				// Item 13 is moved here from the 30,750 that initJifei gave it.
				jifeiMenu[13].setPosition(150, 450);
				jifeiMenu[13].paint(gb);
				break;
			}
			break;
		}
		switch (GS.menu2Status) {
		case 0:
			ShareCtrl.sc.paintBg(g, p);
			T.TP.paintImage(g, p,Pic.imageSrcs(141), 395, 230, 0);
			
			T.TP.paintImage(g, p,Pic.imageSrcs(8), 78, 367, 5);
			T.TP.paintImage(g, p,Pic.imageSrcs(9), 629, 370, 5);

			T.TP.paintImage(g, p, Pic.imageSrcs(75), 400, 230, 0);
			break;
		case 1:
			ShareCtrl.sc.paintBg(g, p);

			T.TP.paintImage(g, p,Pic.imageSrcs(141), 395, 230, 0);
			
			T.TP.paintImage(g, p,Pic.imageSrcs(8), 78, 367, 5);
			T.TP.paintImage(g, p,Pic.imageSrcs(9), 629, 370, 5);
			
			T.TP.paintImage(g, p, Pic.imageSrcs(10), 400, 230, 0);
			break;
		default:
			break;
		}
		switch (GS.menu2_3Status) {
		case 1:
			ShareCtrl.sc.paintBg(g, p);

			T.TP.paintImage(g, p,Pic.imageSrcs(141), 400, 230, 0);

			T.TP.paintImage(g, p,Pic.imageSrcs(8), 78, 367, 5);
			T.TP.paintImage(g, p,Pic.imageSrcs(9), 629, 370, 5);

			T.TP.paintImage(g, p, Pic.imageSrcs(11), 400, 230, 0);
			break;
		default:
			break;
		}
		paintDebug(g,p);
	}
	
	/**
	 * Rebuilds the same 4 by 6 grid that paintGameLayer draws, each cell an 88 by 80 rectangle
	 * centred on its point, and walks it in index order. It returns at the first index beyond
	 * DB.db.getLayer(), so locked cells never start a game. Example: a touch at 250,200 falls in
	 * index 1 (x 212 to 300, y 126 to 206) and starts mode 2 with index 1 if getLayer() is at
	 * least 1.
	 */
	private void pointerPressed(int pX, int pY){
		DebugCode1.logic2();
		int posX = 168;
		int posY = 166;
		int index = 0;
		for (int j = 0; j < 4; j++) {
			for (int i = 0; i < 6; i++) {
				layerPoint[index][0] = posX - 44;
				layerPoint[index][1] = posY - 40;
				layerPoint[index][2] = 88;
				layerPoint[index][3] = 80;
				if (index > DB.db.getLayer()) {
					return;
				}
				if (T.TM.inclusionRectWithRect(layerPoint[index][0], layerPoint[index][1], 
						layerPoint[index][2], layerPoint[index][3], pX, pY, 1, 1)) {
					setMenu2_3Status(0);
					setMenu2Status(-1);
					setMenuStatus(-1);
					BFFAActivity.bffa.gameCanvas.setGame_mode(2, index);
					BFFAActivity.bffa.showGameCanvas();
					return;
				}
				index++;
				posX += 88;
			}
			posX = 168;
			posY += 81;
		}
	}
	
	/**
	 * Cell centres start at 168,166 and step 88 across and 81 down, matching pointerPressed. Open
	 * cells (index up to DB.db.getLayer()) use frame 0 of image 14 and show index+1; closed cells
	 * use frame 1 and show no number.
	 */
	private void paintGameLayer(Canvas g,Paint p) {
		ShareCtrl.sc.paintBg(g, p);
		T.TP.paintImage(g, p, Pic.imageSrcs(72), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
		int posX = 168;
		int posY = 166;
		int index = 0;
		for (int j = 0; j < 4; j++) {
			for (int i = 0; i < 6; i++) {
				if (index <= DB.db.getLayer()) {
					T.TP.paintImageX_FV(g, p, Pic.imageSrcs(14), posX, posY, 0, 2, 0);
					// One-digit labels 1 to 9 are drawn 10 pixels right of the centre; labels from
					// 10 up start at the centre with a -10 argument.
					if (index<9) {
						T.TP.paintNumberX(g, p, Pic.imageSrcs(15), index+1, posX + 10, posY, 0, 0);
					} else {
						T.TP.paintNumberX(g, p, Pic.imageSrcs(15), index+1, posX, posY, -10, 0);
					}
				} else {
					T.TP.paintImageX_FV(g, p, Pic.imageSrcs(14), posX, posY, 1, 2, 0);
				}
				index++;
				posX += 88;
			}
			posX = 168;
			posY += 81;
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(13), 398, 97, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(74), 5, 475, 7);
		T.TP.paintImage(g, p, Pic.imageSrcs(12), 795, 475, 8);
	}
	
	private void paintDebug(Canvas g,Paint p) {
		DebugCode1.logic2();
	}

	/** 资源的预读 */
	public void loadingData() {
		// Loads the images and builds the shop items first, then resets the menu state so the main
		// menu opens with no overlay or sub-screen.
		loadingImage();
		initData();
	}

	/** 初始化成员的初始值 */
	private void initData() {
		DebugCode1.logic2();
		// -1 in both fields means the bare main menu is drawn and handled.
		GS.menu2Status = -1;
		GS.menuStatus = -1;
		
		// Fills layerPoint with an 8 by 3 grid of 66 by 90 cells; pointerPressed overwrites each
		// entry with its own 6 by 4 layout before testing it.
		int posX = 166;
		int posY = 165;
		int index = 0;
		for (int j = 0; j < 3; j++) {
			for (int i = 0; i < 8; i++) {
				layerPoint[index][0] = posX - 33;
				layerPoint[index][1] = posY - 45;
				layerPoint[index][2] = 66;
				layerPoint[index][3] = 90;
				index++;
				posX += 67;
			}
			posX = 166;
			posY += 91;
		}
	}

	/** 释放图片资源 */
	public void disingData() {
		// Frees the ids collected by the last loadingImage call.
		Pic.disImage(imageAsPNG, imageAsJPG);
	}

	/** 加载图片 */
	private void loadingImage() {
		// Clearing first keeps a repeated load from adding the same ids to the lists twice.
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int imageNum : imageNumsPNG) {
			imageAsPNG.add(imageNum);
		}
		for (int imageNum : imageNumsJPG) {
			imageAsJPG.add(imageNum);
		}
		Pic.loadImage(imageAsPNG, imageAsJPG);
		// initJifei runs after Pic.loadImage and loads its own images through Tools.loadImage.
		initJifei();
	}
}
