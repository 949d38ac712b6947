/*
 * Second map. The constructor chooses the background and hero images, sets the static soldier stop
 * line to 135, puts the gun at (127, 320), and gives 13 hit-effect points. Painting adds the ring,
 * a clamped rotating lid and a hero at (129, 355) on top of GameLayer's drawing.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;

/**第二关面第一具体页
 */
public class SecondGameLayer extends GameLayer {

	public SecondGameLayer(int soldierNum, int soldierTotalNum) {
		super(soldierNum, soldierTotalNum);
		bgImage = 23;
		objImage = 24;
		LayerData.faulX = 135;
		gunX = 127;
		gunY = 320;
		// These are the positions listed for the hit effects on this map. The last entry sits out
		// of x order, and the trailing comma is legal in Java.
		injuredPoints = new int[][] { { 39, 335 }, { 36, 374 }, { 83, 383 },
				{ 84, 354 }, { 142, 357 }, { 114, 368 }, { 160, 376 },
				{ 184, 383 }, { 197, 356 }, { 215, 377 }, { 226, 333 },
				{ 235, 370 }, { 55, 361 }, };

	}

	@Override
	public void paint(Canvas g, Paint p) {
		super.paint(g, p);
		DebugCode2.logic1();
	}

	@Override
	protected void paintObj(Canvas g, Paint p) {
		DebugCode2.logic1();
		super.paintObj(g, p);
		// holdAngle is stored clamped to ±45 after super.paintObj, so later frames start from the
		// clamped value.
		if (holdAngle >= 45) {
			holdAngle = 45;
		} else if (holdAngle <= -45) {
			holdAngle = -45;
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(144), 131, 330, 0);// 能量环
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(54), 30, 76,
				holdAngle, 127, 308);// 盖子
		T.TP.paintImage(g, p, Pic.imageSrcs(objImage), 129, 355, 0);// 主角
	}

	@Override
	public void loadingImage() {
		// Resetting both lists keeps the load limited to this map's PNG and JPG images.
		imageAsPNG.clear();
		imageAsJPG.clear();
		imageAsPNG.add(objImage);
		imageAsJPG.add(bgImage);
		super.loadingImage();
	}

	@Override
	protected void paintGun(Canvas g, Paint p) {
		// The barrel angle is offset by 15 degrees and pivots at (127, 320).
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(145), 0, 22,
				gunAngle + 15, 127, 320);// 炮管
	}
}
