// Stand-in for the game's engine (the original is not available): the display. Its frame loop
// runs on the main looper, one frame every 1000/fps ms while T.isAlive, and paints the shown
// screen into the back buffer Pic.systemA.
package com.allinone.bftool.i;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;

import java.util.TreeMap;

public class IDisplay {
	public static final IDisplay INSTANCE = new IDisplay();

	/** The screen the display runs (ICanvas.show); the start reads it too. */
	public ICanvas shown;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** One Canvas on the back buffer for the whole run (screens may keep objects made from it). */
	private final Canvas canvas = new Canvas();
	private final Paint paint = new Paint();
	private int fps;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!T.isAlive)
				return;
			handler.postDelayed(this, 1000 / fps);
			ICanvas keyed = shown;
			keyed.keyAction();
			keyed.keys = 0;
			// read again: keyAction or run may have shown another screen
			shown.run();
			shown.runThread();
			int saved = canvas.save();
			paint.reset();
			shown.paint(canvas, paint);
			canvas.restoreToCount(saved);
			T.cv.invalidate();
		}
	};

	/** Takes the view size from the display metrics and starts the frame loop. */
	public void init() {
		DisplayMetrics dm = T.cv.getResources().getDisplayMetrics();
		ICanvas.system_w = dm.widthPixels;
		ICanvas.system_h = dm.heightPixels;
		canvas.setBitmap(Pic.systemA);
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	public void setFPS(int fps) {
		this.fps = fps;
	}

	public Bitmap getBuffImage() {
		return Pic.systemA;
	}

	/** The shown screen's touches, for the view to update. */
	public TreeMap<Integer, Point> getPoints() {
		return shown.mPoint;
	}
}
