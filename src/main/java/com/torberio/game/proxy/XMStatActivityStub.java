/*
 * Each lifecycle hook sends a status broadcast named after itself through SDKStutasUtil. Only
 * applicationInit does more: it first reads the landscape flag from the bundled config.
 */
package com.torberio.game.proxy;

import android.app.Activity;

/* 生命周期的统计：每个调用都以方法名上报 */
public class XMStatActivityStub {
	public void applicationInit(Activity context) {
		// Boolean.valueOf gives true only for "true" in any letter case, so a missing key or any
		// other value leaves isLandscape false.
		XMUtils.isLandscape = Boolean.valueOf(XMUtils.getXMConfig(context, "isLandscape"));
		SDKStutasUtil.getInstance().sendData(context, "applicationInit");
	}

	public void onCreate(Activity context) {
		SDKStutasUtil.getInstance().sendData(context, "onCreate");
	}

	public void onResume(Activity context) {
		SDKStutasUtil.getInstance().sendData(context, "onResume");
	}

	public void onPause(Activity context) {
		SDKStutasUtil.getInstance().sendData(context, "onPause");
	}

	public void onStop(Activity context) {
		SDKStutasUtil.getInstance().sendData(context, "onStop");
	}

	public void onRestart(Activity context) {
		SDKStutasUtil.getInstance().sendData(context, "onRestart");
	}

	public void onDestroy(Activity context) {
		SDKStutasUtil.getInstance().sendData(context, "onDestroy");
	}

	public void applicationDestroy(Activity activity) {
		SDKStutasUtil.getInstance().sendData(activity, "applicationDestroy");
	}
}
