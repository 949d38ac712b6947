package com.bf.obj.spx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.allinone.bftool.obj.ObjectUtil;
import com.lorralix.gzcq.MidpRunner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Each bullet class against the boxes of soldiers and bosses, as GameLayer tests them: on every
 * frame the bullet moves (runX) and then each target tests it (runX(bullet), obj_x 1 = hit).
 */
@RunWith(MidpRunner.class)
public class BulletHitTest {
	/** A ground soldier of type 0: box 20x43 with its foot at (x, 410). */
	private static OrdinarySoldier soldier(int x) {
		return new OrdinarySoldier(x, 410, 0);
	}

	private static boolean hits(BulletSpx b, ObjectUtil target) {
		target.runX(b);
		return target.obj_x == 1;
	}

	/** Frames of 51 ms (one bullet step each); returns the frame of the first hit, or -1. */
	private static int firstHit(BulletSpx b, ObjectUtil target, int frames) {
		for (int f = 0; f < frames; f++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(51));
			b.runX();
			if (hits(b, target)) {
				return f;
			}
		}
		return -1;
	}

	@Test
	public void aShotHitsWhatIsInItsPathBetweenFramesAndMissesWhatIsNot() {
		// 50 px a frame against a box 20 px wide: the step ahead counts, nothing is skipped
		Bullet1Spx shot = new Bullet1Spx(100, 390, 90, 0, 0);
		assertTrue(firstHit(shot, soldier(400), 12) >= 0);
		assertTrue("hit after passing the soldier", shot.x <= 410);
		// aimed up from the gun at a flying soldier (type 3, box 75x55 at 364..439, 128..183)
		FlySoldier flier = new FlySoldier(400, 150, 3);
		assertTrue(firstHit(new Bullet1Spx(207, 320, 55, 0, 0), flier, 12) >= 0);
		// over the soldier's head
		assertEquals(-1, firstHit(new Bullet1Spx(100, 330, 90, 0, 0), soldier(400), 16));
		// a boss's box: ground boss 0 (112x102 above its foot at 700, 415)
		assertTrue(firstHit(new Bullet1Spx(300, 360, 90, 0, 0), new BossSpx(700, 415, 0), 12) >= 0);
	}

	@Test
	public void aShotFlyingUpOrLeftCoversItsWholeStep() {
		// 50 px a frame straight up (angle 0) or left (270): a thin box 45 px ahead is caught
		assertTrue(new Bullet1Spx(200, 400, 0, 0, 0).isGetIt(190, 350, 20, 5));
		assertTrue(new Bullet1Spx(200, 400, 270, 0, 0).isGetIt(150, 390, 5, 20));
		assertTrue(new Bullet2Spx(200, 400, 0, 6, 0).isGetIt(190, 350, 20, 5));
		assertTrue(new Bullet2Spx(200, 400, 270, 6, 0).isGetIt(150, 390, 5, 20));
	}

	@Test
	public void theWaveWidensAsItFlies() {
		// gun 6's wave reaches 12 px either side of its line and 2 px more each frame: a soldier
		// whose head is 30 px below the line (box 382..425) is missed at first, caught further out
		OrdinarySoldier low = new OrdinarySoldier(700, 425, 0);
		Bullet2Spx wave = new Bullet2Spx(100, 352, 90, 6, 0);
		assertFalse(hits(wave, low));
		assertTrue(firstHit(wave, low, 12) > 0);
		assertEquals(-1, firstHit(new Bullet2Spx(100, 200, 90, 6, 0), soldier(400), 16));
	}

	@Test
	public void theBeamHitsEverythingOnItsLineAtOnce() {
		// gun 2's beam is made with the aim less 90 and reaches along the aim
		Bullet3Spx beam = new Bullet3Spx(200, 390, 90 - 90, 2, 0, 1);
		assertTrue(hits(beam, soldier(300)));
		assertTrue(hits(beam, soldier(780)));
		assertTrue(hits(beam, new BossSpx(700, 415, 0)));
		assertFalse(hits(beam, new FlySoldier(400, 150, 3)));
		Bullet3Spx up = new Bullet3Spx(200, 320, 45 - 90, 2, 0, 2);
		assertTrue(hits(up, new FlySoldier(400, 150, 3)));
		assertFalse(hits(up, soldier(400)));
	}

	@Test
	public void theShellHitsWhatIsInItsPath() {
		// gun 1's shell is made with the aim less 90 and flies along the aim
		assertTrue(firstHit(new Bullet4Spx(100, 390, 90 - 90, 1, 0), soldier(400), 12) >= 0);
		assertTrue(firstHit(new Bullet4Spx(207, 320, 55 - 90, 1, 0), new FlySoldier(400, 150, 3), 12) >= 0);
		assertEquals(-1, firstHit(new Bullet4Spx(100, 300, 90 - 90, 1, 0), soldier(400), 16));
	}

	@Test
	public void aShellIsDroppedOnceItHasHitOrLeftTheScreen() {
		// GameLayer removes a bullet in status 1; a hit asks for it, and so does the screen's edge
		Bullet4Spx hit = new Bullet4Spx(100, 390, 0, 1, 0);
		assertTrue(firstHit(hit, soldier(400), 12) >= 0);
		hit.setStatus(1);
		Bullet4Spx miss = new Bullet4Spx(100, 300, 0, 1, 0);
		for (int f = 0; f < 30; f++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(51));
			hit.runX();
			miss.runX();
		}
		assertEquals(1, hit.getStatus());
		assertEquals(1, miss.getStatus());
	}

	@Test
	public void aSplashHitsWhatItCoversAndNothingFurther() {
		// the shell's splash (Bullet8Spx: a circle of the shell's half step, 25) where it burst
		assertTrue(hits(new Bullet8Spx(400, 388, 25), soldier(400)));
		assertFalse(hits(new Bullet8Spx(400, 250, 25), soldier(400)));
		assertFalse(hits(new Bullet8Spx(250, 388, 25), soldier(400)));
	}

	@Test
	public void theScatterShotHitsOnlyOnceItHasMoved() {
		// gun 4's children (Bullet6Spx): no hit where they are born, then along their way
		Bullet6Spx child = new Bullet6Spx(340, 390, 90, 0);
		OrdinarySoldier s = soldier(400);
		assertFalse(hits(child, s));
		assertTrue(firstHit(child, s, 3) >= 0);
		assertEquals(-1, firstHit(new Bullet6Spx(340, 250, 90, 0), soldier(400), 10));
	}

	@Test
	public void theSoundRingHitsEachTargetOnceAsItPasses() {
		// gun 5's ring grows 50 px a frame from where it was fired, up to 800
		Bullet7Spx ring = new Bullet7Spx(150, 340, 90, 5, 0);
		ObjectUtil[] targets = { soldier(300), soldier(700), new FlySoldier(500, 150, 3),
				new BossSpx(650, 415, 0) };
		int[] hitsOf = new int[targets.length];
		int[] frameOf = new int[targets.length];
		for (int f = 0; f < 20; f++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(51));
			ring.runX();
			for (int i = 0; i < targets.length; i++) {
				if (hits(ring, targets[i])) {
					hitsOf[i]++;
					frameOf[i] = f;
				}
			}
		}
		for (int i = 0; i < targets.length; i++) {
			assertEquals("target " + i, 1, hitsOf[i]);
		}
		assertTrue("the near soldier is reached first", frameOf[0] < frameOf[1]);
	}
}
