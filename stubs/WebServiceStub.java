/*
 * Stand-in for the account web service that the app talks to (the real one can't be had here).
 * It keeps accounts and cars in memory and answers each operation the way the app reads it:
 * POST /<operation> with the form field "name" holding comma-joined values; the reply is text.
 *
 *   java stubs/WebServiceStub.java 8080
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebServiceStub {

	static class Account {
		String pass, name, email, mobile, nationalId;
	}

	static class Car {
		String user, name, mobile;
	}

	private final Map<String, Account> accounts = new LinkedHashMap<>();
	private final Map<Integer, Car> cars = new LinkedHashMap<>();
	private int nextCarId = 1;
	private final HttpServer server;

	public WebServiceStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String name = "";
		for (String pair : body.split("&")) {
			if (pair.startsWith("name=")) {
				name = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
		}
		String operation = exchange.getRequestURI().getPath().substring(1);
		String reply = answer(operation, name.split(",", -1));
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(reply.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The reply to one operation; "" for an unknown operation. */
	public synchronized String answer(String operation, String[] f) {
		Account account = accounts.get(f[0]);
		switch (operation) {
		case "sign":
			if (f.length < 8 || f[0].isEmpty() || f[1].isEmpty() || account != null) {
				return "0";
			}
			account = new Account();
			account.pass = f[1];
			setProfile(account, f[2], f[3], f[4], f[5]);
			accounts.put(f[0], account);
			return "1";
		case "sayLogin":
			if (account == null || f.length < 2 || !account.pass.equals(f[1])) {
				return "0";
			}
			return account.name + "," + account.email + "," + account.mobile + "," + account.nationalId;
		case "updateinfo":
			if (account == null || f.length < 5) {
				return "0";
			}
			setProfile(account, f[1], f[4], f[3], f[2]);
			return "1";
		case "updatepass":
			if (account == null || f.length < 2) {
				return "0";
			}
			account.pass = f[1];
			return "1";
		case "addcar":
			if (account == null || f.length < 3) {
				return "0";
			}
			Car car = new Car();
			car.user = f[0];
			car.name = f[1];
			car.mobile = f[2];
			cars.put(nextCarId++, car);
			return "1";
		case "sayHello":
			List<String> ids = new ArrayList<>(), names = new ArrayList<>(), mobiles = new ArrayList<>();
			for (Map.Entry<Integer, Car> e : cars.entrySet()) {
				if (e.getValue().user.equals(f[0])) {
					ids.add(String.valueOf(e.getKey()));
					names.add(e.getValue().name);
					mobiles.add(e.getValue().mobile);
				}
			}
			if (ids.isEmpty()) {
				return "5";
			}
			return "#" + String.join(",", ids) + "#" + String.join(",", names) + "#" + String.join(",", mobiles);
		case "updatecar":
		case "delcar":
			Car known = f[0].matches("\\d+") ? cars.get(Integer.valueOf(f[0])) : null;
			if (known == null || f.length < 3) {
				return "0";
			}
			if (operation.equals("delcar")) {
				cars.remove(Integer.valueOf(f[0]));
			} else {
				known.mobile = f[1];
				known.name = f[2];
			}
			return "1";
		default:
			return "";
		}
	}

	private static void setProfile(Account account, String name, String email, String mobile, String nationalId) {
		account.name = name;
		account.email = email;
		account.mobile = mobile;
		account.nationalId = nationalId;
	}

	public static void main(String[] args) throws IOException {
		WebServiceStub stub = new WebServiceStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("web service stand-in on http://localhost:" + stub.port());
	}
}
