/*
 * In level 2, taps the sound button twice and checks that both sound flags, the music player and
 * the effects player follow it, including while the gun fires.
 */
package com.bf.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.bf.canvas.Game;
import com.bf.status.PS;
import com.lorralix.gzcq.MidpRunner;
import com.lorralix.gzcq.Player;
import com.lorralix.slcac.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The sound button in play turns music and effects off and on again. */
@RunWith(MidpRunner.class)
public class SoundButtonTest {
	@After
	public void close() {
		Game.close();
	}

	@Test
	public void soundButtonTogglesMusicAndEffects() {
		Player p = Game.start();
		Game.level(p, 1);
		Game.playing(p);
		MediaPlayer music = MuAuPlayer.muaup.mup;
		assertTrue(music.isPlaying());

		p.tap(760, 38); // off
		assertFalse(PS.IS_SoundMU);
		assertFalse(PS.IS_SoundAU);
		assertFalse("music stops", music.isPlaying());
		assertNull("no effects", MuAuPlayer.muaup.aup);
		Game.hold(p, 600, 395, 1000); // shooting stays silent
		// Firing with sound off must leave mup null, so nothing recreates the music player while
		// the flags are false.
		assertNull(MuAuPlayer.muaup.mup);

		p.tap(760, 38); // on
		assertTrue(PS.IS_SoundMU);
		assertTrue(PS.IS_SoundAU);
		// The field is read again here because turning sound off emptied it.
		assertTrue("music again", MuAuPlayer.muaup.mup.isPlaying());
		Game.hold(p, 600, 395, 1000);
		assertTrue("shots heard", shadowOf(MuAuPlayer.muaup.aup).wasResourcePlayed(R.raw.au4));
	}
}
