/*
 * Builds a signed login or register request. The caller sets username and password, calls initSign
 * and only then calls getMap, because sign stays null until initSign runs and getMap copies it as
 * it stands.
 */
package com.welrozo.pay.data;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class LoginReqData {
	private final String key;
	private final int appId;
	public String username;
	public String password;
	private String sign;

	public LoginReqData(String key, int appId) {
		this.key = key;
		this.appId = appId;
	}

	/** The sign is the MD5 of the fields in name order followed by the login key. */
	public void initSign() {
		// For appId 10008, password secret, username alice and key k, the text is
		// appid=10008&password=secret&username=alicek, with no separator before the key.
		String text = "appid=" + appId + "&password=" + password + "&username=" + username + key;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// The zero-padded %032x keeps all 32 hex digits; BigInteger on its own would drop any
			// leading zeros of the digest.
			sign = String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	public Map<String, String> getMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appid", String.valueOf(appId));
		map.put("username", username);
		map.put("password", password);
		map.put("sign", sign);
		return map;
	}
}
