package com.torberio.game.proxy;

import android.content.DialogInterface;

class XMExtDataOkListener implements DialogInterface.OnClickListener {

	final XMExtDataListenerImplClosure closure;
	XMExtDataOkListener(XMExtDataListenerImplClosure closure) {
		this.closure = closure;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
