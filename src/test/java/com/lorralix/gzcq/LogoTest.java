/*
 * Runs the game from the main menu into the logo sequence and the loading screen, and checks what
 * the screen shows frame by frame. Each test gets a Player from MenuTest.start. close restores the
 * security manager after each test so that System.exit behaves normally again.
 */
package com.lorralix.gzcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.allinone.bftool.pic.Pic;
import com.bf.canvas.LoadingCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The logo screen, and the loading screen's hand-over. */
@RunWith(MidpRunner.class)
public class LogoTest {
	Player p;

	@After
	public void close() {
		if (p != null) {
			p.close();
		}
	}

	@Test
	public void logosInTurnThenMenu() {
		p = MenuTest.start();
		p.activity.showGameLogoCanvas();
		assertTrue(p.waitUntil(() -> p.shown() == p.activity.gameLogoCanvas, 5000));
		// a point of the logo (400x200, centred): which logo shows
		List<Integer> logos = Arrays.asList(Pic.imageSrcs(1).getPixel(10, 10), Pic.imageSrcs(2).getPixel(10, 10),
				Pic.imageSrcs(3).getPixel(10, 10));
		List<Integer> seen = new ArrayList<>();
		// The logo is 400x200 centred on 800x480, so its top-left is 200,140 and screen point
		// 210,150 is image point 10,10; a colour is kept only when it differs from the last one,
		// so each logo is recorded once and in order.
		assertTrue(p.waitUntil(() -> {
			if (p.shown() == p.activity.gameLogoCanvas) {
				int px = Pic.systemA.getPixel(210, 150);
				if (seen.isEmpty() || seen.get(seen.size() - 1) != px) {
					seen.add(px);
				}
			}
			return p.menuShown();
		}, 10000));
		assertEquals(logos, seen);
	}

	@Test
	public void loadingHandsOverOnlyWhenLoadedAndAtFullProgress() {
		p = MenuTest.start();
		LoadingCanvas.status = LoadingCanvas.MENU;
		p.activity.isLoading = true;
		p.activity.loadingCanvas.show();
		frames(300); // 10 s still loading
		assertSame(p.activity.loadingCanvas, p.shown());
		p.activity.isLoading = false;
		frames(25);
		assertTrue(p.menuShown());

		p.activity.loadingCanvas.show(); // loaded at once: progress still runs 0..100 by 5
		frames(15);
		assertSame(p.activity.loadingCanvas, p.shown());
		// Twenty steps of 5 from 0 to 100 need more than the 15 frames above and at most the 25 in
		// all.
		frames(10);
		assertTrue(p.menuShown());
	}

	/**
	 * Idles the main looper directly instead of using Player.waitMs, whose frame step sleeps in
	 * real time, up to 30 s, while isLoading is true.
	 */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Player.FRAME_MS));
		}
	}
}
