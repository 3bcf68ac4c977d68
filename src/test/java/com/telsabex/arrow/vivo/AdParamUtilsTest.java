/*
 * Runs AdParamUtils.syncAdParams against a local HttpServer and checks when the cached JSON in
 * preferences is used and when it is downloaded again. Each test sets body before syncing: null
 * makes the handler answer 404, other text is served with 200. The handler releases served once
 * per request, so a test can wait for a download or show, by a timed-out acquire, that none
 * happened.
 */
package com.telsabex.arrow.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.telsabex.arrow.vivo.keannConfig.ads.AdParamUtils;
import com.telsabex.arrow.vivo.keannConfig.dao.PreferencesHelper;
import com.telsabex.arrow.vivo.keannConfig.entity.AdParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** The config URL's host is reached through the JVM's proxy settings, pointed at a local server. */
@RunWith(RobolectricTestRunner.class)
public class AdParamUtilsTest {

    private static final String SERVED = "{\"enabled\":true,\"enabled_banner\":false,\"ad_appid\":\"app-2\",\"splash_id\":\"splash-2\",\"native_id\":\"native-2\"}";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, the age the tests put on either
     * side of the refresh boundary.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Semaphore served = new Semaphore(0);
    private HttpServer server;
    /**
     * Written by the test thread and read on the server's handler thread, hence volatile.
     */
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        AdParamUtils.adParam = null;
        // Port 0 lets the system pick a free port, read back through server.getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bow51-vivo.json", exchange -> {
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, used for the 404 and for an
            // empty 200.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            served.release();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void cache(String json, long updatedAt) {
        PreferencesHelper.putString(app, "ad_json_share", json);
        PreferencesHelper.putLong(app, "ad_json_share_updated_at", updatedAt);
    }

    /** Waits for the worker thread's download and the moment after it for its callback. */
    private void awaitDownload() throws Exception {
        assertTrue("no download", served.tryAcquire(10, TimeUnit.SECONDS));
        // The release happens once the response is written, before the client has parsed it, so
        // the half second covers the worker's callback.
        Thread.sleep(500);
    }

    @Test
    public void beforeAnySyncTheConfigIsDisabled() {
        assertFalse(AdParamUtils.getAdParam().isEnabled());
    }

    @Test
    public void freshCacheIsParsedOnTheCallingThread() throws Exception {
        body = SERVED;
        // Age 86,400,000 − 60,000 = 86,340,000 ms, a minute under a day, so the cache counts as
        // fresh.
        cache("{\"enabled\":true,\"enabled_banner\":false,\"splash_id\":\"splash-1\"}", System.currentTimeMillis() - DAY + 60000);
        AdParamUtils.syncAdParams(app);
        AdParam param = AdParamUtils.getAdParam();
        assertTrue(param.isEnabled());
        assertEquals("splash-1", param.getSplashId());
        assertTrue(param.toString().startsWith("AdParam{enabled=true, enabled_banner=false, "));
        // No request within a second shows the fresh cache kept syncAdParams off the network.
        assertFalse(served.tryAcquire(1, TimeUnit.SECONDS));
    }

    @Test
    public void missingCacheIsDownloadedCachedAndParsed() throws Exception {
        body = SERVED;
        long before = System.currentTimeMillis();
        AdParamUtils.syncAdParams(app);
        awaitDownload();
        assertEquals(SERVED, PreferencesHelper.getString(app, "ad_json_share"));
        assertTrue(PreferencesHelper.getLong(app, "ad_json_share_updated_at", 0L) >= before);
        AdParam param = AdParamUtils.getAdParam();
        assertTrue(param.isEnabled());
        assertEquals("app-2", param.getAdAppId());
        assertEquals("native-2", param.getNativeId());
    }

    @Test
    public void cacheADayOldIsDownloadedAgain() throws Exception {
        body = SERVED;
        // An age of exactly one day already triggers a download, so with the test above the
        // boundary lies between 23 h 59 min and 24 h.
        cache("{\"enabled\":false}", System.currentTimeMillis() - DAY);
        AdParamUtils.syncAdParams(app);
        awaitDownload();
        assertEquals("splash-2", AdParamUtils.getAdParam().getSplashId());
    }

    @Test
    public void failedOrMalformedDownloadKeepsTheEarlierValue() throws Exception {
        AdParam earlier = AdParamUtils.getAdParam();
        // body is still null here, so this first download gets a 404.
        AdParamUtils.syncAdParams(app);
        awaitDownload();
        body = "<html>busy</html>";
        AdParamUtils.syncAdParams(app);
        awaitDownload();
        // The same instance, not just an equal one, must survive both the 404 and the HTML body,
        // and neither is written to the cache.
        assertSame(earlier, AdParamUtils.getAdParam());
        assertEquals("", PreferencesHelper.getString(app, "ad_json_share"));
    }
}
