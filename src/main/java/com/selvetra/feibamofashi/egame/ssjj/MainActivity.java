/*
 * Bridges a Unity game to three carrier billing SDKs, picking one by the SIM's carrier, which
 * onCreate reads into simProvider and every later branch tests. Unity calls doPay, OnMoreGame and
 * OnExitGame, and payment results go back through UnitySendMessage to the GameObject
 * "GamePayManager", method "AndroidPayCallback", as a colon-joined string that starts with the
 * caller's reqId. onResume and onPause are passed on to the Unicom or Telecom SDK. The two storage
 * overrides return the first entry of the multi-directory APIs on API 19 and above.
 */
package com.selvetra.feibamofashi.egame.ssjj;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity
{
	/**
	 * Carrier found on the SIM; with None, every payment, more-games, exit and resume/pause branch
	 * does nothing.
	 */
	enum SimProvider
	{
		None,
		ChinaMobile,
		ChinaUnicom,
		ChinaTelecom
	}

	/**
	 * Lets the anonymous Runnables and SDK callbacks pass the activity; it is set in onCreate, so
	 * it is null before then.
	 */
	private Activity thisActivity;
	SimProvider simProvider = SimProvider.None;
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    thisActivity = this;
	    // Set only here, so all later calls use the carrier seen when the activity was created.
	    simProvider = MyApplication.getSimProvider(this);
	    // Only China Mobile and China Telecom are set up at activity level; the Unicom SDK is set
	    // up in MyApplication.onCreate, so the Unicom branch here is empty.
	    if (simProvider == SimProvider.ChinaMobile)
	    {
			//移动
			GameInterface.initializeApp(this);
		}
	    else if (simProvider == SimProvider.ChinaUnicom)
	    {
			//联通

		}
	    else if (simProvider == SimProvider.ChinaTelecom)
	    {
			//电信
			EgamePay.init(this);

		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// China Mobile has no resume hook; the other two SDKs are told about this activity's
		// resume.
		if (simProvider == SimProvider.ChinaMobile) {
			//移动
		}
		else if (simProvider == SimProvider.ChinaUnicom) {
			//联通

			Utils.getInstances().onResume(this);
		}
		else if (simProvider == SimProvider.ChinaTelecom) {
			//电信
			EgameAgent.onResume(this);
		}	
	}
	
	@Override
    public void onPause()
	{
		super.onPause();
		if (simProvider == SimProvider.ChinaMobile) {
			//移动
		}
		else if (simProvider == SimProvider.ChinaUnicom) {
			//联通
			Utils.getInstances().onPause(this);
		}
		else if (simProvider == SimProvider.ChinaTelecom) {
			//电信
			EgameAgent.onPause(this);
		}
	}
	
	/// 在Unity中，调用doPay函数来触发购买流程
	public void doPay(final String pointId, final String reqId)
	{
		// pointId picks the item in the SDK, and reqId comes back first in every result string so
		// Unity can match the reply to its request.
		Log.d("unity", "doPay:pointId:" + pointId + ",reqId:" + reqId);
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// With simProvider None no branch runs, and Unity never gets an AndroidPayCallback
				// for this reqId.
				if (simProvider == SimProvider.ChinaMobile) {
					Log.d("unity","中国移动");
					//移动
					doPayCMCC(pointId, reqId);
				}
				else if (simProvider == SimProvider.ChinaUnicom) {
					Log.d("unity","中国联通");
					//联通
					doPayCUCC(pointId, reqId);
				}
				else if (simProvider == SimProvider.ChinaTelecom) {
					Log.d("unity","中国电信");
					//电信
					doPayCT(pointId, reqId);
				}
			}
		});
	}

	private void doPayCT(String pointId,final String reqId)
	{
        // Telecom takes a string map: pointId goes in as "toolsAlias" and reqId as "toolsDesc".
        HashMap<String, String> payParams = new HashMap<String, String>();
        payParams.put("toolsAlias", pointId);
        payParams.put("toolsDesc", reqId);
        Log.d("unity",pointId);
		EgamePay.pay(this, payParams, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {
				Log.d("unity", "paySuccess" + params.get("toolsDesc"));
				// Success sends two fields, for example "r7:1".
				String result = reqId + ":" + PAY_RESULT_SUCCESS;
				UnityPlayer.UnitySendMessage("GamePayManager", "AndroidPayCallback", result);
			}

			@Override
			public void payFailed(Map<String, String> params, int errorCode) {
				Log.d("unity", "payFailed error code" + errorCode + params.get("toolsDesc"));
				// Failure adds the SDK error code as a third field, so errorCode 15 sends
				// "r7:2:15"; a cancel sends "r7:3".
				String result = reqId + ":" + PAY_RESULT_FAILED+ ":" + errorCode;
				UnityPlayer.UnitySendMessage("GamePayManager", "AndroidPayCallback", result);
			}

			@Override
			public void payCancel(Map<String, String> params) {
				Log.d("unity", "payCancel" + params.get("toolsDesc"));
				String result = reqId + ":" + PAY_RESULT_CANCEL;
				UnityPlayer.UnitySendMessage("GamePayManager", "AndroidPayCallback", result);
			}
		});
	}

	private void doPayCMCC(String pointId, final String reqId)
	{
		GameInterface.doBilling(this, true, true, pointId, null,
		new GameInterface.IPayCallback()
		{
			public void onResult(int resultCode, String billingIndex, Object obj)
			{
				// Maps the Mobile result code to the PAY_RESULT values: 1, 2 and 3 keep their
				// numbers and any other code becomes PAY_RESULT_NONE (0), so resultCode 5 sends
				// "r7:0"; this reply always has two fields.
				int result = PAY_RESULT_NONE;
				switch (resultCode)
				{
				case 1:
					result = PAY_RESULT_SUCCESS;
					break;
				case 2:
					result = PAY_RESULT_FAILED;
					break;
				case 3:
					result = PAY_RESULT_CANCEL;
					break;
				default:
					result = PAY_RESULT_NONE;
					break;
				}
				String messageResult = reqId + ":" + result;//利用reqId缓存，unity回调上来的结果reqId一致
				
				// Gameobject的名字，  接口名字 参数
				// Gameobject的名字需要和contrl上的一样，Gameobject可以隐藏在层级中
				UnityPlayer.UnitySendMessage("GamePayManager", "AndroidPayCallback", messageResult);
			}
		});
	}
	
	private void doPayCUCC(final String pointId, final String reqId)
	{
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Utils.getInstances().pay(thisActivity, pointId, new Utils.UnipayPayResultListener() 
				{
				    //回调接口：计费编码，购买结果，附加结果码，信息
				    @Override
				    public void PayResult(String payCode, int resultCode, int extraCode, String error) 
				    {
				        Log.d("unity", "arg0:" + resultCode +";arg1:" + extraCode +";arg2:" + error);
				        // Same mapping as the Mobile callback, so an unknown Unicom resultCode
				        // also becomes 0.
				        int result = PAY_RESULT_NONE;
				        switch (resultCode)
						{
						case 1:
							result = PAY_RESULT_SUCCESS;
							break;
						case 2:
							result = PAY_RESULT_FAILED;
							break;
						case 3:
							result = PAY_RESULT_CANCEL;
							break;
						default:
							result = PAY_RESULT_NONE;
							break;
						}
						// The Unicom reply has a third field, the extra code, so it reads
						// "reqId:result:extraCode", for example "r7:2:15". Unity's parser has to
						// accept both two and three fields.
						String messageResult = reqId + ":" + result+ ":" + extraCode;
						UnityPlayer.UnitySendMessage("GamePayManager", "AndroidPayCallback", messageResult);
				    }
				});
			}
		});	
	}
	
	/// 中国移动、电信
	public void OnMoreGame()
	{
		Log.i("unity","OnMoreGame");
		// China Mobile opens its more-games view in place, Telecom runs CheckTool.more on the UI
		// thread, and Unicom and None do nothing.
		if (simProvider == SimProvider.ChinaMobile) {
			//移动
			GameInterface.viewMoreGames(thisActivity);
		}
		else if (simProvider == SimProvider.ChinaUnicom) {
			//联通
		}
		else if (simProvider == SimProvider.ChinaTelecom) {
			//电信
			this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Log.d("unity","CheckTool.more");
					CheckTool.more(thisActivity);
				}
			});
		}
	}

	/// 中国移动、电信
	public void OnExitGame()
	{
		Log.d("unity","OnExitGame");
		if (simProvider == SimProvider.ChinaMobile) {
			//移动
			// Unity calls OnExitGame off the UI thread, so the prompt is shown on it here.
			this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Confirming finishes this activity; cancelling only logs, so the game keeps
					// running.
					GameInterface.exit(thisActivity, new GameInterface.GameExitCallback()
					{
						public void onConfirmExit()
						{
							Log.d("unity","onConfirmExit --> finish");
							MainActivity.this.finish();
						}
						public void onCancelExit()
						{
							Log.d("unity","onCancelExit");
						}
					});
				}
			});
		}
		else if (simProvider == SimProvider.ChinaUnicom) {
			//联通
		}
		else if (simProvider == SimProvider.ChinaTelecom) {
			//电信
			this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Log.d("unity","CheckTool.exit");
					// The Telecom prompt works the same way: exit() finishes the activity and
					// cancel() leaves it running.
					CheckTool.exit(thisActivity, new ExitCallBack() {
						
						@Override
						public void exit() {
							//计费退出
							Log.d("unity","OnExitGame:exit");
							MainActivity.this.finish();
						}
						
						@Override
						public void cancel() {
							//计费取消
							
						}
					});
				}
			});
		}
	}
	
	/**
	 * These codes form the second field of each pay result; the Mobile and Unicom switches turn
	 * SDK codes into them, and each Telecom callback sends its own fixed one.
	 */
	private final int PAY_RESULT_NONE = 0;
	private final int PAY_RESULT_SUCCESS = 1;
	private final int PAY_RESULT_FAILED = 2;
	private final int PAY_RESULT_CANCEL = 3;

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public File getObbDir() {
		File file;
		// Below API 19 the platform's single directory is used; from API 19 on, the first entry of
		// getObbDirs is returned, or null if the array is empty.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) // below API
																// 19
		{
			file = super.getObbDir();
		} else {
			File[] dirs = this.getObbDirs();

			if (dirs.length > 0) {
				file = dirs[0];
			} else {
				file = null;
			}
		}
		return file;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public File getExternalFilesDir(String type) {
		File file;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) // below API
																// 19
		{
			file = super.getExternalFilesDir(type);
		} else {
			// Same rule as getObbDir: on API 19 and up, the first entry of
			// getExternalFilesDirs(type), or null for an empty array.
			File[] dirs = this.getExternalFilesDirs(type);

			if (dirs.length > 0) {
				file = dirs[0];
			} else {
				file = null;
			}
		}
		return file;
	}
}
