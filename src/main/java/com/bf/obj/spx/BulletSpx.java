/*
 * Base for bullets: keeps position, angle, a step length of 50 in sped, and the type and layer
 * that index LayerData.gunPower for damage. Subclasses supply runX and paint and may replace the
 * hit test.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;

public abstract class BulletSpx {
	public int x,y;
	protected int bulletAngle;
	protected int sped = 50;
	protected int bulletType;//子弹大类型,如地图上普通炮,还是飞机上的炮等..
	protected int bulletLayer;//子弹子类型,比如粉色,绿色子弹等
	protected int status;//其他状态下自定义
	
	public void setStatus(int status){
		DebugCode2.logic1();
		this.status = status;		
	}
	public int getStatus(){
		DebugCode2.logic1();
		return status;
	}
	public boolean isGetIt(int x1,int y1,int w,int h){
		Point temp = T.TM.getMxyORangle(bulletAngle, sped);
		int xTemp = x+temp.x;
		int yTemp = y+temp.y;
		// The box spans this point and the point one sped step ahead, padded 15 on each side
		// horizontally and 10 vertically; x 100 with a step of +40 gives rx 85 and rw 70.
		int rx = Math.min(x,xTemp)-15;int ry = Math.min(y,yTemp)-10;
		int rw = Math.abs(xTemp-x)+30;int rh = Math.abs(yTemp-y)+20;
		return T.TM.intersectRectWithRect(x1, y1, w, h, rx, ry, rw, rh);
	}
	public int getDestructive() {
		return LayerData.gunPower[bulletType][bulletLayer];
	}
    public int getBulletLayer() {
		return bulletLayer;
	}
	public abstract void runX();
	public abstract void paint(Canvas g,Paint p);
}
