package com.bf.canvas;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.db.DB;
import com.bf.status.GS;
import com.lorralix.gzcq.Player;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test-side steps shared by the play tests: start the game, open a level, hold a touch, read the screen. */
public final class Game {
	private Game() {
	}

	private static Player current;

	/** Starts the app as a new player (saved progress cleared) and waits for the main menu. */
	public static Player start() {
		Player p = current = new Player();
		DB.db.delDB();
		assertTrue("main menu", p.waitUntil(p::menuShown, 60000));
		return p;
	}

	/** Ends the test's game (an @After of every test class: lifts the exit guard even on failure). */
	public static void close() {
		if (current != null)
			current.close();
		current = null;
	}

	/** From the main menu, opens level index n through level select (n > 0: unlocked, by Continue). */
	public static GameCanvas level(Player p, int n) {
		if (n > 0)
			DB.db.setLayer(n);
		for (int i = 0; i < 7 && GS.menuShowStatus != (n > 0 ? 1 : 0); i++)
			p.tap(562, 415); // right arrow: to entry 0 (new game) or 1 (continue)
		p.tap(403, 415);
		assertTrue("level select", p.waitUntil(() -> GS.menu2Status == 2, 2000));
		p.tap(168 + 88 * (n % 6), 166 + 81 * (n / 6));
		GameCanvas c = p.activity.gameCanvas;
		assertTrue("game screen", p.waitUntil(() -> p.shown() == c, 60000));
		p.waitMs(2 * Player.FRAME_MS); // a player's touch comes after the screen has shown
		return c;
	}

	/** Level 1's story and tech pictures, skipped by taps. */
	public static void skipStory(Player p) {
		for (int i = 0; i < 60 && GS.gameStatus != GS.GAME_LAYER; i++)
			p.tap(400, 240);
	}

	/** Waits until play runs. */
	public static void playing(Player p) {
		assertTrue("play", p.waitUntil(() -> GS.gameStatus == GS.GAME_INTO, 5000));
		p.waitMs(2 * Player.FRAME_MS);
	}

	/** Holds a touch at x,y for ms of game time. */
	public static void hold(Player p, int x, int y, int ms) {
		p.touch(MotionEvent.ACTION_DOWN, x, y);
		p.waitMs(ms);
		p.touch(MotionEvent.ACTION_UP, x, y);
		p.waitMs(3 * Player.FRAME_MS);
	}

	/** Game time in ms until the condition holds (-1: not within maxMs). */
	public static int msUntil(Player p, BooleanSupplier c, int maxMs) {
		for (int t = 0; t <= maxMs; t += Player.FRAME_MS) {
			if (c.getAsBoolean())
				return t;
			p.waitMs(Player.FRAME_MS);
		}
		return -1;
	}

	/** The screen shows the number drawn with the digit strip img as the game draws it there. */
	public static boolean showsNumber(int img, int number, int x, int y, int gap, int anchor) {
		Bitmap want = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		T.TP.paintNumberX(new Canvas(want), new Paint(), Pic.imageSrcs(img), number, x, y, gap, anchor);
		int n = 0;
		for (int i = 0; i < 800; i++)
			for (int j = 0; j < 480; j++) {
				int w = want.getPixel(i, j);
				if (w >>> 24 == 255) {
					if (Pic.systemA.getPixel(i, j) != w)
						return false;
					n++;
				}
			}
		return n > 0;
	}

	/** The enemies on the play field (GameLayer keeps them to itself). */
	public static List<?> enemies(GameCanvas c) throws ReflectiveOperationException {
		Field f = com.bf.obj.ui.GameLayer.class.getDeclaredField("soldierList");
		f.setAccessible(true);
		return (List<?>) f.get(c.gameLayer);
	}
}
