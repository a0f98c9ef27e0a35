/*
 * Callbacks for login success, login failure and logout, each receiving a custom object.
 */
package com.torberio.game.proxy;

public interface XMUserListener {
	void onLoginSuccess(XMUser user, Object custom);

	void onLoginFailed(String reason, Object custom);

	void onLogout(Object custom);
}
