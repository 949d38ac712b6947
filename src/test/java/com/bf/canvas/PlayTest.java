package com.bf.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.allinone.bftool.T;
import com.bf.db.DB;
import com.bf.db.Store;
import com.bf.obj.spx.GunHurt;
import com.bf.tool.LayerData;
import com.lorralix.gzcq.MidpRunner;
import com.lorralix.gzcq.Player;
import com.lorralix.slcac.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * In play the gun bar picks owned guns; a held touch aims the barrel and fires within the
 * gun's fire interval and heat; kills pay gold; enemies that reach the base cost vitality; the HUD
 * shows gold and vitality.
 */
@RunWith(MidpRunner.class)
public class PlayTest {
	private static final int GX = 157, GY = 320; // the barrel in level 1's scene
	private static final int X = 600, Y = 395; // aim along the ground

	@After
	public void close() {
		Game.close();
	}

	@Test
	public void aimFireKillAndPay() throws Exception {
		Player p = Game.start();
		Store.store.setArms(2, 1); // a saved game that owns gun 2 too
		DB.db.saveDB();
		GameCanvas c = Game.level(p, 0);
		Game.skipStory(p);
		Game.playing(p);
		assertEquals(100, LayerData.Vitality);
		assertEquals(0, LayerData.gameMoney);

		// The gun bar: a locked slot does nothing, an owned one is picked.
		p.tap(192 + 94 * 6, 450);
		assertEquals(0, GunHurt.gh.getCurGunIndex());
		p.tap(192 + 94 * 2, 450);
		assertEquals(2, GunHurt.gh.getCurGunIndex());

		// Gun 2: one shot per 3 s, 100 heat a shot, 110 at most: held 7 s it fires twice.
		ShadowSoundPool pool = shadowOf(sounds());
		pool.clearPlayed();
		p.touch(MotionEvent.ACTION_DOWN, X, Y);
		p.waitMs(7000);
		int aim = T.TM.getAngle(new Point(X - GX, Y - GY)) - 90;
		assertEquals("barrel follows the touch", aim, c.gameLayer.gunAngle);
		p.touch(MotionEvent.ACTION_UP, X, Y);
		p.waitMs(2 * Player.FRAME_MS);
		assertEquals("gun 2 shots", 2, pool.getResourcePlaybacks(R.raw.au7).size());
		assertTrue("gun 2 hot", GunHurt.gh.getCurHurt() >= GunHurt.gh.getCurMaxHurt());

		// Gun 0: one shot per 200 ms; held along the ground it kills what walks in, for gold.
		p.tap(192, 450);
		assertEquals(0, GunHurt.gh.getCurGunIndex());
		pool.clearPlayed();
		Game.hold(p, X, Y, 1000);
		int shots = pool.getResourcePlaybacks(R.raw.au4).size();
		assertTrue("gun 0 shots in 1 s: " + shots, shots >= 4 && shots <= 6);
		assertTrue("gun 0 heats", GunHurt.gh.getCurHurt() > 0);
		Game.hold(p, X, Y, 12000);
		p.waitMs(1000); // the last bullets land
		int gold = LayerData.gameMoney;
		assertTrue("kills paid 10 each: " + gold, gold >= 10 && gold % 10 == 0);
		assertTrue("HUD gold", Game.showsNumber(43, gold, 130, 39, 0, 3));

		// Unattended, enemies walk in (every one within about 18 s) and hurt the base.
		int vitality = LayerData.Vitality;
		assertTrue("vitality lost", p.waitUntil(() -> LayerData.Vitality < vitality, 25000));
		assertEquals("no kills, no gold", gold, LayerData.gameMoney);
		assertTrue("HUD vitality", Game.showsNumber(48, LayerData.Vitality, 397, 10, 0, 4));
	}

	private static SoundPool sounds() throws ReflectiveOperationException {
		Field f = com.bf.sound.MuAuPlayer.class.getDeclaredField("aup");
		f.setAccessible(true);
		return (SoundPool) f.get(com.bf.sound.MuAuPlayer.muaup);
	}
}
