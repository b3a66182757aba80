// Stand-in for the ticket server that /bw ticket posts to: on 127.0.0.1 at the port given on its
// command line, it keeps each ticket as a line "<player>: <message>" in tickets.txt in its
// working folder.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class TicketServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/projects/barbedwire/index.php", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				String[] pair = field.split("=", 2);
				if (pair.length == 2)
					form.put(URLDecoder.decode(pair[0], UTF_8), URLDecoder.decode(pair[1], UTF_8));
			}
			String player = form.getOrDefault("player", ""), message = form.getOrDefault("message", "");
			int status = 400;
			if (exchange.getRequestMethod().equals("POST") && !player.isBlank() && !message.isBlank()) {
				String ticket = player + ": " + message;
				Files.writeString(Path.of("tickets.txt"), ticket + "\n", UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				System.out.println(ticket);
				status = 200;
			}
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Ticket server on 127.0.0.1:" + args[0]);
	}
}
