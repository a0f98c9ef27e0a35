/*
 * Declares native game callbacks for SDK login tokens and logouts.
 */
package com.lorvadex.mszb;

/**
 * 
 * 描述：平台接口
 */
public class JniNative {
	public static native void onGotTokenInfo(String access, String uid, String channelstr);
	public static native void onSDKLogout();
}
