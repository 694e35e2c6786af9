package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

/**
 * Stand-in for China Telecom's more-games and exit tool, which is not to be had here. more only
 * logs; exit shows a plain prompt.
 */
public class CheckTool
{
	public static void more(Activity activity)
	{
		Log.d("CheckTool", "more");
	}

	/** Shows a plain exit prompt. Like any dialog, it has to be called on the UI thread. */
	public static void exit(final Activity activity, final ExitCallBack callback)
	{
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.exit())
				.setNegativeButton("Cancel", (dialog, which) -> callback.cancel())
				.show();
	}
}
