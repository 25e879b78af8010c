/*
 * Builds server URLs by appending a path to baseUrl. baseUrl is read on every call, so changing it
 * redirects all later requests; an unknown index gives null.
 */
package com.welrozo.pay.common;

public class HupuHttp {
	/** The SDK server's base address: the one setting that points the SDK at its server. */
	public static String baseUrl = "http://127.0.0.1:8080/";

	/** 1 login, 2 register, 3 order. */
	public static String getUrl(int index) {
		switch (index) {
		case 1:
			return baseUrl + "login";
		case 2:
			return baseUrl + "register";
		case 3:
			return baseUrl + "order";
		default:
			return null;
		}
	}
}
