/*
 * Checks two behaviours of ShareCtrl without a running game: the circle contact test used for
 * bullets, and the help page's automatic scroll. The scroll test calls helpAction once per 33 ms
 * frame while advancing Robolectric's clock. It reads the private yOff field through yOff() to see
 * where the page sits.
 */
package com.bf.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.lorralix.gzcq.MidpRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Circle hits (bullets) and the help page's scroll. */
@RunWith(MidpRunner.class)
public class ShareCtrlTest {
	@Test
	public void touchesWhenCirclesMeet() {
		ShareCtrl sc = new ShareCtrl();
		assertTrue(sc.touches(100, 100, 3, 103, 104, 2)); // distance 5 = 3 + 2: touching counts
		// Swapping the two circles must give the same answer.
		assertTrue(sc.touches(103, 104, 2, 100, 100, 3));
		assertFalse(sc.touches(100, 100, 3, 104, 104, 2)); // inside the box, outside the circle
		assertFalse(sc.touches(100, 100, 3, 106, 100, 2));
		// The distance is sqrt(20² + 15²) = 25, equal to 25 + 0, so a zero radius at negative
		// coordinates still touches.
		assertTrue(sc.touches(0, 0, 25, -20, -15, 0));
	}

	@Test
	public void helpHoldsThenScrollsToTheEndAndBackToTheTop() throws Exception {
		// Resources must be set before loading, since Pic reads images through T.resources; the
		// height of image 126 fixes the scroll end.
		T.setResources(RuntimeEnvironment.getApplication().getResources());
		Pic.loadImage(new ArrayList<>(Arrays.asList(126)), new ArrayList<>());
		ShareCtrl sc = new ShareCtrl();
		sc.initHelp();
		int end = 288 - Pic.imageSrcs(126).getHeight(); // the page's last line at the window's bottom
		int min = 0, max = 0, firstMove = -1, backAtTop = -1;
		// 910 frames of 33 ms cover about 30 s, enough for the hold, the scroll down and the
		// return.
		for (int ms = 0; ms < 30000; ms += 33) {
			sc.helpAction(new TreeMap<>());
			int y = yOff(sc);
			if (y != 0 && firstMove < 0) {
				firstMove = ms;
			}
			// min still holds the earlier frames' lowest offset, so backAtTop marks the first
			// frame at or above the top after the end was reached.
			if (min <= end && y >= 0 && backAtTop < 0) {
				backAtTop = ms;
			}
			min = Math.min(min, y);
			max = Math.max(max, y);
			ShadowSystemClock.advanceBy(Duration.ofMillis(33));
		}
		assertTrue("holds about 2 s first: " + firstMove, firstMove >= 2000 && firstMove < 2200);
		assertTrue("reaches the end: " + min, min <= end);
		assertTrue("not far past it: " + min, min >= end - 50);
		assertTrue("comes back to the top", backAtTop > 0);
		assertTrue("not far below the top: " + max, max <= 150);
	}

	/**
	 * Renaming the private field makes getDeclaredField throw NoSuchFieldException.
	 */
	static int yOff(ShareCtrl sc) throws Exception {
		Field f = ShareCtrl.class.getDeclaredField("yOff");
		f.setAccessible(true);
		return f.getInt(sc);
	}
}
