package com.garvira.marathon;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvira.marathon.common.core.Constants;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/** Test harness: the replacement backend on loopback, with the app's settings pointed at it. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** A freshly seeded server for this test; the app's API client follows the changed address. */
    public static BackendServer start() {
        if (server != null) {
            server.stop();
        }
        server = new BackendServer();
        server.start();
        Constants.ApiUrls.apiUrl = server.apiUrl();
        Constants.HTML_BASE_URL = server.apiUrl();
        Constants.OSS_BASE_IMAGEURL = server.baseUrl();
        Constants.ENROLL_BASE_IMAGEURL = server.baseUrl();
        System.setProperty("marathon.ossEndpoint", server.baseUrl());
        try {
            // ButterKnife re-enables clicks through a post to the main looper, which a test may end before.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Runs the main looper for ms milliseconds, so that a reply that may come has come. */
    public static void waitMillis(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (network replies arrive on it), for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
