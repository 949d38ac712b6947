package com.bf.obj.spx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bf.db.Store;
import com.lorralix.gzcq.MidpRunner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Gun heat and fire interval, on the game clock (frames of 34 ms, GunHurt.runX each frame). */
@RunWith(MidpRunner.class)
public class GunHurtTest {
	private GunHurt gh;

	@Before
	public void newPlayer() {
		for (int g = 0; g < 7; g++) {
			Store.store.setArms(g, g == 0 ? 1 : 0);
		}
		// the clock starts again for each test; a new gun set forgets the last test's shot times
		gh = GunHurt.gh = new GunHurt();
		gh.initGunHurt();
		frames(1000);
	}

	/** Lets ms of game time pass in frames, the gun running each frame as in play. */
	private void frames(int ms) {
		for (int t = 0; t < ms; t += 34) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(34));
			gh.runX();
		}
	}

	/** Pulls the trigger once per fire interval until the gun refuses; returns the shots fired. */
	private int fireUntilRefused() {
		for (int shots = 0; shots < 500; shots++) {
			frames(gh.getGunFireDelay() + 34);
			if (!gh.isCanUse()) {
				return shots;
			}
		}
		throw new AssertionError("the gun never overheated");
	}

	@Test
	public void heatRisesPerShotAndFiringStopsAtTheCurrentGunsMaxHeat() {
		gh.setPressed(true);
		// gun 0 at level 1: 1 heat a shot, no cooling while held, max 0*5+50+1*50 = 100
		assertEquals(100, fireUntilRefused());
		assertEquals(100, gh.getCurHurt());
		// upgraded to level 2 in the shop: max 150, so it fires again up to 150
		Store.store.setArms(0, 2);
		assertEquals(50, fireUntilRefused());
		assertEquals(150, gh.getCurHurt());
		// gun 2 at level 1: max 2*5+50+50 = 110; a shot heats it by 100, so after cooling a
		// little it fires a second time (above gun 0's 100 is not the limit), then stops
		Store.store.setArms(2, 1);
		gh.selectTheGun(2);
		assertEquals(2, fireUntilRefused());
		assertTrue(gh.getCurHurt() >= 110);
	}

	@Test
	public void heatCoolsWhenTheTriggerIsReleased() {
		gh.setPressed(true);
		for (int i = 0; i < 20; i++) {
			frames(234);
			assertTrue(gh.isCanUse());
		}
		frames(1000);
		assertEquals("gun 0 keeps its heat while held", 20, gh.getCurHurt());
		gh.setPressed(false);
		frames(1000);
		int heat = gh.getCurHurt();
		assertTrue("released, gun 0 cools by 2 every 200 ms: " + heat, heat >= 10 && heat <= 12);
		frames(5000);
		assertEquals(0, gh.getCurHurt());
		// a hot gun put away cools too (by 3 per period) while another gun is in hand
		gh.setPressed(true);
		for (int i = 0; i < 20; i++) {
			frames(234);
			assertTrue(gh.isCanUse());
		}
		Store.store.setArms(6, 1);
		gh.selectTheGun(6);
		frames(3000);
		gh.selectTheGun(0);
		assertEquals(0, gh.getCurHurt());
	}

	@Test
	public void eachGunWaitsItsFireDelayBetweenShots() {
		int[] delay = { 200, 800, 3000, 500, 1000, 15000, 200 };
		for (int g = 0; g < 7; g++) {
			Store.store.setArms(g, 3);
			gh.selectTheGun(g);
			frames(delay[g] + 34);
			assertTrue("gun " + g, gh.isCanUse());
			frames(delay[g] - 40);
			assertFalse("gun " + g + " fired again before its delay", gh.isCanUse());
			frames(40);
			assertTrue("gun " + g + " did not fire again after its delay", gh.isCanUse());
		}
	}
}
