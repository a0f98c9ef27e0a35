/*
 * Checks a JSON string of role and zone data, copies each field onto the shared listener, and
 * shows a toast for each bad value; some failures end the run and others only warn. When the run
 * reaches the end, the raw string is URL-encoded and passed to SDKStutasUtil under the name
 * setExtData, and the values are shown in an AlertDialog. The listener's text, builder and dialog
 * fields persist between runs, so a second run while the dialog is open adds to it instead of
 * opening another.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toast and AlertDialog need a thread with a Looper, normally the UI thread, so run must execute
 * there.
 */
class XMExtDataListenerImplClosure implements Runnable {
	

	private final String ext;
	private final Activity activity;
	/**
	 * Each parsed field is written here before it is checked, so a run that stops part way leaves
	 * the earlier fields already updated.
	 */
	final XMExtDataListenerImpl listener;
	XMExtDataListenerImplClosure(XMExtDataListenerImpl listener,String ext,Activity activity) {
		this.listener = listener;
		this.ext = ext;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		Log.i("XM", "doSetExtData");
		JSONObject obj;
		// Digits only; together with the length checks below, "1234" passes while "12a" or a
		// 19-digit string fails.
		Pattern pattern = Pattern.compile("[0-9]*");
		
		try {
			// Malformed JSON ends the run before any field on listener changes.
			obj = new JSONObject(ext);
			
		} catch (JSONException e) {
			Toast.makeText(activity, "数据扩展JSON格式错误！请检查是否为标准json格式！", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			return ;
		}
		try {
				listener._id = obj.getString("_id");
				// Only these three scene names go on; any other value, or a missing _id, ends the
				// run.
				if (!"enterServer".equals(listener._id)&& !"levelUp".equals(listener._id) && !"createRole".equals(listener._id)) {
					Toast.makeText(activity, "请传入指定的场景_id的字符串，enterServer，levelUp，createRole。", Toast.LENGTH_LONG).show();
					return ;
				}
				
			}catch (JSONException e) {
				Toast.makeText(activity, "请传入指定的场景_id的字符串，enterServer，levelUp，createRole。", Toast.LENGTH_LONG).show();
				e.printStackTrace();
				return ;
			}
		
		try {
				listener.roleId = obj.getString("roleId"); 
				// No trim is applied here, so " 5" fails the pattern; a missing roleId is only
				// logged by the catch, and listener.roleId keeps its previous value.
				if(!pattern.matcher(listener.roleId).matches()||listener.roleId.length()>=19){
					Toast.makeText(activity, "请传入小于19位的数字roleId！", Toast.LENGTH_LONG).show();
					return ;
				} else if ("0".equals(listener.roleId.trim())) {
					Toast.makeText(activity, "roleId不能为0", Toast.LENGTH_LONG).show();
					return ;
				} 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		try {
				listener.roleName = obj.getString("roleName");
				if ("".equals(listener.roleName) ||null == listener.roleName) {
					Toast.makeText(activity, "roleName不能为空，请参考Demo以及文档！", Toast.LENGTH_LONG).show();
					return ;
				}
			}catch (JSONException e) {
				Toast.makeText(activity, "请传入string类型的roleName！", Toast.LENGTH_LONG).show();
				e.printStackTrace();
				return ;
			}

		try {
				listener.roleLevel = obj.getString("roleLevel");
				// Unlike roleId, a failed roleLevel, zoneId or balance check only shows a toast
				// without returning, so the run goes on and the raw string is still sent.
				if(!pattern.matcher(listener.roleLevel).matches()||listener.roleLevel.length()>=19){
					Toast.makeText(activity, "请传入小于19位的数字roleLevel！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}


		try {
				listener.zoneId = obj.getString("zoneId");
				if(!pattern.matcher(listener.zoneId).matches()||listener.zoneId.length()>=19){
					Toast.makeText(activity, "请传入小于19位的数字zoneId！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}

		
		try {
				listener.zoneName = obj.getString("zoneName");
				if ("".equals(listener.zoneName) ||null == listener.zoneName) {
					Toast.makeText(activity, "zoneName不能为空，请参考Demo以及文档！", Toast.LENGTH_LONG).show();
					return ;
				}
			} catch (JSONException e) {
				// A missing zoneName shows a toast, but the run still continues to balance and
				// partyName.
				e.printStackTrace();
				Toast.makeText(activity, "请传入string类型的zoneName！", Toast.LENGTH_LONG).show();
			}
		
		
		try {
				listener.balance = obj.getString("balance");
				if(!pattern.matcher(listener.balance).matches()||listener.balance.length()>=19){
					Toast.makeText(activity, "请传入小于19位的数字balance！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			
		
			try {
				listener.partyName = obj.getString("partyName");
				if ("".equals(listener.partyName) ||null == listener.partyName) {
					Toast.makeText(activity, "partyName不能为空，请参考Demo以及文档！", Toast.LENGTH_LONG).show();
					return ;
				}
				
			} catch (JSONException e2) {
				e2.printStackTrace();
				Toast.makeText(activity, "请传入string类型的partyName！", Toast.LENGTH_LONG).show();
				return ;
			}
			
		try {
			Log.i("XM", ext);
			// The raw ext string is sent as received, URL-encoded as UTF-8, not rebuilt from the
			// parsed fields; an encoding failure is only logged, and the dialog below is still
			// shown.
			SDKStutasUtil.getInstance().sendData(activity, "setExtData",URLEncoder.encode(ext, "utf8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		// an open dialog gets the new values appended, otherwise a new one is shown
		if (listener.dialog!=null&&listener.dialog.isShowing()) {
			// The separator keeps one run's values apart from the previous run's in the same open
			// dialog.
			listener.text.append("*************\n");
			listener.text.append("_id = "		+listener._id + "\n");
			listener.text.append("roleId = "		+listener.roleId + "\n");
			listener.text.append("roleName = "		+listener.roleName + "\n");
			listener.text.append("roleLevel = "		+listener.roleLevel + "\n");
			listener.text.append("zoneId = "		+listener.zoneId + "\n");
			listener.text.append("zoneName = "		+listener.zoneName + "\n");
			listener.text.append("balance = "		+listener.balance + "\n");
			listener.text.append("partyName = "		+listener.partyName + "\n");
			
			listener.dialog.setMessage(listener.text.toString());
		} else {
			// A fresh buffer discards the text of any earlier dialog that has since been closed or
			// dismissed.
			listener.text = new StringBuffer();
			listener.builder = new AlertDialog.Builder(activity);
			listener.dialog = listener.builder.create();
			listener.dialog.setTitle("用户扩展数据：（请检查以下值是否符合文档要求）");
			listener.text.append("_id = "		+listener._id + "\n");
			listener.text.append("roleId = "		+listener.roleId + "\n");
			listener.text.append("roleName = "	+listener.roleName + "\n");
			listener.text.append("roleLevel = "	+listener.roleLevel + "\n");
			listener.text.append("zoneId = "		+listener.zoneId + "\n");
			listener.text.append("zoneName = "	+listener.zoneName + "\n");
			listener.text.append("balance = "		+listener.balance + "\n");
			listener.text.append("partyName = "	+listener.partyName + "\n");
			listener.dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new XMExtDataOkListener());
			listener.dialog.setMessage(listener.text.toString());
			listener.dialog.show();
		}
		
	}

}
