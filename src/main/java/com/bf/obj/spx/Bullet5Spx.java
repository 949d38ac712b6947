/*
 * Carrier bullet that flies straight at speed 45 and, while drawn, releases groups of three
 * Bullet6Spx children. runX moves it every 50 ms and ends it at the edge of the play area. paint
 * draws it and calls productChildBullet, so spawning happens only in status 0 and only as often as
 * paint runs, capped by a per-layer interval.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;
import com.lorralix.gzcq.BFFAActivity;

import java.util.ArrayList;

public class Bullet5Spx extends BulletSpx {
	private long spedTimeo;

	private Point temp;
	private long prodTimeo;

	public Bullet5Spx(int absX, int absY, int bulletAngle, int bulletType, int bulletLayer) {
		DebugCode2.logic1();
		
		this.x = absX;
		this.y = absY;
		this.bulletAngle = bulletAngle;
		this.bulletType = bulletType;
		this.bulletLayer = bulletLayer;
		this.sped = 45;
	}

	@Override
	public void runX() {
		DebugCode2.logic1();
		
		switch (status) {
		case 0://飞行状体
			if(T.getTimec()-spedTimeo > 50)
			{
				temp = T.TM.getMxyORangle(bulletAngle, sped);
				if(temp != null){
					x = x+temp.x;
					y = y+temp.y;
				}
				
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
		switch (status) {
		case 0:
			T.TP.paintImageRotate(canvas, paint, 
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]),//子弹图
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getWidth()/2, //旋转点
					Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][0]).getHeight()/2,
					bulletAngle - 90, //旋转角度
					x, y//子弹中心点
					);
			//生产子弹 Bullet6Spx
			productChildBullet();
			break;
		}
	}

	private void productChildBullet() {
		//第1代间隔为500ms，第2代间隔为300ms，第3代间隔为200ms
		int bulletProd = 500;
		// Any bulletLayer other than 1 or 2 keeps the 500 ms interval.
		switch(bulletLayer){
		case 1:
			bulletProd = 300;
			break;
		case 2:
			bulletProd = 200;
			break;
		}
		
		// Each spawn places three children one sped step ahead of x, y, along bulletAngle - 60,
		// bulletAngle and bulletAngle + 60. At an angle of 90 they head off at 30, 90 and 150.
		if(T.getTimec()-prodTimeo> bulletProd){
			prodTimeo = T.getTimec();
			ArrayList<BulletSpx> bulletListTemp = new ArrayList<BulletSpx>();
			//子弹发射点的位置
			//左
			Point tPoint = T.TM.getMxyORangle(bulletAngle-60, sped);
			bulletListTemp.add(new Bullet6Spx(tPoint.x+x, tPoint.y+y, bulletAngle-60, bulletLayer));
			//中
			tPoint = T.TM.getMxyORangle(bulletAngle, sped);
			bulletListTemp.add(new Bullet6Spx(tPoint.x+x, tPoint.y+y, bulletAngle, bulletLayer));
			//右
			tPoint = T.TM.getMxyORangle(bulletAngle+60, sped);
			bulletListTemp.add(new Bullet6Spx(tPoint.x+x, tPoint.y+y, bulletAngle+60, bulletLayer));
			// The whole group of three is handed to the game layer in a single call.
			BFFAActivity.bffa.gameCanvas.gameLayer.productChildBullet(bulletListTemp);
		}
	}
	
	@Override
	public boolean isGetIt(int x_, int y_, int w, int h) {
		return super.isGetIt(x_, y_, w, h);
	}
	
	@Override
	public int getStatus() {
		return status;
	}
	
	

}
