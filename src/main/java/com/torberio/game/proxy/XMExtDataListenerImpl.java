package com.torberio.game.proxy;

import android.app.Activity;
import android.app.AlertDialog;

/* 角色数据：XMExtDataListenerImplClosure 检查每个字段并显示在对话框里 */
public class XMExtDataListenerImpl {
	private String _id;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String zoneId;
	private String zoneName;
	private String balance;
	private String partyName;
	private AlertDialog dialog;
	private AlertDialog.Builder builder;
	private StringBuffer text;

	public void setExtData(Activity activity, String ext) {
		activity.runOnUiThread(new XMExtDataListenerImplClosure(this, ext, activity));
	}

	static void access$0(XMExtDataListenerImpl impl, String value) {
		impl._id = value;
	}

	static String access$1(XMExtDataListenerImpl impl) {
		return impl._id;
	}

	static void access$2(XMExtDataListenerImpl impl, String value) {
		impl.roleId = value;
	}

	static String access$3(XMExtDataListenerImpl impl) {
		return impl.roleId;
	}

	static void access$4(XMExtDataListenerImpl impl, String value) {
		impl.roleName = value;
	}

	static String access$5(XMExtDataListenerImpl impl) {
		return impl.roleName;
	}

	static void access$6(XMExtDataListenerImpl impl, String value) {
		impl.roleLevel = value;
	}

	static String access$7(XMExtDataListenerImpl impl) {
		return impl.roleLevel;
	}

	static void access$8(XMExtDataListenerImpl impl, String value) {
		impl.zoneId = value;
	}

	static String access$9(XMExtDataListenerImpl impl) {
		return impl.zoneId;
	}

	static void access$10(XMExtDataListenerImpl impl, String value) {
		impl.zoneName = value;
	}

	static String access$11(XMExtDataListenerImpl impl) {
		return impl.zoneName;
	}

	static void access$12(XMExtDataListenerImpl impl, String value) {
		impl.balance = value;
	}

	static String access$13(XMExtDataListenerImpl impl) {
		return impl.balance;
	}

	static void access$14(XMExtDataListenerImpl impl, String value) {
		impl.partyName = value;
	}

	static String access$15(XMExtDataListenerImpl impl) {
		return impl.partyName;
	}

	static AlertDialog access$16(XMExtDataListenerImpl impl) {
		return impl.dialog;
	}

	static StringBuffer access$17(XMExtDataListenerImpl impl) {
		return impl.text;
	}

	static void access$18(XMExtDataListenerImpl impl, StringBuffer text) {
		impl.text = text;
	}

	static void access$19(XMExtDataListenerImpl impl, AlertDialog.Builder builder) {
		impl.builder = builder;
	}

	static AlertDialog.Builder access$20(XMExtDataListenerImpl impl) {
		return impl.builder;
	}

	static void access$21(XMExtDataListenerImpl impl, AlertDialog dialog) {
		impl.dialog = dialog;
	}
}
