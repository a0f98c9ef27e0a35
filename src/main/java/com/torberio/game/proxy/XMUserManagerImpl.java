/*
 * Singleton that runs login and logout and reports each outcome to one registered listener. login
 * fails at once when the channel SDK's init result is nonzero; otherwise it starts
 * XMSDKLoginActivity for a result, and onActivityResult turns that result into either a user with
 * a fresh random token or a failure. setUserListener must come first, because every path calls the
 * listener without a null check.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class XMUserManagerImpl {
	/* XMSDKLoginActivity 以这个结果码返回登录结果 */
	static final int LOGIN_RESULT = 99999;
	private static XMUserManagerImpl instance = new XMUserManagerImpl();
	private XMUserListener userListener;
	private XMUser user;
	/**
	 * The caller's token from the latest login, handed back unchanged with that login's result.
	 */
	private Object custom;

	public static XMUserManagerImpl getInstance() {
		return instance;
	}

	public void setUserListener(Activity activity, XMUserListener listener) {
		this.userListener = listener;
	}

	public void login(Activity activity, Object custom) {
		Log.i("XM", "doLogin");
		// The status is sent before the init check, so refused attempts are reported too.
		SDKStutasUtil.getInstance().sendData(activity, "login");
		if (XMActivityStubImpl.initSuccess != 0) {
			userListener.onLoginFailed("channel SDK is not ready", custom);
			return;
		}
		this.custom = custom;
		activity.startActivityForResult(new Intent(activity, XMSDKLoginActivity.class), LOGIN_RESULT);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The screen's result code is compared with LOGIN_RESULT, not the request code; any other
		// code, or a missing intent, drops the result without telling the listener.
		if (resultCode != LOGIN_RESULT || data == null) {
			return;
		}
		if (data.getBooleanExtra("result", false)) {
			// Every success gets a new random UUID as its token, while the user name stays fixed
			// at xmtest.
			user = new XMUser("xmtest", UUID.randomUUID().toString(), XMUtils.getChannelLabel(activity));
			userListener.onLoginSuccess(user, custom);
		} else {
			userListener.onLoginFailed("login cancelled", custom);
		}
	}

	public void logout(Activity activity, Object custom) {
		Log.i("XM", "doLogout");
		SDKStutasUtil.getInstance().sendData(activity, "logout");
		user = null;
		userListener.onLogout(custom);
	}

	/* 百度悬浮窗切换帐号、session失效 */
	public void onBaiDuLogout() {
		user = null;
		userListener.onLogout(null);
	}
}
