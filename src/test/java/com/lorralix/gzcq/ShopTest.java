/*
 * Buys every gold and diamond pack with taps, first unpaid and then paid. It checks gold in DB and
 * diamonds in AndSms.baoshi, and what is saved and read back. GameInterface.doBilling answers
 * unpaid until setPaidForTest(true), so close resets it to keep later tests unpaid.
 */
package com.lorralix.gzcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.bf.db.DB;
import com.bf.status.GS;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The gold and diamond shop, and the billing results AndSms handles. */
@RunWith(MidpRunner.class)
public class ShopTest {
	/**
	 * SHOP is the main-menu button that opens the shop; BACK leaves it.
	 */
	static final int[] SHOP = { 750, 180 }, BACK = { 62, 432 };
	/** The eleven packs: centre x, y, gold and diamonds a paid answer adds. */
	static final int[][] PACKS = { { 134, 171, 10, 0 }, { 238, 171, 250, 0 }, { 345, 171, 600, 0 },
			{ 451, 171, 1500, 0 }, { 558, 171, 2500, 0 }, { 134, 327, 0, 2 }, { 238, 327, 0, 10 },
			{ 345, 327, 0, 25 }, { 451, 327, 0, 100 }, { 558, 327, 0, 200 }, { 667, 252, 5000, 300 } };

	Player p;

	Player start() {
		p = MenuTest.start();
		// MenuTest.start wipes DB only; diamonds are held in AndSms.baoshi and are zeroed here.
		AndSms.baoshi = 0;
		return p;
	}

	@After
	public void close() {
		GameInterface.setPaidForTest(false);
		if (p != null) {
			p.close();
		}
	}

	@Test
	public void packsAddWhatIsPaidForAndSaveIt() {
		start();
		MenuTest.tap(p, SHOP);
		assertEquals(GS.GST_SHOP, GS.menuStatus);
		for (int[] pack : PACKS) { // unpaid: nothing
			p.tap(pack[0], pack[1]);
			// isJifei being false after each tap means the answer for that pack was handled before
			// the next one.
			assertFalse(AndSms.isJifei);
		}
		assertEquals(0, DB.db.getMoney());
		assertEquals(0, AndSms.baoshi);

		GameInterface.setPaidForTest(true);
		for (int[] pack : PACKS) {
			int gold = DB.db.getMoney(), diamonds = AndSms.baoshi;
			p.tap(pack[0], pack[1]);
			assertEquals("gold, pack at " + pack[0] + "," + pack[1], gold + pack[2], DB.db.getMoney());
			assertEquals("diamonds, pack at " + pack[0] + "," + pack[1], diamonds + pack[3], AndSms.baoshi);
			assertFalse(AndSms.isJifei);
		}
		// The gold in PACKS sums to 10 + 250 + 600 + 1500 + 2500 + 5000 = 9860, here read back
		// from the saved file by a fresh DB.
		assertEquals(9860, new DB().getMoney()); // saved
		assertEquals(GS.GST_SHOP, GS.menuStatus);
		MenuTest.tap(p, BACK);
		assertEquals(-1, GS.menuStatus);
		assertTrue(p.menuShown());
	}

	@Test
	public void paidPurchaseIsSavedAndReadBackOnInit() {
		start();
		GameInterface.setPaidForTest(true);
		assertTrue(AndSms.into_Message(AndSms.TYPE_BUY_bao1, false));
		// The result is applied only when the main looper runs, so isJifei stays true until
		// idle().
		assertTrue(AndSms.isJifei);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AndSms.isJifei);
		assertEquals(10, AndSms.baoshi);

		AndSms.baoshi = 0;
		// Clearing the diamonds and the bought flag in memory leaves only the saved purchase for
		// initSms to restore.
		AndSms.isHavaBuy[AndSms.TYPE_BUY_bao1] = false;
		AndSms.initSms();
		assertEquals(10, AndSms.baoshi);
		assertTrue(AndSms.isHavaBuy[AndSms.TYPE_BUY_bao1]);
		assertFalse(AndSms.isJifei);
	}
}
