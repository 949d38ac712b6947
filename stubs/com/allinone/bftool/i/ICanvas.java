// Stand-in for the game's engine (the original is not available): the base of the game's
// screens. The display runs the shown screen; the view keeps its touches in mPoint.
package com.allinone.bftool.i;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.TreeMap;

public abstract class ICanvas {
	/** system_w/h: the view's size in pixels; w_fixed/h_fixed: the game's fixed size. */
	public static int screenType, w_fixed, h_fixed, system_w, system_h;

	/** The touches now down on this screen, by pointer id, in fixed coordinates. */
	protected TreeMap<Integer, Point> mPoint = new TreeMap<Integer, Point>();

	/** Keys (bit values) pressed during this frame; the display clears them after keyAction. */
	int keys;

	public abstract void paint(Canvas g, Paint p);

	public abstract void run();

	public abstract void runThread();

	public abstract void keyAction();

	/** This screen becomes the one the display runs; it starts with no touches. */
	public void show() {
		mPoint.clear();
		IDisplay.INSTANCE.shown = this;
	}

	public void keyPressIng(int key) {
		keys |= key;
	}

	public boolean isKeyPressed(int key) {
		return (keys & key) != 0;
	}
}
