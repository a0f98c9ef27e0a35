/*
 * Game activity for a Cocos2d-x build that bridges native game code to a game proxy SDK. Native
 * code calls the static methods, which reach the live activity through sInstance and mostly run
 * SDK calls on the UI thread; login and logout results come back from the SDK listener and go to
 * native code through JniNative. Activity lifecycle events are forwarded to the SDK, and onCreate
 * must have run before any static entry point, since they all dereference sInstance.
 */
package com.lorvadex.mszb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.PayCallBack;
import com.torberio.game.proxy.XMExitCallback;
import com.torberio.game.proxy.XMUser;
import com.torberio.game.proxy.XMUserListener;
import com.torberio.game.proxy.XMUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class Main extends Cocos2dxActivity{
	/**
	 * Comma-separated order string stored by doPayment and read later on the UI thread by
	 * doSdkPay.
	 */
	private String paystrList;
	/**
	 * Comma-separated role data stored by submitExitData; doSetExtData expects at least eight
	 * fields.
	 */
	private String extData;
	private XMUser mUser;
	private static final String TAG = "Main";
	static{
		// Native library loads when the class is initialised, before any native method such as
		// those in JniNative can be called.
		System.loadLibrary("cocos2dcpp");
	}
	private static Main sInstance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sInstance = this;
		// Order matters: SDK application init, then activity onCreate, then the user listener that
		// receives login results.
		GameProxy.getInstance().applicationInit(this);
		GameProxy.getInstance().onCreate(this);
		GameProxy.getInstance().setUserListener(this,mUserListener);
	}
	@Override
	public void onStop(){
		super.onStop();
		GameProxy.getInstance().onStop(this);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		GameProxy.getInstance().onDestroy(this);		
	}
	@Override
	public void onResume(){
		super.onResume();
		GameProxy.getInstance().onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		GameProxy.getInstance().onPause(this);
	}
	@Override
	public void onRestart(){
		super.onRestart();
		GameProxy.getInstance().onRestart(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		GameProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
	/* 登录接口 */
	private void doSdkLogin(){
		this.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				GameProxy.getInstance().login(Main.this, "login"); 
			}
		});
	}
	/**
	 * Needs at least 13 comma fields, indexes 2, 4, 6, 8, 9 and 12 are read; fewer throws
	 * ArrayIndexOutOfBoundsException and non-numeric fields 2 or 12 throw NumberFormatException.
	 * Amount is field 2 times 100, so "6" becomes 600.
	 */
	protected void doSdkPay(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.v("order->", sInstance.paystrList);
				String[] paystr = sInstance.paystrList.split(",");
				int amount = Integer.parseInt(paystr[2])*100;
				int quatity = Integer.parseInt(paystr[12]);
				String productName ="钻石";
				// Product name is fixed unless the trimmed channel label equals the literal here,
				// in which case field 4 is used.
				if("jinli".equals(getChanelLabel().trim())){
					productName = paystr[4];
				}
				GameProxy.getInstance().pay(Main.this,
						amount,
						productName,
						quatity,
						paystr[9]+"|"+paystr[8],//cp dynamic param
						paystr[6],
						new PayCallBack() {
							@Override
							public void onSuccess(String arg0) {

							}
							@Override
							public void onFail(String arg0) {

							}
						});
			}
		});
	}
	
	/* 上传用户信息 */
	private void doSetExtData(){
		// Runs on the caller's thread, not via runOnUiThread; fields 0 to 7 map to the keys below
		// and partyName is always the fixed text.
		if(extData == null){
			return ;
		}
		String[] str = extData.split(",");
		Map<String,String> map = new HashMap<String,String>();
		map.put("_id", str[0]);
		map.put("roleId", str[1]);
		map.put("roleName", str[2]);
		map.put("roleLevel", str[3]);
		map.put("zoneId", str[4]);
		map.put("zoneName", str[5]);
		map.put("balance", str[6]);
		map.put("vip", str[7]);
		map.put("partyName","无帮派");
		JSONObject obj = new JSONObject(map);
		GameProxy.getInstance().setExtData(this, obj.toString());
	}
	
	private String getChanelLabel(){
		// Queries the channel label twice: once for the log, once for the return value.
		Log.v("XMUtils.getChannelLabel->", XMUtils.getChannelLabel(this));
		return XMUtils.getChannelLabel(this);
	}
	
	/**
	 * The SDK exit call either handles exit itself and calls onExit, or reports no exit UI, in
	 * which case a confirm dialog is shown here.
	 */
	private void alertSDKExit(){
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				
				GameProxy.getInstance().exit(Main.this, new XMExitCallback(){

					@Override
					public void onNo3rdExiterProvide() {
						// Confirm destroys the SDK application state, finishes the activity and
						// ends the process; cancel only closes the dialog.
						AlertDialog.Builder builder;
						builder = new AlertDialog.Builder(Main.this);	
						builder.setTitle("确定要退出吗?");
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								GameProxy.getInstance().applicationDestroy(Main.this);
								Main.this.finish();
								onDestroy();
								System.exit(0);			//让虚拟机退出
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();// 关闭alertDialog
							}
						});
						builder.show();
					}

					@Override
					public void onExit() {
						GameProxy.getInstance().applicationDestroy(Main.this);
						Main.this.finish();
						onDestroy();
						System.exit(0);			//让虚拟机退出
					}
				});
			}
		});
	}
	protected void doShowSDKAccount() {
		this.runOnUiThread(new Runnable() {			
			@Override
			public void run() {

			}
		});
	}
	/* 登出接口 */
	private void doSdkLoginOut(){
		this.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				GameProxy.getInstance().logout(Main.this, "logout"); 
			}
		});
	}
	/**
	 * login method.
	 */
	public static void dologin() {
		sInstance.doSdkLogin();
	}
	public static void doLoginOut() {
		sInstance.doSdkLoginOut();		
	}
	/**
	 * Switching account only logs out; a fresh login is left to the next dologin call.
	 */
	public static void doSwitchAccount() {
		sInstance.doSdkLoginOut();		
	}
	public static void doShowAccount(){
		sInstance.doShowSDKAccount();
	}
	public static void doPayment(String paystrList) {
		sInstance.paystrList = paystrList;
		sInstance.doSdkPay();
	}
	public static void submitExitData(String extData){
		sInstance.extData = extData;
		sInstance.doSetExtData();
	}
	/**
	 * Deletes everything under the app's private files directory, including the directory itself.
	 */
	public static void removeAllWriteableFiles(){
		File dir = sInstance.getFilesDir();
		detete(dir);
	}
	/**
	 * ACTION_VIEW lets the system pick a handler for the URL; startActivity throws if none
	 * matches.
	 */
	public static void openUrl(String url){
		Intent intent = new Intent(); 
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);    
		intent.setAction(Intent.ACTION_VIEW);    
		sInstance.startActivity(intent);
	}
	public static String getPlatformLabel() {
		return sInstance.getChanelLabel();
	}
	/**
	 * Depth first: children are deleted before their directory; an empty or unlistable directory
	 * is deleted directly, and delete results are ignored.
	 */
	private static void detete(File file) {   
	    if(file.isDirectory()){  
	        File[] childFiles = file.listFiles();  
	        if(childFiles == null || childFiles.length == 0){  
	            file.delete(); 
	            return;  
	        }    
	        for(int i=0; i<childFiles.length; i++){  
				detete(childFiles[i]);  
	        }  
	        file.delete();  
		} else{  
			file.delete();  
		}  
	}
	public static void requestExitAlert(){
		sInstance.alertSDKExit();
	}
/*************************************************************************************************************************/
/***********************************************    SDK 相关函数     ********************************************************/
/*************************************************************************************************************************/
	
	private XMUserListener mUserListener = new XMUserListener(){
		// Logout clears the cached user; login success passes token, user id and channel label,
		// while failure passes three empty strings, which is how native code sees a failed login.
		@Override
		public void onLogout(Object arg0) {
			mUser = null;
			JniNative.onSDKLogout();
		}

		@Override
		public void onLoginSuccess(XMUser mXMUser, Object arg1) {
			mUser = mXMUser;	
			JniNative.onGotTokenInfo(mUser.getToken(), mUser.getUserID(),	mUser.getChannelLabel());
		}

		@Override
		public void onLoginFailed(String arg0, Object arg1) {
			JniNative.onGotTokenInfo("", "", "");
		}
	};
}
