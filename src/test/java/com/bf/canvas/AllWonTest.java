package com.bf.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.db.DB;
import com.bf.status.GS;
import com.bf.tool.GameData;
import com.lorralix.gzcq.MidpRunner;
import com.lorralix.gzcq.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Winning level 24 shows the all-won screen, then the menu. */
@RunWith(MidpRunner.class)
public class AllWonTest {
	@After
	public void close() {
		Game.close();
	}

	@Test
	public void allWonThenMenu() {
		Player p = Game.start();
		Game.level(p, 23);
		Game.playing(p);
		// Level 24 is won by shooting down an 8000-life flying boss; here its death is set the way
		// the game sets it when the last boss dies.
		GameData.gameStatus = 2;
		p.waitMs(Player.FRAME_MS);
		assertEquals("all won", GS.GAME_SUCALL, GS.gameStatus);
		assertEquals("progress saved", 24, new DB().getLayer());
		p.waitMs(3000);
		assertEquals("stays until the button", GS.GAME_SUCALL, GS.gameStatus);
		p.tap(677, 437);
		assertTrue("main menu", p.waitUntil(p::menuShown, 30000));
	}
}
