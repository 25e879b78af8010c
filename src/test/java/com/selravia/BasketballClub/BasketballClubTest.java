/*
 * Drives the whole game through StartGame's line commands, with a fresh SdkServer for each test.
 * Each test checks three things: the calls logged as reaching the game, the dialog left on top,
 * and the userInfo preferences. Every act line is followed by settle, so each assertion sees the
 * server's answer already handled. Accounts start empty in each test, so the first name registered
 * gets uid 1.
 */
package com.selravia.BasketballClub;

import static com.selravia.BasketballClub.StartGame.act;
import static com.selravia.BasketballClub.StartGame.calls;
import static com.selravia.BasketballClub.StartGame.text;
import static com.selravia.BasketballClub.StartGame.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.welrozo.pay.activity.LoginDialog;
import com.welrozo.pay.activity.PayDialog;
import com.welrozo.pay.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The game's jobs, as the engine calls BasketballClub and the player answers its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class BasketballClubTest {
	private SdkServer server;
	private BasketballClub game;

	@Before
	public void launch() throws Exception {
		server = new SdkServer();
		// launch also clears the game's and the SDK's statics, so no session or init carries over
		// from an earlier test.
		game = StartGame.launch(server);
	}

	@After
	public void stop() {
		// Frees the loopback port; the next test's server binds its own free port.
		server.stop();
	}

	private void register(String name) throws InterruptedException {
		// The server id comes first, because without it showLoginPanel shows nothing, as
		// noServerIdRefusesInitUntilOneIsSet checks.
		act(game, "setServerId 3", "showLoginPanel 0", "type edt_name " + name, "type edt_psd secret", "tap btn_register");
	}

	private String stored(String key) {
		// An absent key reads as empty, which is what the logout test expects for TOKEN.
		return game.getSharedPreferences("userInfo", BasketballClub.MODE_PRIVATE).getString(key, "");
	}

	@Test
	public void registerCreatesTheAccountAndSignsIn() throws Exception {
		register("alice");
		assertEquals(Arrays.asList("playerLoginSucceed 1"), calls());
		// SdkServer numbers accounts by their count plus one, so the first account is 1.
		assertEquals("1", stored("UID"));
		assertNull(top());
	}

	@Test
	public void loginStoresTheServersUidAndToken() throws Exception {
		register("alice");
		String registered = stored("TOKEN");
		act(game, "showLoginPanel 0", "type edt_name alice", "type edt_psd secret", "tap btn_login");
		assertEquals(Arrays.asList("playerLoginSucceed 1", "playerLoginSucceed 1"), calls());
		assertEquals("1", stored("UID"));
		// The server issues a random UUID token on every success, so a new login must replace the
		// stored token.
		assertNotEquals(registered, stored("TOKEN"));
		assertNull(top());
	}

	@Test
	public void backAndCloseIconGoBackToStart() throws Exception {
		// The second showLoginPanel needs no setServerId, because the id set earlier is still in
		// force.
		act(game, "setServerId 3", "showLoginPanel 0", "back", "showLoginPanel 0", "tap img_left");
		assertEquals(Arrays.asList("backToStartView", "backToStartView"), calls());
		assertNull(top());
	}

	@Test
	public void automaticLoginUsesStoredCredentialsWithoutDialog() throws Exception {
		register("alice");
		act(game, "showLoginPanel 1");
		assertEquals(Arrays.asList("playerLoginSucceed 1", "playerLoginSucceed 1"), calls());
		assertNull(top());
		// a new activity, as after a configuration change, buys and signs in with what the old one had
		BasketballClub recreated = Robolectric.buildActivity(BasketballClub.class).setup().get();
		act(recreated, "openPurchaseView 6", "tap lay_sdk_web");
		// This unpaid answer, rather than the missing-uid refusal, shows that the recreated
		// activity sent the stored uid.
		assertEquals("订单已提交，尚未支付", text("txt_err_info"));
		act(recreated, "back", "showLoginPanel 1");
		// Across the back key and the second automatic login, only one call beyond the two logins
		// reaches the game.
		assertEquals(3, calls().size());
	}

	@Test
	public void logoutMakesTheNextAutomaticLoginShowTheDialog() throws Exception {
		register("alice");
		act(game, "logout", "showLoginPanel 1");
		// The token is stored as empty after logout, and the automatic login then falls back to
		// the dialog.
		assertEquals("", stored("TOKEN"));
		assertTrue(top() instanceof LoginDialog);
		assertEquals(1, calls().size());
	}

	@Test
	public void purchaseReachesTheGameOnlyWhenPaid() throws Exception {
		register("alice");
		act(game, "openPurchaseView 6");
		assertTrue(top() instanceof PayDialog);
		// The amount 6 is formatted into the title_pay_money string.
		assertEquals("支付金额：6元", text("txt_pay_title"));
		act(game, "tap lay_sdk_web");
		assertEquals("订单已提交，尚未支付", text("txt_err_info"));
		// An unpaid answer sends nothing to the game, so the count stays at the one call from
		// register.
		assertEquals(1, calls().size());
		server.setPaid(true);
		// Once the server answers paid, any way succeeds; lay_sdk_pay sends way 1.
		act(game, "tap lay_sdk_pay");
		assertEquals("platformManagerDidFinishPurchase", calls().get(1));
		assertNull(top());
	}

	@Test
	public void dialogChecksItsInputBeforeSending() throws Exception {
		act(game, "setServerId 3", "showLoginPanel 0", "type edt_name a", "type edt_psd secret", "tap btn_login");
		assertEquals("请输入用户名", text("txt_err_info"));
		act(game, "type edt_name alice", "type edt_psd s", "tap btn_register");
		assertEquals("请输入密码", text("txt_err_info"));
		// Zero requests shows that both refusals came from the dialog itself.
		assertEquals(0, server.requests);
	}

	@Test
	public void serverRefusalsShowInTheDialogThatStaysOpen() throws Exception {
		// Backing out of the login dialog leaves no uid, so the order goes out without one and the
		// server refuses it.
		act(game, "setServerId 3", "showLoginPanel 0", "back", "openPurchaseView 6", "tap lay_sdk_web");
		assertEquals("缺少用户ID，订单被拒绝", text("txt_err_info"));
		assertTrue(top() instanceof PayDialog);
		act(game, "back");
		register("alice");
		act(game, "showLoginPanel 0", "type edt_name alice", "type edt_psd wrong", "tap btn_login");
		assertEquals("密码错误", text("txt_err_info"));
		// alice was registered just above, so a second register gets the server's duplicate-name
		// message.
		act(game, "tap btn_register");
		assertEquals("用户名已存在", text("txt_err_info"));
		assertTrue(top() instanceof LoginDialog);
		assertEquals(Arrays.asList("backToStartView", "playerLoginSucceed 1"), calls());
		// With the server stopped, every request fails at the network and each dialog shows the
		// network-failure message.
		server.stop();
		act(game, "tap btn_login");
		assertEquals("网络请求失败", text("txt_err_info"));
		// The one-letter password is refused locally first; only the second tap reaches the
		// network.
		act(game, "type edt_psd s", "tap btn_register", "type edt_psd secret", "tap btn_register");
		assertEquals("网络请求失败", text("txt_err_info"));
		act(game, "back", "openPurchaseView 6", "tap lay_sdk_web");
		assertEquals("网络请求失败", text("txt_err_info"));
	}

	@Test
	public void noServerIdRefusesInitUntilOneIsSet() throws Exception {
		act(game, "showLoginPanel 0");
		// Without a server id the panel is refused: no dialog appears and nothing reaches the
		// game.
		assertNull(top());
		assertEquals(Collections.emptyList(), calls());
		act(game, "setServerId 3");
		// A new activity sees the server id that was set on the old one.
		act(Robolectric.buildActivity(BasketballClub.class).setup().get(), "showLoginPanel 0");
		assertTrue(top() instanceof LoginDialog);
	}
}
