// Stand-in for the Cocos2d-x engine's helper: in the engine these calls reach the game's native
// code; here each is logged under TAG, so that the start and the tests see what reached the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
	public static final String TAG = "game";

	public static void playerLoginSucceed(String uid) {
		Log.i(TAG, "playerLoginSucceed " + uid);
	}

	public static void backToStartView() {
		Log.i(TAG, "backToStartView");
	}

	public static void platformManagerDidFinishPurchase() {
		Log.i(TAG, "platformManagerDidFinishPurchase");
	}
}
