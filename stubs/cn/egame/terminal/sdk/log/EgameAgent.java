package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

/** Stand-in for China Telecom's statistics agent, which is not to be had here: it only logs. */
public class EgameAgent
{
	private static final String TAG = "EgameAgent";

	public static void onResume(Context context)
	{
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context)
	{
		Log.d(TAG, "onPause");
	}
}
