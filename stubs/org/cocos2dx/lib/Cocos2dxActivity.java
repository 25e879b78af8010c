// Stand-in for the Cocos2d-x engine's activity: no GL view and no native game. It declares the
// hooks the game overrides and runs GL-thread work at once, as there is no GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxActivity extends Activity {
	protected abstract void showLoginPanel(String automaticLogin);

	protected abstract void openPurchaseView(String price);

	protected abstract void logout();

	public abstract void setServerId(String serverId);

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
