/*
 * Plays a short four-frame spark at a fixed point; each paintX call draws the current frame and
 * moves to the next after 50 ms.
 */
package com.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;

/**
 * 受伤火花：图片128..131各显示50ms，播完后getStatus()为1
 */
public class InjuredEff {
	private int[] effImgs = { 128, 129, 130, 131 };
	private int x;
	private int y;
	private int frameIndex;
	private long frameTimeo;
	private int status;

	public InjuredEff(int x, int y) {
		this.x = x;
		this.y = y;
		frameTimeo = T.getTimec();
	}

	public void paintX(Canvas g, Paint p) {
		switch (status) {
		case 0:
			T.TP.paintImage(g, p, Pic.imageSrcs(effImgs[frameIndex]), x, y, 0);
			if (T.getTimec() - frameTimeo > 50) {
				frameTimeo = T.getTimec();
				frameIndex++;
				// status becomes 1 on the step past the last frame, so effImgs is never indexed
				// out of range and later calls draw nothing.
				if (frameIndex >= effImgs.length) {
					status = 1;
				}
			}
			break;
		}
	}

	/** 0 播放中，1 播完 **/
	public int getStatus() {
		return status;
	}
}
