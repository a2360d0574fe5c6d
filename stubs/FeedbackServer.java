// Stand-in for the feedback server: prints each form POST to /feedback; 400 when subject or message is empty.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FeedbackServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/feedback", ex -> {
			Map<String, String> form = new HashMap<String, String>();
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2)
					form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			String subject = form.get("subject"), message = form.get("message");
			boolean ok = subject != null && !subject.isEmpty() && message != null && !message.isEmpty();
			if (ok)
				System.out.println("Feedback: " + subject + "\n" + message);
			ex.sendResponseHeaders(ok ? 200 : 400, -1);
			ex.close();
		});
		server.start();
		System.out.println("Feedback server on http://localhost:" + port + "/feedback");
	}
}
