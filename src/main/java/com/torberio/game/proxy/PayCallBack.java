/*
 * Receives the result of a payment: onSuccess when paid, onFail with the reason text.
 */
package com.torberio.game.proxy;

public interface PayCallBack {
	void onSuccess(String msg);

	void onFail(String msg);
}
