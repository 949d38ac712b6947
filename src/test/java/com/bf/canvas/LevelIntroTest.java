/*
 * Opens level index 2 and checks the intro phase that comes before play: it is still running after
 * 300 ms, it shows the level number, and it gives way to play within 1.5 s.
 */
package com.bf.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.status.GS;
import com.bf.tool.LayerData;
import com.lorralix.gzcq.MidpRunner;
import com.lorralix.gzcq.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A level opens with the laser sweep showing its number, then play starts. */
@RunWith(MidpRunner.class)
public class LevelIntroTest {
	@After
	public void close() {
		Game.close();
	}

	@Test
	public void laserSweepWithLevelNumberThenPlay() {
		Player p = Game.start();
		Game.level(p, 2);
		assertEquals("level intro", GS.GAME_LAYER, GS.gameStatus);
		assertEquals(2, LayerData.gameLayerIndex);
		p.waitMs(300);
		assertEquals("still sweeping", GS.GAME_LAYER, GS.gameStatus);
		// The number drawn is the index plus one; showsNumber compares every opaque pixel of digit
		// strip 112 drawn at the screen centre.
		assertTrue("level number 3 shown", Game.showsNumber(112, 3, 400, 240, 0, 0));
		// Counted in frame steps starting 300 ms after the level opened.
		int t = Game.msUntil(p, () -> GS.gameStatus == GS.GAME_INTO, 3000);
		assertTrue("play after the sweep (about 1 s): " + t, t >= 0 && t < 1500);
	}
}
