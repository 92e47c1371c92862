/*
 * Shared helpers for the screen tests: one StandInServer per JVM, throwaway servers giving a fixed
 * body, the TV switch and a polling wait. start() creates the server lazily, then drains OkHttp
 * calls still running, idles the main looper so their results land on old screens, and resets
 * AppConfig.serverUrl. Tests that redirect serverUrl elsewhere rely on the next start() to undo
 * it. await() alternates looper time with real sleeps because answers arrive on OkHttp threads and
 * post to the main looper.
 */
package com.syladex.hdmovieforwatch;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.config.AppConfig;
import c.t.a.ApiClient;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import com.sun.net.httpserver.HttpServer;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: one stand-in server per test JVM, the TV switch, and waiting for network answers on the main looper. */
public final class TestServer {
    /**
     * Null until the first start(); port 0 lets the system choose a free port.
     */
    private static StandInServer server;

    public static synchronized String start() throws Exception {
        if (server == null) server = StandInServer.start(0);
        // Answers still on their way to an earlier test's screens reach those screens now, not this test's.
        Dispatcher calls = ((OkHttpClient) ApiClient.retrofit().callFactory()).dispatcher();
        // Waits at most 250 times 20 ms, about 5 s, for running calls to finish before delivering
        // their results.
        for (int i = 0; i < 250 && calls.runningCallsCount() > 0; i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        // Reset on every start because tests point it at answering() servers or an unreachable
        // port.
        AppConfig.serverUrl = server.url();
        // Robolectric creates manifest providers lazily; Picasso.get() needs its provider created as on a device.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.syladex.hdmovieforwatch.com.squareup.picasso");
        return server.url();
    }

    /** A server on this machine that answers every request with this body, as a proxy's error page does; its address. */
    public static String answering(String body) throws Exception {
        // Port 0 picks a free port and backlog 0 means the system default; each call starts a new
        // server.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count.
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/";
    }

    /** Robolectric's television qualifier, and the UiModeManager answer that the home screen reads. */
    public static void useTv() {
        // Adds the television qualifier to the current ones.
        RuntimeEnvironment.setQualifiers("+television");
        UiModeManager ui = RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class);
        shadowOf(ui).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    /** Runs the main looper, its clock 20 ms a step, until the condition holds (network answers come from OkHttp threads); false after 400 steps. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        // At most 400 steps of 20 ms looper time plus 20 ms real sleep, about 8 s each way, before
        // giving up.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // A null result counts as not yet met.
            if (Boolean.TRUE.equals(condition.call())) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
