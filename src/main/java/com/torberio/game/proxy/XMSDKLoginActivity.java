/*
 * A full-screen fake login screen that stands in for a real sign-in. onCreate builds the whole
 * view tree in code, choosing portrait or landscape sizing from XMUtils.isLandscape, with the
 * username and password fields filled in and disabled. Both branches stack the same views with
 * RelativeLayout BELOW rules keyed on the ids 108 to 111, so each id must be set before a later
 * view refers to it. The login button, the cancel button and the back key each end the activity
 * with result code XMUserManagerImpl.LOGIN_RESULT and a boolean "result" extra: true for login,
 * false for the other two.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The caller reads the outcome from the boolean "result" extra of the returned intent, not from
 * the result code, which is LOGIN_RESULT in every case.
 */
public class XMSDKLoginActivity extends Activity{

	private LinearLayout llusername;
	private LinearLayout llpassword;
	private LinearLayout llbutton;
	private TextView textView;
	private TextView tvusername;
	private TextView tvpassword;
	private EditText etusername;
	private EditText etpassword;
	private Button btlogin;
	private Button btcancle;
	/**
	 * Gives the cancel button its left margin, which sets the gap between the two buttons.
	 */
	private LinearLayout.LayoutParams cancleParams;
	private TextView tvnotice;
	private RelativeLayout.LayoutParams passwordParams;
	private RelativeLayout.LayoutParams textviewParams;
	private RelativeLayout.LayoutParams buttonParams;
	private RelativeLayout.LayoutParams usernameParams;
	/**
	 * Used when setContentView installs the root layout; it fills the window in both orientations.
	 */
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout.LayoutParams noticeParams;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws when the
		// window is set up.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		RelativeLayout layout=new RelativeLayout(this);
		layout.setBackgroundColor(Color.parseColor("#0080FF"));
		layoutParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		
		// The branch fixes the orientation before building the views, and the two branches differ
		// only in margins and widths.
		if (XMUtils.isLandscape==false) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
	/*textview*/
		textView=new TextView(this);
		textView.setText("该登录为模拟测试");
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(26);
		// Ids 108 to 111 are chained: the username row sits below 108, the password row below 109,
		// the buttons below 110 and the notice below 111.
		textView.setId(108);
		textviewParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Portrait margins are larger (80, 60, 40) than the landscape ones (5), because the column
		// has more height to fill.
		textviewParams.topMargin=80;
		textviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layout.addView(textView,textviewParams);	
			
			
	/*llusername*/
		llusername=new LinearLayout(this);
		llusername.setId(109);
		llusername.setOrientation(LinearLayout.HORIZONTAL);
		usernameParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		usernameParams.addRule(RelativeLayout.BELOW, 108);
		usernameParams.topMargin=80;
		usernameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tvusername=new TextView(this);
			tvusername.setText("用户名:");
			tvusername.setTextColor(Color.WHITE);
			tvusername.setTextSize(23);
			etusername=new EditText(this);
			etusername.setText("xmtest");
			// dip2px turns 180 dp into pixels for this screen's density, since setWidth takes
			// pixels.
			etusername.setWidth(XMUtils.dip2px(this, 180));
			etusername.setTextColor(Color.WHITE);
			etusername.setTextSize(23);
			// Disabled fields show the fixed test account but cannot be edited, so the login
			// button always reports the same account.
			etusername.setEnabled(false);
			llusername.addView(tvusername);
			llusername.addView(etusername);
		layout.addView(llusername, usernameParams);
	/*llpassword*/
		llpassword=new LinearLayout(this);
		llpassword.setId(110);
		llpassword.setOrientation(LinearLayout.HORIZONTAL);
		passwordParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		passwordParams.addRule(RelativeLayout.BELOW, 109);
		passwordParams.topMargin=60;
		passwordParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tvpassword=new TextView(this);
			tvpassword.setText("密    码:");
			tvpassword.setTextColor(Color.WHITE);
			tvpassword.setTextSize(23);
			etpassword=new EditText(this);
			etpassword.setText("xmtest");
			etpassword.setWidth(XMUtils.dip2px(this, 180));
			etpassword.setTextSize(23);
			etpassword.setTextColor(Color.WHITE);
			// TYPE_TEXT_VARIATION_PASSWORD hides the characters; it needs TYPE_CLASS_TEXT
			// alongside it to apply.
			etpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			etpassword.setEnabled(false);
			llpassword.addView(tvpassword);
			llpassword.addView(etpassword);
		layout.addView(llpassword,passwordParams);
	/*llbutton*/
		llbutton=new LinearLayout(this);
		llbutton.setId(111);
		llbutton.setOrientation(LinearLayout.HORIZONTAL);
		buttonParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.BELOW, 110);
		buttonParams.topMargin=60;
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			btlogin=new Button(this);
			btlogin.setBackgroundColor(Color.WHITE);
			btlogin.setTextColor(Color.parseColor("#0080FF"));
			btlogin.setText("模拟登录");
			btlogin.setTextSize(23);
			btcancle=new Button(this);
			btcancle.setText("取消登录");
			btcancle.setTextColor(Color.parseColor("#0080FF"));
			btcancle.setBackgroundColor(Color.WHITE);
			btcancle.setTextSize(23);
			cancleParams=new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// 80 px here against 180 px in landscape, where the wider screen has room for a bigger
			// gap.
			cancleParams.leftMargin=80;
			
			llbutton.addView(btlogin);
			llbutton.addView(btcancle,cancleParams);
		layout.addView(llbutton,buttonParams);
	/*提示信息*/
		tvnotice=new TextView(this);
		tvnotice.setText("该SDK为模拟接入SDK过程，您看到的登录以及支付只用于调试，不是最终渠道包，最后通过分包替换成真实渠道登录与支付");
		tvnotice.setTextSize(21);
		tvnotice.setTextColor(Color.WHITE);
		noticeParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		noticeParams.topMargin=40;
		noticeParams.addRule(RelativeLayout.BELOW, 111);
		noticeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(tvnotice,noticeParams);
		
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			/*textview*/
				textView=new TextView(this);
				textView.setText("该登录为模拟测试");
				textView.setTextColor(Color.WHITE);
				textView.setTextSize(26);
				textView.setId(108);
				textviewParams=new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				textviewParams.topMargin=5;
				textviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layout.addView(textView,textviewParams);	
					
					
			/*llusername*/
				llusername=new LinearLayout(this);
				llusername.setId(109);
				llusername.setOrientation(LinearLayout.HORIZONTAL);
				usernameParams=new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				usernameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				usernameParams.addRule(RelativeLayout.BELOW, 108);
				usernameParams.topMargin=5;
					tvusername=new TextView(this);
					tvusername.setText("用户名:");
					tvusername.setTextColor(Color.WHITE);
					tvusername.setTextSize(23);
					etusername=new EditText(this);
					etusername.setText("xmtest");
					// Here the width is passed straight to setWidth, so it is 180 pixels and not
					// converted from dp as in portrait.
					etusername.setWidth(180);
					etusername.setTextColor(Color.WHITE);
					etusername.setTextSize(23);
					etusername.setEnabled(false);
					llusername.addView(tvusername);
					llusername.addView(etusername);
				layout.addView(llusername, usernameParams);
			/*llpassword*/
				llpassword=new LinearLayout(this);
				llpassword.setId(110);
				llpassword.setOrientation(LinearLayout.HORIZONTAL);
				passwordParams=new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				passwordParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				passwordParams.addRule(RelativeLayout.BELOW, 109);
				passwordParams.topMargin=5;
					tvpassword=new TextView(this);
					tvpassword.setText("密    码:");
					tvpassword.setTextColor(Color.WHITE);
					tvpassword.setTextSize(23);
					etpassword=new EditText(this);
					etpassword.setText("xmtest");
					etpassword.setWidth(180);
					etpassword.setTextSize(23);
					etpassword.setTextColor(Color.WHITE);
					etpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					etpassword.setEnabled(false);
					llpassword.addView(tvpassword);
					llpassword.addView(etpassword);
				layout.addView(llpassword,passwordParams);
			/*llbutton*/
				llbutton=new LinearLayout(this);
				llbutton.setId(111);
				llbutton.setOrientation(LinearLayout.HORIZONTAL);
				buttonParams=new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				buttonParams.addRule(RelativeLayout.BELOW, 110);
				buttonParams.topMargin=5;
					btlogin=new Button(this);
					btlogin.setBackgroundColor(Color.WHITE);
					btlogin.setTextColor(Color.parseColor("#0080FF"));
					btlogin.setText("模拟登录");
					btlogin.setTextSize(23);
					btcancle=new Button(this);
					btcancle.setText("取消登录");
					btcancle.setTextColor(Color.parseColor("#0080FF"));
					btcancle.setBackgroundColor(Color.WHITE);
					btcancle.setTextSize(23);
					cancleParams=new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					// The wider landscape gap between the login and cancel buttons.
					cancleParams.leftMargin=180;
					
					llbutton.addView(btlogin);
					llbutton.addView(btcancle,cancleParams);
				layout.addView(llbutton,buttonParams);
			/*提示信息*/
				tvnotice=new TextView(this);
				tvnotice.setText("该SDK为模拟接入SDK过程，您看到的登录以及支付只用于调试，不是最终渠道包，最后通过分包替换成真实渠道登录与支付");
				tvnotice.setTextSize(21);
				tvnotice.setTextColor(Color.WHITE);
				noticeParams=new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				noticeParams.topMargin=5;
				noticeParams.addRule(RelativeLayout.BELOW, 111);
				noticeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layout.addView(tvnotice,noticeParams);
			
		}
		// Every view used by the click listeners below is created in one branch or the other, so
		// btlogin and btcancle are never null at that point.
		setContentView(layout,layoutParams);

		// Hides the status bar so the fake login covers the whole screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN  , 
				WindowManager.LayoutParams.FLAG_FULLSCREEN );  
		btlogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.putExtra("result", true);
				// setResult must come before finish for the calling activity to receive this
				// intent in onActivityResult.
				XMSDKLoginActivity.this.setResult(XMUserManagerImpl.LOGIN_RESULT, intent);
				XMSDKLoginActivity.this.finish();
			}
		});
		// Cancel ends with the same result code as login and only a false "result" extra to tell
		// them apart.
		btcancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.putExtra("result", false);
				XMSDKLoginActivity.this.setResult(XMUserManagerImpl.LOGIN_RESULT, intent);
				XMSDKLoginActivity.this.finish();
			}
		});
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back sets the same false result as cancel so the caller gets an answer rather than an
		// empty cancelled result.
		if (keyCode==KeyEvent.KEYCODE_BACK ) {
			Intent intent=new Intent();
			intent.putExtra("result", false);
			XMSDKLoginActivity.this.setResult(XMUserManagerImpl.LOGIN_RESULT, intent);
			XMSDKLoginActivity.this.finish();
		}
		// Back is still passed to the superclass after finish is called, so the default back
		// handling also runs.
		return super.onKeyDown(keyCode, event);
	}
}
