// Stand-in for the news portal at http://api.newsportal.example, which these machines can't reach.
// A small HTTP server on 127.0.0.1: the JVM's http.proxyHost / http.proxyPort send the app's
// requests to it. It serves news.html, weather.html, version.html, isSign.html and sign.html from
// the data files beside it (apps.json, users.json, news.json) and the images under img/, and
// remembers daily signs while it runs.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {
	/** The app's Configs.WANT_LOGIN_CODE: the session is unknown, sign in first. */
	static final int WANT_LOGIN_CODE = 1001;
	static final int PAGE_SIZE = 5;
	/** News come newest first: by sortNo, then onlineTime, then id, each descending. */
	static final Comparator<JsonObject> NEWS_ORDER = Comparator
			.<JsonObject>comparingLong(n -> Long.parseLong(n.get("sortNo").getAsString()))
			.thenComparing(n -> n.get("onlineTime").getAsString())
			.thenComparingLong(n -> Long.parseLong(n.get("id").getAsString())).reversed();

	private final File dataDir;
	private final HttpServer server;
	private final Map<String, LocalDate> signDays = new HashMap<>();

	public PortalServer(File dataDir, int port) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		PortalServer portal = new PortalServer(new File(args.length > 1 ? args[1] : "stubs/portal"),
				Integer.parseInt(args[0]));
		System.out.println("portal stand-in on 127.0.0.1:" + portal.getPort());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			File image = new File(dataDir, path);
			if (path.startsWith("/img/") && image.isFile()) {
				send(exchange, "image/png", Files.readAllBytes(image.toPath()));
				return;
			}
			Map<String, String> params = formParams(exchange.getRequestBody());
			JsonObject answer;
			synchronized (this) {
				answer = answer(path, params);
			}
			if (answer == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			exchange.close();
		}
	}

	JsonObject answer(String path, Map<String, String> params) throws IOException {
		JsonObject app = read("apps.json").getAsJsonObject().getAsJsonObject(params.getOrDefault("appId", ""));
		if (app == null) {
			return result(1, "应用不存在", null);
		}
		switch (path) {
		case "/version.html":
			return result(0, "成功", app.get("version"));
		case "/news.html":
			return result(0, "成功", news(params));
		default:
			break;
		}
		String sessionId = params.getOrDefault("sessionId", "");
		JsonObject user = user(sessionId, params.getOrDefault("token", ""));
		if (path.equals("/weather.html")) {
			// Nobody signed in may see the weather; a session the portal doesn't know must sign in.
			return !sessionId.isEmpty() && user == null ? result(WANT_LOGIN_CODE, "请先登录", null)
					: result(0, "成功", app.get("weather"));
		}
		if (!path.equals("/isSign.html") && !path.equals("/sign.html")) {
			return null;
		}
		if (user == null) {
			return result(WANT_LOGIN_CODE, "请先登录", null);
		}
		boolean signed = LocalDate.now().equals(signDays.get(sessionId));
		JsonObject data = new JsonObject();
		if (path.equals("/isSign.html")) {
			data.addProperty("isSign", signed);
			return result(0, "成功", data);
		}
		if (signed) {
			return result(2, "今天已经签到过了", null);
		}
		int gained = app.get("signPoints").getAsInt();
		signDays.put(sessionId, LocalDate.now());
		data.addProperty("integral", gained);
		return result(0, "签到成功", data);
	}

	/** The column's carousels when asked for, and the page of news after the cursor. */
	private JsonObject news(Map<String, String> params) throws IOException {
		JsonObject column = read("news.json").getAsJsonObject().getAsJsonObject(params.getOrDefault("columnId", ""));
		JsonObject data = new JsonObject();
		JsonArray page = new JsonArray();
		data.add("news", page);
		if (column == null) {
			return data;
		}
		String lastId = params.getOrDefault("lastId", "");
		if ("true".equals(params.get("isCarousel"))) {
			data.add("carousels", column.get("carousels"));
		}
		List<JsonObject> news = new ArrayList<>();
		column.getAsJsonArray("news").forEach(n -> news.add(n.getAsJsonObject()));
		news.sort(NEWS_ORDER);
		JsonObject cursor = new JsonObject();
		cursor.addProperty("id", lastId);
		cursor.addProperty("sortNo", params.getOrDefault("lastSortNo", ""));
		cursor.addProperty("onlineTime", params.getOrDefault("lastOnlineTime", ""));
		for (JsonObject n : news) {
			if (page.size() < PAGE_SIZE && (lastId.isEmpty() || NEWS_ORDER.compare(n, cursor) > 0)) {
				page.add(n);
			}
		}
		return data;
	}

	private JsonObject user(String sessionId, String token) throws IOException {
		for (JsonElement user : read("users.json").getAsJsonArray()) {
			JsonObject u = user.getAsJsonObject();
			if (!sessionId.isEmpty() && u.get("sessionId").getAsString().equals(sessionId)
					&& u.get("token").getAsString().equals(token)) {
				return u;
			}
		}
		return null;
	}

	private JsonElement read(String name) throws IOException {
		try (FileReader reader = new FileReader(new File(dataDir, name), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader);
		}
	}

	private static JsonObject result(int code, String message, JsonElement data) {
		JsonObject result = new JsonObject();
		result.addProperty("code", code);
		result.addProperty("message", message);
		if (data != null) {
			result.add("data", data);
		}
		return result;
	}

	private static Map<String, String> formParams(InputStream body) throws IOException {
		Map<String, String> params = new HashMap<>();
		for (String pair : new String(body.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
