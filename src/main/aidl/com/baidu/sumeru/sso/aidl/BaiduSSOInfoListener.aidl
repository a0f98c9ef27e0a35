package com.baidu.sumeru.sso.aidl;

// answers BaiduSSOInfo.getInfo with the account info as JSON
interface BaiduSSOInfoListener {
	void onResult(String result);
}
