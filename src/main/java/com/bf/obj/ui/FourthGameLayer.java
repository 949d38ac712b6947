/*
 * Fourth map. The constructor selects its background and hero images, moves the shared soldier
 * stop line in LayerData.faulX to 135, places the gun at (127, 320), and lists 20 points for hit
 * effects. Its loading and paint hooks match the other maps, but the hero sits at (129, 370).
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;

public class FourthGameLayer extends GameLayer {
	public FourthGameLayer(int soldierNum, int soldierTotalNum) {
		super(soldierNum, soldierTotalNum);
		bgImage = 27;
		objImage = 28;
		// This assignment overwrites the value any earlier layer set, because faulX is static.
		LayerData.faulX = 135;
		gunX = 127;
		gunY = 320;
		injuredPoints = new int[][] { { 40, 334 }, { 38, 359 }, { 48, 385 },
				{ 52, 364 }, { 69, 368 }, { 81, 388 }, { 87, 350 }, { 83, 363 },
				{ 104, 378 }, { 122, 363 }, { 107, 349 }, { 159, 349 },
				{ 168, 369 }, { 185, 386 }, { 207, 372 }, { 192, 351 },
				{ 227, 335 }, { 226, 367 }, { 237, 374 }, { 226, 351 } };
	}

	@Override
	protected void paintObj(Canvas g, Paint p) {
		DebugCode2.logic1();
		super.paintObj(g, p);
		// The lid angle is limited to the range -45 to 45 after the parent has painted. For
		// example, -80 becomes -45 and stays clamped in the field.
		if (holdAngle >= 45) {
			holdAngle = 45;
		} else if (holdAngle <= -45) {
			holdAngle = -45;
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(144), 131, 330, 0);// 能量环
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(54), 30, 76,
				holdAngle, 127, 308);// 盖子
		T.TP.paintImage(g, p, Pic.imageSrcs(objImage), 129, 370, 0);// 主角

	}

	@Override
	protected void paintGun(Canvas g, Paint p) {
		DebugCode2.logic1();
		// The barrel rotates by gunAngle + 15 around a fixed point, not around gunX and gunY.
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(145), 0, 22,
				gunAngle + 15, 127, 320);// 炮管
	}

	@Override
	public void loadingImage() {
		DebugCode2.logic1();
		// The lists are emptied before adding, so images from a previous map are not loaded again
		// by super.loadingImage.
		imageAsPNG.clear();
		imageAsJPG.clear();
		imageAsPNG.add(objImage);
		imageAsJPG.add(bgImage);
		super.loadingImage();
	}
}
