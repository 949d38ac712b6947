/*
 * Expanding sound-wave ring: runX grows a radius by sped every 50 time units, paint draws five
 * faded rings at that radius around the spawn point, and isGetIt counts only targets reached by
 * the newest band. Once the radius passes 800, the wave ends with status 1.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.bf.tool.ShareCtrl;
import com.bridanor.debug.DebugCode2;

public class Bullet7Spx  extends BulletSpx{
	//声音子弹的通用变量
	private Point temp; 
	private int spedR;//爆开区域半径
	private int spedRTemp;//上一帧爆开区域半径
	private long spedTimeo;
	/**
	 * Spawn point: paint and the hit test use it, while x and y drift along the angle.
	 */
	private int x0,y0;
	public Bullet7Spx(int x,int y,int bulletAngle,int bulletType,int bulletLayer){
		DebugCode2.logic1();
		this.x = x;
		this.y = y;
		x0 = x;y0 = y;
		this.bulletAngle = bulletAngle;
		this.bulletType = bulletType;	
		this.bulletLayer = bulletLayer;
	}
	@Override
	public void runX() {	
		switch(status){
		case 0://爆开
			if(T.getTimec()-spedTimeo>50){
				temp = T.TM.getMxyORangle(bulletAngle, sped);
				if(temp!=null){
					x+=temp.x;
					y+=temp.y;
				}
				spedRTemp = spedR;
				spedR+=sped;
				// With sped 50, the 17th step gives 850 and ends the wave, because 800 itself does
				// not pass the check.
				if(spedR>800){
					status = 1;
				}
				spedTimeo = T.getTimec();
			}
			break;
		}
		
		
	}

	@Override
	public void paint(Canvas g, Paint p) {
		switch(status){
		case 0://爆开
			p.setColor(Color.rgb(247, 207, 57));
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(5 );
			for(int i=1;i<11;i+=2){
				p.setAlpha(i*8);
				g.drawCircle(x0, y0, spedR-50+i*3, p);
			}
			p.setAlpha(255);
			p.setStrokeWidth(1);
			break;
		}

		
	}
	@Override
	public int getStatus() {
		return status;
	}
	@Override
	public void setStatus(int status) {
		
	}
	@Override
	public boolean isGetIt(int x1, int y1, int w, int h) {
		int or = w/2;
		boolean isGetOut = ShareCtrl.sc.touches(x0, y0, spedR, x1, y1, or);
		if(isGetOut){
			// A target that also touches the previous radius was already passed by the ring, so a
			// target is counted only while it lies in the band between the old and new radius.
			if(ShareCtrl.sc.touches(x0, y0, spedRTemp, x1, y1, or)){
				return false;
			}
		}
		return isGetOut; 
	}

}
