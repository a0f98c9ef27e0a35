/*
 * Runnable that simulates the exit flow for testing. It first reports an "exit" event through
 * SDKStutasUtil, then shows a dialog that lets the tester pick one of two paths. One path shows a
 * channel-style confirmation that calls callback.onExit. The other calls
 * callback.onNo3rdExiterProvide so the game shows its own exit screen. run builds and shows
 * dialogs, so it needs a thread with a Looper, normally the UI thread.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

class XMExiterImplClosure implements Runnable{

	final XMExiterImpl impl;
	private final XMExitCallback callback;
	private final Activity context;
	XMExiterImplClosure(XMExiterImpl impl, Activity activity,
			XMExitCallback callback) {
		this.impl = impl;
		this.context = activity;
		this.callback = callback;
	}
	@Override
	public void run() {
		Log.i("XM", "doExit");
		SDKStutasUtil.getInstance().sendData(context, "exit");
		AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(
				context);
		// Without cancelable, back would close the dialog and neither path would be taken.
		dialogbuilder.setCancelable(false);
		dialogbuilder.setTitle("退出")
				.setMessage("请选择要模拟的退出行为");
		// Choosing "取消" in the second dialog only dismisses it, so no callback fires and the game
		// keeps running.
		dialogbuilder.setNegativeButton("无界面退出逻辑",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog, int which) {
						Log.i("XM", "doExit--->>onExit");
						AlertDialog.Builder channelBuilder = new AlertDialog.Builder(context);
						channelBuilder.setCancelable(false);
						channelBuilder.setTitle("游戏退出").setMessage("确定退出游戏吗？");
						channelBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.onExit();
							}
						});
						channelBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						channelBuilder.show();
					}
				});
		dialogbuilder.setPositiveButton("游戏自带退出界面",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						Log.i("XM",
								"doExit--->>onNo3rdExiterProvide");
						callback.onNo3rdExiterProvide();
					}
				});
		dialogbuilder.show();
	}
	
}
