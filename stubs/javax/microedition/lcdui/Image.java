// Stand-in for the MIDP javax.microedition.lcdui.Image: an Android port holding a Bitmap.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorralix.gzcq.BFFAActivity;

import java.io.IOException;
import java.io.InputStream;

public class Image {

	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Reads assets/<name>. */
	public static Image createImage(String name) throws IOException {
		Bitmap b;
		try (InputStream in = BFFAActivity.bffa.getAssets().open(name)) {
			b = BitmapFactory.decodeStream(in);
		}
		if (b == null) {
			throw new IOException("cannot decode " + name);
		}
		return new Image(b);
	}

	/** Copies a region of src; the callers only pass transform 0 (none). */
	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		return new Image(Bitmap.createBitmap(src.bitmap, x, y, w, h));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
