package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer. There is no game to deliver to: each message is
 * written to the log, tag "UnityPlayer", as "gameObject.method: message".
 */
public class UnityPlayer
{
	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
	}
}
