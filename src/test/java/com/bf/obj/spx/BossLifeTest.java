/*
 * Drives ground and flying bosses directly with fireMe and paintX. Gun levels, the current gun and
 * the static boss count are reset before each test. The first test traces life lost per gun. The
 * second brings life to exactly zero, then advances the main looper and paints frames until the
 * death action ends.
 */
package com.bf.obj.spx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import com.allinone.bftool.eff.EffUtil;
import com.bf.db.Store;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.lorralix.gzcq.MidpRunner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Boss life: hits by gun power, death at 0, counted once when the death action has played. */
@RunWith(MidpRunner.class)
public class BossLifeTest {
	/**
	 * An offscreen 800x480 target that paintX draws into; nothing here checks its pixels.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
	private final Paint paint = new Paint();

	@Before
	public void reset() {
		for (int g = 0; g < 7; g++) {
			Store.store.setArms(g, 1);
		}
		GunHurt.gh = new GunHurt();
		GameData.getBossNum = 0;
	}

	/**
	 * BossSpx and FlyBossSpx meet only as EffUtil here, so each helper casts, and anything that is
	 * not a BossSpx is cast to FlyBossSpx.
	 */
	private static void hit(EffUtil boss, int power) {
		if (boss instanceof BossSpx) {
			((BossSpx) boss).fireMe(power);
		} else {
			((FlyBossSpx) boss).fireMe(power);
		}
	}

	private static int life(EffUtil boss) {
		return boss instanceof BossSpx ? ((BossSpx) boss).getBlood() : ((FlyBossSpx) boss).getBlood();
	}

	private static int status(EffUtil boss) {
		return boss instanceof BossSpx ? ((BossSpx) boss).getStatus() : ((FlyBossSpx) boss).getStatus();
	}

	@Test
	public void aHitCostsTheBossHalfTheBulletsPowerByGun() {
		// ground boss 0 (2000) and flying boss 1 (4000); beam (gun 2) counts 4x, gun 4 always 10
		EffUtil[] bosses = { new BossSpx(700, 415, 0), new FlyBossSpx(600, 200, 1) };
		// With the three hits below, ground boss 0 goes 2000, 1983, 1963, 1958 and the flying boss
		// 4000, 3983, 3963, 3958.
		int[] full = { 2000, 4000 };
		for (int i = 0; i < 2; i++) {
			EffUtil boss = bosses[i];
			GunHurt.gh.selectTheGun(0);
			hit(boss, LayerData.gunPower[0][2]); // 35: -17
			assertEquals(full[i] - 17, life(boss));
			GunHurt.gh.selectTheGun(2);
			hit(boss, LayerData.gunPower[2][0]); // 10 x 4: -20
			assertEquals(full[i] - 17 - 20, life(boss));
			GunHurt.gh.selectTheGun(4);
			hit(boss, LayerData.gunPower[4][2]); // 35, counted as 10: -5
			assertEquals(full[i] - 17 - 20 - 5, life(boss));
			assertEquals(0, status(boss));
		}
	}

	@Test
	public void lifeZeroKillsTheBossAndCountsItOnceWhenTheDeathHasPlayed() {
		EffUtil[] bosses = { new BossSpx(700, 415, 3), new FlyBossSpx(600, 200, 2) };
		for (int i = 0; i < 2; i++) {
			EffUtil boss = bosses[i];
			GunHurt.gh.selectTheGun(0);
			// Half of 2L-2 is L-1, so a boss with life L is left at 1. The next hit of 200 would
			// take 100, and the test expects life to stop at 0.
			hit(boss, 2 * life(boss) - 2);
			assertEquals(1, life(boss));
			hit(boss, 200);
			assertEquals(0, life(boss));
			assertEquals("dying", 1, status(boss));
			// 60 frames of 34 ms give about two seconds of clock for the death action. getBossNum
			// is static and not reset between the two bosses, so it reads 1, then 2.
			for (int f = 0; f < 60; f++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(34));
				boss.paintX(canvas, paint);
			}
			assertEquals("dead", 3, status(boss));
			assertEquals(i + 1, GameData.getBossNum);
		}
	}
}
