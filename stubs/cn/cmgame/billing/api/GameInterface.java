// Stand-in for the billing SDK's GameInterface: no billing is done; every purchase answers unpaid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static final String TAG = "GameInterface";
	private static boolean paid;

	/** Only a test may call this: makes doBilling answer paid (1). */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public static void initializeApp(Activity activity) {
	}

	/** The device's music setting: sound on. */
	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "more games page asked for");
	}

	/** Asks whether to quit: yes -> onConfirmExit, no -> onCancelExit. */
	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
				.setMessage("Quit the game?")
				.setPositiveButton("Yes", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("No", (dialog, which) -> callback.onCancelExit())
				.show();
	}

	/** Answers unpaid (2) at once, or paid (1) after setPaidForTest(true). */
	public static void doBilling(Context context, boolean a, boolean b, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}
}
