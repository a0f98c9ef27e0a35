/*
 * Posts the exit work, with its activity and callback, onto the UI thread.
 */
package com.torberio.game.proxy;

import android.app.Activity;

public class XMExiterImpl {
	public void exit(Activity activity, XMExitCallback callback) {
		activity.runOnUiThread(new XMExiterImplClosure(this, activity, callback));
	}
}
