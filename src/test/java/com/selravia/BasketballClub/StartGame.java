/*
 * Plays both the game and the player, for the two test classes and for the start test itself.
 * launch resets the statics and points HupuHttp at the given SdkServer. act turns each line into a
 * call on the game, or a key or click on the top dialog, and settle then waits until the HTTP pool
 * and the main looper are both quiet. calls reads back what Cocos2dxHelper logged, and top, view
 * and text look into the dialog now showing.
 */
package com.selravia.BasketballClub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.welrozo.pay.HupuPaySDK;
import com.welrozo.pay.common.CallBackList;
import com.welrozo.pay.common.HupuHttp;
import com.welrozo.pay.server.SdkServer;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The start, not a test: runs the game under Robolectric against the stand-in server and reads
 * lines from standard input, playing the game's and the player's part. The tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	/** A fresh game process: the statics that a real process starts without, then the activity. */
	public static BasketballClub launch(SdkServer server) {
		// All tests run in one JVM, so without these resets a login or init from an earlier test
		// would carry over.
		ReflectionHelpers.setStaticField(BasketballClub.class, "instance", null);
		ReflectionHelpers.setStaticField(BasketballClub.class, "isInited", false);
		ReflectionHelpers.setStaticField(BasketballClub.class, "serverId", 0);
		ReflectionHelpers.setStaticField(BasketballClub.class, "userId", null);
		ReflectionHelpers.setStaticField(BasketballClub.class, "tokenString", null);
		ReflectionHelpers.setStaticField(HupuPaySDK.class, "instance", null);
		ReflectionHelpers.setStaticField(CallBackList.class, "instance", null);
		// Set before the activity is built, so its first request already goes to this server's
		// port.
		HupuHttp.baseUrl = server.url();
		return Robolectric.buildActivity(BasketballClub.class).setup().get();
	}

	/** Runs the main looper until no request is in flight and nothing is left to run. */
	public static void settle() throws InterruptedException {
		// Five quiet rounds in a row are needed, so a response that lands just after an idle round
		// still gets handled; 500 rounds with a 10 ms sleep each give up after at least five
		// seconds.
		for (int quiet = 0, i = 0; quiet < 5 && i < 500; i++) {
			// Answers finish on pool threads and are posted to the main looper, so the looper is
			// drained before each check.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
			AsyncHttpClient client = HupuPaySDK.getInstance().mHttpClient;
			// A request still running on a pool thread counts as busy even when the looper is
			// idle; before the SDK has a client there is nothing to wait for.
			boolean busy = client != null && ((ThreadPoolExecutor) client.getThreadPool()).getActiveCount() > 0;
			quiet = busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
		}
	}

	/** The dialog on top, or null. */
	public static Dialog top() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Dismissed dialogs stay in the shown list, so the search runs from the newest entry for
		// the first one still showing.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing())
				return shown.get(i);
		}
		return null;
	}

	public static View view(String name) {
		Dialog dialog = top();
		// Ids are looked up by name in the game's package; with no dialog on top this throws
		// NullPointerException.
		return dialog.findViewById(dialog.getContext().getResources().getIdentifier(name, "id", BasketballClub.class.getPackage().getName()));
	}

	public static String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	/** What reached the game, in order. */
	public static List<String> calls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxHelper.TAG))
			calls.add(item.msg);
		return calls;
	}

	public static void act(BasketballClub game, String... lines) throws InterruptedException {
		for (String line : lines)
			act(line, game);
	}

	private static void act(String line, BasketballClub game) throws InterruptedException {
		// The line is split into at most three parts, so typed text keeps its spaces; "type" with
		// no text clears the field.
		String[] words = line.trim().split(" ", 3);
		switch (words[0]) {
		case "setServerId":
			game.setServerId(words[1]);
			break;
		case "showLoginPanel":
			game.showLoginPanel(words[1]);
			break;
		case "openPurchaseView":
			game.openPurchaseView(words[1]);
			break;
		case "logout":
			game.logout();
			break;
		case "type":
			((TextView) view(words[1])).setText(words.length > 2 ? words[2] : "");
			break;
		case "tap":
			view(words[1]).performClick();
			break;
		case "back":
			// Only a key-down event is sent, which is the event PayDialog.onKeyDown acts on.
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			break;
		default:
			throw new IllegalArgumentException("unknown line: " + line);
		}
		// Each line settles before the next one, so the caller sees the results of every request
		// that line caused.
		settle();
	}

	private static void texts(View view, StringBuilder out) {
		// Only visible text views are printed, so an error line that is still hidden stays out of
		// the output.
		if (view instanceof TextView && view.isShown())
			out.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		}
	}

	@Test
	public void start() throws Exception {
		SdkServer server = new SdkServer();
		BasketballClub game = launch(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Index of the next game call to print, so each input line prints only the calls it
		// caused.
		int reached = 0;
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().isEmpty())
				continue;
			System.out.println("> " + line);
			try {
				act(line, game);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
			StringBuilder dialog = new StringBuilder("dialog:");
			if (top() == null)
				dialog.append(" none");
			else
				texts(top().getWindow().getDecorView(), dialog.append(' ').append(top().getClass().getSimpleName()));
			System.out.println(dialog);
			for (List<String> calls = calls(); reached < calls.size(); reached++)
				System.out.println("game: " + calls.get(reached));
		}
		server.stop();
	}
}
