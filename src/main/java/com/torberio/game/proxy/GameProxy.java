/*
 * Single entry point the game calls for lifecycle, account, payment, extra-data and exit
 * operations, each forwarded to a helper. Lifecycle calls go to the held activity stub and account
 * calls to the XMUserManagerImpl singleton. Extra data and exit go to their own held objects,
 * which the shared instance keeps for the life of the process. Only pay does its own work: it
 * broadcasts a "pay" status, then hands the order to BDGameSDK.pay and maps its answer onto the
 * caller's callback.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

public class GameProxy {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static GameProxy instance = new GameProxy();
	private XMActivityStubImpl activityStub = new XMActivityStubImpl();
	private XMExtDataListenerImpl extDataListener = new XMExtDataListenerImpl();
	private XMExiterImpl exiter = new XMExiterImpl();

	public static GameProxy getInstance() {
		return instance;
	}

	public void applicationInit(Activity activity) {
		activityStub.applicationInit(activity);
	}

	public void onCreate(Activity activity) {
		activityStub.onCreate(activity);
	}

	public void onResume(Activity activity) {
		activityStub.onResume(activity);
	}

	public void onPause(Activity activity) {
		activityStub.onPause(activity);
	}

	public void onStop(Activity activity) {
		activityStub.onStop(activity);
	}

	public void onRestart(Activity activity) {
		activityStub.onRestart(activity);
	}

	public void onDestroy(Activity activity) {
		activityStub.onDestroy(activity);
	}

	public void applicationDestroy(Activity activity) {
		activityStub.applicationDestroy(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		XMUserManagerImpl.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	public void setUserListener(Activity activity, XMUserListener listener) {
		XMUserManagerImpl.getInstance().setUserListener(activity, listener);
	}

	public void login(Activity activity, Object custom) {
		XMUserManagerImpl.getInstance().login(activity, custom);
	}

	public void logout(Activity activity, Object custom) {
		XMUserManagerImpl.getInstance().logout(activity, custom);
	}

	public void pay(Activity activity, int amount, String productName, int quantity, String callBackInfo,
			String notifyUrl, final PayCallBack callback) {
		Log.i("XM", "doPay");
		// The status broadcast goes out before the order is placed, so it is sent whether or not
		// the payment succeeds.
		SDKStutasUtil.getInstance().sendData(activity, "pay");
		BDGameSDK.pay(activity, amount, productName, quantity, callBackInfo, notifyUrl, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Only result code 0 counts as success; every other code, negative ones included,
				// goes to onFail with the SDK's description.
				if (resultCode == 0) {
					callback.onSuccess(resultDesc);
				} else {
					callback.onFail(resultDesc);
				}
			}
		});
	}

	public void setExtData(Activity activity, String ext) {
		extDataListener.setExtData(activity, ext);
	}

	public void exit(Activity activity, XMExitCallback callback) {
		exiter.exit(activity, callback);
	}
}
