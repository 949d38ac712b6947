/*
 * Straight-flying bullet. Every 50 ms runX moves it one sped step along bulletAngle and marks it
 * status 1 once it leaves the play area, while paint draws its image turned to match while the
 * status is 0. Hit testing is left to the base class.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;

public class Bullet1Spx extends BulletSpx {
	private long spedTimeo;
	private Point temp;

	public Bullet1Spx(int absX, int absY, int bulletAngle, int bulletType, int bulletLayer) {
		DebugCode2.logic3();
		
		this.x = absX;
		this.y = absY;
		this.bulletAngle = bulletAngle;
		this.bulletType = bulletType;
		this.bulletLayer = bulletLayer;
	}

	@Override
	public void runX() {
		switch (status) {
		case 0://飞行状体
			if(T.getTimec()-spedTimeo > 50)
			{
				// Negative angles are made positive before the step lookup, e.g. -30 becomes 330.
				if(bulletAngle <0){
					bulletAngle = 360+bulletAngle;
				}
				temp = T.TM.getMxyORangle(bulletAngle, sped);
				if(temp != null){
					x = x+temp.x;
					y = y+temp.y;
				}
				
				
				// The play area is x 0..810 and y -10..490; status 1 stops both movement and
				// drawing here.
				if(x > 810 || y > 490 || y < -10 || x <0){
					status = 1;//销毁子弹对像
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
			// The image is turned by bulletAngle - 90 and drawn 20 to the left of and 10 above x,
			// y.
			T.TP.paintImageRotate(canvas, paint, 
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]),//子弹图
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getWidth()/2, //旋转点
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getHeight()/2,
					bulletAngle - 90, //旋转角度
					x-20, y-10//子弹中心点
					);
			break;
		}
	}
	
	@Override
	public boolean isGetIt(int x_, int y_, int w, int h) {
		DebugCode2.logic2();
		
		return super.isGetIt(x_, y_, w, h);
	}
	
	@Override
	public int getStatus() {
		return status;
	}
	
	

}
