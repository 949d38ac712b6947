// Stand-in for the game's engine (the original is not available): the numbered images
// (assets/pic/<id>.png or .jpg) and the back buffer. The loading thread loads while the display
// paints, so the images sit in a concurrent map.
package com.allinone.bftool.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allinone.bftool.T;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Pic {
	/** Ids disImage keeps. */
	public static int[] imageSrcsNoDis;
	/** The back buffer the screens are painted into. */
	public static Bitmap systemA;

	private static final Map<Integer, Bitmap> images = new ConcurrentHashMap<Integer, Bitmap>();

	/** The image, or null when it is not loaded. */
	public static Bitmap imageSrcs(int id) {
		return images.get(id);
	}

	public static void loadImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		load(png, ".png");
		load(jpg, ".jpg");
	}

	private static void load(ArrayList<Integer> ids, String suffix) {
		for (int id : ids) {
			if (images.containsKey(id))
				continue;
			try (InputStream in = T.resources.getAssets().open("pic/" + id + suffix)) {
				images.put(id, BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** Forgets the images except those in imageSrcsNoDis (no recycle: another thread may draw them). */
	public static void disImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		dis(png);
		dis(jpg);
	}

	private static void dis(ArrayList<Integer> ids) {
		next: for (int id : ids) {
			for (int keep : imageSrcsNoDis) {
				if (keep == id)
					continue next;
			}
			images.remove(id);
		}
	}

	public static void disImageThread(final ArrayList<Integer> png, final ArrayList<Integer> jpg) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				disImage(png, jpg);
			}
		}).start();
	}

	public static void clearSrcs() {
		images.clear();
	}
}
