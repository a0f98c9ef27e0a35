/*
 * Tests that a payment request from the game reaches BDGameSDK.pay with the right order, and that
 * pay's answer comes back through PayCallBack.
 */
package com.lorvadex.mszb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.baidu.gamesdk.BDGameSDK;
import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.PayCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	@Test
	public void doPaymentHandsTheOrderToBilling() {
		Robolectric.buildActivity(Main.class).setup();
		// A 13-field comma record: the expected order shows field 3 (6) becoming 600 fen, the
		// product shown as 钻石, field 13 (3) as the quantity, fields 10 and 9 joined as
		// role9|server8, and field 7 as the notify URL.
		Main.doPayment("o0,u1,6,p3,宝石,k5,http://pay.example/notify,k7,server8,role9,k10,k11,3");
		assertArrayEquals(new Object[] { 600, "钻石", 3, "role9|server8", "http://pay.example/notify" },
				BDGameSDK.lastOrder);
	}

	@Test
	public void billingAnswerReachesThePayCallBack() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		final StringBuilder answers = new StringBuilder();
		PayCallBack callBack = new PayCallBack() {
			@Override
			public void onSuccess(String msg) {
				answers.append("success ");
			}

			@Override
			public void onFail(String msg) {
				answers.append("fail:" + msg + " ");
			}
		};
		GameProxy.getInstance().pay(main, 100, "钻石", 1, "cb", "http://pay.example/notify", callBack);
		// pay answers unpaid until told otherwise; the flag is reset in finally because it is
		// static.
		BDGameSDK.answerPaid(true);
		try {
			GameProxy.getInstance().pay(main, 100, "钻石", 1, "cb", "http://pay.example/notify", callBack);
		} finally {
			BDGameSDK.answerPaid(false);
		}
		// The first call fails with pay's text unpaid; the second succeeds.
		assertEquals("fail:unpaid success ", answers.toString());
	}
}
