// Stand-in for the SDK's account and pay server: it keeps accounts and orders in memory and serves
// /login, /register and /order on a free loopback port. Orders are answered unpaid unless a
// test's own call to setPaid says otherwise.
package com.welrozo.pay.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SdkServer implements HttpHandler {
	private final HttpServer server;
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, String> uids = new HashMap<String, String>();
	private final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();
	private boolean paid;
	/** How many requests have been answered. */
	public volatile int requests;

	public SdkServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public synchronized void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
		}
		JSONObject answer = new JSONObject();
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/order"))
				order(form, answer);
			else
				account(path.equals("/register"), form, answer);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
		requests++;
	}

	private void account(boolean register, Map<String, String> form, JSONObject answer) throws JSONException {
		String name = form.get("username");
		String password = form.get("password");
		if (register && passwords.containsKey(name)) {
			answer.put("errCode", 1).put("msg", "用户名已存在");
			return;
		}
		if (register) {
			passwords.put(name, password);
			uids.put(name, String.valueOf(uids.size() + 1));
		} else if (!passwords.containsKey(name)) {
			answer.put("errCode", 2).put("msg", "用户不存在");
			return;
		} else if (!passwords.get(name).equals(password)) {
			answer.put("errCode", 3).put("msg", "密码错误");
			return;
		}
		answer.put("errCode", 0).put("uid", uids.get(name)).put("token", UUID.randomUUID().toString()).put("username", name);
	}

	private void order(Map<String, String> form, JSONObject answer) throws JSONException {
		if (form.get("uid") == null || form.get("uid").isEmpty()) {
			answer.put("paid", false).put("msg", "缺少用户ID，订单被拒绝");
			return;
		}
		String orderId = String.valueOf(orders.size() + 1);
		orders.put(orderId, form);
		answer.put("orderId", orderId).put("paid", paid).put("msg", paid ? "支付成功" : "订单已提交，尚未支付");
	}
}
