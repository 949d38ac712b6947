/*
 * Moves one cloud image leftward across the sky, picking a random start, height and speed; it
 * advances only while it is being painted.
 */
package com.bf.obj.eff;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;

/**
 * 云：在天空中从右向左慢慢飘，飘出左边后从右边再飘进来
 */
public class CloudEff {
	private int imgIndex;
	private int x;
	private int y;
	private int sped;
	private long moveTimeo;

	public CloudEff() {
		imgIndex = 132 + T.getRandom(2);
		x = T.getRandom(ICanvas.w_fixed);
		y = T.getRandom(20, 140);
		sped = T.getRandom(1, 3);
		moveTimeo = T.getTimec();
	}

	public void paintX(Canvas g, Paint p) {
		Bitmap img = Pic.imageSrcs(imgIndex);
		T.TP.paintImage(g, p, img, x, y, 0);
		// 每50ms左移sped像素，3像素时约13秒飘过屏幕
		if (T.getTimec() - moveTimeo > 50) {
			moveTimeo = T.getTimec();
			x -= sped;
			// Wraps once x has passed minus half the image width, re-entering half a width beyond
			// the right edge at a new random height.
			if (x < -img.getWidth() / 2) {
				x = ICanvas.w_fixed + img.getWidth() / 2;
				y = T.getRandom(20, 140);
			}
		}
	}
}
