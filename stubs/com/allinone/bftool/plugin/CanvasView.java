// Stand-in for the game's engine (the original is not available): the activity's view. It shows
// the back buffer scaled to its size and passes touches, in fixed game coordinates, to the shown
// screen.
package com.allinone.bftool.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.allinone.bftool.pic.Pic;

import java.util.TreeMap;

public class CanvasView extends View {
	private final Rect dst = new Rect();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public CanvasView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		dst.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(Pic.systemA, null, dst, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		ICanvas.system_w = w;
		ICanvas.system_h = h;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		TreeMap<Integer, Point> points = IDisplay.INSTANCE.getPoints();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < e.getPointerCount(); i++) {
				points.put(e.getPointerId(i), new Point((int) (e.getX(i) * ICanvas.w_fixed / ICanvas.system_w),
						(int) (e.getY(i) * ICanvas.h_fixed / ICanvas.system_h)));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			points.remove(e.getPointerId(e.getActionIndex()));
			break;
		case MotionEvent.ACTION_CANCEL:
			points.clear();
			break;
		}
		return true;
	}
}
