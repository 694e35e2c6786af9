/*
 * Runs at process start: it loads the native library "megjb", finds the carrier and, for China
 * Unicom only, starts the Unicom SDK with a listener that only logs. getSimProvider is shared with
 * MainActivity, which calls it again in its own onCreate.
 */
package com.selvetra.feibamofashi.egame.ssjj;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unicom.dcLoader.Utils;

public class MyApplication extends Application
{
	@Override
	public void onCreate()
	{
		// Loaded first, before any SDK setup below.
		System.loadLibrary("megjb");
		MainActivity.SimProvider sp = MyApplication.getSimProvider(this);
		if (sp == MainActivity.SimProvider.ChinaMobile) {
			//移动
		}
		else if (sp == MainActivity.SimProvider.ChinaUnicom) {
			Log.d("unity","中国联通:initSDK");
			//联通
			//初始化sdk
			Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() 
			{
			    //初始化结果监听器
			    @Override
			    public void PayResult(String cpcode, int pCode, int sCode, String Message)
			    {
			        Log.d("unity", cpcode + ":" + pCode + ":" + sCode + ":" + Message);
			    }
			});
		}
		else if (sp == MainActivity.SimProvider.ChinaTelecom) {
			//电信
		}
		else {
			//未知
		}
	}

	/**
	 * Checks the IMSI prefix first and falls back to an exact SIM operator match only if the
	 * result is still None; 46000, 46002 and 46007 mean ChinaMobile, 46001 ChinaUnicom and 46003
	 * ChinaTelecom. For example, a null IMSI with operator "46003" gives ChinaTelecom.
	 */
	public static MainActivity.SimProvider getSimProvider(Context context)
	{
		MainActivity.SimProvider provider = MainActivity.SimProvider.None;

		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String IMSI = telManager.getSubscriberId();
		if (IMSI != null) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
					|| IMSI.startsWith("46007")) {
				provider = MainActivity.SimProvider.ChinaMobile;
			} else if (IMSI.startsWith("46001")) {
				provider = MainActivity.SimProvider.ChinaUnicom;
			} else if (IMSI.startsWith("46003")) {
				provider = MainActivity.SimProvider.ChinaTelecom;
			}
		}
		if (provider == MainActivity.SimProvider.None) {
			String operator = telManager.getSimOperator();
			if (operator != null) {
				if (operator.equals("46000") || operator.equals("46002")
						|| operator.equals("46007")) {
					provider = MainActivity.SimProvider.ChinaMobile;
					
				} else if (operator.equals("46001")) {
					provider = MainActivity.SimProvider.ChinaUnicom;
				} else if (operator.equals("46003")) {
					provider = MainActivity.SimProvider.ChinaTelecom;
				}
			}
		}
		return provider;
	}
	
	

}
