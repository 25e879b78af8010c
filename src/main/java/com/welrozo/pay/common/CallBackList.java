/*
 * Process-wide holder of the SDK's listeners, created on the first getInstance call.
 * getLoginCallBack builds a fresh wrapper each time, and that wrapper reads both stored login
 * listeners when it is called, not when it is built, so a listener set later still takes effect.
 * The pay listener is handed out exactly as stored.
 */
package com.welrozo.pay.common;

import com.welrozo.pay.data.HupuUserData;
import com.welrozo.pay.data.PayResultData;

public class CallBackList {
	private static CallBackList instance;
	private HupuCallBackListener<HupuUserData> localCallBack;
	private HupuCallBackListener<HupuUserData> loginCallBack;
	private HupuCallBackListener<PayResultData> payCallBack;

	public static CallBackList getInstance() {
		if (instance == null) {
			instance = new CallBackList();
		}
		return instance;
	}

	public void setLocalCallBack(HupuCallBackListener<HupuUserData> callBack) {
		localCallBack = callBack;
	}

	public void setLoginCallBack(HupuCallBackListener<HupuUserData> callBack) {
		loginCallBack = callBack;
	}

	/** Each login result reaches the SDK's own callback first, then the caller's. */
	public HupuCallBackListener<HupuUserData> getLoginCallBack() {
		return new HupuCallBackListener<HupuUserData>() {
			@Override
			public void callBack(int code, HupuUserData data) {
				if (localCallBack != null)
					localCallBack.callBack(code, data);
				if (loginCallBack != null)
					loginCallBack.callBack(code, data);
			}
		};
	}

	public void setPayCallBack(HupuCallBackListener<PayResultData> callBack) {
		payCallBack = callBack;
	}

	public HupuCallBackListener<PayResultData> getPayCallBack() {
		// Returns whatever setPayCallBack stored last, or null if it was never called.
		return payCallBack;
	}
}
