package com.selvetra.feibamofashi.egame.ssjj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Runs the app in Robolectric as Android and the game do. */
final class Game
{
	/**
	 * Carrier detection reads the IMSI's first five digits (46000, 46001, 46003 here); the rest
	 * only fills out the fifteen digits.
	 */
	static final String CHINA_MOBILE = "460001234567890";
	static final String UNICOM = "460011234567890";
	static final String TELECOM = "460031234567890";

	/** Puts the SIM in, runs the Application's onCreate under it, then the launcher activity. */
	@SuppressWarnings("unchecked")
	static ActivityController<MainActivity> start(String imsi, String simOperator) throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric has already run onCreate before the test, with no SIM, so it runs again
		// after setSim to let the Application see this carrier.
		setSim(imsi, simOperator);
		app.onCreate();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// The cast is unchecked: if the manifest's launcher is not MainActivity, the failure shows
		// only where a caller uses get().
		return (ActivityController<MainActivity>) Robolectric.buildActivity(launcher, launch).setup();
	}

	static MainActivity start(String imsi) throws Exception
	{
		// An empty SIM operator leaves the carrier to the IMSI alone.
		return start(imsi, "").get();
	}

	static void setSim(String imsi, String simOperator)
	{
		TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(telephony).setSubscriberId(imsi);
		shadowOf(telephony).setSimOperator(simOperator);
	}

	/** Makes the call from a thread of the game's; what it posts to the UI thread waits. */
	static void callFromGameThread(Runnable call) throws InterruptedException
	{
		Thread game = new Thread(call);
		game.start();
		// After join the call has returned, so whatever it posted is queued on the main looper but
		// has not run yet.
		game.join();
	}

	/** Lets the UI thread run what was posted to it. */
	static void runUiThread()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Makes the call from a thread of the game's, then lets the UI thread run what it posted. */
	static void call(Runnable call) throws InterruptedException
	{
		callFromGameThread(call);
		runUiThread();
	}

	static List<String> logged(String tag)
	{
		// The log covers the whole test, so several starts or payments in one test add up here.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** What the game received, from the UnityPlayer stand-in's log. */
	static List<String> sentToGame()
	{
		return logged("UnityPlayer");
	}
}
