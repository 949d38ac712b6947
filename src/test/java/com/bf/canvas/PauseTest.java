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

/**
 * The pause button or the app going to the background opens the pause menu, which holds
 * play; resume, help and back, and return to the menu after asking.
 */
@RunWith(MidpRunner.class)
public class PauseTest {
	@After
	public void close() {
		Game.close();
	}

	@Test
	public void pauseMenu() {
		Player p = Game.start();
		Game.level(p, 1);
		Game.playing(p);
		p.tap(682, 38); // pause button
		assertEquals("paused", GS.GAME_PAUSE, GS.gameStatus);
		int vitality = LayerData.Vitality;
		p.waitMs(30000);
		assertEquals("play holds", vitality, LayerData.Vitality);
		p.tap(178, 271); // resume
		assertEquals(GS.GAME_INTO, GS.gameStatus);

		p.pause(); // the app goes to the background
		assertEquals("paused in the background", GS.GAME_PAUSE, GS.gameStatus);
		p.resume();
		p.waitMs(500);
		assertEquals("back to the pause menu", GS.GAME_PAUSE, GS.gameStatus);
		p.tap(400, 270); // help
		assertEquals("help", 2, GS.gamePauseStatus);
		p.waitMs(1000);
		p.tap(720, 429); // back
		assertEquals(-1, GS.gamePauseStatus);
		assertEquals(GS.GAME_PAUSE, GS.gameStatus);

		p.tap(631, 258); // return to menu: asks first
		assertEquals("asks", 0, GS.gameMenu2Status);
		p.tap(672, 403); // no
		assertEquals(-1, GS.gameMenu2Status);
		assertEquals(GS.GAME_PAUSE, GS.gameStatus);
		p.tap(631, 258);
		p.tap(130, 406); // yes
		assertTrue("main menu", p.waitUntil(p::menuShown, 30000));
	}
}
