/*
 * Stand-in for the ganga server that ComReq talks to, on the JDK alone. It listens at the address
 * that ganga.properties gives and answers, in ComReq's framing:
 *   19 (token, appId) -> 20 (state, user id, user name): state 1 with a user derived from the
 *                        token, state 0 when the token is empty;
 *   21 (item name, unit price, count, charge flag, extra) -> 22 (a fresh order id).
 * Start it with: mvn -q compile && java -cp target/classes ganga.server.GangaServer
 */
package ganga.server;

import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Properties;
import java.util.UUID;

public final class GangaServer {

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("ganga server stand-in is listening; stop it with Ctrl-C");
	}

	public static HttpServer start() throws IOException {
		Properties settings = new Properties();
		try (InputStream in = GangaServer.class.getResourceAsStream("/ganga.properties")) {
			settings.load(in);
		}
		URI address = URI.create(settings.getProperty("server"));
		HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
		server.createContext(address.getPath(), GangaServer::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		DataInputStream in = new DataInputStream(exchange.getRequestBody());
		int type = in.readUnsignedShort();
		IPR request = new IPR(in.readAllBytes());
		IPW reply = new IPW();
		int replyType;
		if (type == 19) {
			replyType = 20;
			String token = request.readUTF8AsStringWithLength(2);
			long userId = token.hashCode() & 0xffffffffL;
			reply.writeU8(token.isEmpty() ? 0 : 1);
			reply.writeU64(token.isEmpty() ? 0 : userId);
			reply.writeUTF8WithLength(token.isEmpty() ? "" : "player" + userId, 2);
		} else if (type == 21) {
			replyType = 22;
			String orderId = UUID.randomUUID().toString();
			System.out.println("order " + orderId + ": " + request.readUTF8AsStringWithLength(2) + ", "
					+ request.readU64() + " fen x " + request.readU64() + (request.readU8() == 1 ? ", charge" : ""));
			reply.writeUTF8WithLength(orderId, 2);
		} else {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		byte[] message = reply.toByteArray();
		exchange.sendResponseHeaders(200, 2 + message.length);
		try (DataOutputStream out = new DataOutputStream(exchange.getResponseBody())) {
			out.writeShort(replyType);
			out.write(message);
		}
	}
}
