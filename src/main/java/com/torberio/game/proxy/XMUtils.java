/*
 * Static helpers: a config lookup in a bundled properties asset, the channel label read through
 * that lookup, a dp-to-pixel conversion, and the shared isLandscape flag.
 */
package com.torberio.game.proxy;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class XMUtils {
	public static boolean isLandscape;

	/* 读取assets/xmconfig.properties中的配置 */
	public static String getXMConfig(Context context, String key) {
		// Each call reopens and parses the asset; a missing asset is only logged, so the lookup
		// returns null instead of throwing.
		Properties config = new Properties();
		try {
			InputStream in = context.getAssets().open("xmconfig.properties");
			config.load(in);
			in.close();
		} catch (IOException e) {
			Log.e("XM", "xmconfig.properties not found", e);
		}
		return config.getProperty(key);
	}

	public static String getChannelLabel(Context context) {
		return getXMConfig(context, "ChannelLabel");
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.0, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
