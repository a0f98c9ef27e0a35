/*
 * Holds the fields of one role-data submission and the dialog that shows them; setExtData passes
 * the raw string to a closure that runs on the UI thread.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.app.AlertDialog;

/* 角色数据：XMExtDataListenerImplClosure 检查每个字段并显示在对话框里 */
public class XMExtDataListenerImpl {
	String _id;
	String roleId;
	String roleName;
	String roleLevel;
	String zoneId;
	String zoneName;
	String balance;
	String partyName;
	AlertDialog dialog;
	AlertDialog.Builder builder;
	StringBuffer text;

	public void setExtData(Activity activity, String ext) {
		// Android widgets may be touched only on the UI thread, so the dialog work is posted there
		// even when the caller is on another thread.
		activity.runOnUiThread(new XMExtDataListenerImplClosure(this, ext, activity));
	}
}
