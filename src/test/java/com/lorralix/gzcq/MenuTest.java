/*
 * Plays the start screen and every main-menu entry with taps in 800x480 game coordinates. It
 * checks the menu fields in GS, the saved data in DB and sample pixels of the back buffer
 * Pic.systemA. Most tests begin with start(), which waits for the menu, wipes the save and resets
 * the menu fields, so no progress carries over. close restores the security manager after each
 * test. Each pixel check compares one point of a source image with the screen point that the
 * image's placement maps it to.
 */
package com.lorralix.gzcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;

import com.allinone.bftool.pic.Pic;
import com.bf.db.DB;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.LayerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The start and the main menu, played with touches as a player plays them. */
@RunWith(MidpRunner.class)
public class MenuTest {
	// main menu: arrows, middle button, more games; dialogs: yes, no; help/about: back
	static final int[] LEFT = { 252, 415 }, RIGHT = { 562, 415 }, OPEN = { 403, 415 }, MORE = { 150, 450 },
			YES = { 130, 406 }, NO = { 672, 403 }, BACK = { 720, 429 };
	// level select: continue at the saved level, back to the menu
	static final int[] LV_CONTINUE = { 127, 439 }, LV_MENU = { 677, 437 };

	Player p;

	/** Starts the game as a new player and waits for the main menu at entry 0. */
	static Player start() {
		Player p = new Player();
		assertTrue(p.waitUntil(p::menuShown, 5000));
		// The save is deleted only after the menu shows, so the game has already read it; setting
		// menuShowStatus to 0 then puts the cursor back on the first entry.
		DB.db.delDB();
		GS.menuShowStatus = 0;
		GS.menu2_3Status = 0;
		return p;
	}

	static void tap(Player p, int[] xy) {
		p.tap(xy[0], xy[1]);
	}

	/** Centre of level cell i (6 columns, 4 rows). */
	static int[] cell(int i) {
		// Cells are 88 px apart across and 81 down; cell 7, for example, is column 1, row 1, at
		// 256,247.
		return new int[] { 168 + 88 * (i % 6), 166 + 81 * (i / 6) };
	}

	@After
	public void close() {
		if (p != null) {
			p.close();
		}
	}

	@Test
	public void startShowsLoadingProgressThenMenu() {
		p = new Player();
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertTrue("sound follows the billing SDK's music setting", PS.IS_SoundMU && PS.IS_SoundAU);
		assertSame(p.activity.loadingCanvas, p.shown());
		// a point of the progress bar near its right end: empty, then filled before the hand-over
		Bitmap bar = Pic.imageSrcs(29);
		// Image 29 holds the filled bar at its top and the empty bar 54 px lower; screen point
		// 600,216 shows the sampled point near the bar's right end.
		int empty = bar.getPixel(488, 54 + 3), full = bar.getPixel(488, 3);
		// One frame lets the loading screen draw before the first pixel check.
		p.waitMs(Player.FRAME_MS);
		assertEquals(empty, Pic.systemA.getPixel(600, 216));
		boolean[] filled = { false };
		assertTrue(p.waitUntil(() -> {
			// The filled colour must appear while the loading screen still shows, not only once
			// the menu has taken over.
			filled[0] |= p.shown() == p.activity.loadingCanvas && Pic.systemA.getPixel(600, 216) == full;
			return p.menuShown();
		}, 5000));
		assertTrue(filled[0]);
		assertEquals(-1, GS.menuStatus);
		assertEquals(-1, GS.menu2Status);
	}

	@Test
	public void arrowsPageEntriesSkippingTwoAndWrapping() {
		p = start();
		Bitmap titles = Pic.imageSrcs(5); // 7 frames of 80 px, drawn centred at 403,408
		List<Integer> right = new ArrayList<>(), left = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			tap(p, RIGHT);
			right.add(GS.menuShowStatus);
			// Frame n is sampled at 5, 80n + 5; screen point 308,373 is 95 left and 35 up from the
			// centre 403,408, which is that point of an 80-tall frame.
			assertEquals(titles.getPixel(5, 80 * GS.menuShowStatus + 5), Pic.systemA.getPixel(308, 373));
		}
		for (int i = 0; i < 6; i++) {
			tap(p, LEFT);
			left.add(GS.menuShowStatus);
		}
		// Entry 2 is never shown: right from 1 jumps to 3, left from 3 jumps to 1, and both ends
		// wrap between 0 and 6.
		assertEquals(Arrays.asList(1, 3, 4, 5, 6, 0), right);
		assertEquals(Arrays.asList(6, 5, 4, 3, 1, 0), left);
		assertEquals(-1, GS.menuStatus);
	}

	@Test
	public void newGameAsksOnlyWhenThereIsProgress() {
		p = start();
		tap(p, OPEN); // entry 0 without progress: level select at once
		assertEquals(2, GS.menu2Status);
		tap(p, LV_MENU);
		tap(p, YES);
		assertEquals(-1, GS.menu2Status);

		// Layer 4 and 300 gold saved count as progress, so opening entry 0 now asks before wiping.
		DB.db.setLayer(4);
		DB.db.money = 300;
		DB.db.saveDB();
		tap(p, OPEN);
		assertEquals("asks first", 0, GS.menu2Status);
		tap(p, NO);
		assertEquals(-1, GS.menu2Status);
		assertEquals(4, DB.db.getLayer());
		tap(p, OPEN);
		tap(p, YES);
		assertEquals(2, GS.menu2Status);
		// A fresh DB reads the saved file, so this proves that yes both wiped and saved layer and
		// gold.
		DB saved = new DB();
		assertEquals(0, saved.getLayer());
		assertEquals(0, saved.getMoney());
	}

	@Test
	public void continueShowsSavedLevelsAndLeftButtonPlaysTheSavedLevel() {
		p = start();
		// Layer 5 opens cells 0 to 5; every later cell must show the locked frame.
		DB.db.setLayer(5);
		DB.db.saveDB();
		tap(p, RIGHT);
		tap(p, OPEN);
		assertEquals(2, GS.menu2Status);
		Bitmap cells = Pic.imageSrcs(14); // frame 0 open, frame 1 locked, 76 px each
		for (int i = 0; i < 24; i++) {
			int[] c = cell(i);
			// The screen point 38 left and 34 up from each cell centre must match point 4,4 of the
			// open or the locked frame.
			assertEquals("cell " + i, cells.getPixel(4, (i <= 5 ? 0 : 76) + 4), Pic.systemA.getPixel(c[0] - 38, c[1] - 34));
		}
		tap(p, LV_CONTINUE);
		assertEquals(5, LayerData.gameLayerIndex);
		assertTrue(p.waitUntil(() -> p.shown() == p.activity.gameCanvas, 5000));
	}

	@Test
	public void levelSelectStartsOpenLevelsOnlyAndAsksBeforeLeaving() {
		p = start();
		// Layer 2 is set in memory only, without saving; it opens cells 0 to 2.
		DB.db.setLayer(2);
		tap(p, RIGHT); // continue
		tap(p, OPEN);
		assertEquals(2, GS.menu2Status);
		tap(p, cell(3)); // locked
		assertEquals(2, GS.menu2Status);
		assertTrue(p.menuShown());
		tap(p, LV_MENU);
		// 1 marks the leave question; no puts it back to 0 and keeps the level select open.
		assertEquals(1, GS.menu2_3Status);
		tap(p, NO);
		assertEquals(0, GS.menu2_3Status);
		assertEquals(2, GS.menu2Status);
		tap(p, LV_MENU);
		tap(p, YES);
		assertEquals(-1, GS.menu2Status);
		assertTrue(p.menuShown());

		tap(p, OPEN);
		tap(p, cell(2));
		assertEquals(2, LayerData.gameLayerIndex);
		assertEquals(GS.GAME_LAYER, GS.gameStatus); // levels after the first skip the story
		assertTrue(p.waitUntil(() -> p.shown() == p.activity.gameCanvas, 5000));
	}

	@Test
	public void soundSettingYesTurnsOnNoTurnsOff() {
		p = start();
		// Two steps right land on entry 3 because entry 2 is skipped.
		tap(p, RIGHT);
		tap(p, RIGHT);
		tap(p, OPEN);
		assertEquals(3, GS.menuStatus);
		tap(p, NO);
		assertFalse(PS.IS_SoundMU || PS.IS_SoundAU);
		assertEquals(-1, GS.menuStatus);
		tap(p, OPEN);
		tap(p, YES);
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		assertEquals(-1, GS.menuStatus);
	}

	@Test
	public void helpScrollsByItselfAndBackReturns() {
		p = start();
		// Three steps right reach entry 4: 1, then 3, then 4.
		for (int i = 0; i < 3; i++) {
			tap(p, RIGHT);
		}
		tap(p, OPEN);
		assertEquals(4, GS.menuStatus);
		int[] first = window(), held, later;
		// The page holds about 2 s before it scrolls, so it is unchanged at 1 s and has moved by
		// 3.5 s.
		p.waitMs(1000);
		held = window();
		p.waitMs(2500);
		later = window();
		assertTrue("holds first", Arrays.equals(first, held));
		assertFalse("then scrolls", Arrays.equals(first, later));
		tap(p, BACK);
		assertEquals(-1, GS.menuStatus);
	}

	/** The help text window's pixels. */
	static int[] window() {
		// 686x288 pixels of the back buffer, starting at 57,130.
		int[] px = new int[686 * 288];
		Pic.systemA.getPixels(px, 0, 686, 57, 130, 686, 288);
		return px;
	}

	@Test
	public void aboutShowsAndBackReturns() {
		p = start();
		// Two steps left from entry 0 wrap to 6, then go to 5.
		tap(p, LEFT);
		tap(p, LEFT);
		tap(p, OPEN);
		assertEquals(5, GS.menuStatus);
		Bitmap title = Pic.imageSrcs(18); // about title, centred at 396,55
		assertEquals(title.getPixel(120, 28), Pic.systemA.getPixel(396, 55));
		tap(p, BACK);
		assertEquals(-1, GS.menuStatus);
		assertTrue(p.menuShown());
	}

	@Test
	public void exitAsksNoStaysYesEnds() {
		p = start();
		// One step left wraps to entry 6, the quit entry.
		tap(p, LEFT);
		tap(p, OPEN);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d != null && d.isShowing());
		p.dialog(false);
		assertFalse(p.exited);
		assertTrue(p.menuShown());
		assertEquals(-1, GS.menuStatus);
		tap(p, OPEN);
		// Each opening shows a new dialog, so p.dialog presses the latest one, not the closed one.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != d);
		p.dialog(true);
		// exited becomes true only when Player catches its Exit, which its security manager throws
		// on System.exit.
		assertTrue(p.exited);
	}

	@Test
	public void moreGamesAsksTheBillingSdk() {
		p = start();
		tap(p, MORE);
		// viewMoreGames only logs under the tag GameInterface, so that log line shows the request
		// was made.
		assertTrue(ShadowLog.getLogsForTag("GameInterface").stream().anyMatch(l -> l.msg.contains("more games")));
		assertTrue(p.menuShown());
	}
}
