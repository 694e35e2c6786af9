package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for China Telecom's billing SDK, which is not to be had here. Billing is not rebuilt:
 * every payment answers as failed (error code -1) unless a test has picked another outcome.
 */
public class EgamePay
{
	public enum Outcome
	{
		SUCCESS,
		FAILED,
		CANCEL
	}

	private static final String TAG = "EgamePay";
	private static Outcome payOutcome = Outcome.FAILED;
	private static int payErrorCode = -1;

	/** For tests only: how the payments after this call answer; errorCode goes with FAILED. */
	public static void setPayOutcome(Outcome outcome, int errorCode)
	{
		payOutcome = outcome;
		payErrorCode = errorCode;
	}

	public static void init(Activity activity)
	{
		Log.d(TAG, "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener)
	{
		Log.d(TAG, "pay " + params);
		switch (payOutcome)
		{
		case SUCCESS:
			listener.paySuccess(params);
			break;
		case CANCEL:
			listener.payCancel(params);
			break;
		default:
			listener.payFailed(params, payErrorCode);
			break;
		}
	}
}
