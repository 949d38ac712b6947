/*
 * Animates one image, chosen by Pic index, with Camera-based 3D turns and a zoom. playRote resets
 * the camera and matrix and picks an animation. run, called repeatedly, advances deltaX, deltaY or
 * scale on a timer and rebuilds the shared matrix through rotate, and paint draws with that
 * matrix, fading by deltaY. Most animations end in ROTE_TYPE_0, a plain centred draw; type 3 ends
 * in ROTE_TYPE, which draws nothing.
 */
package com.bf.tool;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;

public class PicRote {
	public final static int ROTE_TYPE_0=0;
	public final static int ROTE_TYPE_1=1;
	public final static int ROTE_TYPE_2=2;
	public final static int ROTE_TYPE_3=3;
	public final static int ROTE_TYPE_4=4;
	public final static int ROTE_TYPE_5=5;//enlarge
	
	public final static int ROTE_TYPE=-1;
	private Matrix matrix=new Matrix();
	private Camera mCamera=new Camera();
	private int deltaX;
	private int deltaY;
	private int bWidth;
	private int bHeight;
	private int centerX;
	private int centerY;
	private int imgIndex;
	private int roteType;
	private int roteSped=10;
	private long roteTimeo;
	private long scaleTimeo;
	private float scale=0.02f;
	public PicRote(int imgIndex){
		this.imgIndex=imgIndex;
	}
	public void paint(Canvas g,Paint p){
		// Size is read on the first paint; centerX = bWidth>>1, so an image 101 px wide gives 50.
		if(bWidth==0){
			bWidth=Pic.imageSrcs(imgIndex).getWidth();
			bHeight=Pic.imageSrcs(imgIndex).getHeight();
			centerX=bWidth>>1;
			centerY=bHeight>>1;
		}
		if(!p.isAntiAlias()){
			p.setAntiAlias(true);
		}
		switch (roteType) {
			case ROTE_TYPE:
				break;
			case ROTE_TYPE_0:
				T.TP.paintImage(g,p, Pic.imageSrcs(imgIndex), ICanvas.w_fixed/2, ICanvas.h_fixed/2,0);
				break;
			default:
				// Fades with deltaY: 0 gives alpha 255, and 45 gives 127 (45*255/90 = 127.5,
				// truncated).
				p.setAlpha((90-deltaY)*255/90);
				g.drawBitmap(Pic.imageSrcs(imgIndex),matrix,p);
				break;
		 }
		}
	public int getRoteType(){
		return roteType;
	}
	public void run(){
		switch (roteType) {
			case ROTE_TYPE_0:
				break;
			case ROTE_TYPE_1:
				if(T.getTimec()-roteTimeo>50){
					roteTimeo=T.getTimec();
					deltaX+=roteSped;
					// Ten degrees per step from 0, so after 18 steps of over 50 ms each it reaches
					// 180 and switches to the flat centred draw.
					if(deltaX>=180){
						roteType=ROTE_TYPE_0;
					}else{
						rotate(deltaX,0);
					}
				}
				break;
			case ROTE_TYPE_2:
				if(T.getTimec()-roteTimeo>50){
					roteTimeo=T.getTimec();
					deltaX+=roteSped;
					if(deltaX>=360){
						roteType=ROTE_TYPE_0;
					}else{
						rotate(deltaX,0);
					}
				}
				break;
			case ROTE_TYPE_3:
				if(T.getTimec()-roteTimeo>50){
					roteTimeo=T.getTimec();
					deltaY+=roteSped;
					// Stops at 80; the last drawn frame, at 70, has alpha 56, and after that
					// nothing is drawn.
					if(deltaY>=80){
						roteType=ROTE_TYPE;
					}else{
						rotate(0,deltaY);
					}
				}
				break;
			case ROTE_TYPE_4:
				if(T.getTimec()-roteTimeo>50){
					roteTimeo=T.getTimec();
					deltaY+=roteSped;
					if(deltaY>=360){
						roteType=ROTE_TYPE_0;
					}else{
						rotate(0,deltaY);
					}
				}
				break;
			case ROTE_TYPE_5:
				//逐步放大，直到原始大小
				if(T.getTimec()-scaleTimeo>100){
					scaleTimeo=T.getTimec();
					// Starting from 0.02 in steps of 0.12, scale is about 0.98 after eight steps
					// and 1.10 after nine, which ends the zoom.
					scale+=0.12;
					if(scale>=1){
						roteType=ROTE_TYPE_0;
					}
				}
				if(T.getTimec()-roteTimeo>10){
					roteTimeo=T.getTimec();
					deltaY+=30;
					rotate(-60,deltaY);
				}
				break;
			default:
				break;
		}
	}
	void rotate(int degreeX,int degreeY){
		switch (roteType) {
			case ROTE_TYPE_5:{
				mCamera.save();
				mCamera.rotateY(degreeX);
				mCamera.rotateX(-degreeY);
				mCamera.translate(0.0f, 0.0f, 0.0f);
				mCamera.getMatrix(matrix);
				mCamera.restore();
				// Moves the image centre to the origin so the turn is about it; postScale then
				// also scales the 300,300 offset, so at scale 0.5 the centre lands at 150,150.
				matrix.preTranslate(-centerX, -centerY);
				matrix.postTranslate(300, 300);
				matrix.postScale(scale, scale);
				mCamera.save();
				}
				break;
			default:{
				mCamera.save();
					mCamera.rotateY(degreeX);
					mCamera.rotateX(-degreeY);
				mCamera.translate(0, 0, -centerX);
				mCamera.getMatrix(matrix);
				mCamera.restore();
				// Pivots about the centre, then puts the centre back, so the image keeps its
				// place.
				matrix.preTranslate(-centerX, -centerY);
				matrix.postTranslate(centerX,centerY);
				mCamera.save();
			}
			break;
		}
	}
	public void playRote(int roteType){
		mCamera=new Camera();
		// rotate saves and restores around each turn, so this z offset stays in the base state
		// that every later frame starts from.
		mCamera.translate(0, 0, 500);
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
				scale=0.02f;
				deltaX=-60;
				deltaY=0;
				break;
		}
		// Set before rotate, which switches on roteType to pick the type-5 matrix.
		this.roteType=roteType;
		rotate(deltaX,deltaY);
	}
	public void setShowImg(int showImg){
		// Cached size and centre are not re-read, since bWidth is already set after the first
		// paint.
		this.imgIndex=showImg;
	}
}
