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

class XMExtDataListenerImplClosure implements Runnable {
	

	private final String ext;
	private final Activity activity;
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
		Pattern pattern = Pattern.compile("[0-9]*");
		
		try {
			obj = new JSONObject(ext);
			
		} catch (JSONException e) {
			Toast.makeText(activity, "数据扩展JSON格式错误！请检查是否为标准json格式！", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			return ;
		}
		try {
				XMExtDataListenerImpl.access$0(listener, obj.getString("_id"));
				if (!"enterServer".equals(XMExtDataListenerImpl.access$1(listener))&& !"levelUp".equals(XMExtDataListenerImpl.access$1(listener)) && !"createRole".equals(XMExtDataListenerImpl.access$1(listener))) {
					Toast.makeText(activity, "请传入指定的场景_id的字符串，enterServer，levelUp，createRole。", Toast.LENGTH_LONG).show();
					return ;
				}
				
			}catch (JSONException e) {
				Toast.makeText(activity, "请传入指定的场景_id的字符串，enterServer，levelUp，createRole。", Toast.LENGTH_LONG).show();
				e.printStackTrace();
				return ;
			}
		
		try {
				XMExtDataListenerImpl.access$2(listener, obj.getString("roleId")); 
				if(!pattern.matcher(XMExtDataListenerImpl.access$3(listener)).matches()||XMExtDataListenerImpl.access$3(listener).length()>=19){
					Toast.makeText(activity, "请传入小于19位的数字roleId！", Toast.LENGTH_LONG).show();
					return ;
				} else if ("0".equals(XMExtDataListenerImpl.access$3(listener).trim())) {
					Toast.makeText(activity, "roleId不能为0", Toast.LENGTH_LONG).show();
					return ;
				} 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		try {
				XMExtDataListenerImpl.access$4(listener, obj.getString("roleName"));
				if ("".equals(XMExtDataListenerImpl.access$5(listener)) ||null == XMExtDataListenerImpl.access$5(listener)) {
					Toast.makeText(activity, "roleName不能为空，请参考Demo以及文档！", Toast.LENGTH_LONG).show();
					return ;
				}
			}catch (JSONException e) {
				Toast.makeText(activity, "请传入string类型的roleName！", Toast.LENGTH_LONG).show();
				e.printStackTrace();
				return ;
			}

		try {
				XMExtDataListenerImpl.access$6(listener, obj.getString("roleLevel"));
				if(!pattern.matcher(XMExtDataListenerImpl.access$7(listener)).matches()||XMExtDataListenerImpl.access$7(listener).length()>=19){
					Toast.makeText(activity, "请传入小于19位的数字roleLevel！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}


		try {
				XMExtDataListenerImpl.access$8(listener, obj.getString("zoneId"));
				if(!pattern.matcher(XMExtDataListenerImpl.access$9(listener)).matches()||XMExtDataListenerImpl.access$9(listener).length()>=19){
					Toast.makeText(activity, "请传入小于19位的数字zoneId！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}

		
		try {
				XMExtDataListenerImpl.access$10(listener, obj.getString("zoneName"));
				if ("".equals(XMExtDataListenerImpl.access$11(listener)) ||null == XMExtDataListenerImpl.access$11(listener)) {
					Toast.makeText(activity, "zoneName不能为空，请参考Demo以及文档！", Toast.LENGTH_LONG).show();
					return ;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity, "请传入string类型的zoneName！", Toast.LENGTH_LONG).show();
			}
		
		
		try {
				XMExtDataListenerImpl.access$12(listener, obj.getString("balance"));
				if(!pattern.matcher(XMExtDataListenerImpl.access$13(listener)).matches()||XMExtDataListenerImpl.access$13(listener).length()>=19){
					Toast.makeText(activity, "请传入小于19位的数字balance！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			
		
			try {
				XMExtDataListenerImpl.access$14(listener, obj.getString("partyName"));
				if ("".equals(XMExtDataListenerImpl.access$15(listener)) ||null == XMExtDataListenerImpl.access$15(listener)) {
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
			SDKStutasUtil.getInstance().sendData(activity, "setExtData",URLEncoder.encode(ext, "utf8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		// an open dialog gets the new values appended, otherwise a new one is shown
		if (XMExtDataListenerImpl.access$16(listener)!=null&&XMExtDataListenerImpl.access$16(listener).isShowing()) {
			XMExtDataListenerImpl.access$17(listener).append("*************\n");
			XMExtDataListenerImpl.access$17(listener).append("_id = "		+XMExtDataListenerImpl.access$1(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("roleId = "		+XMExtDataListenerImpl.access$3(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("roleName = "		+XMExtDataListenerImpl.access$5(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("roleLevel = "		+XMExtDataListenerImpl.access$7(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("zoneId = "		+XMExtDataListenerImpl.access$9(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("zoneName = "		+XMExtDataListenerImpl.access$11(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("balance = "		+XMExtDataListenerImpl.access$13(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("partyName = "		+XMExtDataListenerImpl.access$15(listener) + "\n");
			
			XMExtDataListenerImpl.access$16(listener).setMessage(XMExtDataListenerImpl.access$17(listener).toString());
		} else {
			XMExtDataListenerImpl.access$18(listener, new StringBuffer());
			XMExtDataListenerImpl.access$19(listener, new AlertDialog.Builder(activity));
			XMExtDataListenerImpl.access$21(listener, XMExtDataListenerImpl.access$20(listener).create());
			XMExtDataListenerImpl.access$16(listener).setTitle("用户扩展数据：（请检查以下值是否符合文档要求）");
			XMExtDataListenerImpl.access$17(listener).append("_id = "		+XMExtDataListenerImpl.access$1(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("roleId = "		+XMExtDataListenerImpl.access$3(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("roleName = "	+XMExtDataListenerImpl.access$5(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("roleLevel = "	+XMExtDataListenerImpl.access$7(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("zoneId = "		+XMExtDataListenerImpl.access$9(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("zoneName = "	+XMExtDataListenerImpl.access$11(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("balance = "		+XMExtDataListenerImpl.access$13(listener) + "\n");
			XMExtDataListenerImpl.access$17(listener).append("partyName = "	+XMExtDataListenerImpl.access$15(listener) + "\n");
			XMExtDataListenerImpl.access$16(listener).setButton(AlertDialog.BUTTON_POSITIVE, "确定", new XMExtDataListenerImplClosure1x1(this));
			XMExtDataListenerImpl.access$16(listener).setMessage(XMExtDataListenerImpl.access$17(listener).toString());
			XMExtDataListenerImpl.access$16(listener).show();
		}
		
	}

}
