package com.lorralix.gzcq;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Toast;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.allinone.bftool.pic.Pic;
import com.bf.status.PS;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part: starts the game as a player does (through the manifest, under Robolectric)
 * and plays it with touches in 800x480 game coordinates, letting game time pass by idling the main
 * looper one frame at a time. Used by the start (Play) and by the tests.
 */
public class Player {
	/** Thrown instead of ending the JVM when the game calls System.exit. */
	public static class Exit extends SecurityException {
		Exit() {
			super("the game exited");
		}
	}

	public static final int FRAME_MS = 1000 / PS.gameFPS;
	public final ActivityController<BFFAActivity> controller;
	public final BFFAActivity activity;
	public boolean exited;
	private AlertDialog seenDialog;
	private Toast seenToast;

	public Player() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new Exit();
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		// The host tells its media player about the game's raw sounds (long, so that looping music
		// does not flood the main looper).
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		controller = Robolectric.buildActivity(BFFAActivity.class);
		activity = controller.get();
		controller.setup();
		report();
	}

	/** Lets ms of game time pass, frame by frame. */
	public void waitMs(int ms) {
		for (int t = 0; t < ms && !exited; t += FRAME_MS) {
			frame();
		}
		report();
	}

	/** Lets frames pass until the condition holds, at most maxMs of game time; says if it held. */
	public boolean waitUntil(BooleanSupplier condition, int maxMs) {
		for (int t = 0; t < maxMs && !exited; t += FRAME_MS) {
			if (condition.getAsBoolean()) {
				report();
				return true;
			}
			frame();
		}
		report();
		return condition.getAsBoolean();
	}

	private void frame() {
		// The loading thread is a real thread: wait for it in real time (at most 30 s), so that
		// loading takes the same game time on every machine.
		for (int i = 0; i < 3000 && activity.isLoading; i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		try {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		} catch (Exit e) {
			gone();
		}
	}

	/** The screen the game shows now. */
	public ICanvas shown() {
		return IDisplay.INSTANCE.shown;
	}

	/** The main menu shows. */
	public boolean menuShown() {
		return shown() == activity.gameMenuCanvas;
	}

	/** A touch at game coordinates x,y: down, held about 100 ms, up. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitMs(100);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(2 * FRAME_MS);
	}

	/** One touch event at game coordinates x,y. */
	public void touch(int action, int x, int y) {
		float sx = x * (float) T.cv.getWidth() / 800;
		float sy = y * (float) T.cv.getHeight() / 480;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, sx, sy, 0);
		try {
			T.cv.dispatchTouchEvent(e);
		} catch (Exit exit) {
			gone();
		}
		e.recycle();
	}

	/** Saves the game screen (the back buffer) as PNG. */
	public void shot(String file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Pic.systemA.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file);
	}

	/** Presses the open dialog's positive (yes) or negative (no) button. */
	public void dialog(boolean yes) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		try {
			d.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} catch (Exit e) {
			gone();
		}
		waitMs(FRAME_MS);
	}

	/** The app goes to the background. */
	public void pause() {
		controller.pause().stop();
		report();
	}

	/** The app comes back. */
	public void resume() {
		controller.restart().resume();
		report();
	}

	/** Lets System.exit end the JVM again. */
	public void close() {
		System.setSecurityManager(null);
	}

	private void gone() {
		if (!exited) {
			exited = true;
			System.out.println("the game exited");
		}
	}

	/** Prints each dialog message and toast text as it appears. */
	private void report() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null && d != seenDialog && d.isShowing()) {
			seenDialog = d;
			System.out.println("dialog: " + shadowOf(d).getMessage());
		}
		Toast t = ShadowToast.getLatestToast();
		if (t != null && t != seenToast) {
			seenToast = t;
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
