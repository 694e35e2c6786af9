package com.selvetra.feibamofashi.egame.ssjj;

import static com.selvetra.feibamofashi.egame.ssjj.Game.*;
import static org.junit.Assert.*;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** doPay on each carrier; the billing stand-ins answer unpaid unless a test picks their answer. */
@RunWith(RobolectricTestRunner.class)
public class PayTest
{
	private static final String SENT = "GamePayManager.AndroidPayCallback: ";

	@After
	public void answerUnpaidAgain()
	{
		GameInterface.setPayResultCode(2);
		Utils.setPayResult(2, 0);
		EgamePay.setPayOutcome(EgamePay.Outcome.FAILED, -1);
	}

	/**
	 * Returns only the messages this payment added. The count is checked again after the game
	 * thread is joined, showing the SDK call was posted to the UI thread, and the new tail is read
	 * after that thread runs.
	 */
	private static List<String> pay(MainActivity activity, String pointId, String reqId) throws Exception
	{
		int before = sentToGame().size();
		callFromGameThread(() -> activity.doPay(pointId, reqId));
		assertEquals("the SDK is asked on the UI thread, not the game's", before, sentToGame().size());
		runUiThread();
		List<String> sent = sentToGame();
		return sent.subList(before, sent.size());
	}

	@Test
	public void chinaMobilePaymentReachesTheGame() throws Exception
	{
		assertEquals(Collections.singletonList(SENT + "r1:2"), pay(start(CHINA_MOBILE), "p1", "r1"));
		assertTrue(logged("GameInterface").contains("doBilling p1"));
	}

	@Test
	public void unicomPaymentReachesTheGame() throws Exception
	{
		assertEquals(Collections.singletonList(SENT + "r1:2:0"), pay(start(UNICOM), "p1", "r1"));
		assertTrue(logged("Utils").contains("pay p1"));
	}

	@Test
	public void telecomPaymentReachesTheGame() throws Exception
	{
		assertEquals(Collections.singletonList(SENT + "r1:2:-1"), pay(start(TELECOM), "p1", "r1"));
		// Entry 0 is the init from start; entry 1 is the pay call, whose map holds the point id as
		// toolsAlias and the request id as toolsDesc.
		String asked = logged("EgamePay").get(1);
		assertTrue(asked, asked.contains("toolsAlias=p1") && asked.contains("toolsDesc=r1"));
	}

	@Test
	public void resultsAreMappedForTheGame() throws Exception
	{
		MainActivity chinaMobile = start(CHINA_MOBILE);
		// Codes 1 and 3 pass through while another, such as 7, becomes 0; Unicom below does the
		// same with 9 and forwards its extra code.
		for (int[] code : new int[][] { { 1, 1 }, { 3, 3 }, { 7, 0 } })
		{
			GameInterface.setPayResultCode(code[0]);
			assertEquals(Collections.singletonList(SENT + "r:" + code[1]), pay(chinaMobile, "p", "r"));
		}

		MainActivity unicom = start(UNICOM);
		for (int[] code : new int[][] { { 1, 1 }, { 3, 3 }, { 9, 0 } })
		{
			Utils.setPayResult(code[0], 15);
			assertEquals(Collections.singletonList(SENT + "r:" + code[1] + ":15"), pay(unicom, "p", "r"));
		}

		MainActivity telecom = start(TELECOM);
		EgamePay.setPayOutcome(EgamePay.Outcome.SUCCESS, 0);
		List<String> sent = pay(telecom, "p", "r1");
		EgamePay.setPayOutcome(EgamePay.Outcome.CANCEL, 0);
		sent.addAll(pay(telecom, "p", "r2"));
		EgamePay.setPayOutcome(EgamePay.Outcome.FAILED, -3);
		sent.addAll(pay(telecom, "p", "r3"));
		assertEquals(Arrays.asList(SENT + "r1:1", SENT + "r2:3", SENT + "r3:2:-3"), sent);
	}

	@Test
	public void noKnownCarrierSendsNothing() throws Exception
	{
		pay(start(null, "46005").get(), "p1", "r1");
		assertEquals(Collections.emptyList(), sentToGame());
	}
}
