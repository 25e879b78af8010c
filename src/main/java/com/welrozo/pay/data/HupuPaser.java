/*
 * Turns the server's raw JSON into the SDK's result objects, reading every field with a default so
 * that a missing field never throws.
 */
package com.welrozo.pay.data;

import org.json.JSONException;
import org.json.JSONObject;

public class HupuPaser {
	/** The server's JSON for URL index 1 or 2 as LoginResultData, for 3 (an order) as PayResultData. */
	public static Object paser(String json, int index) {
		JSONObject obj;
		try {
			obj = new JSONObject(json);
		} catch (JSONException e) {
			// Text that is not JSON is read as an empty object, so the defaults decide: an order
			// comes back unpaid with a null orderId and an empty msg.
			obj = new JSONObject();
		}
		if (index == 3) {
			PayResultData pay = new PayResultData();
			pay.orderId = obj.optString("orderId", null);
			pay.paid = obj.optBoolean("paid");
			pay.msg = obj.optString("msg");
			return pay;
		}
		LoginResultData login = new LoginResultData();
		// an answer without a code accepts nothing
		login.errCode = obj.optInt("errCode", 1);
		login.msg = obj.optString("msg");
		login.username = obj.optString("username");
		login.token = obj.optString("token");
		login.uid = obj.optString("uid");
		return login;
	}
}
