/*
 * Serializable init settings: app id, login key, game id and server id.
 */
package com.welrozo.pay.data;

import java.io.Serializable;

public class InitParamData implements Serializable {
	public int iAppId;
	public String strLoginKey;
	public int iGameId;
	public int iServerId;
}
