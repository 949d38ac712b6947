/*
 * Runs the game's single activity. On create it builds a full-screen canvas view, initializes the
 * billing SDK and copies its music setting into the sound flags. On the first onStart it loads PS
 * settings into the drawing library, builds the four canvases and starts loading the menu. Each
 * screen switch sets LoadingCanvas.status, shows the loading canvas and runs refData on a new
 * thread, which clears isLoading when done; the showLoaded methods then display the target canvas.
 * Touches on the view are scaled to fixed game coordinates and passed to the menu canvas. Pause
 * stops the game and audio, and destroy releases resources and ends the process.
 */
package com.lorralix.gzcq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import cn.cmgame.billing.api.GameInterface;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.plugin.CanvasView;
import com.allinone.bftool.spx.SpxCtrl;
import com.bf.canvas.GameCanvas;
import com.bf.canvas.GameLogoCanvas;
import com.bf.canvas.GameMenuCanvas;
import com.bf.canvas.LoadingCanvas;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.bridanor.debug.DebugCode1;

public class BFFAActivity extends Activity {

	/** LOG使用的关键字 **/
	public final String LOGKEY = "BFFAActivity";
	/** 静态本类 **/
	public static BFFAActivity bffa = null;

	/** static VideoView **/
	public static VideoView videoView;
	
	/** Activity是否开始所有设置 **/
	private boolean isStarted = false;

	/** GameLogoCanvas **/
	public GameLogoCanvas gameLogoCanvas;
	/** GameMenuCanvas **/
	public GameMenuCanvas gameMenuCanvas;
	/** GameCanvas **/
	public GameCanvas gameCanvas;
	/** LoadingCanvas **/
	public LoadingCanvas loadingCanvas;

	/** 加速度传感器监听 **/
	private SensorEventListener myAccelerometerListener = null;
	/** 传感器管理 **/
	private SensorManager sm = null;

	/**
	 * 构造方法
	 */
	public BFFAActivity() {
		super();
		// The static helpers moreGame and exitGame pass this instance to GameInterface, so it is
		// stored as soon as the activity is constructed.
		BFFAActivity.bffa = this;
		T.logTag(LOGKEY, "构造函数");
		DebugCode1.logic1();
	}


	/**
	 * Copies the SDK music setting into both PS sound flags together and returns it; onResume
	 * starts music only when both flags are true.
	 */
	public static boolean gameStart() {
		boolean isMusic = false;
		if (GameInterface.isMusicEnabled()) {
			System.out.println("music-------true");
			isMusic = true;
			PS.IS_SoundMU = true;
			PS.IS_SoundAU = true;

		} else {
			System.out.println("music-------false");
			isMusic = false;
			PS.IS_SoundMU = false;
			PS.IS_SoundAU = false;
		}
		return isMusic;
	}
	
	public static void moreGame() {
		GameInterface.viewMoreGames(bffa);
		DebugCode1.logic1();
	}

	public static void exitGame() {
		// Confirming finishes the activity and ends the process; cancelling leaves the game
		// running.
		GameInterface.exit(bffa, new GameInterface.GameExitCallback() {
			public void onCancelExit() {
			// 取消退出
			}
			public void onConfirmExit() {
				// 确定退出
				bffa.finish();
				System.exit(0);
			}
		});
	}

	/**
	 * 抬起事件
	 */
	private void pointReleased0(int x, int y) {
		gameMenuCanvas.pointReleased0(x, y);
	}

	/**
	 * 按下事件
	 */
	private void pointPressed0(int x, int y) {
		gameMenuCanvas.pointPressed0(x, y);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// 将屏幕点击坐标换算为游戏固定尺寸下的坐标
		// 坐标 = 屏幕坐标 * 游戏固定宽(高) / 系统屏幕宽(高)
		int x = (int) (e.getX() * ICanvas.w_fixed / ICanvas.system_w);
		// For example, with system_w 1280 and w_fixed 800, a touch at x=640 maps to 640*800/1280 =
		// 400. Here y is cast to int before scaling, while x is cast after.
		int y = (int) e.getY() * ICanvas.h_fixed / ICanvas.system_h;

		// Only down and up reach the menu canvas, whichever canvas is showing; move is ignored,
		// and the event is always reported as consumed.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			pointPressed0(x, y);
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// 移动事件不处理
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			pointReleased0(x, y);
		}
		return true;
	}

	/**
	 * 初始化T 数据
	 */
	private void initTData() {
		// Copies PS configuration into the static fields of T, ICanvas, Pic and SpxCtrl;
		// showMainView runs this before IDisplay init and canvas creation.
		T.setResources(getResources());
		ICanvas.screenType = PS.screenType;
		ICanvas.w_fixed = PS.screenw;
		ICanvas.h_fixed = PS.screenh;
		T.sWTemp = PS.screenw;
		T.shTemp = PS.screenh;
		T.isDebug = PS.IS_DEBUG;
		Pic.imageSrcsNoDis = PS.imageSrcsNoDis;
		// 图片加密类型 0 不加密
		switch (PS.picEnStatus) {
		case 0:
			break;
		case 1:
		case 2:
			T.TP.setEncryption(0, PS.picEnData);
			break;
		}
		T.fontSize = PS.FONTSIZE;
		T.FG.linew = PS.FONT_LINEW;
		T.FG.offsetW = PS.FONT_OFFSETW;
		T.FG.offsetH = PS.FONT_OFFSETH;
		SpxCtrl.sc.isLoadSpxdb = PS.IS_LOADSPXDB;
		T.isLoadDefFont = PS.IS_LOADDEFFONT;
		T.isAdaTouchPoint = PS.IS_ADATOUCHPOINT;
		// The off-screen bitmap is sized to the fixed game resolution, not the device screen.
		Pic.systemA = Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed,
				Bitmap.Config.ARGB_8888);
	}

	/**
	 * 初始显示数据
	 */
	private void initData() {
		DebugCode1.logic1();
		// The null checks keep existing canvases if this runs again.
		if(loadingCanvas == null) {
			loadingCanvas = new LoadingCanvas();
		}
		if(gameLogoCanvas == null) {
			gameLogoCanvas = new GameLogoCanvas();
		}
		if(gameMenuCanvas == null) {
			gameMenuCanvas = new GameMenuCanvas();
		}
		if(gameCanvas == null) {
			gameCanvas = new GameCanvas();
		}
	}


	/**
	 * 刷新游戏加载时的数据
	 */
	private void refData() {
		DebugCode1.logic1();
		// All three canvases release their data and the fonts are cleared first, so afterwards
		// only the canvas matching this status holds loaded data.
		int loadingStatus = LoadingCanvas.status;
		
		T.FG.clearVSFont();
		
		gameLogoCanvas.disingData();
		gameMenuCanvas.disingData();
		gameCanvas.disingData();
		
		// A status other than LOGO, MENU or GAME disposes everything and loads nothing.
		switch (loadingStatus) {
		case LoadingCanvas.LOGO:
			gameLogoCanvas.loadingData();
			break;
		case LoadingCanvas.MENU:
			gameMenuCanvas.loadingData();
			break;
		case LoadingCanvas.GAME:
			gameCanvas.loadingData();
			break;
		}
	}


	/**
	 * 是否加载数据 true 正在加载  false 加载完毕
	 */
	public boolean isLoading = false;

	/**
	 * 显示系统LOGO
	 */
	public void showGameLogoCanvas() {
		// Status must be set before the thread starts because refData reads it; the loader thread
		// clears isLoading after refData returns.
		isLoading = true;
		LoadingCanvas.status = LoadingCanvas.LOGO;
		showLoadingCanvas();
		new Thread(logoLoader).start();
	}

	/**
	 * 加载线程
	 */
	public Runnable logoLoader = new Runnable() {
		@Override
		public void run() {
			refData();
			isLoading = false;
		}
	};

	public void showLoadedLogo() {
		gameLogoCanvas.show();
	}

	/**
	 * 显示系统 主菜单
	 */
	public void showGameMenuCanvas() {
		GameCanvas.isInfo = false;
		GameMenuCanvas.isPointreturn = false;
		isLoading = true;
		LoadingCanvas.status = LoadingCanvas.MENU;
		showLoadingCanvas();
		new Thread(menuLoader).start();
	}

	/**
	 * This has the same body as logoLoader; what gets loaded depends on LoadingCanvas.status, not
	 * on which runnable runs.
	 */
	public Runnable menuLoader = new Runnable() {
		@Override
		public void run() {
			refData();
			isLoading = false;
		}
	};

	public void showLoadedMenu() {
		gameMenuCanvas.show();
	}

	/**
	 * 显示系统 游戏画面
	 */
	public void showGameCanvas() {
		DebugCode1.logic1();
		GameCanvas.isInfo = false;
		// Entering the game sets isPointreturn to true, while the menu path sets it to false.
		GameMenuCanvas.isPointreturn = true;
		isLoading = true;
		LoadingCanvas.status = LoadingCanvas.GAME;
		showLoadingCanvas();
		new Thread(gameLoader).start();
	}

	public Runnable gameLoader = new Runnable() {
		@Override
		public void run() {
			refData();
			isLoading = false;
		}
	};

	/**
	 * 加载字体
	 */
	public Runnable fontLoader = new Runnable() {
		@Override
		public void run() {
			T.FG.loaderFont();
		}
	};

	public void showLoadedGame() {
		DebugCode1.logic1();
		gameCanvas.show();
	}

	public void showLoadingCanvas() {
		loadingCanvas.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugCode1.logic1();
		T.isAlive = true;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The view is created here but attached only in showMainView, on the first onStart.
		T.cv = new clView(this);
		T.cv.setFocusable(true);
		T.cv.setFocusableInTouchMode(true);
		T.logTag(LOGKEY, "创建");
		AndSms.initSms();
		GameInterface.initializeApp(this);
		// This sets the sound flags before onResume reads them.
		gameStart();
	}

	class clView extends CanvasView {
		public clView(Context context) {
			super(context);
			DebugCode1.logic1();
		}
		@Override
		public boolean onTouchEvent(MotionEvent e) {
			// The activity handles the event first, in game coordinates, and then CanvasView gets
			// it too.
			BFFAActivity.bffa.onTouchEvent(e);
			return super.onTouchEvent(e);
		}
	}


	/**
	 * 显示控制
	 */
	private void showViewCtrl() {
		DebugCode1.logic1();
		showMainView();
	}

	/**
	 * 显示主要界面
	 */
	private void showMainView() {
		// Because isStarted is set here, later onStart calls after a stop do not rebuild the
		// canvases or reload the menu.
		setContentView(T.cv);
		isStarted = true;
		initTData();
		IDisplay.INSTANCE.init();
		IDisplay.INSTANCE.setFPS(PS.gameFPS);
		initData();
		PS.initDebug();
		// Startup goes straight to the menu; the logo screen is not shown on this path.
		showGameMenuCanvas();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onStart() {
		super.onStart();
		//判断是否显示
		if(!isStarted) {
			showViewCtrl();
		}
		T.logTag(LOGKEY, "开始");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Audio data is reloaded on every resume because onPause releases it.
		if(PS.IS_SoundMU && PS.IS_SoundAU) {
			MuAuPlayer.muaup.loadMAData();
			MuAuPlayer.muaup.mupStart();
		}
		T.logTag(LOGKEY, "继续");

	}

	@Override
	protected void onPause() {
		super.onPause();
		// gameCanvas is built in initData during the first onStart, before any pause can occur.
		gameCanvas.pauseGame();
		MuAuPlayer.muaup.mupStop();
		MuAuPlayer.muaup.aupStopAll();
		MuAuPlayer.muaup.disMAData();
		T.logTag(LOGKEY, "暂停");

	}

	@Override
	protected void onStop() {
		super.onStop();
		T.logTag(LOGKEY, "停止");


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		disApp();
	}

	/**
	 * 释放数据
	 */
	private void disData() {
		// Releases audio, then bitmaps, then the view; because T.cv is set to null, nothing may
		// draw through it afterwards.
		MuAuPlayer.muaup.disMAData();
		Pic.systemA = null;
		Pic.clearSrcs();
		T.cv.destroyDrawingCache();
		T.cv = null;
		T.logTag(LOGKEY, "释放");
	}
	/**
	 * 释放APP
	 */
	private void disApp() {
		// isAlive is cleared before the release, and the process then ends, so static state does
		// not carry over into a new launch.
		T.isAlive = false;
		disData();
		System.exit(0);
	}

}
