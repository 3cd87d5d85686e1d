// Stand-in for the TV-controls service, which can't be had here: keeps the body sent to each path in memory.
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class TvControls {
	public static void main(String[] args) throws Exception {
		Map<String, byte[]> bodies = new HashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(9876), 0);
		server.createContext("/tvcontrols/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			byte[] body = bodies.get(path);
			int code = body == null ? 404 : 200;
			if (method.equals("PUT") || method.equals("POST")) {
				body = exchange.getRequestBody().readAllBytes();
				bodies.put(path, body);
				code = 201;
			} else if (method.equals("DELETE") && bodies.remove(path) != null) {
				code = 204;
			}
			exchange.sendResponseHeaders(code, code > 201 ? -1 : body.length);
			if (code <= 201) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}
}
