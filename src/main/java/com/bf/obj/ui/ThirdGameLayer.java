/*
 * Third map. The constructor sets its background and hero image numbers, a soldier stop line of
 * 137 in the static LayerData.faulX, the gun position (127, 320), and 17 hit-effect points. The
 * paint and load hooks follow the other maps, but the hero is drawn at (144, 373).
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.LayerData;

/** 游戏的第三层
 * 
 * 
 */
public class ThirdGameLayer extends GameLayer {

	public ThirdGameLayer(int soldierNum, int soldierTotalNum) {
		super(soldierNum, soldierTotalNum);
		bgImage = 25;
		objImage = 116;
		// Soldiers here switch to status 4 two pixels later than on the other maps, at 137 instead
		// of 135.
		LayerData.faulX = 137;
		gunX = 127;
		gunY = 320;
		injuredPoints = new int[][] { { 6, 351 }, { 38, 346 }, { 76, 355 },
				{ 105, 351 }, { 132, 351 }, { 170, 346 }, { 189, 357 },
				{ 233, 350 }, { 258, 354 }, { 255, 374 }, { 211, 376 },
				{ 167, 376 }, { 111, 373 }, { 72, 379 }, { 21, 367 },
				{ 35, 377 }, { 5, 384 } };

	}

	@Override
	protected void paintObj(Canvas g, Paint p) {
		super.paintObj(g, p);
		// Clamps the lid angle into -45..45 after GameLayer's paint, so 50 is drawn as 45.
		if (holdAngle >= 45) {
			holdAngle = 45;
		} else if (holdAngle <= -45) {
			holdAngle = -45;
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(144), 131, 330, 0);// 能量环
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(54), 30, 76,
				holdAngle, 127, 308);// 盖子
		T.TP.paintImage(g, p, Pic.imageSrcs(objImage), 144, 373, 0);// 主角
	}

	@Override
	protected void paintGun(Canvas g, Paint p) {
		// The barrel is drawn rotated by gunAngle + 15 around (127, 320).
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(145), 0, 22,
				gunAngle + 15, 127, 320);// 炮管
	}

	@Override
	public void loadingImage() {
		// Only this map's two images stay queued for super.loadingImage.
		imageAsPNG.clear();
		imageAsJPG.clear();
		imageAsPNG.add(objImage);
		imageAsJPG.add(bgImage);
		super.loadingImage();
	}
}
