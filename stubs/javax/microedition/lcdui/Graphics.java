// Stand-in for the MIDP javax.microedition.lcdui.Graphics: an Android port drawing on a Canvas.
package javax.microedition.lcdui;

import android.graphics.Canvas;

public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private final Canvas canvas;
	/** Canvas save count from before this Graphics' last clip; 0 while it has set none. */
	private int clipSave;

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
	}

	/** Draws img with the given anchor point at x, y. */
	public void drawImage(Image img, int x, int y, int anchor) {
		if ((anchor & HCENTER) != 0) {
			x -= img.getWidth() / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= img.getWidth();
		}
		if ((anchor & VCENTER) != 0) {
			y -= img.getHeight() / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= img.getHeight();
		}
		canvas.drawBitmap(img.bitmap, x, y, null);
	}

	/** Replaces this Graphics' clip with the given rectangle. */
	public void setClip(int x, int y, int w, int h) {
		if (clipSave > 0) {
			canvas.restoreToCount(clipSave);
		}
		clipSave = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void initClip(int x, int y, int w, int h) {
		setClip(x, y, w, h);
	}
}
