/*
 * Robolectric tests of role-data submission and exit dialogs. Main.submitExitData takes a
 * comma-separated record whose first field is the scene id. A valid record is broadcast as
 * URL-encoded JSON and shown in a dialog that keeps adding each new submission, while an invalid
 * one only shows a toast. requestExitAlert's positive button opens the game's own exit confirm;
 * the dialog from GameProxy.exit leads through its negative button to a channel confirm whose
 * positive button calls onExit.
 */
package com.lorvadex.mszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.SDKStutasUtil;
import com.torberio.game.proxy.XMExitCallback;

import java.net.URLDecoder;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoleDataExitTest {
	private Main main;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Clicks a button on the newest dialog, then idles the main looper so posted work, such as
	 * opening the next dialog, runs before the test looks.
	 */
	private static AlertDialog click(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void roleDataIsReportedAndShown() throws Exception {
		// The eight fields map in order to _id, roleId, roleName, roleLevel, zoneId, zoneName,
		// balance and partyName; the last field, 2, is expected to show as 无帮派.
		Main.submitExitData("enterServer,10086,hero,12,3,zone3,500,2");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("_id = enterServer\nroleId = 10086\nroleName = hero\nroleLevel = 12\nzoneId = 3\n"
				+ "zoneName = zone3\nbalance = 500\npartyName = 无帮派\n", message());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals(SDKStutasUtil.ACTION, last.getAction());
		assertEquals("setExtData", last.getStringExtra("type"));
		// The data extra is URL-encoded, so it is decoded as UTF-8 before looking for roleId as a
		// JSON string.
		assertTrue(URLDecoder.decode(last.getStringExtra("data"), "utf8").contains("\"roleId\":\"10086\""));

		Main.submitExitData("levelUp,10086,hero,13,3,zone3,500,2");
		// The second record is added to the same text after a row of asterisks, so the newest
		// dialog ends with it.
		assertTrue(message().endsWith("*************\n_id = levelUp\nroleId = 10086\nroleName = hero\nroleLevel = 13\n"
				+ "zoneId = 3\nzoneName = zone3\nbalance = 500\npartyName = 无帮派\n"));
		click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void wrongRoleDataShowsItsToastAndNoDialog() {
		// Each bad record breaks one rule: the scene id must be enterServer, levelUp or
		// createRole, roleId must not be 0, and roleId must be digits of fewer than 19 places.
		Main.submitExitData("login,10086,hero,12,3,zone3,500,2");
		assertEquals("请传入指定的场景_id的字符串，enterServer，levelUp，createRole。", ShadowToast.getTextOfLatestToast());
		Main.submitExitData("enterServer,0,hero,12,3,zone3,500,2");
		assertEquals("roleId不能为0", ShadowToast.getTextOfLatestToast());
		Main.submitExitData("createRole,hero,hero,12,3,zone3,500,2");
		assertEquals("请传入小于19位的数字roleId！", ShadowToast.getTextOfLatestToast());
		// Raw setExtData input must be JSON; a key=value string fails to parse.
		GameProxy.getInstance().setExtData(main, "roleId=10086");
		assertEquals("数据扩展JSON格式错误！请检查是否为标准json格式！", ShadowToast.getTextOfLatestToast());
		// No dialog was ever built, so every rejection stops before the dialog step.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void gameOwnExitDialogCanBeCancelled() {
		Main.requestExitAlert();
		assertEquals("请选择要模拟的退出行为", message());
		click(AlertDialog.BUTTON_POSITIVE);
		AlertDialog own = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗?", shadowOf(own).getTitle());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(own.isShowing());
	}

	@Test
	public void channelExitConfirmReachesOnExit() {
		final StringBuilder calls = new StringBuilder();
		XMExitCallback callback = new XMExitCallback() {
			@Override
			public void onExit() {
				calls.append("exit ");
			}

			@Override
			public void onNo3rdExiterProvide() {
				calls.append("own ");
			}
		};
		GameProxy.getInstance().exit(main, callback);
		// The first dialog's negative button leads to the channel confirm, whose own negative
		// button cancels without calling either callback.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("确定退出游戏吗？", message());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("", calls.toString());
		GameProxy.getInstance().exit(main, callback);
		click(AlertDialog.BUTTON_NEGATIVE);
		// In the second round, confirming calls onExit once and never calls onNo3rdExiterProvide.
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("exit ", calls.toString());
	}
}
