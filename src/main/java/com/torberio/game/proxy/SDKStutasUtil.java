/*
 * Logs each status type, then sends it as a broadcast under ACTION with "type" and "data" extras;
 * the two-argument form passes null as the data extra.
 */
package com.torberio.game.proxy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/* 把SDK接口的调用状态广播出去，设备上的监控程序可以看到游戏调用了哪些接口 */
public class SDKStutasUtil {
	public static final String ACTION = "com.torberio.game.proxy.SDK_STATUS";
	private static SDKStutasUtil instance = new SDKStutasUtil();

	public static SDKStutasUtil getInstance() {
		return instance;
	}

	public void sendData(Context context, String type) {
		sendData(context, type, null);
	}

	public void sendData(Context context, String type, String data) {
		Log.i("XM", "SDK status: " + type);
		Intent intent = new Intent(ACTION);
		intent.putExtra("type", type);
		intent.putExtra("data", data);
		context.sendBroadcast(intent);
	}
}
