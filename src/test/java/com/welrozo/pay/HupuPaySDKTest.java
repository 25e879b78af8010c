/*
 * Calls HupuPaySDK directly with listeners of its own, passing the launched BasketballClub as the
 * activity, and checks the codes the SDK calls back with. record makes a listener that only
 * appends its code, so each assertion lists the codes in the order they arrived. StartGame.launch
 * gives every test reset statics and points the SDK at a fresh SdkServer.
 */
package com.welrozo.pay;

import static com.selravia.BasketballClub.StartGame.act;
import static com.selravia.BasketballClub.StartGame.launch;
import static com.selravia.BasketballClub.StartGame.settle;
import static com.selravia.BasketballClub.StartGame.text;
import static com.selravia.BasketballClub.StartGame.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selravia.BasketballClub.BasketballClub;
import com.welrozo.pay.activity.LoginDialog;
import com.welrozo.pay.activity.PayDialog;
import com.welrozo.pay.common.HupuCallBackException;
import com.welrozo.pay.common.HupuCallBackListener;
import com.welrozo.pay.data.InitParamData;
import com.welrozo.pay.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK's public calls, as a game other than BasketballClub makes them. */
@RunWith(RobolectricTestRunner.class)
public class HupuPaySDKTest {
	private SdkServer server;
	private BasketballClub game;
	private HupuPaySDK sdk;
	private final List<Integer> codes = new ArrayList<Integer>();

	@Before
	public void launchGame() throws Exception {
		server = new SdkServer();
		game = launch(server);
		sdk = HupuPaySDK.getInstance();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Generic, so the one helper serves both login and pay listeners.
	 */
	private <T> HupuCallBackListener<T> record() {
		return (code, data) -> codes.add(code);
	}

	/**
	 * Only the server id and the key vary, the two settings that the first test leaves out.
	 */
	private static InitParamData param(int serverId, String key) {
		InitParamData param = new InitParamData();
		param.iAppId = 10008;
		param.strLoginKey = key;
		param.iGameId = 85;
		param.iServerId = serverId;
		return param;
	}

	private void init() throws HupuCallBackException {
		sdk.init(game, param(3, "key"), false, record());
		// Cleared so that init's own code 1 is not counted by the test that follows.
		codes.clear();
	}

	@Test
	public void initRefusesIncompleteParametersAndCallsBackOne() throws Exception {
		// Each incomplete call throws: no settings, server id 0, no login key, or no listener.
		assertThrows(HupuCallBackException.class, () -> sdk.init(game, null, false, record()));
		assertThrows(HupuCallBackException.class, () -> sdk.init(game, param(0, "key"), false, record()));
		assertThrows(HupuCallBackException.class, () -> sdk.init(game, param(3, null), false, record()));
		assertThrows(HupuCallBackException.class, () -> sdk.init(game, param(3, "key"), false, null));
		List<Throwable> crashes = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// A recording handler is made the default before init, so the crash after two inits shows
		// where it ends up.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> crashes.add(ex));
		try {
			sdk.init(game, param(3, "key"), false, record());
			sdk.init(game, param(3, "key"), false, record());
			Thread crashing = new Thread(() -> { throw new IllegalStateException("crash"); });
			crashing.start();
			crashing.join();
		} finally {
			// Restored in finally, so a failing init does not leave the recording handler in place
			// for later tests.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		// A second init is also accepted and calls back 1 again.
		assertEquals(Arrays.asList(1, 1), codes);
		// the crash still reaches the handler that was there before init
		assertEquals(1, crashes.size());
	}

	@Test
	public void callsBeforeInitOrWithoutContextCallBackTheirCodes() throws Exception {
		sdk.login(game, record());
		sdk.pay(game, record());
		sdk.pay(game, record(), 6);
		// Every call made before init gets -5, including pay with a price.
		assertEquals(Arrays.asList(-5, -5, -5), codes);
		init();
		sdk.login(null, record());
		sdk.pay(null, record(), 6);
		// After init, a null context gets -9 instead.
		assertEquals(Arrays.asList(-9, -9), codes);
	}

	@Test
	public void payWithoutSessionAsksForLoginThenOpensThePayDialog() throws Exception {
		init();
		sdk.pay(game, record(), 6);
		settle();
		// Without a session, pay opens the login dialog first.
		assertTrue(top() instanceof LoginDialog);
		act(game, "type edt_name bob", "type edt_psd secret", "tap btn_register");
		// Registering in that dialog goes straight on to the pay dialog with the amount asked for.
		assertTrue(top() instanceof PayDialog);
		assertEquals("支付金额：6元", text("txt_pay_title"));
		// Back on the pay dialog reports -6, the only code this test records.
		act(game, "back");
		sdk.pay(game, record());
		settle();
		act(game, "type edt_name bob", "type edt_psd secret", "tap btn_login");
		assertTrue(top() instanceof PayDialog);
		// pay without a price shows an amount of 0.
		assertEquals("支付金额：0元", text("txt_pay_title"));
		assertEquals(Arrays.asList(-6), codes);
	}

	@Test
	public void payRightAfterLoginOpensThePayDialogAtOnce() throws Exception {
		init();
		sdk.login(game, record());
		settle();
		act(game, "type edt_name carol", "type edt_psd secret", "tap btn_register");
		// The login listener gets code 1 once the register answer arrives.
		assertEquals(Arrays.asList(1), codes);
		sdk.pay(game, record(), 6);
		settle();
		// A session now exists, so pay opens the pay dialog with no login step.
		assertEquals("支付金额：6元", text("txt_pay_title"));
		act(game, "back");
		sdk.pay(game, record());
		settle();
		assertTrue(top() instanceof PayDialog);
	}
}
