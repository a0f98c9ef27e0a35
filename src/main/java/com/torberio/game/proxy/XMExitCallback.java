/*
 * Receives how an exit request ends; a confirmed channel exit dialog calls onExit.
 */
package com.torberio.game.proxy;

public interface XMExitCallback {
	void onExit();

	void onNo3rdExiterProvide();
}
