package com.baidu.gamesdk;

/**
 * Stand-in for the Baidu game SDK (sign-in, billing, ads), which is not rebuilt here: the answer to an SDK call.
 */
public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
