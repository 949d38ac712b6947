package com.bf.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.bf.db.DB;
import com.bf.db.Store;
import com.bf.obj.eff.GameSucEff;
import com.bf.obj.spx.GunHurt;
import com.bf.status.GS;
import com.bf.tool.LayerData;
import com.lorralix.gzcq.MidpRunner;
import com.lorralix.gzcq.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A level won (enough kills or time survived) shows the win banner, saves gold and the next
 * level, then the gun shop: pick a gun, buy it, "not enough gold", continue to the next level.
 */
@RunWith(MidpRunner.class)
public class WinTest {
	@After
	public void close() {
		Game.close();
	}

	@Test
	public void winSaveShopAndContinue() {
		Player p = Game.start();
		// A saved game: 1000 gold and the strongest gun (one shot kills a level 1 soldier).
		DB.db.setMoney(1000);
		Store.store.setArms(6, 3);
		DB.db.saveDB();
		Game.level(p, 0);
		Game.skipStory(p);
		Game.playing(p);
		p.tap(192 + 94 * 6, 450);
		assertEquals(6, GunHurt.gh.getCurGunIndex());
		// Shoot along the ground until the level is won (50 kills or 60 s).
		p.touch(MotionEvent.ACTION_DOWN, 800, 395);
		assertTrue("won", p.waitUntil(() -> GS.gameStatus == GS.GAME_SUC, 70000));
		p.touch(MotionEvent.ACTION_UP, 800, 395);
		assertTrue("win banner", GameSucEff.gse.getStatus() != 0);
		int gold = LayerData.gameMoney;
		assertTrue("kills paid: " + gold, gold > 1000);
		DB saved = new DB(); // what a restart reads
		assertEquals("next level saved", 1, saved.getLayer());
		assertEquals("gold saved", gold, saved.getMoney());

		assertTrue("gun shop after the banner", p.waitUntil(() -> GS.gameStatus == GS.GAME_SHOP, 5000));
		p.waitMs(1500);
		p.tap(636, 200); // pick gun 6 (at level 3: nothing to buy)
		p.tap(59, 450);
		assertEquals(0, GS.gameShopStatus);
		p.tap(240, 200); // pick gun 1 (400 gold)
		p.tap(59, 450); // buy
		assertEquals("bought", 1, GS.gameShopStatus);
		assertEquals(1, Store.store.getArms()[1]);
		assertEquals(gold - 400, DB.db.getMoney());
		assertEquals(gold - 400, new DB().getMoney());
		p.tap(671, 398); // ok
		assertEquals(0, GS.gameShopStatus);
		p.tap(557, 200); // pick gun 5 (2400 gold)
		p.tap(59, 450);
		assertEquals("not enough gold", 3, GS.gameShopStatus);
		assertEquals(0, Store.store.getArms()[5]);
		assertEquals(gold - 400, DB.db.getMoney());
		p.tap(671, 398);
		p.tap(729, 447); // continue
		assertEquals("next level intro", GS.GAME_LAYER, GS.gameStatus);
		assertEquals(1, LayerData.gameLayerIndex);
		Game.playing(p);
		assertEquals("shop purchases carry over", gold - 400, LayerData.gameMoney);
	}
}
