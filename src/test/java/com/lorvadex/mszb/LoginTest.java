/*
 * Robolectric tests of the login, logout and account-change paths from Main down to the game's
 * native side. A shadow replaces JniNative so each native call is recorded as a string. loginWith
 * runs one full round trip: Main.dologin starts the login screen, a button or the back key answers
 * it, and that answer goes back into Main as an activity result. A failed login shows up as a
 * token call with empty access, uid and channel.
 */
package com.lorvadex.mszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.gamesdk.BDGameSDK;
import com.torberio.game.proxy.XMActivityStubImpl;
import com.torberio.game.proxy.XMSDKLoginActivity;
import com.torberio.game.proxy.XMUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginTest.ShadowJniNative.class)
public class LoginTest {
	/** what reaches the game's native side */
	@Implements(JniNative.class)
	public static class ShadowJniNative {
		/**
		 * The list is static and so outlives each test; setUp clears it.
		 */
		static List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void onGotTokenInfo(String access, String uid, String channelstr) {
			calls.add("token " + access + "," + uid + "," + channelstr);
		}

		@Implementation
		protected static void onSDKLogout() {
			calls.add("logout");
		}
	}

	private Main main;

	@Before
	public void setUp() {
		ShadowJniNative.calls.clear();
		// setup() takes Main through create, start and resume; the static Main calls below are
		// expected to act on this instance, because started activities are read back from it.
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	/** the game asks for login; the login screen answers through the given button, its answer goes back to Main */
	private String loginWith(String button) {
		Main.dologin();
		// The login screen is started for a result, so it is taken from the for-result queue; the
		// same request intent is used later to return the answer.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		XMSDKLoginActivity screen = Robolectric.buildActivity(XMSDKLoginActivity.class, request).setup().get();
		if (button == null) {
			// A null button stands for leaving the screen with the back key.
			screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else {
			find(screen, button).performClick();
		}
		ShadowActivity answer = shadowOf(screen);
		// Robolectric does not return the screen's result by itself; passing its code and intent
		// to Main here plays the framework's part.
		shadowOf(main).receiveResult(request, answer.getResultCode(), answer.getResultIntent());
		// The last native call is the login outcome; removing it keeps the list ready for the next
		// round trip.
		return ShadowJniNative.calls.remove(ShadowJniNative.calls.size() - 1);
	}

	private static View find(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		// Throws if no view shows the text, so a call to it also works as a check that the button
		// exists.
		return views.get(0);
	}

	@Test
	public void loginButtonGivesTheUserWithAFreshToken() {
		String first = loginWith("模拟登录");
		String second = loginWith("模拟登录");
		// The call reads 'token access,uid,channel'; everything from the first comma on must be
		// the fixed user xmtest and the channel label baidu, leaving only the access token free to
		// vary.
		assertEquals(",xmtest,baidu", first.substring(first.indexOf(',')));
		// Two logins must differ and access must not be empty, which matches a fresh UUID for each
		// success.
		assertNotEquals(first, second);
		assertFalse(first.startsWith("token ,"));
	}

	@Test
	public void cancelButtonAndBackKeyFailTheLogin() {
		// Both ways of failing, the cancel button and the back key, reach the native side as empty
		// access, uid and channel.
		assertEquals("token ,,", loginWith("取消登录"));
		assertEquals("token ,,", loginWith(null));
	}

	@Test
	public void loginBeforeSdkInitFailsWithoutTheScreen() {
		// Any nonzero init result blocks login; it is reset in finally because the field is static
		// and shared with later tests.
		XMActivityStubImpl.initSuccess = 1;
		try {
			Main.dologin();
			// No screen is started, and the failure is reported at once.
			assertNull(shadowOf(main).getNextStartedActivityForResult());
			assertEquals("[token ,,]", ShadowJniNative.calls.toString());
		} finally {
			XMActivityStubImpl.initSuccess = 0;
		}
	}

	@Test
	public void loginScreenLaysOutForBothOrientations() {
		// isLandscape is static, so each build reads whatever was last set; find throws if the
		// login button is missing from either layout.
		XMUtils.isLandscape = false;
		XMSDKLoginActivity screen = Robolectric.buildActivity(XMSDKLoginActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
		find(screen, "模拟登录");
		XMUtils.isLandscape = true;
		screen = Robolectric.buildActivity(XMSDKLoginActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
		find(screen, "模拟登录");
	}

	@Test
	public void logoutReachesTheGame() {
		Main.doLoginOut();
		assertEquals("[logout]", ShadowJniNative.calls.toString());
	}

	@Test
	public void baiduAccountSwitchAndSessionExpiryLogOut() {
		// From the account-switch listener, codes 0 and -21 both mean logout, as does code 0 from
		// session expiry; code -1 only shows a toast and adds no native call.
		BDGameSDK.changeAccountListener.onResponse(0, "switched", null);
		BDGameSDK.changeAccountListener.onResponse(-21, "logged out", null);
		BDGameSDK.sessionInvalidListener.onResponse(0, "expired", null);
		assertEquals("[logout, logout, logout]", ShadowJniNative.calls.toString());

		BDGameSDK.changeAccountListener.onResponse(-1, "failed", null);
		assertEquals("切换帐号失败", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ShadowJniNative.calls.size());
	}
}
