/*
 * Plays a short animation on a bitmap by building a 3D transform with an android.graphics.Camera
 * and drawing the bitmap through the resulting matrix. playRote picks the animation type, resets
 * the angles and builds the first matrix. run is called once per frame: it advances the angle on a
 * timer, rebuilds the matrix through rotate, and sets the type back to ROTE_TYPE_0 when the end
 * angle is reached. paint draws only while the type is not 0. When the object is built from an
 * image index, the bitmap is loaded on the first paint.
 */
package com.bf.tool;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bridanor.debug.DebugCode2;

public class PicTran {

	private Matrix matrix;//矩阵
	private Camera mCamera = new Camera();
	
	/**
	 * Angle in degrees passed to Camera.rotateY; types 1 and 2 advance it by roteSped on each
	 * step.
	 */
	private int deltaX;//x当前角度
	private int deltaY;//y当前角度
	private int roteType;//旋转类型
	/**
	 * Time of the last angle step, compared with T.getTimec() so that a step happens at most once
	 * per 50 ms (10 ms in type 5).
	 */
	private long roteTimeo;//旋转时间
	private long scaleTimeo;
	private int roteSped = 10;
	/**
	 * Scale factor for type 5. playRote resets it to 0.02 and run adds 0.12 per step, so it
	 * reaches 0.98 after 8 steps and passes 1 on the 9th, which ends the animation.
	 */
	private float scale = 0.02f;

	
	public static final int ROTE_TYPE_0=0;//无效
	public static final int ROTE_TYPE_1=1;//360 180度
	public static final int ROTE_TYPE_2=2;//3D旋转动画
	public static final int ROTE_TYPE_3=3;//平行上下
	public static final int ROTE_TYPE_4=4;//ROTE_TYPE_3基础上180度翻转
	public static final int ROTE_TYPE_5=5;//绕屏幕中心点从小-大缩放
	
	private int bWidth;
	private int bHeight;
	private int centerX;
	private int centerY;
	private Bitmap showImg;
	private int imgIndex;
	
	public PicTran(Bitmap showImg){
		DebugCode2.logic1();
		matrix = new Matrix();
		this.showImg = showImg;
		bWidth = showImg.getWidth();
		bHeight = showImg.getHeight();
		// The centre is half the width and height; rotate uses it as the pivot.
		centerX = bWidth>>1;
		centerY = bHeight>>1;
	}
	
	public PicTran(int imgIndex){
		matrix = new Matrix();
		this.imgIndex = imgIndex;
	}
	
	public void paint(Canvas g,Paint p){
		// A zero width means the index constructor was used and the bitmap has not been loaded
		// yet.
		if(bWidth==0){
			showImg = Pic.imageSrcs(imgIndex);
			bWidth = showImg.getWidth();
			bHeight = showImg.getHeight();
			centerX = bWidth>>1;
			centerY = bHeight>>1;
		}
		if(!p.isAntiAlias()){
			p.setAntiAlias(true);
		}
		switch (roteType) {
		case ROTE_TYPE_0:

			break;
		default:
			// Alpha falls linearly as deltaY grows: 0 gives 255, and 45 gives 255*45/90 = 127.
			p.setAlpha(255*(90-deltaY)/90);
			g.drawBitmap(showImg, matrix, p);
		}
	}
	
	public int getRoteType(){
		return roteType;
	}
	


	public void run() {
		switch (roteType) {
		case ROTE_TYPE_1:
			// Type 1 starts at 0 and stops once deltaX reaches 180, which takes 18 steps of 10
			// degrees, so at least 0.9 s.
			if(T.getTimec()-roteTimeo>50){
				roteTimeo = T.getTimec();
				deltaX+=roteSped;
				if(deltaX>=180){
					roteType = ROTE_TYPE_0;
				}else{
					rotate(deltaX, 0);
				}
			}
			break;
		// playRote starts type 2 at 180 degrees, so this case turns the image through the second
		// half, up to 360.
		case ROTE_TYPE_2:
			if(T.getTimec()-roteTimeo>50){
				roteTimeo = T.getTimec();
				deltaX+=roteSped;
				if(deltaX>=360){
					roteType = ROTE_TYPE_0;
				}else{
					rotate(deltaX, 0);
				}
			}
			break;
		case ROTE_TYPE_3:
			if(T.getTimec()-roteTimeo>50){
				roteTimeo = T.getTimec();
				deltaY+=roteSped;
				// Type 3 tilts the image about the X axis from 0 and stops at 80 degrees, after 8
				// steps.
				if(deltaY>=80){
					roteType = ROTE_TYPE_0;
				}else{
					rotate(0, deltaY);
				}
			}
			break;
		case ROTE_TYPE_4:
			if(T.getTimec()-roteTimeo>50){
				roteTimeo = T.getTimec();
				deltaY+=roteSped;
				if(deltaY>=360){
					roteType = ROTE_TYPE_0;
				}else{
					rotate(0, deltaY);
				}
			}
			break;
		case ROTE_TYPE_5:
			// Scale grows every 100 ms and finishes the animation. Meanwhile, the block below
			// spins the image by 30 degrees every 10 ms while the Y-axis angle stays at -60.
			if(T.getTimec()-scaleTimeo>100){
				scaleTimeo = T.getTimec();
				scale+=0.12;
				if(scale>=1){
					roteType = ROTE_TYPE_0;
				}
			}
			if(T.getTimec()-roteTimeo>10){
				roteTimeo = T.getTimec();
				deltaY+=30;
				rotate(-60, deltaY);
			}


			break;
		}
		
	}
	
	/**
	 * Applies the Y rotation and then the negated X rotation, copies the camera into matrix, and
	 * moves the image centre to the origin so that the rotation pivots on it.
	 */
	void rotate(int degreeX, int degreeY){
		DebugCode2.logic2();
		switch (roteType) {
		case ROTE_TYPE_5:
			mCamera.save();
			mCamera.rotateY(degreeX);
			mCamera.rotateX(-degreeY);
			mCamera.translate(0, 0, 0);
			mCamera.getMatrix(matrix);
			mCamera.restore();
			matrix.preTranslate(-centerX, -centerY);
			// The rotated image is placed with its centre at (300,300) before scaling.
			matrix.postTranslate(300,300);
			
			// The scale is applied after the move, so the center lands at (300*scale, 300*scale);
			// at scale 0.5 that is (150,150).
			matrix.postScale(scale,scale);
            
            mCamera.save();
			break;
		default:
			mCamera.save();
			mCamera.rotateY(degreeX);
			mCamera.rotateX(-degreeY);
			
			
			// Pushes the image back along z by half its width before the matrix is read.
			mCamera.translate(0, 0, -centerX);
			mCamera.getMatrix(matrix);
			mCamera.restore();
			matrix.preTranslate(-centerX, -centerY);
			// Moves the pivot back so the rotated image stays centred where it was.
			matrix.postTranslate(centerX, centerY);
			
			mCamera.save();
			break;
		}

	}
	
	public void playRote(int roteType){
		DebugCode2.logic1();
		// A new Camera for each run drops any state that earlier rotate calls left saved.
		mCamera = new Camera();
		mCamera.translate(0, 0, 500);//500，画布到你眼睛的距离
		matrix.reset();
		switch (roteType) {
		case ROTE_TYPE_1:
			deltaX=0;
			deltaY=0;
			break;
		case ROTE_TYPE_2:
			deltaX=180;
			deltaY=0;
			break;
		case ROTE_TYPE_3:
			deltaX=0;
			deltaY=0;
			break;
		case ROTE_TYPE_4:
			deltaX=0;
			deltaY=180;
			break;
		case ROTE_TYPE_5:
			scale = 0.02f;
			deltaX=-60;
			deltaY=0;
			break;
		}
		// The type is set before rotate because rotate chooses its branch from roteType.
		this.roteType= roteType;
		rotate(deltaX, deltaY);
	}

	public void setShowImg(Bitmap showImg) {
		this.showImg = showImg;
	}
	

	
}
