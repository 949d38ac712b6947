/*
 * Holds shared touch buttons. Each button watches the touch map it is given each frame and reports
 * a click on the frame its tracked touch disappears.
 */
package com.bf.tool;

import android.graphics.Point;

import com.allinone.bftool.T;

import java.util.Map;
import java.util.TreeMap;

/**
 * 触摸按钮。每个画面在keyAction前用setTBData放好按钮的位置，同一个按钮在不同画面有不同的位置。
 */
public class UIB {
	public static UIB uib = new UIB();

	/** 左软键 **/
	public TB tbsl = new TB();
	/** 右软键 **/
	public TB tbsr = new TB();
	/** 确定 **/
	public TB tb_s = new TB();
	public TB tb_u = new TB();
	public TB tb_d = new TB();
	public TB tb_l = new TB();

	public static class TB {
		private int x, y, w, h;
		/** 在按钮里按下的触点，-1 没有 **/
		private int pointId = -1;
		private boolean isClick;

		/**
		 * 按钮的触摸区域，以(cx,cy)为中心、宽w高h。
		 * A new place is a new button: a touch held on the old place is dropped.
		 */
		public void setTBData(int cx, int cy, int w, int h) {
			// For example, centre (100,50) with size 40x20 gives a box starting at (80,40); an
			// unchanged box keeps the tracked touch, so calling this every frame is harmless.
			int x = cx - w / 2, y = cy - h / 2;
			if (x != this.x || y != this.y || w != this.w || h != this.h) {
				this.x = x;
				this.y = y;
				this.w = w;
				this.h = h;
				pointId = -1;
			}
		}

		/**
		 * 每帧调用：记下在按钮里按下的触点，这个触点抬起的那一帧算一次点击
		 */
		public void keyAction(TreeMap<Integer, Point> mPoint) {
			isClick = false;
			// While a touch is tracked the map is not searched, so a touch that moves out and then
			// lifts still counts as a click, and other touches are ignored.
			if (pointId != -1) {
				if (mPoint.get(pointId) == null) {
					pointId = -1;
					isClick = true;
				}
				return;
			}
			// TreeMap iterates ids in ascending order, so the lowest id inside the box is the one
			// tracked.
			for (Map.Entry<Integer, Point> e : mPoint.entrySet()) {
				Point p = e.getValue();
				if (T.TM.inclusionRectWithRect(x, y, w, h, p.x, p.y, 1, 1)) {
					pointId = e.getKey();
					return;
				}
			}
		}

		/** 这一帧是否点击了按钮 **/
		public boolean getTouchClick() {
			return isClick;
		}
	}
}
