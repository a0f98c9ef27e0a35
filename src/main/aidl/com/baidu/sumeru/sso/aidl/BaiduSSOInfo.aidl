package com.baidu.sumeru.sso.aidl;

import com.baidu.sumeru.sso.aidl.BaiduSSOInfoListener;

// the SSO service of a Baidu app (search box, app search, tieba), bound by com.baidu.bdgame.sdk.obf.ll
interface BaiduSSOInfo {
	void registerCallback(BaiduSSOInfoListener listener);
	void unregisterCallback(BaiduSSOInfoListener listener);
	void getInfo(String appId);
}
