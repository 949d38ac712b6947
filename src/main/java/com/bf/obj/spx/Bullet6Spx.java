/*
 * Child bullet of Bullet5Spx with a randomly picked image, moving every 50 ms along bulletAngle
 * until it leaves the play area. Its hit test is a circle at the midpoint of its latest step.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bridanor.debug.DebugCode2;

public class Bullet6Spx extends BulletSpx {
	private long spedTimeo;
	private Point temp;
	private Point tempPoint;
	private int tempR;
	private int imgIndex;

	public Bullet6Spx(int absX, int absY, int bulletAngle, int bulletLayer) {
		DebugCode2.logic1();
		
		this.x = absX;
		this.y = absY;
		this.bulletAngle = bulletAngle;
		this.bulletLayer = bulletLayer;
		// The picture comes from a random entry of LayerData.bullet6Img, so children of one group
		// can look different.
		imgIndex = LayerData.bullet6Img[T.getRandom(LayerData.bullet6Img.length)];
	}

	@Override
	public void runX() {
		switch (status) {
		case 0://飞行状体
			if(T.getTimec()-spedTimeo > 50)
			{
				// Children sent at bulletAngle - 60 can arrive with a negative angle, e.g. 30 - 60
				// = -30, which becomes 330 here.
				if(bulletAngle <0){
					bulletAngle = 360+bulletAngle;
				}
				temp = T.TM.getMxyORangle(bulletAngle, sped);
				if(temp != null){
					tempPoint = new Point(x+(temp.x/2), y+(temp.y/2));
					tempR = sped/2;
					x = x+temp.x;
					y = y+temp.y;
				}
				
				
				// The left edge here is -10, where the other straight bullets use 0.
				if(x > 810 || y > 490 || y < -10 || x <-10){
					status = 1;//销毁子弹对像
				}
				
				spedTimeo = T.getTimec();
			}
			break;
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		switch (status) {
		case 0:
			T.TP.paintImage(canvas, paint, 
					Pic.imageSrcs(imgIndex),
					x,
					y,
					0
					);
			break;
		}
	}
	
	@Override
	public boolean isGetIt(int x_, int y_, int w, int h) {
		// There is no hit before the first step sets tempPoint; after that the circle is centred
		// mid-step with radius sped / 2.
		return tempPoint==null?false:ShareCtrl.sc.touches(tempPoint.x, tempPoint.y, tempR, x_, y_, w);
	}
	
	@Override
	public int getStatus() {
		DebugCode2.logic1();
		
		return status;
	}
	
	

}
