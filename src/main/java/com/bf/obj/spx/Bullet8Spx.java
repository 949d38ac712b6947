/*
 * Fixed circular hit zone of radius r centred on x and y: it neither moves nor draws, and isGetIt
 * treats the target as a circle whose radius is half its width.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bf.tool.ShareCtrl;
import com.bridanor.debug.DebugCode2;

/**
 * 声音子弹爆开区域
 *
 */
public class Bullet8Spx extends BulletSpx{
	private int r;
	public Bullet8Spx(int x,int y,int r){
		DebugCode2.logic1();
		this.x = x;
		this.y = y;
		this.r = r;
	}
	@Override
	public void runX() {
		DebugCode2.logic1();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		DebugCode2.logic1();
	}
	@Override
	public boolean isGetIt(int x1, int y1, int w, int h) {
		int or = w/2;
		return ShareCtrl.sc.touches(x, y, r, x1, y1, or); 
	}
	@Override
	public int getStatus() {
		return status;
	}

}
