package com.weldelix.car.drivingjiang;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.utils.RoleUitl;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/**
 * Shared by the tests: the backend stand-in on 127.0.0.1 (started once, at the port the app's
 * drivingjiang.url points at), the SMS codes it prints, waiting for the app's asynchronous work.
 */
public final class TestSupport {

    public static final String USER = "13800000001";
    public static final String NO_REAL_NAME_USER = "13800000002";
    public static final String PASSWORD = "123456";

    private static BackendServer server;
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static int nextPhone = (int) (System.nanoTime() % 1000000);

    private TestSupport() {
    }

    public static synchronized void startBackend() {
        if (server != null) {
            return;
        }
        final PrintStream out = System.out;
        final Pattern sms = Pattern.compile("\\[SMS\\] (\\d+) code (\\d+)");
        System.setOut(new PrintStream(new OutputStream() {
            private final StringBuilder line = new StringBuilder();

            @Override
            public synchronized void write(int b) {
                out.write(b);
                if (b == '\n') {
                    Matcher m = sms.matcher(line);
                    if (m.find()) {
                        smsCodes.put(m.group(1), m.group(2));
                    }
                    line.setLength(0);
                } else {
                    line.append((char) b);
                }
            }
        }, true));
        try {
            server = BackendServer.start(Integer.parseInt(System.getProperty("backend.port", "8090")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code the backend made for this phone. */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A phone number no test used before. */
    public static synchronized String newPhone() {
        return "139" + String.format("%08d", nextPhone++);
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view and runs the main looper: ButterKnife's click listener ignores every click until
     * its posted re-enable has run.
     */
    public static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The page the backend stand-in answers at an address the app opens; a 404 throws. */
    public static String fetch(String url) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Signs in through the app's own API client and saves the user, as the sign-in screen does. */
    public static UserInfo signIn(String phone) {
        startBackend();
        Result<UserInfo> result = APIClient.getInstance().login(phone, PASSWORD, "android", "1.0", "")
                .toBlocking().first();
        RoleUitl.getInstance().saveUserInfo(result.data);
        return result.data;
    }
}
