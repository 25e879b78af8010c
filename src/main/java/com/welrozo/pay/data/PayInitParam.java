/*
 * Serializable order details that PayDialog reads from its intent and posts field by field.
 */
package com.welrozo.pay.data;

import java.io.Serializable;

public class PayInitParam implements Serializable {
	public int gameId;
	public int serverId;
	public int money;
	public String uuid;
	public String tk;
	public String name;
	public int type;
}
