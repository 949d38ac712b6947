package com.bf.canvas;

import com.bridanor.debug.DebugCode1;

import javax.microedition.lcdui.Image;

/**
 * 这个类提供了图片载入及矩形点击、相交判定等功能
 */
public final class Tools {

	/**
	 * 载入图片
	 * @param pictureName 图片名（不需要加后缀）
	 * @return 载入的图片
	 */
	public static final Image loadImage(String pictureName) {
		DebugCode1.logic2();
		Image img = null;
		try {
			// The ".png" suffix is always added; any failure returns null, so callers must check.
			img = Image.createImage(pictureName+".png");
		} catch (Exception e) {
			//error: file maybe not found
			
		}
		return img;

	}
	
	/**
	 * 是否点住？
	 * @param x 触屏点x轴坐标
	 * @param y 触屏点y轴坐标
	 * @param x1 方形其中一侧边的x坐标
	 * @param y1 方形其中一侧边的y坐标
	 * @param x2 方形另一侧边的x坐标
	 * @param y2 方法另一侧边的y坐标
	 * @return 如果点击在方形内，返回true
	 */
	public static final boolean isPointInRect(int x, int y, int x1, int y1, int x2,
	            int y2) {
	        boolean isin = true;
	        // Either corner order works, and edges are inclusive.
	        if (x1 > x2) {
	            if (x > x1 || x < x2) {
	                isin = false;
	            }
	        } else if (x < x1 || x > x2) {
	            isin = false;
	        }
	        if (y1 > y2) {
	            if (y > y1 || y < y2) {
	                isin = false;
	            }
	        } else if (y < y1 || y > y2) {
	            isin = false;
	        }
	        return isin;
	    }
	 /**
	 * XYWH模式
	 * @param x 触屏点x轴坐标
	 * @param y 触屏点y轴坐标
	 * @param short[]每4位代表了x,y,width,height，如果有2个以上的数值，就为取第一个
	 * @return 如果点击在方形内，返回true
	 */
    public static boolean isPointInRect_XYWH(int x, int y, short[] xywh) {
		// Only the first four entries are read; inclusive edges make the hit area w+1 by h+1.
		return isPointInRect(x, y, xywh[0], xywh[1], xywh[0] + xywh[2],xywh[1] + xywh[3]);
	}
	 /**
	 * XYXY模式
	 * @param x 触屏点x轴坐标
	 * @param y 触屏点y轴坐标
	 * @param short[]每4位代表了x,y,x1,y1,如果有2个以上的数值，就为取第一个
	 * @return 如果点击在方形内，返回true
	 */
    public static boolean isPointInRect_XYXY(int x, int y, short[] xyxy) {
 		return isPointInRect(x, y, xyxy[0], xyxy[1], xyxy[2], xyxy[3]);
 	}
    
   /**
    * Both arrays are read as x1,y1,x2,y2 with x1<=x2 and y1<=y2; edges that only touch count as
    * intersecting, and null returns false.
    */
   public static final boolean isRectIntersect(short[] rect0,short[] rect1){
	   boolean result = true;
	   //if one of parameters is null
	   if(rect0==null||rect1==null){
		   return false;
	   }
	   if(rect0[0]>rect1[2] || rect1[0]>rect0[2] || rect0[1]>rect1[3] || rect1[1]>rect0[3]){
		   result = false;
	   }
	   return result;
   }

}
