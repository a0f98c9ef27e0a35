package com.torberio.game.proxy;

import android.content.DialogInterface;

class XMExtDataListenerImplClosure1x1 implements DialogInterface.OnClickListener {

	final XMExtDataListenerImplClosure closure;
	XMExtDataListenerImplClosure1x1(XMExtDataListenerImplClosure closure) {
		this.closure = closure;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
