/*
 * Robolectric tests that check the objects returned by ll.a, ll.b and ll.c against a fake Baidu
 * SSO service, looking at what reaches an lm callback. Each test installs a service whose getInfo
 * replies with the answer field through the registered listener, or stays silent when the field is
 * null. The tests cover the bind result, the uid being passed on, error replies, an app that is
 * not installed, the 15-second timeout and cancelling.
 */
package com.baidu.bdgame.sdk.obf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.baidu.sumeru.sso.aidl.BaiduSSOInfo;
import com.baidu.sumeru.sso.aidl.BaiduSSOInfoListener;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class llTest {
	private Application app = RuntimeEnvironment.getApplication();
	/** what the installed Baidu app answers to getInfo; null: it never answers */
	private String answer;
	/**
	 * Each callback call appends one entry ending in ';', so the string shows both how many calls
	 * came and their order; an empty string means no call at all.
	 */
	private StringBuilder results = new StringBuilder();

	private lm callback = new lm() {
		@Override
		public void a() {
			results.append("none;");
		}

		@Override
		public void a(JSONObject info) {
			results.append(info.optString("uid") + ";");
		}
	};

	/** the Baidu search box app, with its SSO service */
	@Before
	public void installBaiduApp() throws Exception {
		// Every test starts with the search box package installed, so the ll.b and ll.c cases
		// check that it is not the app they reach.
		install("com.baidu.searchbox.action.HandleSSOService", "com.baidu.searchbox");
	}

	/** an app of the given package that serves the SSO action and answers {@link #answer} */
	private void install(String action, String packageName) throws Exception {
		ComponentName service = new ComponentName(packageName, packageName + ".SSOService");
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
		shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(action));
		// Makes bindService, for an intent with this action, package and component, hand back the
		// Stub below as the bound service.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(action).setPackage(packageName).setComponent(service), service, new BaiduSSOInfo.Stub() {
					private BaiduSSOInfoListener listener;

					@Override
					public void registerCallback(BaiduSSOInfoListener l) {
						// Keeps only the latest listener; getInfo replies through it, so
						// registerCallback has to happen before any non-null answer.
						listener = l;
					}

					@Override
					public void unregisterCallback(BaiduSSOInfoListener l) {
						listener = null;
					}

					@Override
					public void getInfo(String appId) throws android.os.RemoteException {
						// A null answer leaves the request unanswered, which is what lets the
						// timeout test wait for a reply that never comes.
						if (answer != null) {
							listener.onResult(answer);
						}
					}
				});
	}

	/**
	 * The callback is set before the start call; idling the main looper then delivers the queued
	 * bind and reply, so only delayed work, such as the timeout, can still add to results.
	 */
	private boolean ask(ll sso) {
		sso.a(callback);
		boolean bound = sso.a();
		shadowOf(Looper.getMainLooper()).idle();
		return bound;
	}

	@Test
	public void infoFromTheInstalledAppReachesTheCallback() {
		// The spaces around the JSON check that surrounding whitespace does not stop the uid 42
		// from reaching the callback.
		answer = " {\"uid\":\"42\",\"bduss\":\"x\"} ";
		assertTrue(ask(ll.a(app)));
		assertEquals("42;", results.toString());
	}

	@Test
	public void errorAnswerReachesNoInfo() {
		// A reply carrying error_code is expected to end as no info, not as info without a uid.
		answer = "{\"error_code\":1}";
		assertTrue(ask(ll.a(app)));
		assertEquals("none;", results.toString());
	}

	@Test
	public void appNotInstalledReachesNoInfo() {
		// Only the search box app is installed, and the object from ll.c(app) is expected not to
		// bind yet still report once, as none.
		assertFalse(ask(ll.c(app)));
		assertEquals("none;", results.toString());
	}

	@Test
	public void noAnswerTimesOutAfter15Seconds() {
		ask(ll.a(app));
		// At 14000 ms nothing has arrived; the next 1000 ms crosses 15 s and must produce exactly
		// one none.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14000));
		assertEquals("", results.toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("none;", results.toString());
	}

	@Test
	public void anotherAppServingTheActionIsNotAsked() throws Exception {
		// The second package serves a different action and holds a reply (uid 7), yet ll.b(app) is
		// expected not to bind to it.
		install("com.baidu.appsearch.action.HandleSSOService", "com.example.other");
		answer = "{\"uid\":\"7\"}";
		assertFalse(ask(ll.b(app)));
		assertEquals("none;", results.toString());
	}

	@Test
	public void cancelledCallsNothingBack() {
		ll sso = ll.a(app);
		sso.a(callback);
		assertTrue(sso.a());
		// answer is null here, so this checks that after b() even the 15 s timeout no longer
		// reaches the callback.
		sso.b();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals("", results.toString());
	}
}
