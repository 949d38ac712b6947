/*
 * Runs one play session of a level-based weapon game on an android.graphics Canvas: a story and
 * tutorial intro before the first level, a wipe into each level, timed play, a win or loss screen,
 * a weapon shop between levels, and a pause menu with help and a quit prompt. GS.gameStatus
 * decides what paint, keyAction, run and runThread do, and setGameStatus is the one place that
 * does each state's entry work. Winning a level sets synchronizedStatus so the runThread pass
 * builds the next level's layer while the shop is open, and entering GAME_LAYER swaps it in. Saved
 * money, level progress and gun levels go through DB and Store, while the running level's counters
 * live in LayerData and GameData.
 */
package com.bf.canvas;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.widget.Toast;

import com.allinone.bftool.T;
import com.allinone.bftool.eff.EffCtrl;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.spx.SpxCtrl;
import com.bf.db.DB;
import com.bf.db.Store;
import com.bf.obj.eff.GameSucEff;
import com.bf.obj.spx.GunHurt;
import com.bf.obj.ui.FirstGameLayer;
import com.bf.obj.ui.FourthGameLayer;
import com.bf.obj.ui.GameLayer;
import com.bf.obj.ui.SecondGameLayer;
import com.bf.obj.ui.ThirdGameLayer;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.Flipeffect;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.PicRote;
import com.bf.tool.ShareCtrl;
import com.bf.tool.StrData;
import com.bf.tool.UIB;
import com.bridanor.debug.DebugCode1;
import com.lorralix.gzcq.AndSms;
import com.lorralix.gzcq.BFFAActivity;

import java.util.ArrayList;

/**
 * mPoint, keyPressIng and isKeyPressed come from ICanvas; each button handler below records a tap
 * with keyPressIng and acts once isKeyPressed reports that code, with 32768 and 65536 used for the
 * left and right buttons.
 */
public class GameCanvas extends ICanvas {
	public final String LOGKEY="GameCanvas";
	/**
	 * Static guard so the revive dialog is posted only once per loss; both dialog buttons clear it
	 * again.
	 */
	public static boolean isInfo = false;
	private PicRote picRote;
	/**
	 * needTime is the level's time limit and curTime the ticks counted so far by timeLogic;
	 * needTime 0 turns the timer off.
	 */
	private int needTime, curTime;
	/**
	 * Image ids loaded by loadingImage for the whole session and released again by disingData.
	 */
	private int[] imageNumsPNG = { 63, 64, 77, 78, 80, 81, 11, 16, 17, 33, 34,
			38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54,
			55, 56, 57, 58, 59, 60, 61, 62, 65, 66, 67, 68, 69, 70, 71, 72, 74,
			76, 79, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96,
			97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 110, 111, 112,
			113, 114, 115, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128,
			129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 142,
			143, 144, 145, 146, 147, 148 }, imageNumsJPG = {};

	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>(),
			imageAsJPG = new ArrayList<Integer>();

	/**
	 * gameLayer is the level being played; gameLayerTemp holds either the next level built ahead
	 * of time or, after the swap, the old layer waiting to be released.
	 */
	public GameLayer gameLayer;
	private GameLayer gameLayerTemp;

	/**
	 * The three tutorial images; each row of techPoint holds x, y and the anchor passed to the
	 * painter for the same index.
	 */
	private int[] techImage = { 39, 40, 41 };
	private int[][] techPoint = { { 420, 80, 5 }, { 408, 388, 7 },
			{ 164, 112, 5 } };
	/**
	 * alpha and techImgW animate the tutorial image being revealed, and alphaSped also drives the
	 * blink of the shop's selected slot.
	 */
	private int techIndex, alpha, techSped = 6, techImgW, alphaSped = 10;

	/**
	 * timeo marks the start of the current one-second tick of the level timer; flipTimeo is shared
	 * by the story timing and the level wipe, and techTimeo by the tutorial reveal and the shop
	 * blink.
	 */
	private long timeo,flipTimeo, techTimeo;
	private Flipeffect flip;

	/**
	 * selectGunIndex is the gun chosen in the shop, leftSep the current wipe step, and
	 * lastGunIndex the gun held before the latest touch.
	 */
	private int selectGunIndex, leftSep, maxVitality, lastGunIndex;

	private int sceneIndex, lastSceneIndex;

	/**
	 * Step of the story sequence: 1 rotation, 2 first picture, 3 page flip, 4 second picture, 5
	 * once the closing rotation ends during the tutorial.
	 */
	private int paintStatus;

	/**
	 * 0 while the shop's opening transition plays, 1 after it has finished.
	 */
	private int storeStatus;

	/**
	 * leftX is the x of the wipe edge when a level opens; LaserIndex and frameIndex pick the row
	 * and frame of LaserList drawn along that edge.
	 */
	private int leftX, LaserIndex, frameIndex;

	/**
	 * Next-level hand-off: 1 asks the runThread pass to build the layer, 2 or -1 means it is ready
	 * (-1 reuses the current layer), 4 asks for the old layer to be released, and 6 means done.
	 */
	private int synchronizedStatus;

	/**
	 * Touch boxes of the seven gun slots in the play HUD, each as x, y, width, height; built once
	 * by initGunCollon.
	 */
	private int[][] gunCollon;

	/**
	 * Repeating list of small angles that makes the three pause-screen images wobble; pauseImg
	 * holds each image's current position in it.
	 */
	private int[] pauseAngle = { 3, 5, 6, 5, 3, 0, -3, -5, -6, -5, -3, 0, 2, 3,
			2, 0, -2, -1, 0, 0, 0, -1, 0, 1, 2, 1, 0, -2, -3, -2, 0, 2, 0, -3, 0 },
			pauseImg = new int[3];

	/**
	 * tempTimeo keeps the part of the current timer tick already used when play pauses; pauseTimeo
	 * paces the wobble.
	 */
	private long tempTimeo, pauseTimeo;

	@Override
	public void keyAction() {
		DebugCode1.logic1();
		// While the quit prompt is open (gameMenu2Status 0), it takes every touch and the normal
		// state handling is skipped; the label lets the gun-slot branch leave the whole switch.
		actions: switch (GS.gameMenu2Status) {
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
			// Confirming quit clears the prompt and the pause state and moves to GAME_INTO before
			// showing the menu, so the canvas is left in its play state.
			if (isKeyPressed(32768)) {
				setGameMenu2Status(-1);
				setGamePauseStatus(-1);
				setGameStatus(GS.GAME_INTO);
				BFFAActivity.bffa.showGameMenuCanvas();
			} else if (isKeyPressed(65536)) {
				setGameMenu2Status(-1);
			}
			break;
		default:
			switch (GS.gameStatus) {
			case GS.GAME_STORY:
				// Story taps are ignored while ShareCtrl reports that it needs the click; each tap
				// skips ahead one step of what paintGameStory would reach on its own timer.
				if (!ShareCtrl.sc.isNeedCtrlClick(mPoint)) {
					switch (paintStatus) {
					case 1:
						if (mPoint.get(0) != null) {
							flipTimeo = T.getTimec();
							paintStatus = 2;
						}
						break;
					case 2:
						if (mPoint.get(0) != null) {
							flipTimeo = T.getTimec();
							paintStatus = 3;
							flip.nextPage(3);
						}
						break;
					// Same exit as the timed one in paintGameStory: paintStatus stays 4 so
					// paintTech can finish the closing rotation.
					case 4:
						if (mPoint.get(0) != null) {
							picRote.setShowImg(20);
							picRote.playRote(PicRote.ROTE_TYPE_3);
							paintStatus = 4;
							setGameStatus(GS.GAME_TECH);
						}
						break;
					}
				}
				break;
			case GS.GAME_TECH:
				if (!ShareCtrl.sc.isNeedCtrlClick(mPoint)) {
					if (mPoint.get(0) != null) {
						initNextTech();
						// Each tap reveals the next tutorial image; after the third (techIndex 3)
						// the story and tutorial images are freed and the first level opens.
						if (techIndex >= techImage.length) {
							disTempData();
							setGameStatus(GS.GAME_LAYER);
						}
					}
				}
				break;
			case GS.GAME_INTO:
				// lastGunIndex is the gun held before the latest slot touch, so while ShareCtrl
				// wants the click and the gun has just changed, the game layer does not get the
				// touch.
				if (ShareCtrl.sc.isNeedCtrlClick(mPoint)) {
					if (lastGunIndex != GunHurt.gh.getCurGunIndex())
						break;
				} else {
					Point p = mPoint.get(0);
					if (p != null) {
						int px = p.x;
						int py = p.y;
						// Touches inside the strip at y 418 are checked against each slot box;
						// guns whose Store level is 0 are skipped, so locked guns cannot be
						// picked.
						if (T.TM.inclusionRectWithRect(140, 418, 660, 62, p.x,
								p.y, 1, 1)) {
							for (int i = 0; i < gunCollon.length; i++) {
								if (Store.store.getArms()[i] > 0)
									if (T.TM.inclusionRectWithRect(
											gunCollon[i][0], gunCollon[i][1],
											gunCollon[i][2], gunCollon[i][3],
											px, py, 1, 1)) {
										lastGunIndex = GunHurt.gh
												.getCurGunIndex();
										GunHurt.gh.selectTheGun(i);
										// a gun slot was touched: nothing else handles this touch
										break actions;
									}
							}
						}
					}

					// Any touch outside a gun slot records the current gun before the HUD buttons
					// are checked.
					lastGunIndex = GunHurt.gh.getCurGunIndex();
					UIB.uib.tbsl.setTBData(760, 38, 75, 75);
					UIB.uib.tbsr.setTBData(682, 38, 75, 75);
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
					// The top-right button turns music and effects on or off together, loading the
					// sound data when switching on and freeing it when switching off; paintGame
					// picks the icon frame from PS.IS_SoundMU.
					if (isKeyPressed(32768)) {
						if (PS.IS_SoundMU) {
							PS.IS_SoundMU = false;
							PS.IS_SoundAU = false;
							MuAuPlayer.muaup.mupStop();
							MuAuPlayer.muaup.aupStopAll();
							MuAuPlayer.muaup.disMAData();
						} else {
							PS.IS_SoundMU = true;
							PS.IS_SoundAU = true;
							MuAuPlayer.muaup.loadMAData();
							MuAuPlayer.muaup.mupStart();
						}
					}
					// The button left of it pauses; setGameStatus stores the used part of the
					// timer tick so resuming keeps it.
					if (isKeyPressed(65536)) {
						setGameStatus(GS.GAME_PAUSE);
					}
				}
				if (gameLayer != null) {
					gameLayer.keyAction(mPoint);
				}
				break;
			case GS.GAME_SHOP:
				// Shop states 1 to 3 are the bought, upgraded and not-enough-money popups, and the
				// single button closes them back to GAME_SHOP_0.
				switch (GS.gameShopStatus) {
				case GS.GAME_SHOP_1:
				case GS.GAME_SHOP_2:
				case GS.GAME_SHOP_3:
					UIB.uib.tb_u.setTBData(671, 398, 188, 116);
					UIB.uib.tb_u.keyAction(mPoint);
					if (UIB.uib.tb_u.getTouchClick()) {
						MuAuPlayer.muaup.aupStart(MUAU.AU_1);
						setGameShopStatus(GS.GAME_SHOP_0);
					}
					break;
				default:
					// Slot touches change the selection first, so a tap on the buy button in the
					// same frame buys the gun that is now selected.
					pointKeyAction();
					UIB.uib.tbsl.setTBData(59, 450, 115, 62);
					UIB.uib.tbsl.keyAction(mPoint);
					if (UIB.uib.tbsl.getTouchClick()) {
						MuAuPlayer.muaup.aupStart(MUAU.AU_1);
						keyPressIng(32768);
					}
					if (isKeyPressed(32768)) {
						// Store levels 0 to 2 can be bought or upgraded; level 3 is the top and
						// the button does nothing.
						switch (Store.store.getArms()[selectGunIndex]) {
						case 0:
						case 1:
						case 2:
							buyGun(selectGunIndex);
							break;

						default:
							break;
						}
					} else {
						// Continue only works once the next level is ready, which is the same test
						// paint uses to show the continue button.
						switch (synchronizedStatus) {
						case -1:
						case 2:
							UIB.uib.tbsr.setTBData(729, 447, 146, 62);
							UIB.uib.tbsr.keyAction(mPoint);
							if (UIB.uib.tbsr.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_1);
								keyPressIng(65536);
							}
							if (isKeyPressed(65536)) {
								setGameStatus(GS.GAME_LAYER);
							}
							break;
						}
					}
					break;
				}
				break;
			// Loss screen: the left button goes to the menu, the right one retries the same level.
			case GS.GAME_ERR:
				UIB.uib.tbsl.setTBData(127, 439, 250, 89);
				UIB.uib.tbsl.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(32768);
				}
				if (isKeyPressed(32768)) {
					BFFAActivity.bffa.showGameMenuCanvas();
				} else {
					UIB.uib.tbsr.setTBData(677, 437, 249, 88);
					UIB.uib.tbsr.keyAction(mPoint);
					if (UIB.uib.tbsr.getTouchClick()) {
						MuAuPlayer.muaup.aupStart(MUAU.AU_1);
						keyPressIng(65536);
					}
					if (isKeyPressed(65536)) {
						reGame();
						// Retry rebuilds the counts for the current level. Past a table's end, the
						// last entry is used.
						int soldierNum = 0;
						if (LayerData.gameLayerIndex >= LayerData.ordinaryNum.length)
							soldierNum = LayerData.ordinaryNum[LayerData.ordinaryNum.length - 1];
						else
							soldierNum = LayerData.ordinaryNum[LayerData.gameLayerIndex];
						int soldierTotalNum = 0;
						if (LayerData.gameLayerIndex >= LayerData.enemyNum.length)
							soldierTotalNum = LayerData.enemyNum[LayerData.enemyNum.length - 1]
									+ (LayerData.gameLayerIndex - LayerData.enemyNum.length)
									* 20;
						else
							soldierTotalNum = LayerData.enemyNum[LayerData.gameLayerIndex];
						gameLayer.initGame(soldierNum, soldierTotalNum);
						setGameStatus(GS.GAME_LAYER);

					}
				}

				break;
			// After the last level only the menu button is offered.
			case GS.GAME_SUCALL:

				UIB.uib.tbsr.setTBData(677, 437, 249, 88);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					keyPressIng(65536);
				}
				if (isKeyPressed(65536)) {
					BFFAActivity.bffa.showGameMenuCanvas();
				}

				break;
			case GS.GAME_PAUSE:
				// Pause status 2 is the help page, whose own button leaves help; any other value
				// shows the main pause menu.
				switch (GS.gamePauseStatus) {
				case 2:
					UIB.uib.tbsr.setTBData(720, 429, 164, 102);
					UIB.uib.tbsr.keyAction(mPoint);
					if (UIB.uib.tbsr.getTouchClick()) {
						MuAuPlayer.muaup.aupStart(MUAU.AU_1);
						keyPressIng(65536);
					}
					if (isKeyPressed(65536)) {
						setGamePauseStatus(-1);
					} else {
						ShareCtrl.sc.helpAction(mPoint);
					}
					break;
				default:
					// The three pause buttons map to key codes 1, 2 and 4: resume, help and the
					// quit prompt; the else chain lets one touch trigger at most one of them.
					UIB.uib.tb_u.setTBData(178, 271, 130, 320);
					UIB.uib.tb_u.keyAction(mPoint);
					if (UIB.uib.tb_u.getTouchClick()) {
						MuAuPlayer.muaup.aupStart(MUAU.AU_1);
						keyPressIng(1);
					}
					if (isKeyPressed(1)) {
						setGamePauseStatus(0);
					} else {
						UIB.uib.tb_d.setTBData(400, 270, 143, 322);
						UIB.uib.tb_d.keyAction(mPoint);
						if (UIB.uib.tb_d.getTouchClick()) {
							MuAuPlayer.muaup.aupStart(MUAU.AU_1);
							keyPressIng(2);
						}
						if (isKeyPressed(2)) {
							setGamePauseStatus(2);
						} else {
							UIB.uib.tb_l.setTBData(631, 258, 156, 324);
							UIB.uib.tb_l.keyAction(mPoint);
							if (UIB.uib.tb_l.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_1);
								keyPressIng(4);
							}
							if (isKeyPressed(4)) {
								setGamePauseStatus(3);
							}
						}

					}
					break;
				}
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * Sets selectGunIndex from a touch on the shop grid; each gun's hit box is 80 by 180, starting
	 * 40 left and 30 above its first slot, and the first gun hit wins.
	 */
	private void pointKeyAction() {
		// 购买
		Point p = mPoint.get(0);
		if (p != null) {
			int px = p.x;
			int py = p.y;
			for (int i = 0; i < 7; i++) {
				if (T.TM.intersectRectWithRect(px, py, 1, 1,
						GameData.storePoint[0][i][0] - 40,
						GameData.storePoint[0][i][1] - 30, 80, 180))
				{
					MuAuPlayer.muaup.aupStart(MUAU.AU_1);
					selectGunIndex = i;
					return;
				}
			}
		}
	}

	@Override
	public void run() {
		// Game logic only steps during GAME_INTO and only while the quit prompt is closed, so
		// pausing freezes the layer and the gun.
		switch (GS.gameMenu2Status) {
		case 0:
			break;
		default:
			switch (GS.gameStatus) {
			case GS.GAME_INTO:
				if (gameLayer != null)
					gameLayer.runX();
				GunHurt.gh.runX();
				break;
			case GS.GAME_PAUSE:
				switch (GS.gamePauseStatus) {

				default:
					break;
				}
				break;

			default:
				break;
			}
			break;
		}
	}

	/**
	 * Counts one second each time more than 1000 units of T.getTimec pass; when curTime passes
	 * needTime, GameData.gameStatus 2 marks the level as won, which paint turns into GAME_SUC.
	 * With needTime 60 the win comes on the 61st tick.
	 */
	private void timeLogic() {
		switch (needTime) {
		case 0:
			break;

		default:
			if (T.getTimec() - timeo > 1000) {
				timeo = T.getTimec();
				curTime++;
				if (curTime > needTime)
					GameData.gameStatus = 2;
			}
			break;
		}
	}

	/**
	 * Starts the story: both helpers are created only if missing, because paintGameStory sets flip
	 * to null after its page turn.
	 */
	private void initGameBg() {
		if (picRote == null)
			picRote = new PicRote(19);
		if (flip == null)
			flip = new Flipeffect(19, 20);
		picRote.playRote(PicRote.ROTE_TYPE_4);

		paintStatus = 1;
		flipTimeo = T.getTimec();
	}

	private void paintGameStory(Canvas g, Paint p) {
		switch (paintStatus) {
		case 1:
			picRote.run();
			picRote.paint(g, p);
			// The rotation has ended once PicRote reports ROTE_TYPE_0; the first picture then
			// starts its own 5000-unit wait.
			switch (picRote.getRoteType()) {
			case PicRote.ROTE_TYPE_0:
				flipTimeo = T.getTimec();
				paintStatus = 2;
				break;
			}
			break;
		case 2:
			T.TP.paintImage(g, p, Pic.imageSrcs(19), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
			if (T.getTimec() - flipTimeo > 5000) {
				flipTimeo = T.getTimec();
				paintStatus = 3;
				flip.nextPage(3);
			}
			break;
		case 3:
			flip.runNextPage();
			flip.paint(g, p);
			if (flip.isPageOver()) {
				paintStatus = 4;
				// flip is dropped after the page turn; initGameBg builds a new one if the story
				// plays again.
				flip = null;
				flipTimeo = T.getTimec();
			}
			break;
		case 4:
			T.TP.paintImage(g, p, Pic.imageSrcs(20), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
			if (T.getTimec() - flipTimeo > 5000) {
				// Starts the closing rotation on the second picture; paintTech keeps running it
				// while paintStatus stays 4.
				picRote.setShowImg(20);
				picRote.playRote(PicRote.ROTE_TYPE_3);
				paintStatus = 4;
				setGameStatus(GS.GAME_TECH);
			}
			break;
		}
	}

	/**
	 * Starts the reveal of the first tutorial image at width 50 and alpha 50; initNextTech does
	 * the same for the next image.
	 */
	private void initTech() {
		alpha = 50;
		techImgW = 50;
		techIndex = 0;
		techSped = 6;
	}

	private void initNextTech() {
		alpha = 50;
		techImgW = 50;
		techIndex++;
		techSped = 6;
	}

	/**
	 * Draws the paused play screen under a shade, the tutorial images already shown at full size,
	 * and the current one growing and fading in.
	 */
	public void paintTech(Canvas g, Paint p) {
		paintGame(g, p);
		ShareCtrl.sc.paintB(g, p);
		for (int i = 0; i < techImage.length; i++) {
			if (i < techIndex) {

				T.TP.paintImage(g, p, Pic.imageSrcs(techImage[i]),
						techPoint[i][0], techPoint[i][1], techPoint[i][2]);
			} else if (i == techIndex) {
				p.setAlpha(alpha);
				// The height keeps the image's aspect ratio at the current width; an image 200
				// wide and 100 high drawn 50 wide is 25 high.
				int techH = Pic.imageSrcs(techImage[i]).getHeight() * techImgW
						/ Pic.imageSrcs(techImage[i]).getWidth();
				switch (techPoint[i][2]) {
				case 5:
					T.TP.paintImageZoom(g, p, Pic.imageSrcs(techImage[i]),
							techPoint[i][0], techPoint[i][1], techImgW, techH);
					break;
				case 7:

					// For anchor 7 the image's top is placed techH above the point, so it grows
					// upward from its bottom edge.
					T.TP.paintImageZoom(g, p, Pic.imageSrcs(techImage[i]),
							techPoint[i][0], techPoint[i][1] - techH, techImgW,
							techH);
					break;
				}
				p.setAlpha(255);
			}
		}
		// Every step longer than 50 units adds 20 to alpha, capped at 255, so it reaches full in
		// 11 steps, and the width grows by a step that itself rises by 3: 50, 56, 65, 77, 92 and
		// so on, until the image's real width.
		if (techIndex < techImage.length) {
			// alpha更改
			if (T.getTimec() - techTimeo > 50) {
				techTimeo = T.getTimec();
				if (alpha < 255) {
					alpha += 20;
					if (alpha > 255)
						alpha = 255;
				}
				if (techImgW < Pic.imageSrcs(techImage[techIndex]).getWidth()) {
					techImgW += techSped;
					techSped += 3;
					if (techImgW > Pic.imageSrcs(techImage[techIndex])
							.getWidth())
						techImgW = Pic.imageSrcs(techImage[techIndex])
								.getWidth();

				}
			}
		}
		// The story's closing rotation keeps playing on top of the tutorial and moves paintStatus
		// to 5 when it reports ROTE_TYPE.
		switch (paintStatus) {
		case 4:
			picRote.run();
			picRote.paint(g, p);
			switch (picRote.getRoteType()) {
			case PicRote.ROTE_TYPE:
				paintStatus = 5;
				break;
			}
			break;
		}
	}

	/**
	 * First stage of the next-level hand-off, started by the runThread pass when
	 * synchronizedStatus is 1, after LayerData.gameLayerIndex has been increased.
	 */
	private void initNextGameLayer1() {
		DebugCode1.logic1();
		switch (LayerData.gameLayerIndex) {
		case 0:
		case 1:
		case 2:
		case 3:
			sceneIndex = LayerData.gameLayerIndex;
			gameLayerTemp = getGameLayerTemp(sceneIndex, LayerData.gameLayerIndex);
			break;
		default:
			lastSceneIndex = sceneIndex;
			// From the fifth level on the scene is random; if it equals the last scene, no new
			// layer is built and synchronizedStatus -1 tells initNextGameLayer2 to reset the
			// current one.
			sceneIndex = T.getRandom(4);
			if (sceneIndex == lastSceneIndex) {
				if (LayerData.gameLayerIndex > 0
						&& (LayerData.gameLayerIndex + 1) % 6 == 0) {
					// Boss levels are indexes 5, 11, 17 and 23; the boss table index is (index +
					// 1) / 6 - 1, so index 11 loads boss entry 1.
					int bossIndex = (LayerData.gameLayerIndex + 1) / 6 - 1;
					EffCtrl.effc.loadingData(LayerData.boss[bossIndex], 6);
				}
				synchronizedStatus = -1;
				gameLayerTemp = null;
				return;
			}
			gameLayerTemp = getGameLayerTemp(sceneIndex, LayerData.gameLayerIndex);
			break;
		}
		// The new layer loads its images here, before the shop's continue button is enabled by
		// status 2.
		gameLayerTemp.loadingImage();
		if (LayerData.gameLayerIndex > 0
				&& (LayerData.gameLayerIndex + 1) % 6 == 0) {
			int bossIndex = (LayerData.gameLayerIndex + 1) / 6 - 1;
			EffCtrl.effc.loadingData(LayerData.boss[bossIndex], 6);
		}
		synchronizedStatus = 2;
	}

	/**
	 * Second stage, run when GAME_LAYER is entered: either resets the current layer for the new
	 * level or swaps the prepared layer in.
	 */
	private void initNextGameLayer2() {
		DebugCode1.logic1();
		switch (synchronizedStatus) {
		// Reused layer: the counts come from the tables, clamped to their last entry, and the same
		// +20 per level beyond enemyNum's end that getGameLayerTemp uses.
		case -1:
			int soldierNum = 0;
			if (LayerData.gameLayerIndex >= LayerData.ordinaryNum.length)
				soldierNum = LayerData.ordinaryNum[LayerData.ordinaryNum.length - 1];
			else
				soldierNum = LayerData.ordinaryNum[LayerData.gameLayerIndex];

			int soldierTotalNum = 0;
			if (LayerData.gameLayerIndex >= LayerData.enemyNum.length)
				soldierTotalNum = LayerData.enemyNum[LayerData.enemyNum.length - 1]
						+ (LayerData.gameLayerIndex - LayerData.enemyNum.length) * 20;
			else
				soldierTotalNum = LayerData.enemyNum[LayerData.gameLayerIndex];

			gameLayer.initGame(soldierNum, soldierTotalNum);
			if (LayerData.gameLayerIndex > 0
					&& (LayerData.gameLayerIndex + 1) % 6 == 0) {
				// boss layer: keep the boss effect data loaded
			} else {
				EffCtrl.effc.disingData();
			}
			break;
		default:
			// At game start and on retry no layer was prepared, so nothing is swapped and
			// synchronizedStatus keeps its value.
			if (gameLayerTemp == null)
				break;
			synchronizedStatus = 3;
			// After the swap gameLayerTemp holds the old layer; status 4 asks the runThread pass
			// to release it in initNextGameLayer3.
			GameLayer oldLayer = gameLayer;
			gameLayer = gameLayerTemp;
			gameLayerTemp = oldLayer;
			synchronizedStatus = 4;
			break;
		}
	}

	/**
	 * Third stage: frees the old layer and, outside boss levels, the effect data, ending at status
	 * 6.
	 */
	private void initNextGameLayer3() {
		DebugCode1.logic1();
		synchronizedStatus = 5;
		if (gameLayerTemp != null) {
			gameLayerTemp.disingData();
			gameLayerTemp = null;
		}
		if (LayerData.gameLayerIndex > 0
				&& (LayerData.gameLayerIndex + 1) % 6 == 0) {
			// boss layer: keep the boss effect data loaded
		} else {
			EffCtrl.effc.disingData();
		}
		synchronizedStatus = 6;
	}

	/**
	 * sceneIndex picks the scene class and levelIndex the level. Boss levels (index 5, 11,
	 * 17...) get -1 as the total. Outside scenes 0..3, gameLayerTemp is returned as is.
	 */
	public GameLayer getGameLayerTemp(int sceneIndex, int levelIndex) {
		GameLayer layer;
		int soldierNum = 0;
		if (levelIndex >= LayerData.ordinaryNum.length)
			soldierNum = LayerData.ordinaryNum[LayerData.ordinaryNum.length - 1];
		else
			soldierNum = LayerData.ordinaryNum[levelIndex];
		int soldierTotalNum = 0;
		if (levelIndex > 0 && (levelIndex + 1) % 6 == 0)
			soldierTotalNum = -1;
		else {
			// Beyond the end of enemyNum the total grows by 20 per level; with a 10-entry table,
			// level index 12 gets the last entry plus 40.
			if (levelIndex >= LayerData.enemyNum.length)
				soldierTotalNum = LayerData.enemyNum[LayerData.enemyNum.length - 1]
						+ (levelIndex - LayerData.enemyNum.length) * 20;
			else
				soldierTotalNum = LayerData.enemyNum[levelIndex];
		}
		switch (sceneIndex) {
		case 0:
			layer = new FirstGameLayer(soldierNum, soldierTotalNum);
			break;
		case 1:
			layer = new SecondGameLayer(soldierNum, soldierTotalNum);
			break;
		case 2:
			layer = new ThirdGameLayer(soldierNum, soldierTotalNum);
			break;
		case 3:
			layer = new FourthGameLayer(soldierNum, soldierTotalNum);
			break;
		default:
			layer = gameLayerTemp;
			break;
		}
		return layer;
	}

	/**
	 * Draws the play scene and the HUD: money, vitality as numbers and a bar, remaining time,
	 * weapon charge, sound and pause buttons, the held gun with its cooldown, and the seven-gun
	 * strip.
	 */
	public void paintGame(Canvas g, Paint p) {
		// 游戏场景
		DebugCode1.logic1();
		if (gameLayer != null)
			gameLayer.paint(g, p);
		// game UI
		// money
		T.TP.paintImage(g, p, Pic.imageSrcs(44), 69, 39, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(43), LayerData.gameMoney, 130,
				39, 0, 3);
		// hp
		T.TP.paintNumberX(g, p, Pic.imageSrcs(48), LayerData.Vitality, 397, 10,
				0, 4);
		T.TP.paintImage(g, p, Pic.imageSrcs(49), 407, 10, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(48), maxVitality, 417, 10, 0, 3);
		// time
		int total = needTime - curTime, m = total / 60, s = total - m * 60;
		T.TP.paintNumberX(g, p, Pic.imageSrcs(50), m, 397, 79, 0, 4);
		T.TP.paintImage(g, p, Pic.imageSrcs(51), 407, 79, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(50), s, 417, 79, 0, 3);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(47), 407, 43, 1, 2, 0);
		g.save();
		// 血量控制
		g.clipRect(305, 25, 204 - LayerData.Vitality * 204 / maxVitality + 305, 60);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(47), 407, 43, 0, 2, 0);
		g.restore();

		T.TP.paintImage(g, p, Pic.imageSrcs(46), 293, 40, 0);

		T.TP.paintImage(g, p, Pic.imageSrcs(53), 13, 72, 5);
		g.save();
		// The charge bar is 150 wide at most, scaled by current over maximum hurt from GunHurt.
		g.clipRect(37, 84,
				GunHurt.gh.getCurHurt() * 150 / GunHurt.gh.getCurMaxHurt() + 37,
				103);
		T.TP.paintImage(g, p, Pic.imageSrcs(52), 37, 84, 5);
		g.restore();

		// 音乐音效开关
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(71), 680, 39, 2, 3, 0);
		if (PS.IS_SoundMU) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(71), 763, 39, 0, 3, 0);
		} else {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(71), 763, 39, 1, 3, 0);
		}

		T.TP.paintImage(g, p, Pic.imageSrcs(100), 65, 439, 0);
		// Store levels run 1 to 3 for owned guns and gunImgs is indexed by level minus one, so the
		// held gun must have a level of at least 1.
		int w = Pic.imageSrcs(LayerData.gunImgs[GunHurt.gh.getCurGunIndex()][Store.store
				.getArms()[GunHurt.gh.getCurGunIndex()] - 1]).getWidth();
		int h = Pic.imageSrcs(LayerData.gunImgs[GunHurt.gh.getCurGunIndex()][Store.store
				.getArms()[GunHurt.gh.getCurGunIndex()] - 1]).getHeight();
		boolean isWide = false;
		// Images wider than 80 are drawn squeezed to 80 wide at full height.
		if (w > 80) {
			isWide = true;
			w = 80;
		}
		if (isWide)
			T.TP.paintImageZoom(g, p,
					Pic.imageSrcs(LayerData.gunImgs[GunHurt.gh
							.getCurGunIndex()][Store.store.getArms()[GunHurt.gh
							.getCurGunIndex()] - 1]), 65 - w / 2, 439 - h / 2,
					w, h);
		else
			T.TP.paintImage(g, p,
					Pic.imageSrcs(LayerData.gunImgs[GunHurt.gh.getCurGunIndex()][Store.store
							.getArms()[GunHurt.gh.getCurGunIndex()] - 1]), 65,
					439, 0);
		//             CD当前/总
		long fireDelay = GunHurt.gh.getGunFireDelay();
		long curCoolValue = GunHurt.gh.getCurCoolValue();
		// The cooldown overlay shows only while curCoolValue is below fireDelay; its clip bottom
		// moves from 466 up to 412 as cooling goes on.
		if (fireDelay > curCoolValue) {
			g.save();
			g.clipRect(21, 412, 109,
					(int) (466 - (466 - 412) * curCoolValue / fireDelay));
			T.TP.paintImage(g, p, Pic.imageSrcs(134), 65, 439, 0);
			g.restore();
			// Overlay alpha falls from 255 as cooling proceeds but not below 120; with delay 1000
			// and cool 250 it is 255 - 63 = 192.
			int tempAlph = (int) (255 - 255 * curCoolValue / fireDelay);
			if (tempAlph < 120)
				tempAlph = 120;
			p.setAlpha(tempAlph);
			T.TP.paintImage(g, p, Pic.imageSrcs(139), 65, 439, 0);
			p.setAlpha(255);
		}

		// Slots are 94 apart starting at x 192, the same spacing initGunCollon uses for the touch
		// boxes.
		int xTemp = 192;
		for (int i = 0; i < LayerData.gunImgs.length; i++) {
			T.TP.paintImage(g, p, Pic.imageSrcs(101), xTemp, 450, 0);
			int imgIndex = Store.store.getArms()[i] - 1;
			// A locked gun (level 0) shows its level-1 picture with overlay 102 drawn on top.
			if (imgIndex < 0)
				imgIndex = 0;
			w = Pic.imageSrcs(LayerData.gunImgs[i][imgIndex]).getWidth();
			h = Pic.imageSrcs(LayerData.gunImgs[i][imgIndex]).getHeight();
			if (w > 80) {
				isWide = true;
				w = 80;
			}
			if (isWide)
				T.TP.paintImageZoom(g, p,
						Pic.imageSrcs(LayerData.gunImgs[i][imgIndex]), xTemp
								- w / 2, 450 - h / 2, w, h);
			else
				T.TP.paintImage(g, p,
						Pic.imageSrcs(LayerData.gunImgs[i][imgIndex]), xTemp,
						450, 0);
			if (Store.store.getArms()[i] < 1) {
				T.TP.paintImage(g, p, Pic.imageSrcs(102), xTemp, 450, 0);
			}
			xTemp += 94;
		}
	}

	/**
	 * Price comes from armsPrice[gun][level], and the gun goes up one level, saved at once. Shop
	 * status 1 is a first purchase, 2 an upgrade, 3 not enough money. Level 3 does nothing. Money
	 * is read from DB, which the won level already saved.
	 */
	private void buyGun(int gunIndex) {
		int gunLayer = Store.store.getArms()[gunIndex];
		// The Store level is both the price column and the level bought next: a gun at level 1
		// costs armsPrice[gun][1] and becomes level 2.
		if (gunLayer < 3) {
			gunLayer = Store.store.getArms()[gunIndex];
		} else {
			gunLayer = -1;
		}
		switch (gunLayer) {
		case -1:

			break;

		default:
			// Money is taken and the new level written before saveDB, so both are saved together.
			if (DB.db.getMoney() >= Store.store.armsPrice[gunIndex][gunLayer]) {
				DB.db.setMoney(DB.db.getMoney()
						- Store.store.armsPrice[gunIndex][gunLayer]);
				Store.store.setArms(gunIndex, gunLayer + 1);
				DB.db.saveDB();
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				switch (gunLayer) {
				case 0:
					setGameShopStatus(GS.GAME_SHOP_1);
					break;

				default:
					setGameShopStatus(GS.GAME_SHOP_2);
					break;
				}
			} else {
				setGameShopStatus(GS.GAME_SHOP_3);
			}

			break;
		}
	}

	private void setGameShopStatus(int shopStatus) {
		GS.gameShopStatus = shopStatus;

	}

	/**
	 * Paints the shop while its opening transition runs and moves storeStatus to 1 once ShareCtrl
	 * reports the transition is over.
	 */
	public void paintStore(Canvas g, Paint p) {
		DebugCode1.logic1();
		paintGun(g, p);
		ShareCtrl.sc.paintTransition(g, p);
		if (!ShareCtrl.sc.transitionBool)
			storeStatus = 1;
	}

	/**
	 * Draws the shop: the paused play screen, a shade, the grid of 7 guns by 3 levels, the
	 * blinking next level of the selected gun, and its description with the price.
	 */
	private void paintGun(Canvas g, Paint p) {
		DebugCode1.logic1();
		paintGame(g, p);
		ShareCtrl.sc.paintB(g, p);
		T.TP.paintImage(g, p, Pic.imageSrcs(38), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
		boolean selected = false;
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 3; j++) {
				if (selectGunIndex == i)
					selected = true;
				// Level slots not yet bought (slot j when the gun's level is j or lower) get
				// overlay 121.
				if (Store.store.getArms()[i] <= j) {
					T.TP.paintImage(g, p, Pic.imageSrcs(121),
							GameData.storePoint[j][i][0],
							GameData.storePoint[j][i][1], 0);
					// 物品信息
					if (selectGunIndex == i) {
						if (Store.store.getArms()[i] == j) {
							// The blink steps every 100 units by alphaSped and turns at the ends:
							// from 255 it falls by 25 to 30, then rises by 25, so it swings
							// between about 30 and 255.
							if (T.getTimec() - techTimeo > 100) {
								techTimeo = T.getTimec();
								alpha += alphaSped;
								if (alpha > 255)
									alpha = 255;
								if (alpha > 250)
									alphaSped = -25;
								else if (alpha < 50)
									alphaSped = 25;
							}

							p.setAlpha(alpha);
							T.TP.paintImage(g, p, Pic.imageSrcs(127),
									GameData.storePoint[j][i][0],
									GameData.storePoint[j][i][1], 0);
							p.setAlpha(255);
						}
					}

				}

			}
			// The selection frame uses the x of the gun's first slot and the y of its second.
			if (selected) {
				selected = false;
				T.TP.paintImage(g, p, Pic.imageSrcs(140),
						GameData.storePoint[0][i][0],
						GameData.storePoint[1][i][1], 0);
			}

		}
		T.TP.paintImage(g, p, Pic.imageSrcs(120), 400, 93, 0);
		String buyStr = StrData.gunRead[selectGunIndex];
		int gunLayer = Store.store.getArms()[selectGunIndex];
		if (gunLayer < 3) {
			gunLayer = Store.store.getArms()[selectGunIndex];
		} else {
			gunLayer = -1;
		}
		// Guns at level 3 show only their description; otherwise the text gets the purchase or
		// upgrade price appended, and the saved DB money is shown instead of the in-level money.
		switch (gunLayer) {
		case -1:

			break;

		default:
			switch (gunLayer) {
			case 0:
				buyStr += ("*购买需要金币:" + Store.store.armsPrice[selectGunIndex][gunLayer]);
				T.TS.paintStringX_V(g, p, buyStr, 184, 339, 469, 85, GameData.wRgb,
						GameData.bRgb, 1);
				T.TP.paintImage(g, p, Pic.imageSrcs(44), 69, 39, 0);
				T.TP.paintNumberX(g, p, Pic.imageSrcs(43), DB.db.getMoney(), 130,
						39, 0, 3);
				return;

			default:
				buyStr += ("*当前升级需要金币:" + Store.store.armsPrice[selectGunIndex][gunLayer]);
				T.TS.paintStringX_V(g, p, buyStr, 184, 339, 469, 85, GameData.wRgb,
						GameData.bRgb, 1);
				T.TP.paintImage(g, p, Pic.imageSrcs(44), 69, 39, 0);
				T.TP.paintNumberX(g, p, Pic.imageSrcs(43), DB.db.getMoney(), 130,
						39, 0, 3);
				return;
			}
		}
		T.TS.paintStringX_V(g, p, buyStr, 184, 339, 469, 85, GameData.wRgb,
				GameData.bRgb, 1);
		T.TP.paintImage(g, p, Pic.imageSrcs(44), 69, 39, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(43), DB.db.getMoney(), 130,
				39, 0, 3);
	}

	/**
	 * Paints the shop after its opening transition.
	 */
	public void paintShop(Canvas g, Paint p) {
		DebugCode1.logic1();
		paintGun(g, p);
	}

	/**
	 * Restores vitality from layerVitality for the current level, clamped to the table's last
	 * entry, and clears the loss flag so play can go on.
	 */
	private void revive() {
		if (LayerData.gameLayerIndex >= LayerData.layerVitality.length)
			LayerData.Vitality = LayerData.layerVitality[LayerData.layerVitality.length - 1];
		else
			LayerData.Vitality = LayerData.layerVitality[LayerData.gameLayerIndex];
		maxVitality = LayerData.Vitality;
		GameData.gameStatus = 0;
	}

	@Override
	public void paint(Canvas g, Paint p) {

		switch (GS.gameStatus) {
		case GS.GAME_STORY:
			paintGameStory(g, p);
			break;
		case GS.GAME_TECH:
			paintTech(g, p);
			break;
		case GS.GAME_LAYER:
			paintLayer(g, p);
			break;

		case GS.GAME_INTO:
			paintGame(g, p);
			// GameData.gameStatus is set to 2 by timeLogic; 1 marks a loss and opens the revive
			// dialog.
			switch (GameData.gameStatus) {
			case 1:
				if (!isInfo) {
					isInfo = true;
					setGameStatus(GS.GAME_PAUSE);
					// The dialog is built in a Runnable posted to AndSms.handler, while the canvas
					// is moved to GAME_PAUSE so play stops while it is open.
					AndSms.handler.post(new Runnable() {
						@Override
						public void run() {
							new AlertDialog.Builder(BFFAActivity.bffa).setMessage("是否花费1宝石购买复活？")
									.setNegativeButton("否", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											setGameStatus(GS.GAME_ERR);
											isInfo = false;
										}
									})
									.setPositiveButton("是", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// A revive costs one AndSms.baoshi. revive restores
											// Vitality and clears the loss flag, and play resumes
											// from the pause screen. Without any, the game returns
											// to the menu.
											if (AndSms.baoshi > 0) {
												AndSms.baoshi--;
												revive();
												AndSms.saveMessageData();
											} else {
												BFFAActivity.bffa.showGameMenuCanvas();
												Toast.makeText(
														BFFAActivity.bffa,
														"宝石不足", Toast.LENGTH_LONG)
														.show();
											}
											isInfo = false;
										}
									}).show();
						}
					});

				}
				break;
			// A finished timer is turned into the win state during paint.
			case 2:

				setGameStatus(GS.GAME_SUC);
				break;
			default:
				break;
			}
			break;
		case GS.GAME_SHOP:
			// The three popups draw the shop, a dark layer and a panel, and differ only in the
			// message image.
			switch (GS.gameShopStatus) {
			case GS.GAME_SHOP_1:

				paintGun(g, p);
				ShareCtrl.sc.paintBg(g, p);
				T.TP.paintImage(g, p, Pic.imageSrcs(141), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(74), 675, 403, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(123), 396, 240, 0);
				break;
			case GS.GAME_SHOP_2:

				paintGun(g, p);
				ShareCtrl.sc.paintBg(g, p);
				T.TP.paintImage(g, p, Pic.imageSrcs(141), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(74), 675, 403, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(124), 396, 240, 0);
				break;
			case GS.GAME_SHOP_3:
				paintGun(g, p);
				ShareCtrl.sc.paintBg(g, p);
				T.TP.paintImage(g, p, Pic.imageSrcs(141), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(74), 675, 403, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(125), 396, 240, 0);
				break;
			default:
				// Normal shop view: the transition version first, then the plain one.
				switch (storeStatus) {
				case 0:
					paintStore(g, p);
					break;

				default:
					paintShop(g, p);
					break;
				}
				// The buy button image depends on the selected gun: buy at level 0, upgrade at
				// levels 1 and 2, none at level 3.
				switch (Store.store.getArms()[selectGunIndex]) {
				case 0:
					T.TP.paintImage(g, p, Pic.imageSrcs(119), 0, dConfig.S_HEIGHT, 7);
					break;
				case 1:
				case 2:
					T.TP.paintImage(g, p, Pic.imageSrcs(122), 0, dConfig.S_HEIGHT, 7);
					break;
				default:
					break;
				}
				// The continue button appears only once the next level is ready, matching
				// keyAction.
				switch (synchronizedStatus) {
				case -1:
				case 2:

					T.TP.paintImage(g, p, Pic.imageSrcs(113), dConfig.S_WIDTH, dConfig.S_HEIGHT, 8);
					break;

				default:
					break;
				}

				break;
			}
			break;
		case GS.GAME_SUC:
			paintGame(g, p);
			ShareCtrl.sc.paintB(g, p);
			GameSucEff.gse.paintGameSuc(g, p);
			// When the win effect reports status 0, the shop opens.
			switch (GameSucEff.gse.getStatus()) {
			case 0:
				setGameStatus(GS.GAME_SHOP);
				break;

			default:
				break;
			}
			break;
		case GS.GAME_ERR:
			paintGame(g, p);
			ShareCtrl.sc.paintB(g, p);
			GameSucEff.gse.paintGameErr(g, p);

			T.TP.paintImage(g, p, Pic.imageSrcs(12), 0, dConfig.S_HEIGHT, 7);
			T.TP.paintImage(g, p, Pic.imageSrcs(114), dConfig.S_WIDTH, dConfig.S_HEIGHT, 8);
			break;
		case GS.GAME_SUCALL:
			paintGame(g, p);
			ShareCtrl.sc.paintB(g, p);
			GameSucEff.gse.paintGameSucAll(g, p);
			T.TP.paintImage(g, p, Pic.imageSrcs(12), dConfig.S_WIDTH, dConfig.S_HEIGHT, 8);
			break;
		// Help replaces the whole screen; otherwise the paused play screen is drawn under the
		// pause menu.
		case GS.GAME_PAUSE:
			switch (GS.gamePauseStatus) {
			case 2:
				ShareCtrl.sc.paintHelp(g, p);
				break;
			default:
				paintGame(g, p);
				ShareCtrl.sc.paintB(g, p);
				T.TP.paintImage(g, p, Pic.imageSrcs(72), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(106), 395, 87, 0);
				T.TP.paintImageRotate(g, p, Pic.imageSrcs(66), 43, 0,
						pauseAngle[pauseImg[0]], 195, 124);
				T.TP.paintImageRotate(g, p, Pic.imageSrcs(142), 43, 0,
						pauseAngle[pauseImg[1]], 400, 124);
				T.TP.paintImageRotate(g, p, Pic.imageSrcs(143), 43, 0,
						pauseAngle[pauseImg[2]], 610, 124);
				// Every 100 units each wobble index steps on and wraps to 0 at the end of
				// pauseAngle.
				if (T.getTimec() - pauseTimeo > 100) {
					pauseTimeo = T.getTimec();
					for (int i = 0; i < pauseImg.length; i++) {
						pauseImg[i]++;
						if (pauseImg[i] >= pauseAngle.length)
							pauseImg[i] = 0;
					}
				}
				break;
			}

			break;
		default:
			break;
		}
		// The quit prompt is drawn over whatever state is current.
		switch (GS.gameMenu2Status) {
		case 0:

			ShareCtrl.sc.paintB(g, p);
			ShareCtrl.sc.paintBg(g, p);
			T.TP.paintImage(g, p, Pic.imageSrcs(141), 400, 230, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(8), 78, 367, 5);
			T.TP.paintImage(g, p, Pic.imageSrcs(9), 629, 370, 5);
			T.TP.paintImage(g, p, Pic.imageSrcs(11), 400, 230, 0);
			break;

		default:
			break;
		}
		paintDebug(g, p);
	}

	private void paintDebug(Canvas g, Paint p) {
		DebugCode1.logic1();
	}

	/**
	 * Level-opening wipe: the game is drawn behind ShareCtrl.buffer, which is clipped to the part
	 * right of leftX, so the level shows from the left as leftX moves.
	 */
	private void paintLayer(Canvas g, Paint p) {
		DebugCode1.logic1();
		paintGame(g, p);
		g.save();
		g.clipRect(leftX, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
		T.TP.paintImage(g, p, ShareCtrl.buffer, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
		g.restore();
		// The laser frame is scaled to 480 long with its height keeping the aspect ratio, then
		// drawn a quarter turn around the top of the wipe edge.
		int h = Pic.imageSrcs(LaserList[LaserIndex][frameIndex]).getHeight()
				* 480
				/ Pic.imageSrcs(LaserList[LaserIndex][frameIndex]).getWidth();
		g.save();
		g.rotate(90, leftX, 0);
		T.TP.paintImageZoom(g, p,
				Pic.imageSrcs(LaserList[LaserIndex][frameIndex]), leftX, -h / 2,
				480, h);
		g.restore();
		// Each step longer than 50 units advances the frame and moves the edge by leftSep, which
		// grows by 3: 15, 33, 54, 78 and so on; after 19 steps leftX is 798 and play begins.
		if (T.getTimec() - flipTimeo > 50) {
			flipTimeo = T.getTimec();
			frameIndex++;
			if (frameIndex >= LaserList[LaserIndex].length) {
				frameIndex = 0;
			}
			leftX += leftSep;
			leftSep += 3;
			if (leftX > 790) {
				setGameStatus(GS.GAME_INTO);
			}
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(111), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
		// Shows the level number counted from 1.
		T.TP.paintNumberX(g, p, Pic.imageSrcs(112),
				LayerData.gameLayerIndex + 1, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0, 0);
	}

	/**
	 * Resets the per-level state from saved data and the level tables: money from DB, vitality and
	 * time limit clamped to each table's last entry, timer, outcome flag, shop selection and gun
	 * charge.
	 */
	private void reGame() {
		// The in-level money is reloaded from DB, which is written only on a win, so money earned
		// in a lost level is not kept.
		LayerData.gameMoney = DB.db.getMoney();
		if (LayerData.gameLayerIndex >= LayerData.layerVitality.length)
			LayerData.Vitality = LayerData.layerVitality[LayerData.layerVitality.length - 1];
		else
			LayerData.Vitality = LayerData.layerVitality[LayerData.gameLayerIndex];
		maxVitality = LayerData.Vitality;
		if (LayerData.gameLayerIndex >= LayerData.layerTimeo.length) {
			needTime = LayerData.layerTimeo[LayerData.layerTimeo.length - 1];
		} else {
			needTime = LayerData.layerTimeo[LayerData.gameLayerIndex];
		}

		curTime = 0;

		GameData.gameStatus = 0;
		selectGunIndex = 0;
		GunHurt.gh.regunCurHurt();
	}

	/**
	 * Order matters: images first, then layers and hit boxes, then key control, with gun 0
	 * selected.
	 */
	public void loadingData() {
		initDataA();
		loadingImage();
		initDataB();
		ShareCtrl.sc.reSetKeyCtrl();
		GunHurt.gh.selectTheGun(0);
	}

	private void initDataA() {
		DebugCode1.logic1();
	}

	/**
	 * Gun slot box i is 94 wide and 60 high, centred on x 192 + 94i; slot 6 spans x 709 to 803.
	 */
	private void initGunCollon() {
		DebugCode1.logic1();
		if (gunCollon == null) {
			gunCollon = new int[7][4];
			int xTemp = 192;
			for (int i = 0; i < 7; i++) {
				gunCollon[i][0] = xTemp - 94 / 2;
				gunCollon[i][1] = 420;
				gunCollon[i][2] = 94;
				gunCollon[i][3] = 60;
				xTemp += 94;
			}

		}
	}

	/**
	 * Builds the first layer of a session: a fixed scene for levels 0 to 3, a random one later,
	 * plus sprite data, boss effects on boss levels, the HUD hit boxes and the level counters.
	 */
	private void initDataB() {
		synchronizedStatus = 0;
		if (LayerData.gameLayerIndex < 4)
			sceneIndex = LayerData.gameLayerIndex;
		else
			sceneIndex = T.getRandom(4);
		gameLayer = getGameLayerTemp(sceneIndex, LayerData.gameLayerIndex);
		gameLayer.loadingImage();
		SpxCtrl.sc.loadingData(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }, 10);
		if (LayerData.gameLayerIndex > 0
				&& (LayerData.gameLayerIndex + 1) % 6 == 0) {
			int bossIndex = (LayerData.gameLayerIndex + 1) / 6 - 1;
			EffCtrl.effc.loadingData(LayerData.boss[bossIndex], 6);
		}
		initGunCollon();
		reGame();
	}

	/**
	 * Every mode takes the same path: level 0 starts with the story, any other level goes straight
	 * to the wipe.
	 */
	public void setGame_mode(int game_mode, int gameLayerIndex) {
		switch (game_mode) {
		default:
			LayerData.gameLayerIndex = gameLayerIndex;
			setGameMenu2Status(-1);
			setGamePauseStatus(-1);
			switch (LayerData.gameLayerIndex) {
			case 0:
				setGameStatus(GS.GAME_STORY);
				break;

			default:
				setGameStatus(GS.GAME_LAYER);
				break;
			}
			GS.game_mode = game_mode;

			break;
		}
	}

	/**
	 * Does entry work only when the state really changes, and stores GS.gameStatus last so the
	 * GAME_INTO case can still read the state it comes from.
	 */
	private void setGameStatus(int gameStatus) {
		if (GS.gameStatus != gameStatus) {
			switch (gameStatus) {
			case GS.GAME_STORY:
				initGameBg();
				break;
			case GS.GAME_TECH:
				initTech();
				break;
			// Entering a level picks a laser, resets the wipe, finishes the layer hand-off and
			// resets the counters.
			case GS.GAME_LAYER:
				LaserIndex = T.getRandom(LaserList.length);
				leftX = 0;
				leftSep = 15;
				initNextGameLayer2();
				ShareCtrl.sc.playTransitionUI();
				reGame();
				break;
			case GS.GAME_INTO:
				// From the wipe the timer tick starts fresh; from pause it resumes with the part
				// already used, e.g. 400 used before pause gives timeo = now - 400.
				switch (GS.gameStatus) {
				case GS.GAME_LAYER:
					timeo = T.getTimec();
					break;
				case GS.GAME_PAUSE:
					timeo = T.getTimec() - tempTimeo;
					break;
				default:
					break;
				}
				GunHurt.gh.setPressed(false);
				break;
			case GS.GAME_SHOP:
				alpha = 255;
				ShareCtrl.sc.playTransitionUI();
				storeStatus = 0;
				break;
			// A win saves money and the highest level reached, asks for the next layer with
			// synchronizedStatus 1, and resets the finished layer.
			case GS.GAME_SUC:
				MuAuPlayer.muaup.aupStart(MUAU.AU_2);
				GameSucEff.gse.playGameSuc();
				LayerData.gameLayerIndex++;
				synchronizedStatus = 1;
				if (gameLayer != null)
					gameLayer.reGame();
				DB.db.setMoney(LayerData.gameMoney);
				if (LayerData.gameLayerIndex > DB.db.getLayer())
					DB.db.setLayer(LayerData.gameLayerIndex);
				DB.db.saveDB();
				// After level index 23 the state stored becomes GAME_SUCALL instead, with the win
				// work above already done.
				if (LayerData.gameLayerIndex > 23)
					gameStatus = GS.GAME_SUCALL;
				break;
			case GS.GAME_ERR:
				MuAuPlayer.muaup.aupStart(MUAU.AU_3);
				if (gameLayer != null)
					gameLayer.reGame();
				GameSucEff.gse.playGameSuc();
				break;
			case GS.GAME_SUCALL:
				GameSucEff.gse.playGameSuc();
				break;
			case GS.GAME_PAUSE:
				// Saves how far into the current timer tick play was, and starts each wobble image
				// at a random point.
				tempTimeo = T.getTimec() - timeo;
				for (int i = 0; i < pauseImg.length; i++) {
					pauseImg[i] = T.getRandom(pauseAngle.length);
				}
				break;
			default:
				break;
			}
			GS.gameStatus = gameStatus;
		}
	}

	/**
	 * Values 0 and 3 are commands, resume and open the quit prompt, stored as -1 after acting; 2
	 * is kept so help stays open.
	 */
	private void setGamePauseStatus(int gamePauseStatus) {
		switch (gamePauseStatus) {
		case 0:
			gamePauseStatus = -1;
			setGameStatus(GS.GAME_INTO);
			break;
		case 2:
			ShareCtrl.sc.initHelp();
			break;
		case 3:
			gamePauseStatus = -1;
			setGameMenu2Status(0);
			break;
		default:
			break;
		}
		GS.gamePauseStatus = gamePauseStatus;
	}

	/**
	 * Stores the quit prompt state: 0 shows it and stops game logic, -1 hides it.
	 */
	private void setGameMenu2Status(int gameMenu2Status) {
		switch (gameMenu2Status) {
		default:
			GS.gameMenu2Status = gameMenu2Status;
			break;
		}

	}

	/**
	 * Frees both layers, effect and sprite data, and the session images.
	 */
	public void disingData() {
		if (gameLayerTemp != null) {
			gameLayerTemp.disingData();
			gameLayerTemp = null;
		}
		if (gameLayer != null) {
			gameLayer.disingData();
			gameLayer = null;
		}
		EffCtrl.effc.disingData();
		SpxCtrl.sc.disingData();
		Pic.disImage(imageAsPNG, imageAsJPG);
	}

	/**
	 * Frees the story and tutorial pictures once the tutorial ends, the same extra ids
	 * loadingImage adds for level 0.
	 */
	private void disTempData() {
		ArrayList<Integer> imageTempAsPNG = new ArrayList<Integer>(), imageTempAsJPG = new ArrayList<Integer>();
		imageTempAsPNG.add(39);
		imageTempAsPNG.add(40);
		imageTempAsPNG.add(41);
		imageTempAsJPG.add(19);
		imageTempAsJPG.add(20);

		Pic.disImageThread(imageTempAsPNG, imageTempAsJPG);
	}

	/**
	 * The lists are cleared first so loading again does not pile up ids; only a session starting
	 * at level 0 also loads the story and tutorial pictures.
	 */
	private void loadingImage() {
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int imageNum : imageNumsPNG)
			imageAsPNG.add(imageNum);
		for (int imageNum : imageNumsJPG)
			imageAsJPG.add(imageNum);
		switch (LayerData.gameLayerIndex) {
		case 0:
			imageAsPNG.add(39);
			imageAsPNG.add(40);
			imageAsPNG.add(41);
			imageAsJPG.add(19);
			imageAsJPG.add(20);
			break;
		default:
			break;
		}
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}

	@Override
	public void runThread() {
		// Runs the first and third stages of the next-level hand-off when synchronizedStatus asks
		// for them; the second stage runs from setGameStatus.
		switch (synchronizedStatus) {
		case 1:
			initNextGameLayer1();
			break;
		case 4:
			initNextGameLayer3();
			break;
		default:
			break;
		}
		// The level timer advances only during play and only while the quit prompt is closed.
		switch (GS.gameMenu2Status) {
		case 0:
			break;
		default:
			switch (GS.gameStatus) {
			case GS.GAME_INTO:
				timeLogic();
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * Frame rows for the wipe's laser; setGameStatus picks one row at random each time a level
	 * opens.
	 */
	private int[][] LaserList = { { 76, 77, 78 } };

	/**
	 * Moves live play to the pause menu; every other state is left as it is.
	 */
	public void pauseGame() {
		DebugCode1.logic1();
		switch (GS.gameStatus) {
		case GS.GAME_INTO:
			setGameStatus(GS.GAME_PAUSE);
			break;
		default:
			break;
		}

	}
}
