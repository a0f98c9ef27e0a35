/*
 * Connects the host's activity and application lifecycle to the Baidu game SDK. applicationInit
 * reads the app id, key and orientation from XMUtils config and starts the SDK. The account-switch
 * and session-invalid listeners are registered only when init reports code 0, and both lead to
 * XMUserManagerImpl's logout handler. onCreate builds the ad page and analytics objects that the
 * later lifecycle methods forward to, so onCreate must run before onResume, onPause, onStop or
 * onDestroy. The static initSuccess exposes the init outcome to other code.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;

public class XMActivityStubImpl extends XMStatActivityStub{
	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;
	
	/**
	 * Init state: 2 until the SDK answers, then 0 for result code 0 and 1 for any other code.
	 */
	public static int initSuccess = 2;
	
	@Override
	public void applicationInit(final Activity context) {
		super.applicationInit(context);
		initBDGameSDK(context);
	}
	
	

	@Override
	public void onCreate(Activity context) {
		super.onCreate(context);
		initAdActivity(context);
	}



	@Override
	public void onResume(Activity context) {
		super.onResume(context);
		// Both fields are null until onCreate has run, so this would throw if the lifecycle order
		// were broken.
		mActivityAnalytics.onResume();
		mActivityAdPage.onResume();	}



	@Override
	public void onPause(Activity context) {
		super.onPause(context);
		mActivityAdPage.onPause();
		mActivityAnalytics.onPause();	}



	@Override
	public void onStop(Activity context) {
		super.onStop(context);
		mActivityAdPage.onStop();	}



	@Override
	public void onDestroy(Activity context) {
		super.onDestroy(context);
		mActivityAdPage.onDestroy();
	}



	@Override
	public void applicationDestroy(Activity activity) {
		super.applicationDestroy(activity);
		BDGameSDK.destroy();
	}



	/**
	 * 初始化百度SDK
	 * 
	 * @param context
	 */
	private void initBDGameSDK(final Activity context) {
		// Integer.valueOf throws NumberFormatException when the "AppId" config is missing or not
		// numeric, which aborts init before the SDK is called.
		int AppId = Integer.valueOf(XMUtils.getXMConfig(context,
				"AppId"));
		String AppKey = XMUtils.getXMConfig(context,
				"AppKey");
		BDGameSDK.oldDKSdkSetting(String.valueOf(AppId), AppKey);
		// Boolean.valueOf gives true only for "true" in any letter case, so a missing or other
		// value selects portrait.
		boolean isLandscape = Boolean.valueOf(XMUtils.getXMConfig(context,
				"isLandscape"));
		BDGameSDKSetting.Orientation orientation = isLandscape ? BDGameSDKSetting.Orientation.LANDSCAPE
				: BDGameSDKSetting.Orientation.PORTRAIT;

		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		mBDGameSDKSetting.setAppID(AppId);
		mBDGameSDKSetting.setAppKey(AppKey);
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		mBDGameSDKSetting.setOrientation(orientation);
		// The response arrives asynchronously, so initSuccess stays 2 until then.
		BDGameSDK.init(context, mBDGameSDKSetting, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				switch (resultCode) {
				case 0:
					initSuccess = 0;
					// Listeners are attached only after a successful init.
					setCallbackListener(context);
					break;
				default:
					initSuccess = 1;
					break;
				}
			}
		});
	}

	private void setCallbackListener(final Activity context) {
		setSuspendWindowChangeAccountListener(context);
		setSessionInvalidListener();
	}

	/**
	 * description : 设置切换帐号回调方法
	 */
	private void setSuspendWindowChangeAccountListener(final Activity context) {
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Codes 0 and -21 both end the session through onBaiDuLogout and differ only in
				// the log text. Any other code keeps the session and shows a toast.
				switch (resultCode) {
				case 0:
					Log.e("XM", "logout 1" + resultDesc);
					XMUserManagerImpl.getInstance().onBaiDuLogout();
					break;
				case -21:
					Log.e("XM", "logout 2" + resultDesc);
					XMUserManagerImpl.getInstance().onBaiDuLogout();
					break;
				default:
					Toast.makeText(context, "切换帐号失败", Toast.LENGTH_LONG).show();
					break;
				}
			}
		});
	}

	/**
	 * description : session失效监听
	 */
	private void setSessionInvalidListener() {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Non-zero codes are ignored.
				if (resultCode == 0) {
					Log.i("XM", "Session is Invalid 1" + resultDesc);
					XMUserManagerImpl.getInstance().onBaiDuLogout();
				}
			}
		});
	}
	


	private void initAdActivity(Activity context) {
		mActivityAnalytics = new ActivityAnalytics(context);
		// The close listener does nothing, so closing the ad page has no effect on the game.
		mActivityAdPage = new ActivityAdPage(context, new ActivityAdPage.Listener() {
			@Override
			public void onClose() {
			}
		});
	}
}
