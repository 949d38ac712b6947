// Stand-in for the game's engine (the original is not available): static tools (time, random
// numbers, log, resources) and the helpers TP (image drawing), TM (geometry), TS (text) and FG
// (text drawing state).
package com.allinone.bftool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.allinone.bftool.plugin.CanvasView;

import java.util.Random;

public class T {
	public static boolean isAlive, isDebug, isLoadDefFont, isAdaTouchPoint;
	public static int sWTemp, shTemp, fontSize;
	/** The activity's view. */
	public static CanvasView cv;
	/** Kept by setResources; Pic reads the images through its AssetManager. */
	public static Resources resources;

	public static final Images TP = new Images();
	public static final Geometry TM = new Geometry();
	public static final Text TS = new Text();
	public static final Font FG = new Font();

	private static final Random random = new Random();

	public static void logTag(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void setResources(Resources r) {
		resources = r;
	}

	/** Now, in ms. */
	public static long getTimec() {
		return System.currentTimeMillis();
	}

	/** 0 to n-1. */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}

	/** a to b inclusive; when b < a, from b to a. */
	public static int getRandom(int a, int b) {
		if (b < a) {
			int t = a;
			a = b;
			b = t;
		}
		return a + random.nextInt(b - a + 1);
	}

	/**
	 * Image drawing with the caller's Paint. Anchors: 0 centre, 3 left edge / vertical centre, 4
	 * right edge / vertical centre, 5 top-left, 7 bottom-left, 8 bottom-right.
	 */
	public static class Images {

		private static int left(int x, int w, int anchor) {
			switch (anchor) {
			case 0:
				return x - w / 2;
			case 4:
			case 8:
				return x - w;
			default: // 3, 5, 7
				return x;
			}
		}

		private static int top(int y, int h, int anchor) {
			switch (anchor) {
			case 0:
			case 3:
			case 4:
				return y - h / 2;
			case 7:
			case 8:
				return y - h;
			default: // 5
				return y;
			}
		}

		public void paintImage(Canvas g, Paint p, Bitmap b, int x, int y, int anchor) {
			g.drawBitmap(b, left(x, b.getWidth(), anchor), top(y, b.getHeight(), anchor), p);
		}

		/** trans 4: mirrored left-right. */
		public void paintImage(Canvas g, Paint p, Bitmap b, int x, int y, int anchor, int trans) {
			int l = left(x, b.getWidth(), anchor);
			g.save();
			if (trans == 4) {
				g.scale(-1, 1, l + b.getWidth() / 2f, 0);
			}
			g.drawBitmap(b, l, top(y, b.getHeight(), anchor), p);
			g.restore();
		}

		/** The bitmap holds frames equal frames stacked top to bottom; draws frame frame. */
		public void paintImageX_FV(Canvas g, Paint p, Bitmap b, int x, int y, int frame, int frames,
				int anchor) {
			int w = b.getWidth(), h = b.getHeight() / frames;
			int l = left(x, w, anchor), t = top(y, h, anchor);
			g.drawBitmap(b, new Rect(0, frame * h, w, frame * h + h), new Rect(l, t, l + w, t + h), p);
		}

		/**
		 * digits holds the glyphs 0..9 side by side in equal cells; gap is extra space between
		 * glyphs and the anchor places the whole number.
		 */
		public void paintNumberX(Canvas g, Paint p, Bitmap digits, int number, int x, int y, int gap,
				int anchor) {
			String s = Integer.toString(number);
			int cw = digits.getWidth() / 10, ch = digits.getHeight();
			int l = left(x, s.length() * cw + (s.length() - 1) * gap, anchor), t = top(y, ch, anchor);
			for (int i = 0; i < s.length(); i++) {
				int d = s.charAt(i) - '0';
				int gx = l + i * (cw + gap);
				g.drawBitmap(digits, new Rect(d * cw, 0, d * cw + cw, ch), new Rect(gx, t, gx + cw, t + ch), p);
			}
		}

		/** Turns the image angle degrees clockwise about its point (px,py), which lands on (x,y). */
		public void paintImageRotate(Canvas g, Paint p, Bitmap b, int px, int py, int angle, int x, int y) {
			Matrix m = new Matrix();
			m.setTranslate(-px, -py);
			m.postRotate(angle);
			m.postTranslate(x, y);
			g.drawBitmap(b, m, p);
		}

		/** Scaled to w*h, top-left at (x,y). */
		public void paintImageZoom(Canvas g, Paint p, Bitmap b, int x, int y, int w, int h) {
			g.drawBitmap(b, null, new Rect(x, y, x + w, y + h), p);
		}

		/** Scaled to w*h (the pivot with it), turned about the pivot, pivot at (x,y). */
		public void paintImageRotateZoom(Canvas g, Paint p, Bitmap b, int px, int py, int angle, int x,
				int y, int w, int h) {
			Matrix m = new Matrix();
			m.setTranslate(-px, -py);
			m.postScale((float) w / b.getWidth(), (float) h / b.getHeight());
			m.postRotate(angle);
			m.postTranslate(x, y);
			g.drawBitmap(b, m, p);
		}

		/** Does nothing: images are read as they are. */
		public void setEncryption(int type, String[] data) {
		}
	}

	/** Geometry. Angles in degrees, 0 straight up, clockwise (90 right, 180 down). */
	public static class Geometry {
		/** Rect 2 lies inside rect 1. */
		public boolean inclusionRectWithRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2,
				int h2) {
			return x2 >= x1 && y2 >= y1 && x2 + w2 <= x1 + w1 && y2 + h2 <= y1 + h1;
		}

		/** The rects overlap; a negative width or height extends a rect left or up from x,y. */
		public boolean intersectRectWithRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2,
				int h2) {
			if (w1 < 0) {
				x1 += w1;
				w1 = -w1;
			}
			if (h1 < 0) {
				y1 += h1;
				h1 = -h1;
			}
			if (w2 < 0) {
				x2 += w2;
				w2 = -w2;
			}
			if (h2 < 0) {
				y2 += h2;
				h2 = -h2;
			}
			return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
		}

		/** The segment touches the rect (Liang-Barsky: clip t in 0..1 against the four sides). */
		public boolean intersectLineWithRect(int x1, int y1, int x2, int y2, int rx, int ry, int rw,
				int rh) {
			int dx = x2 - x1, dy = y2 - y1;
			int[] p = { -dx, dx, -dy, dy };
			int[] q = { x1 - rx, rx + rw - x1, y1 - ry, ry + rh - y1 };
			float t0 = 0, t1 = 1;
			for (int i = 0; i < 4; i++) {
				if (p[i] == 0) {
					if (q[i] < 0)
						return false;
				} else {
					float t = (float) q[i] / p[i];
					if (p[i] < 0) {
						if (t > t1)
							return false;
						if (t > t0)
							t0 = t;
					} else {
						if (t < t0)
							return false;
						if (t < t1)
							t1 = t;
					}
				}
			}
			return true;
		}

		/** Direction of v, 0..359. */
		public int getAngle(Point v) {
			int a = (int) Math.round(Math.toDegrees(Math.atan2(v.x, -v.y)));
			return (a + 360) % 360;
		}

		/** The step of length len in direction angle. */
		public Point getMxyORangle(int angle, int len) {
			double r = Math.toRadians(angle);
			return new Point((int) Math.round(len * Math.sin(r)), (int) Math.round(-len * Math.cos(r)));
		}
	}

	/** Text, drawn with the state FG builds. */
	public static class Text {
		/**
		 * Draws s inside the box x,y,w,h at T.fontSize: '*' starts a new line, lines wrap at w, text
		 * in rgb with an outline in outlineRgb offset by FG.offsetW/offsetH.
		 */
		public void paintStringX_V(Canvas g, Paint p, String s, int x, int y, int w, int h, int[] rgb,
				int[] outlineRgb, int lineGap) {
			if (FG.paint == null)
				FG.loaderFont();
			Paint tp = FG.paint;
			int base = y - (int) tp.ascent();
			g.save();
			g.clipRect(x, y, x + w, y + h);
			for (String part : s.split("\\*", -1)) {
				int start = 0;
				do {
					int n = tp.breakText(part, start, part.length(), true, w, null);
					// a glyph wider than the box still takes a line of its own
					if (n == 0 && start < part.length())
						n = 1;
					String line = part.substring(start, start + n);
					tp.setColor(Color.rgb(outlineRgb[0], outlineRgb[1], outlineRgb[2]));
					g.drawText(line, x - FG.offsetW, base, tp);
					g.drawText(line, x + FG.offsetW, base, tp);
					g.drawText(line, x, base - FG.offsetH, tp);
					g.drawText(line, x, base + FG.offsetH, tp);
					tp.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
					g.drawText(line, x, base, tp);
					base += T.fontSize + lineGap;
					start += n;
				} while (start < part.length());
			}
			g.restore();
		}
	}

	/** The text drawing state TS uses (a Paint at T.fontSize); no font files are loaded. */
	public static class Font {
		public int linew, offsetW, offsetH;
		private Paint paint;

		public void clearVSFont() {
			paint = null;
		}

		public void loaderFont() {
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setTextSize(T.fontSize);
			paint = p;
		}
	}
}
