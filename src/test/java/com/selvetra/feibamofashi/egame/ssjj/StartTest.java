/*
 * Checks that starting the app detects the carrier from the SIM and initialises that carrier's
 * SDK, and how MyApplication.getSimProvider ranks the IMSI against the SIM operator code.
 */
package com.selvetra.feibamofashi.egame.ssjj;

import static com.selvetra.feibamofashi.egame.ssjj.Game.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startReadsTheCarrierAndInitialisesItsSdk() throws Exception
	{
		MainActivity activity = start(CHINA_MOBILE);
		assertEquals(MainActivity.SimProvider.ChinaMobile, activity.simProvider);
		assertEquals(Collections.singletonList("initializeApp"), logged("GameInterface"));

		assertEquals(MainActivity.SimProvider.ChinaTelecom, start(TELECOM).simProvider);
		assertEquals(Collections.singletonList("init"), logged("EgamePay"));
	}

	@Test
	public void unicomSimInitialisesTheSdkInTheApplication() throws Exception
	{
		start(UNICOM);
		assertTrue(logged("unity").contains("initSDK:0:0:initialised"));
	}

	@Test
	public void imsiPrefixDecidesThenTheExactOperatorCode()
	{
		// A known IMSI prefix wins even over another carrier's operator code (46003 with 46000).
		// Otherwise only an exact operator code counts, so 460011, 46005, empty and null give
		// None.
		String[][] cases = {
			// IMSI, SIM operator, carrier
			{ "460001", "", "ChinaMobile" },
			{ "460021", "", "ChinaMobile" },
			{ "460071", "", "ChinaMobile" },
			{ "460011", "", "ChinaUnicom" },
			{ "460031", "46000", "ChinaTelecom" },
			{ null, "46002", "ChinaMobile" },
			{ "310260", "46001", "ChinaUnicom" },
			{ null, "46003", "ChinaTelecom" },
			{ null, "460011", "None" },
			{ "460051", "46005", "None" },
			{ null, "", "None" },
			{ null, null, "None" },
		};
		for (String[] sim : cases)
		{
			setSim(sim[0], sim[1]);
			assertEquals(Arrays.toString(sim), sim[2],
					MyApplication.getSimProvider(RuntimeEnvironment.getApplication()).name());
		}
	}
}
