package com.bf.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import com.allinone.bftool.pic.Pic;
import com.bf.db.DB;
import com.bf.db.Store;
import com.bf.obj.spx.BossSpx;
import com.bf.obj.spx.GunHurt;
import com.bf.status.GS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.lorralix.gzcq.MidpRunner;
import com.lorralix.gzcq.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Level 6 brings a boss with a life bar; its fire costs vitality; killing it wins. */
@RunWith(MidpRunner.class)
public class BossTest {
	private static final int X = 800, Y = 395; // aim along the ground, where the boss stops

	@After
	public void close() {
		Game.close();
	}

	@Test
	public void bossFiresAndDiesForTheWin() throws Exception {
		Player p = Game.start();
		Store.store.setArms(6, 3); // a saved game with the strongest gun
		DB.db.saveDB();
		GameCanvas c = Game.level(p, 5);
		Game.playing(p);
		p.tap(192 + 94 * 6, 450);
		assertEquals(6, GunHurt.gh.getCurGunIndex());
		// Clear the ground until the boss comes, then let it walk in.
		p.touch(MotionEvent.ACTION_DOWN, X, Y);
		BossSpx[] boss = new BossSpx[1];
		assertTrue("a boss comes", p.waitUntil(() -> {
			boss[0] = boss(c);
			return boss[0] != null;
		}, 120000));
		p.touch(MotionEvent.ACTION_UP, X, Y);
		assertTrue("a boss comes", p.waitUntil(() -> boss[0].absX < 800, 30000));
		assertTrue("life bar", lifeBarShown());
		// Its fire costs vitality (20 a shot) on the frame it fires.
		boolean fired = false;
		for (int t = 0; t < 30000 && !fired; t += Player.FRAME_MS) {
			int before = LayerData.Vitality, status = boss[0].getStatus();
			p.waitMs(Player.FRAME_MS);
			if (status != 7 && boss[0].getStatus() == 7) {
				fired = true;
				assertTrue("boss fire hurts: " + before + " -> " + LayerData.Vitality, before - LayerData.Vitality >= 20);
			}
		}
		assertTrue("boss fired", fired);
		// Shot down, the boss pays 2000 gold and the level is won.
		int gold = LayerData.gameMoney;
		p.touch(MotionEvent.ACTION_DOWN, X, Y);
		assertTrue("won", p.waitUntil(() -> GS.gameStatus == GS.GAME_SUC, 60000));
		p.touch(MotionEvent.ACTION_UP, X, Y);
		assertEquals(0, boss[0].getBlood());
		assertEquals(1, GameData.getBossNum);
		assertTrue("boss paid: " + (LayerData.gameMoney - gold), LayerData.gameMoney - gold >= 2000);
		assertEquals("level 7 unlocked", 6, DB.db.getLayer());
	}

	private static BossSpx boss(GameCanvas c) {
		try {
			for (Object o : Game.enemies(c))
				if (o instanceof BossSpx)
					return (BossSpx) o;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return null;
	}

	/** The ground boss's bar (y 110..123, x 192..600) shows its life in red, under passing clouds. */
	private static boolean lifeBarShown() {
		for (int x = 193; x < 600; x++)
			for (int y = 111; y < 123; y++)
				if (Pic.systemA.getPixel(x, y) == Color.rgb(238, 10, 69))
					return true;
		return false;
	}
}
