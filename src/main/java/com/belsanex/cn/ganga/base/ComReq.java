/*
 * Sends one typed message to the server on a new thread and delivers the outcome on the main
 * thread through IHttpListener. request takes IPW's bytes, and post puts the two-byte request type
 * in front of them and does the HTTP POST. The reply's first two bytes must equal replyType before
 * the rest is handed over as an IPR. The server address is read from the properties resource once
 * and shared by all requests.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * One request to the ganga server, whose address ganga.properties gives. On the wire both ways:
 * the message type in two bytes, then the message.
 */
public final class ComReq {

	public void request(Activity activity, final IPW ipw, final int requestType, final int replyType,
			final IHttpListener listener) {
		// The handler is created on the calling thread but bound to the main looper, so the
		// listener runs on the main thread whoever calls request.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				IPR reply = null;
				String reason = null;
				try {
					DataInputStream in = new DataInputStream(
							new ByteArrayInputStream(post(requestType, ipw.toByteArray())));
					// A reply shorter than two bytes throws EOFException here, and that becomes
					// the failure reason.
					int type = in.readUnsignedShort();
					if (type == replyType) {
						// For a ByteArrayInputStream, available() is exactly the number of bytes
						// left, so message is the whole body after the type.
						byte[] message = new byte[in.available()];
						in.readFully(message);
						reply = new IPR(message);
					} else {
						reason = "reply type " + type + ", not " + replyType;
					}
				} catch (IOException e) {
					reason = e.toString();
				}
				// These are copied into finals so the posted Runnable can capture them; ipr being
				// null is what marks a failure.
				final IPR ipr = reply;
				final String msg = reason;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.response(ipr != null, ipr, msg);
					}
				});
			}
		}).start();
	}

	private static String server;

	/**
	 * synchronized so that concurrent request threads load the file once. If loading throws,
	 * server stays null and the next call tries again.
	 */
	private static synchronized String server() throws IOException {
		if (server == null) {
			Properties settings = new Properties();
			try (InputStream in = ComReq.class.getResourceAsStream("/ganga.properties")) {
				settings.load(in);
			}
			server = settings.getProperty("server");
		}
		return server;
	}

	private static byte[] post(int requestType, byte[] message) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(server()).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
				out.writeShort(requestType);
				out.write(message);
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				// read returns -1 at end of stream, which ends the loop; a 4096-byte buffer never
				// makes it return 0.
				for (int n; (n = in.read(buffer)) > 0; ) {
					body.write(buffer, 0, n);
				}
			}
			return body.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
