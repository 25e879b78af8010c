/*
 * Filled by HupuPaser from a login or register answer; msg is package-private and is read through
 * getErrString.
 */
package com.welrozo.pay.data;

/** The account server's answer to a login or register: errCode 0 accepts, above 0 refuses. */
public class LoginResultData {
	public int errCode;
	String msg;
	public String username;
	public String token;
	public String uid;

	public String getErrString() {
		return msg;
	}
}
