/*
 * Read-only holder of a signed-in user's ID, token and channel label; it has no setters.
 */
package com.torberio.game.proxy;

public class XMUser {
	private String userID;
	private String token;
	private String channelLabel;

	public XMUser(String userID, String token, String channelLabel) {
		this.userID = userID;
		this.token = token;
		this.channelLabel = channelLabel;
	}

	public String getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}

	public String getChannelLabel() {
		return channelLabel;
	}
}
