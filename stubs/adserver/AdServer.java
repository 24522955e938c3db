/*
 * Stand-in for the app's ad server, for runs and tests on this machine only: it listens on
 * 127.0.0.1, serves the files beside it (the app list apps.json, the banner list baners.json, the
 * icons under image/icon/ and the banners under image/baner/) and takes the click reports at
 * /click?link=...&type=..., printing each one.
 *
 * Start: java stubs/adserver/AdServer.java [port] [folder]
 * Port 0 (the default) takes a free one; folder defaults to stubs/adserver. The first line printed
 * is the address to give the app as -Dabframe.server.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class AdServer {
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		Path root = Path.of(args.length > 1 ? args[1] : "stubs/adserver").toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/click", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			System.out.println("click link=" + query.get("link") + " type=" + query.get("type"));
			respond(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (file.startsWith(root) && Files.isRegularFile(file)) {
				respond(exchange, 200, Files.readAllBytes(file));
			} else {
				respond(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
