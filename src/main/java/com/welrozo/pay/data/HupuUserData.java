/*
 * Plain holder of a signed-in user's id, token and name, the data type of the login listeners.
 */
package com.welrozo.pay.data;

public class HupuUserData {
	public String strUID;
	public String strToken;
	public String strName;
}
