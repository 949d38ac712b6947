/*
 * Plays through the menu, level 2 and a pause against Robolectric's shadow media players. It
 * checks that the looping music player and the effects player follow the app's pause and resume.
 * MuAuPlayer.muaup.mup and aup are read again after resume, because the pause empties aup.
 */
package com.bf.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.bf.canvas.Game;
import com.bf.status.GS;
import com.lorralix.gzcq.MidpRunner;
import com.lorralix.gzcq.Player;
import com.lorralix.slcac.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Music loops and effects play while sound is on; they stop on pause, come back on resume. */
@RunWith(MidpRunner.class)
public class MusicTest {
	@After
	public void close() {
		Game.close();
	}

	@Test
	public void musicAndEffectsFollowTheApp() {
		Player p = Game.start();
		MediaPlayer music = MuAuPlayer.muaup.mup;
		assertTrue("menu music", music.isPlaying());
		assertTrue("loops", music.isLooping());
		Game.level(p, 1);
		Game.playing(p);
		assertTrue("music goes on in play", music.isPlaying());
		Game.hold(p, 600, 395, 500);
		// Holding fire for 500 ms must reach the shot sound, au4, on the effects player's shadow.
		assertTrue("shot heard", shadowOf(MuAuPlayer.muaup.aup).wasResourcePlayed(R.raw.au4));

		p.pause();
		assertFalse("music stops", music.isPlaying());
		assertNull("effects released", MuAuPlayer.muaup.aup);
		p.resume();
		// The player is read from the field again, and the checks below hold for whatever player
		// resume left there.
		MediaPlayer again = MuAuPlayer.muaup.mup;
		assertTrue("music back", again.isPlaying());
		assertTrue(again.isLooping());
		p.tap(178, 271); // resume play from the pause menu
		assertEquals(GS.GAME_INTO, GS.gameStatus);
		Game.hold(p, 600, 395, 500);
		assertTrue("effects back", shadowOf(MuAuPlayer.muaup.aup).wasResourcePlayed(R.raw.au4));
		// a device refuses to start a player left stopped
		shadowOf(again).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Under the emulated state rules, a stop and then a start must still end in playing, which
		// the last assertion checks.
		MuAuPlayer.muaup.mupStop();
		assertFalse(again.isPlaying());
		MuAuPlayer.muaup.mupStart();
		assertTrue("music starts again after a stop", again.isPlaying());
	}
}
