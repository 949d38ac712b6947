/*
 * First map. The constructor picks the background and hero image numbers, sets the shared
 * LayerData.faulX line where soldiers switch to status 4, and gives the gun position and the
 * hit-effect points. loadingImage loads only this map's images, and the paint hooks draw the ring,
 * a rotating lid, the hero and the gun barrel.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;

/** 第一张地图 
 */
public class FirstGameLayer extends GameLayer {
	public FirstGameLayer(int soldierNum, int soldierTotalNum) {
		super(soldierNum, soldierTotalNum);
		bgImage = 21;
		objImage = 22;
		// faulX is a static value, so the last layer constructed decides where every soldier
		// stops.
		LayerData.faulX = 135;
		injuredPoints = new int[][] { { 38, 342 }, { 51, 360 }, { 32, 388 },
				{ 83, 380 }, { 88, 349 }, { 116, 355 }, { 166, 373 },
				{ 190, 386 }, { 195, 352 }, { 230, 372 }, { 230, 339 } };
		gunX = 157;
		gunY = 320;

	}

	@Override
	public void paint(Canvas g, Paint p) {
		super.paint(g, p);
	}

	@Override
	public void loadingImage() {
		DebugCode2.logic1();
		// Clearing both lists first means only this map's two images are passed to GameLayer's
		// loader.
		imageAsPNG.clear();
		imageAsJPG.clear();
		imageAsPNG.add(objImage);
		imageAsJPG.add(bgImage);
		super.loadingImage();
	}

	@Override
	protected void paintObj(Canvas g, Paint p) {
		DebugCode2.logic1();
		super.paintObj(g, p);
		// The clamp runs after super.paintObj. For example, an angle of 60 is drawn as 45 here and
		// stays 45 afterwards.
		if (holdAngle >= 45) {
			holdAngle = 45;
		} else if (holdAngle <= -45) {
			holdAngle = -45;
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(144), 131, 330, 0);// 能量环
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(54), 30, 76,
				holdAngle, 127, 308);// 盖子
		T.TP.paintImage(g, p, Pic.imageSrcs(objImage), 130, 365, 0);// 主角

	}

	@Override
	protected void paintGun(Canvas g, Paint p) {
		DebugCode2.logic1();
		// The barrel is drawn 15 degrees past gunAngle, around the point (127, 320).
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(145), 0, 22,
				gunAngle + 15, 127, 320);// 炮管
	}
}
