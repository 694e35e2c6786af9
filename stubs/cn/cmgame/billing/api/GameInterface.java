package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Mobile's billing SDK, which is not to be had here. Billing is not rebuilt:
 * every payment answers as failed (2) unless a test has picked another result code.
 */
public class GameInterface
{
	public interface IPayCallback
	{
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback
	{
		void onConfirmExit();

		void onCancelExit();
	}

	private static final String TAG = "GameInterface";
	private static int payResultCode = 2;

	/** For tests only: the result code that the payments after this call answer with. */
	public static void setPayResultCode(int resultCode)
	{
		payResultCode = resultCode;
	}

	public static void initializeApp(Activity activity)
	{
		Log.d(TAG, "initializeApp");
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback)
	{
		Log.d(TAG, "doBilling " + billingIndex);
		callback.onResult(payResultCode, billingIndex, null);
	}

	public static void viewMoreGames(Context context)
	{
		Log.d(TAG, "viewMoreGames");
	}

	/** Shows a plain exit prompt. Like any dialog, it has to be called on the UI thread. */
	public static void exit(final Activity activity, final GameExitCallback callback)
	{
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit())
				.show();
	}
}
