/*
 * Launches the app and logs each step instead of checking results. It asks the package manager for
 * the launcher intent, builds that activity, lets SPLASH_TIME pass, then builds the activity the
 * splash started and prints the Baidu init result. Nothing is asserted, so the run fails only by
 * throwing.
 */
package com.lorvadex.mszb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torberio.game.proxy.XMActivityStubImpl;
import com.torberio.game.proxy.XMSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric is the app's host. Launches the app as Android's launcher does and prints each step.
 * Run with: mvn -q test -Dtest=RunGame
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class is looked up by name from the launch intent, so the run follows
		// whatever the manifest declares.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("started " + splash.getClass().getName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(XMSplashActivity.SPLASH_TIME));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("splash finished, started " + next.getComponent().getClassName());
		// The splash's own intent is passed on, so Main receives whatever extras the splash put on
		// it.
		Activity main = Robolectric.buildActivity(Main.class, next).setup().get();
		System.out.println("shown " + main.getClass().getName() + ", Baidu SDK init result " + XMActivityStubImpl.initSuccess);
	}
}
