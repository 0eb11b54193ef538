package com.ralvalin.logomakers;

import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.server.StubServer;

import org.junit.rules.ExternalResource;

/** Runs the server stand-in around each test, with the app's server setting pointed at it. */
public class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        ApiClient.BASE_URL = server.baseUrl();
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        server.stop();
    }

    public String baseUrl() {
        return server.baseUrl();
    }
}
