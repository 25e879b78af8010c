/*
 * Checked exception with only a message; HupuPaySDK.init throws it for incomplete settings.
 */
package com.welrozo.pay.common;

public class HupuCallBackException extends Exception {
	public HupuCallBackException(String message) {
		super(message);
	}
}
