package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Unicom's billing SDK, which is not to be had here. Billing is not rebuilt:
 * every payment answers as failed (result code 2, extra code 0) unless a test has picked other
 * codes.
 */
public class Utils
{
	public interface UnipayPayResultListener
	{
		void PayResult(String payCode, int resultCode, int extraCode, String error);
	}

	private static final String TAG = "Utils";
	private static final Utils instance = new Utils();
	private static int payResultCode = 2;
	private static int payExtraCode = 0;

	public static Utils getInstances()
	{
		return instance;
	}

	/** For tests only: the codes that the payments after this call answer with. */
	public static void setPayResult(int resultCode, int extraCode)
	{
		payResultCode = resultCode;
		payExtraCode = extraCode;
	}

	public void initSDK(Context context, UnipayPayResultListener listener)
	{
		listener.PayResult("initSDK", 0, 0, "initialised");
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener)
	{
		Log.d(TAG, "pay " + payCode);
		listener.PayResult(payCode, payResultCode, payExtraCode, payResultCode == 1 ? "" : "not paid");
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
