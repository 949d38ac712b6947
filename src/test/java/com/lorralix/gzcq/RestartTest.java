package com.lorralix.gzcq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.bf.db.DB;
import com.bf.db.Store;
import com.bf.status.GS;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Gold, the unlocked level, gun levels and diamonds survive a restart. */
@RunWith(MidpRunner.class)
public class RestartTest {
	@Test
	public void progressAndPurchasesSurviveARestart() {
		Player first = MenuTest.start();
		AndSms.baoshi = 0;
		MenuTest.tap(first, ShopTest.SHOP);
		GameInterface.setPaidForTest(true);
		try {
			first.tap(238, 171); // 250 gold
			first.tap(238, 327); // 10 diamonds
		} finally {
			GameInterface.setPaidForTest(false);
		}
		DB.db.setLayer(7); // as a won level and the gun shop save them
		Store.store.setArms(2, 3);
		DB.db.saveDB();
		first.controller.pause().stop();
		first.close();

		// a new process starts from nothing but the saved files
		AndSms.baoshi = 0;
		Store.store = new Store();
		DB.db = new DB();
		GS.menuShowStatus = 0;
		Player second = new Player();
		try {
			assertTrue(second.waitUntil(second::menuShown, 5000));
			assertEquals(250, DB.db.getMoney());
			assertEquals(7, DB.db.getLayer());
			assertArrayEquals(new int[] { 1, 0, 3, 0, 0, 0, 0 }, Store.store.getArms());
			assertEquals(10, AndSms.baoshi);
			assertEquals("a returning player's menu starts at continue", 1, GS.menuShowStatus);
		} finally {
			second.close();
		}
	}
}
