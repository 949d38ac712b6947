package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.tool.LayerData;
import com.bridanor.debug.DebugCode2;

public class Bullet3Spx extends BulletSpx {
	private long frameTimeo, frameDataTimeo;
	private int frameIndex;
	private int frameDataIndex;// 数组 LayerData.frameData[][]
	/**
	 * Set by the creator and returned by getId; nothing else shown here reads it.
	 */
	private int id;

	public Bullet3Spx(int absX, int absY, int bulletAngle, int bulletType, int bulletLayer, int id) {
		DebugCode2.logic2();
		
		this.x = absX;
		this.y = absY;
		this.bulletAngle = bulletAngle;
		this.bulletType = bulletType;
		this.bulletLayer = bulletLayer;
		frameIndex = 0;
		frameDataIndex = 0;
		status = 0;
		this.id = id;
	}
	
	public int getId(){
		DebugCode2.logic2();
		
		return this.id;
	}
	
	@Override
	public void runX() {
	}
	
	/**
	 * Calls are ignored, so only paint reaching the last frameData row can end the beam.
	 */
	@Override
	public void setStatus(int status) {
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		DebugCode2.logic2();
		
		switch (status) {
		case 0:
			canvas.save();
			canvas.rotate(bulletAngle, x, y);
			// Column 7 is the alpha. A row whose alpha is 0 is not drawn; its value is printed
			// instead.
			if(LayerData.frameData[frameDataIndex][7]!=0){
				paint.setAlpha(LayerData.frameData[frameDataIndex][7]);
				// Columns 0, 1 and 2 place and size the main image, and column 6 places image 103;
				// both images are shifted 65 to the left.
				T.TP.paintImageZoom(
						canvas, 
						paint, 
						Pic.imageSrcs(LayerData.gunBullet[bulletType][bulletLayer][frameIndex]),//子弹图
						x + LayerData.frameData[frameDataIndex][0] -65, 
						y - LayerData.frameData[frameDataIndex][2]/2, 
						LayerData.frameData[frameDataIndex][1], //width
						LayerData.frameData[frameDataIndex][2]  //height
						);
				paint.setAlpha(255);
				T.TP.paintImage(canvas, paint, 
						Pic.imageSrcs(103),
						x + LayerData.frameData[frameDataIndex][6] -65, 
						y, 
						3);
			}else{
				System.out.println(LayerData.frameData[frameDataIndex][7]);
			}
			// Moves to the next frameData row every 100 ms. Past the last row it clamps and sets
			// status 1, so a beam lasts about frameData.length x 100 ms.
			if((T.getTimec()-frameDataTimeo)>100){
				frameDataTimeo = T.getTimec();
				frameDataIndex++;
				if(frameDataIndex>=LayerData.frameData.length){
					frameDataIndex = LayerData.frameData.length-1;
					status = 1;
				}
			}
			// Image frames loop on their own timer, separate from the frameData rows.
			if((T.getTimec()-frameTimeo)>100){
				frameTimeo = T.getTimec();
				frameIndex++;
				if(frameIndex>=LayerData.gunBullet[bulletType][bulletLayer].length){
					frameIndex = 0;
				}
			}
			canvas.restore();
			break;
		}
	}
	
	@Override
	public boolean isGetIt(int x_, int y_, int w, int h) {
		Point tempPoint;
		// The line runs 1000 from x, y along bulletAngle + 90, so the hit test does not depend on
		// which frame row is showing.
		tempPoint = T.TM.getMxyORangle(bulletAngle+90, 1000);
		return T.TM.intersectLineWithRect(x, y, x+tempPoint.x, y+tempPoint.y, x_, y_, w, h);
	}
	
	@Override
	public int getStatus() {
		return status;
	}
	
}
