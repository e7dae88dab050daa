/*
 * Drives the ad screen under Robolectric. start makes a caller, lets loadAd send its intent,
 * launches the activity from that intent, finds the WebView and the close button, and returns the
 * WebView's client. Each test then feeds that client the page's callback URLs and checks whether
 * the activity finishes.
 */
package com.evriria.androidsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AEAdWebViewTest {

    /**
     * Set by start and read by the tests, so each test calls start first.
     */
    private ActivityController<AEAdWebView> controller;
    private AEAdWebView ad;
    private WebView web;
    private View closeButton;

    // Starts the ad screen the way ADActivity does: the caller's AEAdWebView sends the intent.
    private WebViewClient start(boolean feedback) {
        Application app = RuntimeEnvironment.getApplication();
        AEAdWebView caller = new AEAdWebView(app, "plc 1");
        caller.setSendFeedback(feedback);
        caller.loadAd();
        // Taken from the application's started activities, so the extras are exactly the ones
        // loadAd set.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(AEAdWebView.class, intent).setup();
        ad = controller.get();
        // Relies on the layout: a single frame under the content view, with the WebView at index 0
        // and the close button at index 1.
        ViewGroup frame = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        web = (WebView) frame.getChildAt(0);
        closeButton = frame.getChildAt(1);
        return shadowOf(web).getWebViewClient();
    }

    @Test
    public void showsAdThenXClosesIt() throws Exception {
        WebViewClient client = start(false);
        // The placement id is URL-encoded and added with an ampersand because the base URL already
        // has a query, so the space in the id becomes a plus sign.
        assertEquals("https://ads.sdk.example/as/?key=2&plc=plc+1", shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The play timer thread arms itself; the page reports adPlaying once it is armed.
        for (int i = 0; i < 200 && closeButton.getVisibility() != View.VISIBLE; i++) {
            client.shouldOverrideUrlLoading(web, "evriria://adPlaying");
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, closeButton.getVisibility());
        closeButton.performClick();
        // Clicking X first reports to the page; the screen closes only when the page's callback
        // comes back.
        assertEquals("evriria://xClicked", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "evriria://xClicked");
        assertTrue(ad.isFinishing());
    }

    @Test
    public void pageCallbacksCloseAd() {
        // Each of these three callbacks alone closes the screen, and each is tried on a new
        // activity.
        for (String url : new String[] {"evriria://adComplete", "evriria://adCapReached", "evriria://playlistComplete"}) {
            start(false).shouldOverrideUrlLoading(web, url);
            assertTrue(url, ad.isFinishing());
        }
        // Any other URL is opened in another activity, with the URL as its data, and the ad
        // closes.
        start(false).shouldOverrideUrlLoading(web, "https://shop.example/item");
        assertEquals("https://shop.example/item", shadowOf(ad).getNextStartedActivity().getDataString());
        assertTrue(ad.isFinishing());
        // From here on, starting an activity that nothing resolves throws, so the market URL has
        // no handler and the ad must still close.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start(false).shouldOverrideUrlLoading(web, "market://details?id=shop"); // no app takes it
        assertTrue(ad.isFinishing());
        // A load error closes the ad too.
        start(false).onReceivedError(web, WebViewClient.ERROR_CONNECT, "failed", "http://ads.sdk.example/");
        assertTrue(ad.isFinishing());
    }

    @Test
    public void constructorRefusesMissingPlc() {
        Application app = RuntimeEnvironment.getApplication();
        assertThrows(IllegalArgumentException.class, () -> new AEAdWebView(app, null));
        assertThrows(IllegalArgumentException.class, () -> new AEAdWebView(app, ""));
    }

    // The JVM's HTTP proxy is pointed at a local server, so the log reaches 127.0.0.1 only.
    @Test
    public void closingSendsFeedback() throws Exception {
        // Capacity 1: only the first request is kept, and offer drops any later ones.
        BlockingQueue<URI> requests = new ArrayBlockingQueue<>(1);
        // Port 0 asks for a free port; its number is read back for the proxy setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.offer(exchange.getRequestURI());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            start(true);
            // The feedback is expected from this full pause, stop and destroy teardown.
            controller.pause().stop().destroy();
            // The request may arrive asynchronously, so the test waits up to ten seconds.
            URI sent = requests.poll(10, TimeUnit.SECONDS);
            assertNotNull("no feedback sent", sent);
            assertEquals("debug.sdk.example", sent.getHost());
            assertTrue(sent.getQuery().contains("onCreate"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
