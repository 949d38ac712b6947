package com.bf.canvas;

import com.bridanor.debug.DebugCode1;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 主菜单选项类，实现了点击动画的效果
 */
public class MenuItem {

	private Image imgNormal;
	private Image imgSelected;
	private short[] rect = new short[4];
	private int posX;
	private int posY;
	private boolean isTouchOn = false;
	private boolean isSelected = false;	
	/**
	 * 私有构造函数，不允许直接new
	 */
	private MenuItem() {
		DebugCode1.logic2();
	}
	/**
	 * 返回菜单项对象
	 * @param 分2种情况
	 *  一种是分割屏上的Image，一种是使用已经造好的2个Image
	 * @return 菜单项对象
	 */
	static MenuItem initWithImg(Image SrcImg, int x, int y, int w, int h,
			Image SelectImg, int sx, int sy, int sw, int sh) {
		// Both images are cropped from source sheets; rect keeps the crop, but hit tests use only
		// its width and height.
		MenuItem item = new MenuItem();
		item.imgNormal = Image.createImage(SrcImg, x, y, w, h, 0);
		item.rect=new short[]{(short)x,(short)y,(short)w,(short)h};
		item.imgSelected = Image.createImage(SelectImg, sx, sy, sw, sh, 0);
		return item;

	}
	static MenuItem initWithImg(Image NormalImg,Image SelectImg){
		MenuItem item = new MenuItem();
		item.imgNormal=NormalImg;
		// Hit size comes from the normal image only; the selected image may differ in size.
		item.rect=new short[]{0,0,(short)NormalImg.getWidth(),(short)NormalImg.getHeight()};
		item.imgSelected=SelectImg;
		return item;
	}
	public short[] getPointRect(){
		// Hit area is centred on the position: at (400,240) with size 100x40 it is
		// (350,220,100,40). Values past the short range wrap.
		return new short[]{(short)(posX-rect[2]/2),(short)(posY-rect[3]/2),rect[2],rect[3]};
	}
	/**
	 * 设置是否点击过的控制量，轻击和放开时各设一次
	 * @param isOn 是否点击过的控制量
	 */
	public void setIsTouch(boolean isOn) {
		this.isTouchOn = isOn;
	}
	/**
	 * 设置选中的标志量
	 * @param boolean  select
	 */
	public void setSelected(boolean select) {
		this.isSelected=select;
	}
	/**
	 * 判断是否被选中
	 * @return boolean 
	 */
	public boolean isSelected() {
		return isSelected;
	}
	/**
	 * 设置菜单项的位置，这里使用中心点模式
	 * @param x x轴的坐标
	 * @param y y轴的坐标
	 */
	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}
	/**
	 * 获取位置X轴坐标（一般用于绘图）
	 * @return int
	 */
	public int getX() {
		return posX;
	}
	/**
	 * 获取位置Y轴坐标
	 * @return int
	 */
	public int getY() {
		return posY;
	}
	/**
	 * 是否点击通过的Logic
	 * @param x 触屏点坐标
	 * @param y 触屏点坐标
	 * @return 是否在自己的区域内点击了，如果点击了返回true，否则返回false
	 */
	public boolean pointPressed(int x, int y) {
		boolean isRet = false;
		if (Tools.isPointInRect_XYWH(x, y, getPointRect())) {
			isRet = true;
			setIsTouch(true); //将点击住标志设为true，此值是为了画时使用的
		}
		return isRet;
	}
	/**
	 * 是否点击并松开了屏幕
	 * @param x 触屏点坐标
	 * @param y 触屏点坐标
	 * @return 是否点击并松开了屏幕
	 */
	public boolean pointReleased(int x, int y) {
		// A release counts only if the press began on this item.
		if (isTouchOn == false)
			return false;

		// 判断是否点击并松开了屏幕
		boolean isRet = false;
		if (Tools.isPointInRect_XYWH(x, y, getPointRect())) {
			isRet = true;
		}
		// 这里表明松开过了，设置touchOn为false，相当于初始化一次
		setIsTouch(false);

		return isRet;
	}
	/**
	 * 绘制自身
	 * @param g 画布
	 */
	public void paint(Graphics g) {
		//	设置了选中标志,并且点下时，绘制被点下时的样子
		if(isSelected&&isTouchOn){
			// When both flags are set the normal image is drawn; the selected image shows only
			// when exactly one flag is set.
			g.drawImage(imgNormal, posX, posY, Graphics.VCENTER | Graphics.HCENTER);
		}
		 //如果点住标志没打开并且选中标志没打开时，正常位置绘制
		 else if(!isTouchOn&&!isSelected){			
			 g.drawImage(imgNormal, posX, posY, Graphics.VCENTER | Graphics.HCENTER);
		}
		 else {
			 g.drawImage(imgSelected, posX, posY, Graphics.VCENTER | Graphics.HCENTER);
		}
	}
	/**
	 * 释放自己
	 */
	public void destroy() {
		// After this the item must not be hit-tested or painted; getPointRect reads rect.
		imgNormal = null;
		imgSelected =null;
		rect = null;
	}
	//this is static method
	/**
	 *  遍历菜单项中所有的选项，判断是否在点击的点上
	 * @param items 菜单选项
	 * @param x 触屏点x轴坐标
	 * @param y 触屏点y轴坐标
	 * @return  点击的选项在items中的索引
	 */
    public static int pointPressed(MenuItem[] items, int x, int y) {
		
    	for (int i = 0; i < items.length; i++) {
			// Stops at the first hit, so later overlapping items never get their touch flag set.
			if (items[i] != null && items[i].pointPressed(x, y)) {
				//return index of It
				return  i;
			}
		}
		return -1; //如果没有点击正确的区域，返回-1
	}
    /**
     * 遍历items,判断是否点击并松开屏幕
     * @param items 菜单项集合
     * @param x 触屏点x轴坐标
     * @param y 触屏点y轴坐标
     * @return 点击的区域在items中的索引 如果没有就返回-1
     */
	public static int pointReleased(MenuItem[] items, int x, int y) {
		for (int i = 0; i < items.length; i++) {
			// Items after the first match keep their touch flag until the next release reaches
			// them.
			if (items[i] != null && items[i].pointReleased(x, y)) {
				//return mIndex of It........
				return i;
			}
		}
		return -1; //如果没有点击正确的区域，返回-1
	}
	/**
	 * 绘制所有的菜单选项
	 * @param g 画布
	 * @param items 菜单项集合
	 */
	public static void paint(Graphics g, MenuItem[] items) {
		for (int i = 0; i < items.length; i++) {		
			if (items[i] != null) {
				items[i].paint(g);
			}
		}
	}
	/**
	 * 释放所有选项
	 * @param items 菜单项集合
	 */
	public static void Release(MenuItem[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				items[i].destroy();
				items[i] = null;
			}
		}
	}
}
