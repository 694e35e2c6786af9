package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Unicom's billing SDK, which is not to be had here. Billing is not rebuilt:
 * every payment answers as failed (flag 2, flag2 0) unless a test has picked other flags.
 */
public class Utils
{
	public interface UnipayPayResultListener
	{
		void PayResult(String payCode, int flag, int flag2, String error);
	}

	private static final String TAG = "Utils";
	private static final Utils instance = new Utils();
	private static int payFlag = 2;
	private static int payFlag2 = 0;

	public static Utils getInstances()
	{
		return instance;
	}

	/** For tests only: the flags that the payments after this call answer with. */
	public static void setPayResult(int flag, int flag2)
	{
		payFlag = flag;
		payFlag2 = flag2;
	}

	public void initSDK(Context context, UnipayPayResultListener listener)
	{
		listener.PayResult("initSDK", 0, 0, "initialised");
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener)
	{
		Log.d(TAG, "pay " + payCode);
		listener.PayResult(payCode, payFlag, payFlag2, payFlag == 1 ? "" : "not paid");
	}

	public void onResume(Context context)
	{
		Log.d(TAG, "onResume");
	}

	public void onPause(Context context)
	{
		Log.d(TAG, "onPause");
	}
}
