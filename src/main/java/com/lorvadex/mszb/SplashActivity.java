/*
 * Splash screen with a white background that opens Main when playback ends and finishes itself so
 * Back does not return here.
 */
package com.lorvadex.mszb;

import android.content.Intent;
import android.graphics.Color;

import com.torberio.game.proxy.XMSplashActivity;

public class SplashActivity extends XMSplashActivity {
	
// 返回SplashActivity的背景颜色. 
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
	
// XMSplashActivity播放完毕后会调用这个函数.
	@Override
	public void onSplashStop() {
		Intent intent = new Intent(this, Main.class);
		startActivity(intent);
		this.finish();
	}
}
