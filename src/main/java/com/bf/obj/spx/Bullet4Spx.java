/*
 * Spinning shell that flies along bulletAngle + 90 at 50 per step and keeps flying unseen after
 * leaving the screen before it ends. runX records the previous point and the midpoint of each
 * step, which isGetIt and the getters read. paint spins the image 30 degrees on each call, and
 * setStatus turns a request for status 1 into the hidden status 2.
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

public class Bullet4Spx extends BulletSpx {
	private long spedTimeo, frameTimeo;// 根据时间控制速度快慢
	private Point temp;
	private Point tempPoint;
	private Point lastPoint;
	private int tempR;
	private int frameIndex;
	/**
	 * Spin angle used for drawing; it rises by 30 on each paint and is kept within 0..360.
	 */
	private int tGunAngle;

	public Bullet4Spx(int absX, int absY, int bulletAngle, int bulletType, int bulletLayer) {
		DebugCode2.logic1();
		
		this.x = absX;
		this.y = absY;
		this.bulletAngle = bulletAngle;
		this.bulletType = bulletType;
		this.bulletLayer = bulletLayer;
		this.sped = 50;
	}
	
	/**
	 * These two getters give the midpoint of the last step and half its speed, for callers that
	 * test a circle around the step. The midpoint stays null, and the radius 0, until the first
	 * step.
	 */
	public Point getTempPoint(){
		return tempPoint;
	}
	
	public int getTempR(){
		return tempR;
	}

	@Override
	public void runX() {
		switch (status) {
		case 0://飞行状体
			if(T.getTimec()-spedTimeo > 50)
			{
				// A speed above 50 halves on each step and stops at 50, e.g. 200, 100, 50; the
				// constructor's 50 skips this.
				if(sped > 50){
					sped = sped / 2;
					if(sped <= 50){
						sped = 50;
					}
				}
				temp = T.TM.getMxyORangle(bulletAngle+90, sped);
				if(temp != null){
					// lastPoint and the midpoint are taken before the move, so that isGetIt can
					// test the whole step.
					tempPoint = new Point(x+(temp.x/2), y+(temp.y/2));
					tempR = sped/2;
					lastPoint = new Point(x,y);
					x = x+temp.x;
					y = y+temp.y;
				}
				
				if(x > 830 || y > 490 || y < -10 || x <0){
					// Status 2 moves the bullet on, unseen, until it is outside the wider bounds
					// and becomes 1.
					status = 2;//飞出屏幕先进入临时状态2，之后再销毁为状态1
				}
				
				spedTimeo = T.getTimec();
			}
			break;
		// Status 2 repeats the last step vector without recomputing it and draws nothing, until
		// the wider bounds are passed.
		case 2:
			if(T.getTimec()-spedTimeo > 50)
			{
				if(temp != null){
					x = x+temp.x;
					y = y+temp.y;
				}
				if(x > 900 || y > 500 || y < -20 || x <0){
					status = 1;
				}
				
				spedTimeo = T.getTimec();
			}
			break;
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		DebugCode2.logic1();
		
		switch (status) {
		case 0:
			canvas.save();
			canvas.rotate(bulletAngle, x, y);
			
			tGunAngle += 30;
			if(tGunAngle>360){
				tGunAngle -= 360;
			}
			// The pivot uses half the width for both axes, and the image is drawn half a width
			// ahead of x on the turned canvas.
			T.TP.paintImageRotate(canvas, paint, 
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]),//子弹图
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getWidth()/2, //旋转点
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getWidth()/2,
					tGunAngle, //旋转角度
					x+Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getWidth()/2, y//子弹中心点
					);
			
			canvas.restore();
			break;
		case 2:
			canvas.save();
			canvas.rotate(bulletAngle, x, y);
			canvas.restore();
			break;
		}
	}
	
	@Override
	public void setStatus(int status) {
		DebugCode2.logic1();
		
		// A request for 1 from any other status becomes 2 before it is passed on; if the status is
		// already 1 the method returns without calling the base. Every other value goes straight
		// to the base.
		switch (status) {
		default:
			
			break;
		case 1://先转为临时状态2，不直接销毁
			if(this.status!=status){
				status = 2;
				if(frameIndex<2){
					frameIndex = 4;
					frameTimeo = T.getTimec();
				}
			}else{
				return;
			}
			break;
		}
		super.setStatus(status);
	}
	
	@Override
	public boolean isGetIt(int x_, int y_, int w, int h) {//子弹与怪物撞击范围  x_, y_ 障碍物 x, y为子弹
		// A hit is one of three tests: either end of the step touching the target under
		// ShareCtrl.sc.touches with 25, else the step line crossing the rectangle, else a box at
		// lastPoint sized by the step plus 50 and 30. lastPoint and temp come from the first runX
		// step, which must already have run.
		DebugCode2.logic1();
		
		//一：上一帧与这一帧的子弹位置与障碍物用圆形撞击 ShareCtrl.sc.touches
		//二：子弹体撞击，用二个点（上一帧与这一帧）成直线交叉，再用矩形撞击
		
		return !ShareCtrl.sc.touches(x_, y_, w, lastPoint.x, lastPoint.y, 25)//第上帧与截障物撞击
				&& !ShareCtrl.sc.touches(x_, y_, w, x, y, 25)//这帧与截障物撞击
				?T.TM.intersectLineWithRect(lastPoint.x, lastPoint.y, x, y, x_, y_, w, h)//首先上二方与相撞，再交叉线
						?true
						:T.TM.intersectRectWithRect(x_, y_, w, h, //炮弹体与矩形相撞
								lastPoint.x, lastPoint.y, temp.x+50, temp.y+30)
				:true;
	}
	
	@Override
	public int getStatus() {
		DebugCode2.logic1();
		
		return status;
	}
	
}
