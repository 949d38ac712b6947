package com.bf.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.bf.obj.ui.GameLayer;
import com.bf.status.GS;
import com.bf.tool.LayerData;
import com.lorralix.gzcq.AndSms;
import com.lorralix.gzcq.MidpRunner;
import com.lorralix.gzcq.Player;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Vitality 0 asks to revive for a diamond: yes with one revives and spends it, no shows the
 * failure screen (retry or menu), yes without one says so and returns to the menu.
 */
@RunWith(MidpRunner.class)
public class LoseTest {
	@After
	public void close() {
		Game.close();
	}

	@Test
	public void reviveRetryOrGiveUp() throws Exception {
		Player p = Game.start();
		AndSms.baoshi = 0;
		Game.level(p, 1);
		Game.playing(p);
		lose(p);
		assertEquals("play held while asking", GS.GAME_PAUSE, GS.gameStatus);
		p.dialog(true); // no diamond
		assertEquals("宝石不足", ShadowToast.getTextOfLatestToast());
		assertTrue("main menu", p.waitUntil(p::menuShown, 30000));

		// level 5 plays in one of the four scenes at random; a retry keeps level 5's kill total
		GameCanvas c = Game.level(p, 4);
		Game.playing(p);
		lose(p);
		p.dialog(false);
		assertEquals("failure screen", GS.GAME_ERR, GS.gameStatus);
		p.tap(677, 437); // retry
		Game.playing(p);
		assertEquals(LayerData.layerVitality[4], LayerData.Vitality);
		Field total = GameLayer.class.getDeclaredField("soldierTotalNum");
		total.setAccessible(true);
		assertEquals(LayerData.enemyNum[4], total.getInt(c.gameLayer));
		lose(p);
		p.dialog(false);
		p.tap(127, 439); // menu
		assertTrue("main menu", p.waitUntil(p::menuShown, 30000));

		AndSms.baoshi = 1; // a diamond bought
		AndSms.saveMessageData();
		Game.level(p, 1);
		Game.playing(p);
		lose(p);
		p.dialog(true);
		assertEquals("diamond spent", 0, AndSms.baoshi);
		assertEquals("revived", 150, LayerData.Vitality);
		p.tap(178, 271); // resume from the pause menu
		assertEquals(GS.GAME_INTO, GS.gameStatus);
	}

	/**
	 * The enemies bring vitality to 0; the revive question shows. Played out from full vitality,
	 * a loss takes about a minute and races the level clock (80 s), so the base starts at 10.
	 */
	private static void lose(Player p) {
		LayerData.Vitality = 10;
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue("lost", p.waitUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d != before && d.isShowing();
		}, 60000));
		assertEquals(0, LayerData.Vitality);
		assertEquals("是否花费1宝石购买复活？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
