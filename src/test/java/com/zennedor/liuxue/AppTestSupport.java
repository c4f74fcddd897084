/*
 * Helpers shared by the Robolectric tests. A lazily started stub server puts its address into a
 * system property. Two loops alternate advancing the main looper's simulated clock with short real
 * sleeps, so background network threads can answer. A reader returns the app's stored strings. A
 * login waits until a token appears in preferences.
 */
package com.zennedor.liuxue;

import android.os.Looper;

import com.zennedor.liuxue.feature.login.interfaces.LoginPrsenterCallback;
import com.zennedor.liuxue.feature.login.presenter.LoginPresenter;
import com.zennedor.commomutils.MySPUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared test support: the stand-in server (started once, the app pointed at it), waiting, logging in. */
public final class AppTestSupport {
    /**
     * Static, so every test in the JVM shares one server and its data.
     */
    private static StubServer server;

    private AppTestSupport() {
    }

    /** The stand-in server, started on a free port; sets the property that points the app's clients at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            // Port 0 lets a free port be chosen.
            server = StubServer.start(0);
            System.setProperty("liuxue.server", server.baseUrl());
        }
        return server;
    }

    /**
     * Runs the main looper, moving its clock on 20 ms at a time (layout passes, posted work), until the condition
     * holds; network answers arrive on other threads meanwhile.
     */
    public static void await(BooleanSupplier condition) {
        // The deadline is ten seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // Checked after each idle step, so work posted by the network answers has already run.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Advances the main looper's clock by the given time in 10 ms steps, running what falls due, and gives the
     * network threads at least as much real time to answer.
     */
    public static void settle(long millis) {
        // Rounds up to whole 10 ms steps, so 25 ms runs three steps.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String sp(String key) {
        return MySPUtils.getInstance().getString(RuntimeEnvironment.getApplication(), key);
    }

    /** Logs a seeded user in through the app's own LoginPresenter; returns the stored token. */
    public static String login(String cellphone, String password) {
        server();
        // Blanked first, so the wait below only ends on a token written by this login.
        MySPUtils.getInstance().putString(RuntimeEnvironment.getApplication(), "TOKEN_TAG", "");
        // All callbacks are empty because success is detected from the stored token instead.
        new LoginPresenter(RuntimeEnvironment.getApplication(), new LoginPrsenterCallback() {
            public void onLoginSuccess() { }
            public void onGetRequestMessageSuccess() { }
            public void checkCodeSuccess() { }
            public void checkCodeFail() { }
            public void signSuccess() { }
            public void signFail(int error) { }
        }).doLogin("", cellphone, password);
        // Fails the test after ten seconds if no token arrives.
        await(() -> sp("TOKEN_TAG") != null && !sp("TOKEN_TAG").isEmpty());
        return sp("TOKEN_TAG");
    }
}
