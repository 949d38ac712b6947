/*
 * Holds one shared banner animation. playGameSuc() restarts it, and each paint method advances it
 * by calling run() before drawing, so it only moves while a banner is painted. All three banners
 * share the same zoom and status.
 */
package com.bf.obj.eff;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.canvas.dConfig;

/**
 * 过关/失败/通关的横幅：从小放大并淡入，停一会儿后结束(getStatus()回到0)，之后一直显示原大小
 */
public class GameSucEff {
	public static GameSucEff gse = new GameSucEff();

	/** 0 结束，1 放大，2 停留 **/
	private int status;
	/** 放大比例，百分比 **/
	private int zoom;
	private long effTimeo;
	private int holdDelay = 1500;

	public void playGameSuc() {
		zoom = 20;
		status = 1;
		effTimeo = T.getTimec();
	}

	/** 过关 **/
	public void paintGameSuc(Canvas g, Paint p) {
		paintEff(g, p, 67);
	}

	/** 失败 **/
	public void paintGameErr(Canvas g, Paint p) {
		paintEff(g, p, 68);
	}

	/** 全部通关 **/
	public void paintGameSucAll(Canvas g, Paint p) {
		paintEff(g, p, 69);
	}

	private void paintEff(Canvas g, Paint p, int imgIndex) {
		run();
		Bitmap img = Pic.imageSrcs(imgIndex);
		// Size and alpha both scale with zoom: at zoom 20 a 200x100 image is drawn 40x20 with
		// alpha 51, centred on the screen.
		int w = img.getWidth() * zoom / 100, h = img.getHeight() * zoom / 100;
		p.setAlpha(255 * zoom / 100);
		T.TP.paintImageZoom(g, p, img, dConfig.S_WIDTH_HALF - w / 2, dConfig.S_HEIGHT_HALF - h / 2, w, h);
		// Restores full opacity so later drawing with the same Paint is not faded.
		p.setAlpha(255);
	}

	private void run() {
		switch (status) {
		case 1:
			// 每50ms放大10%，从20%到100%约0.4秒
			if (T.getTimec() - effTimeo > 50) {
				effTimeo = T.getTimec();
				zoom += 10;
				if (zoom >= 100) {
					zoom = 100;
					status = 2;
				}
			}
			break;
		case 2:
			// The hold is timed from the step that reached 100%, so the banner stays about 1.5 s
			// at full size before status returns to 0.
			if (T.getTimec() - effTimeo > holdDelay) {
				status = 0;
			}
			break;
		}
	}

	/** 不为0时横幅还在播放 **/
	public int getStatus() {
		return status;
	}
}
