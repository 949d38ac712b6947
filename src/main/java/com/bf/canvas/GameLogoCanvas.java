/*
 * Shows the logo images one after another in the screen centre over the shared background, then
 * hands over to the main menu. show() restarts the sequence and stamps the time. Each run() call
 * moves to the next logo once logoDelay has passed since the last switch, and paint() draws
 * whichever logo logoIndex points to. With three logos at 2000 ms the menu opens after about 6 s,
 * and touches do nothing meanwhile.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.ShareCtrl;
import com.lorralix.gzcq.BFFAActivity;

import java.util.ArrayList;

//游戏LOGO

public class GameLogoCanvas extends ICanvas {

	public final String LOGKEY = "GameLogoCanvas";
	/** LOGO图片，依次显示 **/
	private int[] imageNumsPNG = { 1, 2, 3 };

	private int[] imageNumsJPG = {};

	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	/** 当前显示的LOGO **/
	private int logoIndex;
	private long logoTimeo;
	/** 每个LOGO显示的时间 **/
	private int logoDelay = 2000;

	@Override
	public void show() {
		// 每次显示都从第一个LOGO开始
		logoIndex = 0;
		logoTimeo = T.getTimec();
		super.show();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		ShareCtrl.sc.paintBg(g, p);
		// Once logoIndex reaches the length, only the background is drawn until the menu takes
		// over.
		if (logoIndex < imageNumsPNG.length) {
			T.TP.paintImage(g, p, Pic.imageSrcs(imageNumsPNG[logoIndex]), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
		}
	}

	@Override
	public void run() {
		if (logoIndex < imageNumsPNG.length && T.getTimec() - logoTimeo > logoDelay) {
			logoTimeo = T.getTimec();
			logoIndex++;
			// 最后一个LOGO显示完，进入主菜单
			if (logoIndex >= imageNumsPNG.length) {
				// Reached only on the step that makes logoIndex equal the length; after that the
				// outer test fails, so the menu is opened once.
				BFFAActivity.bffa.showGameMenuCanvas();
			}
		}
	}

	@Override
	public void runThread() {}

	@Override
	public void keyAction() {}

	/** 资源的预读 */
	public void loadingData() {
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int imageNum : imageNumsPNG) {
			imageAsPNG.add(imageNum);
		}
		for (int imageNum : imageNumsJPG) {
			imageAsJPG.add(imageNum);
		}
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}

	/** 释放图片资源 */
	public void disingData() {
		// Releases the lists that loadingData filled, so it frees nothing unless loadingData ran
		// first.
		Pic.disImage(imageAsPNG, imageAsJPG);
	}
}
