/*
 * A JUnit rule that starts GangaServer before a test class and stops it afterwards. stop(0) closes
 * at once without waiting for open exchanges. ChargerTest calls after and before directly to
 * simulate an outage.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import com.sun.net.httpserver.HttpServer;

import ganga.server.GangaServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;

/** Runs the ganga server stand-in while a test class runs. */
final class RunningServer extends ExternalResource {
	private HttpServer server;

	@Override
	protected void before() throws IOException {
		server = GangaServer.start();
	}

	@Override
	protected void after() {
		server.stop(0);
	}
}
