/*
 * Robolectric tests of start-up and of Main's static helpers. The splash hands over to Main after
 * SPLASH_TIME. Creating Main initialises the BDGameSDK class and registers both of its listeners,
 * and each lifecycle step is broadcast as a status intent. The platform label, the file wipe and
 * URL opening are also checked.
 */
package com.lorvadex.mszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.torberio.game.proxy.SDKStutasUtil;
import com.torberio.game.proxy.XMActivityStubImpl;
import com.torberio.game.proxy.XMSplashActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
	@Test
	public void splashStartsMainAfterSplashTime() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// At half of SPLASH_TIME nothing has started; the second half reaches SPLASH_TIME, when
		// Main must have started and the splash must be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(XMSplashActivity.SPLASH_TIME / 2));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(XMSplashActivity.SPLASH_TIME / 2));
		assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainCreationInitsBaiduSdkAndReportsLifecycle() {
		// The init result is set to a nonzero value and the listeners are cleared first, so the
		// checks below prove that creating Main wrote all three.
		XMActivityStubImpl.initSuccess = 2;
		BDGameSDK.destroy();
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		assertEquals(0, XMActivityStubImpl.initSuccess);
		assertNotNull(BDGameSDK.changeAccountListener);
		assertNotNull(BDGameSDK.sessionInvalidListener);

		// Goes through pause, stop, restart, start, resume, pause, stop and destroy; the expected
		// list shows that start is never reported, including the one in the first setup.
		controller.pause().stop().restart().start().resume().pause().stop().destroy();
		List<String> reported = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			// Other broadcasts are skipped; only status intents carry the lifecycle type.
			if (SDKStutasUtil.ACTION.equals(intent.getAction())) {
				reported.add(intent.getStringExtra("type"));
			}
		}
		assertEquals(Arrays.asList("applicationInit", "onCreate", "onResume", "onPause", "onStop", "onRestart",
				"onResume", "onPause", "onStop", "onDestroy"), reported);
	}

	@Test
	public void platformLabelComesFromConfig() {
		Robolectric.buildActivity(Main.class).setup();
		assertEquals("baidu", Main.getPlatformLabel());
	}

	@Test
	public void removeAllWriteableFilesDeletesTheFilesDir() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// A nested folder holding a file, plus a file at the top, check that the wipe reaches into
		// subfolders and leaves the files directory empty.
		File dir = new File(main.getFilesDir(), "save");
		assertTrue(dir.mkdirs());
		assertTrue(new File(dir, "slot1").createNewFile());
		assertTrue(new File(main.getFilesDir(), "settings").createNewFile());
		Main.removeAllWriteableFiles();
		assertEquals(0, main.getFilesDir().list().length);
	}

	@Test
	public void openUrlStartsViewIntent() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The URL is expected to arrive unchanged as the data of an ACTION_VIEW intent started
		// from Main.
		Main.openUrl("http://example.com/notice");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/notice", intent.getDataString());
	}
}
