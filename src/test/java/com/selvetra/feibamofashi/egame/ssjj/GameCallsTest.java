package com.selvetra.feibamofashi.egame.ssjj;

import static com.selvetra.feibamofashi.egame.ssjj.Game.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** More games, the exit prompt, pause and resume, and the storage folders. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest
{
	@Test
	public void moreGamesGoesToChinaMobileOrTelecom() throws Exception
	{
		MainActivity unicom = start(UNICOM);
		call(unicom::OnMoreGame);
		MainActivity chinaMobile = start(CHINA_MOBILE);
		call(chinaMobile::OnMoreGame);
		MainActivity telecom = start(TELECOM);
		call(telecom::OnMoreGame);
		// Logs build up over all three starts: only the China Mobile call wrote here and only the
		// Telecom call reached CheckTool, so Unicom's call reaches neither.
		assertEquals(Arrays.asList("initializeApp", "viewMoreGames"), logged("GameInterface"));
		assertEquals(Collections.singletonList("more"), logged("CheckTool"));
	}

	/**
	 * Starts a fresh activity and asks it to exit from a game thread, then idles the UI thread so
	 * the posted prompt is shown before the newest dialog's button is clicked. A second idle runs
	 * whatever the button's callback posted before isFinishing is read.
	 */
	private static boolean exitPressing(String imsi, int button) throws Exception
	{
		MainActivity activity = start(imsi);
		call(activity::OnExitGame);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		runUiThread();
		return activity.isFinishing();
	}

	@Test
	public void exitPromptFinishesOnlyWhenConfirmed() throws Exception
	{
		assertTrue(exitPressing(CHINA_MOBILE, AlertDialog.BUTTON_POSITIVE));
		assertFalse(exitPressing(CHINA_MOBILE, AlertDialog.BUTTON_NEGATIVE));
		assertTrue(exitPressing(TELECOM, AlertDialog.BUTTON_POSITIVE));
		assertFalse(exitPressing(TELECOM, AlertDialog.BUTTON_NEGATIVE));
	}

	@Test
	public void pauseAndResumeReachUnicomAndTelecom() throws Exception
	{
		start(UNICOM, "").pause().resume();
		// Setup already resumed once, so pause then resume gives three entries.
		assertEquals(Arrays.asList("onResume", "onPause", "onResume"), logged("Utils"));
		start(TELECOM, "").pause().resume();
		assertEquals(Arrays.asList("onResume", "onPause", "onResume"), logged("EgameAgent"));
	}

	@Test
	public void storageFoldersAreTheFirstOfThePlatformsOrNull() throws Exception
	{
		MainActivity activity = start(CHINA_MOBILE);
		assertEquals(0, activity.getObbDirs().length);
		assertNull(activity.getObbDir());

		ShadowEnvironment.addExternalDir("first");
		ShadowEnvironment.addExternalDir("second");
		File[] obbDirs = activity.getObbDirs();
		assertEquals(2, obbDirs.length);
		assertEquals(obbDirs[0], activity.getObbDir());
		assertEquals(activity.getExternalFilesDirs("Music")[0], activity.getExternalFilesDir("Music"));
	}
}
