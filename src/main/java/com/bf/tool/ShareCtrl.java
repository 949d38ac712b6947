/*
 * Shared screen helpers: a full-screen transition effect, checks for screen bounds and touch
 * clicks, drawing of backgrounds and menus, an auto-scrolling help panel with faded reflections,
 * and a circle overlap test. playTransitionUI copies the display buffer into the static buffer and
 * starts a PicTran tilt. paintTransition then runs and draws that tilt each frame until PicTran
 * reports type 0. paintTransitionUI instead shows the buffer through a grid of shrinking squares.
 * initHelp must run before helpAction and paintHelp, which share yOff and the reflection bitmaps.
 */
package com.bf.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.allinone.bftool.pic.Pic;
import com.bf.canvas.dConfig;
import com.bridanor.debug.DebugCode2;

import java.util.TreeMap;

/**
 * 功能：控制动画
 */
public class ShareCtrl {
	public final String LOGKEY = "ShareCtrl";

	private PicTran picTran;
	public boolean transitionBool = false;
	/**
	 * Side length in pixels of each grid square in paintTransitionUI. playTransitionUI resets it
	 * to 40, and each paint shrinks it by 2.
	 */
	private int transitionFramec = 40;
	private final int transitionFrames = 40;
	private int outswoffset = 32;// 不在屏幕中边界偏移量
	private int outshoffset = 32;
	/**
	 * isNeedCtrlClick returns false on the first frame of a touch and clears this flag. While the
	 * touch is held, and on the frame it is released, the method returns true. The release frame
	 * sets the flag again.
	 */
	private boolean isKeyclick =true;
	
	
	Canvas gTransitionUI;
	Paint pTransitionUI;


	private int helpHeight;
	private Bitmap reflectImg;
	private Bitmap reflectDownImg;
	public static Bitmap buffer;
	
	/**
	 * The help panel viewport runs from y 130 to 418 (288 px tall), starting at x 57.
	 */
	private int helpStartY=130;
	private int helpEndY=418;
	private int helpStartX=57;
	
	/**
	 * Viewport height minus the help image height. This is the lowest yOff that status 1 scrolls
	 * to, and it is negative when the image is taller than the viewport.
	 */
	private int helpDownY;//较小
	private long helpTimeo;
	private int helpSped;
	private int yOff;
	private int helpStatus;

	public ShareCtrl() {
		DebugCode2.logic2();
		sc = this;
	}

	/**
	 * The constructor already sets sc to this object, and any later new ShareCtrl replaces sc.
	 */
	public static ShareCtrl sc = new ShareCtrl();

	public void paintTransitionUI(Canvas g, Paint p) {
		DebugCode2.logic2();
		if (transitionBool) {
			int col = 0, row = 0;

			// 12 rows by 20 columns of 40 px cells. Each cell clips a square of side
			// transitionFramec centred at (col*40+20, row*40+20): at 40 the square fills the cell,
			// and at 20 it covers 10..30. The effect ends after 20 frames.
			for (row = 0; row < 12; row++) {
				for (col = 0; col < 20; col++) {
					g.save();
					g.clipRect(col * 40 + 20 - transitionFramec / 2, row * 40 + 20
							- transitionFramec / 2, col * 40 + 20
							+ transitionFramec / 2, row * 40 + 20
							+ transitionFramec / 2);
					T.TP.paintImage(g, p, buffer, 0, 0, 5);
					g.restore();
				}
			}
			transitionFramec -= 2;
			if (transitionFramec <= 0) {
				transitionBool = false;
			}
		}
	}
	
	public void paintTransition(Canvas g, Paint p){
		DebugCode2.logic2();
		if (transitionBool) {
			picTran.run();
			picTran.paint(g, p);
			// PicTran switches to type 0 when its animation ends, and that ends the transition
			// here.
			switch (picTran.getRoteType()) {
			case PicTran.ROTE_TYPE_0:
				transitionBool = false;
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 动画缓冲
	 */
	public void playTransitionUI() {
		// The buffer is allocated at the fixed screen size and recreated only when the condition
		// below holds.
		if (buffer == null
				|| (IDisplay.INSTANCE.getBuffImage().getWidth() != buffer
						.getWidth() && IDisplay.INSTANCE.getBuffImage()
						.getHeight() != buffer.getHeight())) {
			buffer = Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed,
					Bitmap.Config.ARGB_4444);
			gTransitionUI = new Canvas(buffer);
			pTransitionUI = new Paint();
		}

		// Snapshots the current display into buffer. picTran was built on this same bitmap, so it
		// draws the new contents.
		T.TP.paintImage(gTransitionUI, pTransitionUI,
				IDisplay.INSTANCE.getBuffImage(), 0, 0, 5);
		transitionBool = true;
		if(picTran==null){
			picTran = new PicTran(buffer);
		}
		// ROTE_TYPE_3 is the tilt with fade.
		picTran.playRote(PicTran.ROTE_TYPE_3);
		
		// Restarts the square size so that paintTransitionUI begins from full cells.
		transitionFramec = transitionFrames;
	}
	// 以下接口

	/**
	 * 是否超出屏幕宽度范围
	 */
	public boolean isOutScreW(int x) {
		// A 32 px margin on each side counts as on screen, so x = -32 is inside and x = -33 is
		// outside.
		if ((ICanvas.w_fixed + outswoffset < x || x < -outswoffset)) {
			return true;
		} else {
			return false;
		}

	}

	public boolean isOutScreH(int y) {
		if (ICanvas.h_fixed + outshoffset < y || y < -outshoffset) {
			return true;
		} else {
			return false;
		}

	}

	public void initKeyCtrl(){
		isKeyclick = true;
	}
	public void reSetKeyCtrl(){
		isKeyclick = false;
	}
	
	/**
	 * 是否需要执行单击
	 * @param mPoint
	 * @return
	 */
	
	public boolean isNeedCtrlClick(TreeMap<Integer, Point> mPoint){
		boolean click = true;
		if(!isKeyclick){
			if(mPoint.size()==0){
				isKeyclick = true;
			}
		}else{
			if(mPoint.size()>0){
				isKeyclick = false;
			}
			click = false;
		}
		
		return click;
	}

	/**
	 * 背景压黑
	 */
	public void paintB(Canvas g, Paint p) {
		DebugCode2.logic2();
		paintBColor(g, p,200,Color.BLACK);
	}
	/**
	 * 背景压白
	 */
	public void paintW(Canvas g, Paint p) {
		paintBColor(g, p,200,Color.WHITE);
	}
	
	public void paintBColor(Canvas g, Paint p,int alpha,int color){
		p.setStyle(Paint.Style.FILL);
		p.setColor(color);
		p.setAlpha(alpha);
		// setColor also replaces the paint's alpha, so the alpha is set after it; 200 out of 255
		// leaves the background partly visible.
		g.drawRect(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, p);
	}
	/**
	 * 界面背景
	 */
	public void paintBg(Canvas g, Paint p) {
		DebugCode2.logic2();
		T.TP.paintImage(g, p, Pic.imageSrcs(0), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
	}
	
	public void paintSound(Canvas g, Paint p){
		DebugCode2.logic2();
		paintBg(g, p);
		T.TP.paintImage(g, p, Pic.imageSrcs(141), 395, 230, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(7), 400, 230, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(8), 78,367, 5);
		T.TP.paintImage(g, p, Pic.imageSrcs(9), 629,370, 5);
		
	}
	
	
	/**
	 * 文字提示界面
	 */
	public void paintHelp(Canvas g, Paint p) {
		
		paintBg(g, p);
		T.TP.paintImage(g, p, Pic.imageSrcs(16), 395, 244, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(17), 396,55, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(12),676,416, 5);//返回键
		
		g.save();
		// The upper reflection exists only while the panel is scrolled up. It is drawn before
		// clipRect so that it is not cut off by the viewport.
		if(yOff<0 && reflectImg!=null){
			T.TP.paintImage(g, p, reflectImg, helpStartX, helpStartY, 7);//背面镜像
		}
		// Clips to the viewport so the scrolled image shows only between helpStartY and helpEndY.
		g.clipRect(helpStartX, helpStartY, 743, helpEndY);
		T.TP.paintImage(g, p, Pic.imageSrcs(126), helpStartX, helpStartY+yOff, 5);//底图
		
		
		g.restore();
		// The lower reflection is drawn at the viewport bottom while yOff is above helpDownY.
		if(yOff>helpDownY && reflectDownImg!=null){
			T.TP.paintImage(g, p, reflectDownImg, helpStartX, helpEndY, 5);
		}
		
	}
	
	public void initHelp(){
		DebugCode2.logic2();
		// 418 - 130 = 288.
		helpHeight = helpEndY-helpStartY;
        helpDownY = helpHeight-Pic.imageSrcs(126).getHeight();
		yOff = 0;
		helpSped = 0;
		helpStatus = 0;
		reflectImg = createReflectionImage(Pic.imageSrcs(126));
		reflectDownImg = createReflectionDownImage(Pic.imageSrcs(126));
		helpTimeo = T.getTimec();
	}
	

    /** 
     * Bitmap圖片鏡像 
     * @param bitmap 
     * @return 
     */  
    public Bitmap createReflectionImage(Bitmap bitmap) {
    	Bitmap bitmapWithReflection=null;
    	// Takes up to 60 image rows just above the visible top, starting at -yOff-60, and squashes
    	// them to half height. For yOff -20, startY is -40, so height becomes 20, startY becomes
    	// 0, and hd is 10. A slice shorter than 4 rows returns null.
    	if(yOff<0){
    		int width = bitmap.getWidth();  
    		Matrix matrix = new Matrix();  
    		matrix.preScale(1, 0.5f);  
    		
    		int startY = -yOff-60;
    		int height = 60;
    		if(startY<0){
    			height+=startY;
    			startY = 0;
    		}
    		float hd=height/2f;
    		if(hd<2){
    			return null;
    		}
    		if(hd>=30){
    			hd = 30;
    		}
    		 //截取镜像的图形  
    		Bitmap reflectionImage = Bitmap.createBitmap(bitmap, 0,  
    		startY, width, height, matrix, false);  
    		// 创建空的bitmap  
    		bitmapWithReflection = Bitmap.createBitmap(width, (int) hd,  
    		Bitmap.Config.ARGB_8888);  
    		// 创建canvas对象  
    		Canvas canvas = new Canvas(bitmapWithReflection);  
    		// 将镜像图形画入画布  
    		canvas.drawBitmap(reflectionImage, 0, 0, null);  
    		//画入渐变遮罩  
    		Paint paint = new Paint();  
    		  
    		// With DST_IN, the slice keeps its pixels scaled by the gradient's alpha, which runs
    		// from 0 at the top to 0x70 at the bottom, so the reflection fades out upward.
    		LinearGradient shader = new LinearGradient(0, 0, 0, bitmapWithReflection.getHeight(),  
    		    0x00ffffff, 0x70ffffff, Shader.TileMode.CLAMP);  
    		   
    		paint.setShader(shader);  
    		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));  
    		canvas.drawRect(0, 0, width, bitmapWithReflection.getHeight(), paint);  
    	}
		return bitmapWithReflection;  
		   
    } 
    
    public Bitmap createReflectionDownImage(Bitmap bitmap) {
    	Bitmap bitmapWithReflection=null;
    	// The lower reflection is built only while yOff lies between helpDownY-30 and helpHeight.
    	if(yOff>(helpDownY-30) && yOff<helpHeight){
    		int width = bitmap.getWidth();  
    		Matrix matrix = new Matrix();  
    		// Scaling by -1 in y flips the slice to mirror it.
    		matrix.preScale(1, -1);  
    		
    		// Image row 30 above the viewport bottom. With yOff 0 and helpHeight 288, the slice
    		// covers rows 258..288.
    		int startY = -yOff+helpHeight-30;
    		int height = 30;
    		if(startY<0){
    			startY = 0;
    		}
    		if(startY+height>Pic.imageSrcs(126).getHeight()){
    			height = startY-Pic.imageSrcs(126).getHeight();
    			if(height <3){
    				return null;
    			}
    		}
    		
    		
    		 //截取镜像的图形  
    		Bitmap reflectionImage = Bitmap.createBitmap(bitmap, 0,  
    		startY, width, height, matrix, false);  
    		// 创建空的bitmap  
    		bitmapWithReflection = Bitmap.createBitmap(width, 30,  
    		Bitmap.Config.ARGB_8888);  
    		// 创建canvas对象  
    		Canvas canvas = new Canvas(bitmapWithReflection);  
    		// 将镜像图形画入画布  
    		canvas.drawBitmap(reflectionImage, 0, 0, null);  
    		//画入渐变遮罩  
    		Paint paint = new Paint();  
    		  
    		LinearGradient shader = new LinearGradient(0, 0, 0, bitmapWithReflection.getHeight(),  
    		    0x00ffffff, 0x70ffffff, Shader.TileMode.CLAMP);  
    		   
    		paint.setShader(shader);  
    		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));  
    		canvas.drawRect(0, 0, width, bitmapWithReflection.getHeight(), paint);  
    	}
		return bitmapWithReflection;  
		   
    } 
	
	public void helpAction(TreeMap<Integer, Point> mPoint){
		helpLogic();
	}

	/** 帮助 文本逻辑 **/
	private void helpLogic() {
		// Phase 0 waits 2 s. Phase 1 scrolls up, speeding up to 3 px per 100 ms until it reaches
		// helpDownY. Phase 2 slows to 1 px per tick for 50 more px. Phase 3 drops back down,
		// gaining 10 px per 50 ms up to 100, until yOff reaches 0. Phase 4 overshoots down to 150
		// and then waits again. The reflections are rebuilt on every moving step because they
		// depend on yOff.
		switch (helpStatus) {
		case 0:
			if (T.getTimec() - helpTimeo > 2000) {
				helpTimeo = T.getTimec();
				helpStatus = 1;
			}
			break;
		case 1:
			if (T.getTimec() - helpTimeo > 100) {
				helpTimeo = T.getTimec();
				if (helpSped < 3) {
					helpSped+=1;
				}
				yOff -= helpSped;
				if(yOff<helpDownY){
					yOff = helpDownY;
					helpStatus = 2;
				}
				reflectImg = createReflectionImage(Pic.imageSrcs(126));
				reflectDownImg = createReflectionDownImage(Pic.imageSrcs(126));
			}
			break;
		case 2:
			if (T.getTimec() - helpTimeo > 100) {
				helpTimeo = T.getTimec();
				if (helpSped > 0) {
					helpSped -= 1;
					// A floor of 1 keeps the panel moving until it reaches the 50 px limit.
					if(helpSped<=0){
						helpSped = 1;
					}
				}
				yOff -= helpSped;
				int hd = helpDownY-50;
				if(yOff<hd){
					yOff = hd;
					helpStatus = 3;
					helpSped = 0;
				}
				reflectImg = createReflectionImage(Pic.imageSrcs(126));
				reflectDownImg = createReflectionDownImage(Pic.imageSrcs(126));
			}
			break;
		case 3:
			if (T.getTimec() - helpTimeo > 50) {
				helpTimeo = T.getTimec();
				if (helpSped < 100) {
					helpSped +=10;
					if(helpSped>100){
						helpSped = 100;
					}
				}
				yOff += helpSped;
				if(yOff>0){
					yOff = 0;
					helpStatus =4;
					// Starting from 0 at 30, the steps are 27, 24 and so on down to 3, reaching
					// 135 after 9 ticks. After that it moves 1 px per tick until it passes 150.
					helpSped = 30;
				}
				reflectImg = createReflectionImage(Pic.imageSrcs(126));
				reflectDownImg = createReflectionDownImage(Pic.imageSrcs(126));
			}
			break;
		case 4:
			if (T.getTimec() - helpTimeo > 100) {
				helpTimeo = T.getTimec();
				if (helpSped > 0) {
					helpSped -= 3;
					if(helpSped<=0){
						helpSped = 1;
					}
				}
				yOff += helpSped;
				if(yOff>150){
					yOff = 150;
					helpStatus =0;//暂停状态
				}
				reflectImg = createReflectionImage(Pic.imageSrcs(126));
				reflectDownImg = createReflectionDownImage(Pic.imageSrcs(126));
			}
			break;
		case 5:
			// Waits 1 s, then resumes scrolling up.
			if(T.getTimec()-helpTimeo>1000){
				helpTimeo = T.getTimec();
				helpStatus = 1;
			}
			break;
		}
	}

	/**
	 * 以固定的旋转矩阵绘制图片
	 */
	public void paintImageRotateZoom(Canvas g, Paint p, Bitmap b, int srcRotx,
			int srcRoty, int roteNum, int x, int y, int w, int h) {
		DebugCode2.logic2();
		g.save();

		Matrix mtx = new Matrix();

		float cosValue = (float) Math.cos(-Math.PI / 6);
		float sinValue = (float) Math.sin(-Math.PI / 6);

		// setValues reads the array as a row-major 3x3 matrix: a rotation of -30 degrees (cos
		// about 0.866, sin -0.5), a translation of 100,100, and 1,2,0 as the perspective row.
		float[] theMatrix = { cosValue, -sinValue, 100, sinValue, cosValue,
				100, 1, 2, 0 };

		mtx.setValues(theMatrix);

		g.drawBitmap(b, mtx, p);
		g.restore();
	}

	/**
	 * 检测是否碰撞
	 */
	public boolean touches(int x, int y, int r, int ox, int oy, int or) {
		DebugCode2.logic2();
		// A bounding box test rejects distant pairs, then squared distances are compared, and
		// exact contact counts as a hit. For example, r=3 and or=4 give 7; with dx 4 and dy 5,
		// 16+25=41 <= 49, so the result is true.
		int totalRad = r + or;

		// 先做包围盒粗检测
		if (Math.abs(ox - x) <= totalRad && Math.abs(oy - y) <= totalRad) {
			totalRad = totalRad * totalRad;

			final int dx = Math.abs(ox - x);
			final int dy = Math.abs(oy - y);

			if (totalRad >= (dx * dx + dy * dy))
				return true;
			else
				return false;
		}
		return false;

	}

}
