/*
 * Shows a loading screen whose bar and number follow a simulated progress value, then tells the
 * activity to show the next screen. The constructor requests images 29 to 32, run() advances
 * progress each tick, paint() draws it, and show() resets it to zero. The static status picks
 * logo, menu or game as the screen that follows.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.ShareCtrl;
import com.bridanor.debug.DebugCode1;
import com.lorralix.gzcq.BFFAActivity;

import java.util.ArrayList;

//加载

public class LoadingCanvas extends ICanvas{
	
	public final String LOGKEY = "LoadingCanvas";
	public static final  int NONE = 0;//不显示
	public static final  int LOGO = 1;//显示游戏logo
	public static final  int MENU = 2;//显示游戏主页面
	public static final  int GAME = 3;//显示游戏页面
	public static        int status = NONE;
	private int progressc = 0;
	private int progressTemp = 0;
	private int progresso = 100;
	private long waitTime;
	private long waitTimeLast;
	private int waitDelay = 1500;
	
	private int[] imageNumsPNG = {29,30,31,32};
	
	private int[] imageNumsJPG = new int[1];
	
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	public LoadingCanvas(){
		DebugCode1.logic2();
		loadingImage();
		initData();
		status = NONE;
	}
	
	private void initData() {
		DebugCode1.logic2();
	}
	@Override
	public void runThread() {}
	@Override
	public void paint(Canvas g, Paint p) {
		DebugCode1.logic2();
		ShareCtrl.sc.paintBg(g, p);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(29), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 1,2, 0);
		
		g.save();
		// 按进度裁剪进度条的可见宽度
		g.clipRect(dConfig.S_WIDTH_HALF-288,dConfig.S_HEIGHT_HALF-27,
				       dConfig.S_WIDTH_HALF-288+(progressTemp*576/progresso),
				       dConfig.S_HEIGHT_HALF-27+54);
		// With progressTemp at 50 of 100, the clip is 50*576/100 = 288 pixels wide, from x 112 to
		// 400, so only the left half of this second copy of image 29 shows over the first.
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(29), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0,2, 0);
		g.restore();
		T.TP.paintImage(g, p, Pic.imageSrcs(31), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF-60, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(32), progressTemp,dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0,4);
		T.TP.paintImage(g, p, Pic.imageSrcs(30), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 3);
	}

	
	@Override
	public void show(){
		DebugCode1.logic2();
		initShowData();
		super.show();
	}
	
	private void initShowData() {
		DebugCode1.logic2();
		progressc = 0;
		progressTemp = 0;
	}
	private void logic() {
		DebugCode1.logic2();
		// The switch happens only once the activity reports loading done and the shown value has
		// reached exactly progresso.
		if(!BFFAActivity.bffa.isLoading&&(progressTemp == progresso)){
			switch(status){
			case LOGO:
				BFFAActivity.bffa.showLoadedLogo();
				break;
			case MENU:
				BFFAActivity.bffa.showLoadedMenu();
				break;
			case GAME:
				BFFAActivity.bffa.showLoadedGame();
				break;
			default:
				break;			
			}
		}
		// While loading, the target rises by 9 plus T.getRandom(2) at most once per waitDelay ms
		// and stops rising once above 90. Because waitTime starts at 0, the first step comes on
		// the first tick. When loading ends, the target jumps to 100.
		if(!BFFAActivity.bffa.isLoading){
			progressc=progresso;
		}else{
			if(progressc<=progresso-10){
				waitTimeLast = System.currentTimeMillis();
				if(waitTimeLast-waitTime>=waitDelay){
					waitTime = waitTimeLast;
					progressc = progressc+T.getRandom(2)+9;
				}
			}
		}
		// The shown value steps by 1 per tick, or by 5 once the target is full and at least 5
		// away: from 80 toward a target of 100 it shows 85, 90, 95, 100.
		if(progressTemp < progressc ) {
			if((progressc - progressTemp) >= 5 && progressc==progresso){
				progressTemp += 5;
			}else{
				progressTemp++;
			}
		}
	}
	@Override
	public void keyAction() {
		DebugCode1.logic2();
	}

	@Override
	public void run() {
		logic();
	}
	
	
	
	private void loadingImage() {
		DebugCode1.logic2();
		imageAsPNG.clear();
		imageAsJPG.clear();
		
		for(int imageNum:imageNumsPNG){
			imageAsPNG.add(imageNum);
		}
		for(int imageNum:imageNumsJPG){
			imageAsJPG.add(imageNum);
		}
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}
}
