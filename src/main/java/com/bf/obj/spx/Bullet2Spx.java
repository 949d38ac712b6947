/*
 * Bullet that widens as it flies. Each 50 ms step moves it along bulletAngle and adds 2 to
 * bulletW, and paint scales the image to that width while keeping its aspect ratio. isGetIt tests
 * a rectangle that covers the path to the next step, padded by the current width.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;

public class Bullet2Spx extends BulletSpx {
	private long spedTimeo;
	private Point temp;
	/**
	 * Drawn width in pixels; it starts at 12 and grows by 2 each step, so after 10 steps it is 32.
	 */
	private int bulletW = 12;
	
	public Bullet2Spx(int absX, int absY, int bulletAngle, int bulletType, int bulletLayer) {
		DebugCode2.logic2();
		
		this.x = absX;
		this.y = absY;
		this.bulletAngle = bulletAngle;
		this.bulletType = bulletType;
		this.bulletLayer = bulletLayer;
		this.bulletW = 12;
	}

	@Override
	public void runX() {
		DebugCode2.logic2();
		
		switch (status) {
		case 0://飞行状体
			if(T.getTimec()-spedTimeo > 50)
			{
				temp = T.TM.getMxyORangle(bulletAngle, sped);
				if(temp != null){
					x = x+temp.x;
					y = y+temp.y;
				}
				bulletW = bulletW +2;
				if(x > 810 || y > 490 || y < -10 || x <0){
					status = 1;//销毁子弹对像1
				}
				
				spedTimeo = T.getTimec();
			}
			break;
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		DebugCode2.logic2();
		
		switch (status) {
		case 0:
			// The height follows the image's ratio: a 40 by 20 image at width 12 gives 20 * 12 /
			// 40 = 6.
			int bulletH = (Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getHeight()*bulletW)/Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getWidth();
			T.TP.paintImageRotateZoom(canvas, paint, 
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]), //子弹图
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getWidth()/2,//旋转点
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getHeight()/2, 
					bulletAngle - 90,//旋转角度
					x, y,
					bulletW, bulletH);//子弹中心点
			break;
		}
	}
	
	@Override
	public boolean isGetIt(int x_, int y_, int w, int h) {
		//撞击范围为当前位置到下一帧位置的矩形
		Point temp = T.TM.getMxyORangle(bulletAngle, sped);
		// The next position is only computed here to size the test box; runX still performs the
		// move.
		int xt = x+temp.x;
		int yt = y+temp.y;
		
		// Example: at 100, 100 with a step of 30, 0 and bulletW 12, the box is at x 94, y 88, 42
		// wide and 24 tall. Half the width pads each side, and a full width pads above and below.
		int rx = Math.min(x, xt) - bulletW / 2;
		int ry = Math.min(y, yt) - bulletW;
		int rw = Math.abs(xt - x) + bulletW;
		int rh = Math.abs(yt - y) + bulletW * 2;
		
		return T.TM.intersectRectWithRect(x_, y_, w, h, 
				rx, ry, rw, rh
				);
	}
	
	@Override
	public int getStatus() {
		return status;
	}
	
	

}
