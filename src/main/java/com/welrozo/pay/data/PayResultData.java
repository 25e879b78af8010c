/*
 * Holder of an order answer, filled by HupuPaser and passed to the pay listener.
 */
package com.welrozo.pay.data;

/** The pay server's answer about an order. */
public class PayResultData {
	public String orderId;
	public boolean paid;
	public String msg;
}
