package com.bf.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.status.GS;
import com.lorralix.gzcq.MidpRunner;
import com.lorralix.gzcq.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Level 1 opens with the story, then the tech pictures, one tap each. */
@RunWith(MidpRunner.class)
public class StoryTest {
	@After
	public void close() {
		Game.close();
	}

	@Test
	public void storyThenTechThenLevel() {
		Player p = Game.start();
		Game.level(p, 0);
		assertEquals("story", GS.GAME_STORY, GS.gameStatus);
		p.tap(400, 240); // ends the turn-in
		p.tap(400, 240); // ends the hold: the page turns
		int t = Game.msUntil(p, () -> GS.gameStatus == GS.GAME_TECH, 30000);
		assertTrue("second image still holds 5 s, first one skipped: " + t, t > 5000 && t < 9000);
		// The tech pictures wait for a tap each.
		p.waitMs(3000);
		assertEquals("tech waits", GS.GAME_TECH, GS.gameStatus);
		p.tap(400, 240);
		p.tap(400, 240);
		assertEquals("two of three tech pictures", GS.GAME_TECH, GS.gameStatus);
		p.tap(400, 240);
		assertEquals("level intro after the third", GS.GAME_LAYER, GS.gameStatus);
		Game.playing(p);
	}
}
