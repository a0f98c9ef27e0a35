package com.baidu.gamesdk;

import android.app.Activity;

/**
 * Stand-in for the Baidu game SDK (sign-in, billing, ads), which is not rebuilt here.
 * init checks the settings it is given; the listeners stay where a test can fire them, as the floating
 * window (account switched) and session expiry would; pay is billing, so it answers unpaid unless a test
 * calls answerPaid(true).
 */
public class BDGameSDK {
	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;
	/** the last order handed to pay: amount in fen, product name, quantity, the game's callback info, notify URL */
	public static Object[] lastOrder;
	private static boolean paid = false;

	public static void oldDKSdkSetting(String appId, String appKey) {
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		if (setting.appID <= 0) {
			response.onResponse(-10, "invalid AppId " + setting.appID, null);
		} else if (setting.appKey == null || setting.appKey.length() == 0) {
			response.onResponse(-10, "empty AppKey", null);
		} else {
			response.onResponse(0, "init success", null);
		}
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	/** only a test calls this */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static void pay(Activity activity, int amount, String productName, int quantity, String extInfo,
			String notifyUrl, IResponse<Void> response) {
		lastOrder = new Object[] { amount, productName, quantity, extInfo, notifyUrl };
		if (paid) {
			response.onResponse(0, "paid", null);
		} else {
			response.onResponse(-30, "unpaid", null);
		}
	}

	public static void destroy() {
		changeAccountListener = null;
		sessionInvalidListener = null;
	}
}
