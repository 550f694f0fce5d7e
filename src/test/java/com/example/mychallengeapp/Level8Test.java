/*
 * Runs Level8Activity against a local ApiServer, passing its URL through the level8.baseUrl
 * property before the activity is built. The full path registers, waits for the session cookie to
 * be printed, then expects the final secret as a Toast and login to open MainActivity. Asking for
 * the serial before any point must log a 403 and show no Toast.
 */
package com.example.mychallengeapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class Level8Test {
    private ApiServer server;
    private Level8Activity level8;

    @Before
    public void startServerAndLevel() throws Exception {
        // Port 0 has the OS pick a free port, which is read back through port().
        server = new ApiServer(0, "yourSecret", "FLAG{https-8}");
        System.setProperty("level8.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        level8 = Robolectric.buildActivity(Level8Activity.class).setup().get();
        // Each test begins only once the activity has set serialNumber.
        await(() -> level8.serialNumber != null);
    }

    @After
    public void stopServer() {
        System.clearProperty("level8.baseUrl");
        server.stop();
    }

    /** Replies come on OkHttp's threads: idles the main looper until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds, before the final assert reports a
        // timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void registerThenGetSerialShowsTheFinalSecret() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The cookie line is printed to standard output, so it is captured here and the real
        // stream is restored in finally, even if the wait fails.
        System.setOut(new PrintStream(printed, true));
        try {
            level8.findViewById(R.id.btn_register).performClick();
            await(() -> printed.toString().contains("Sent cookie: session="));
        } finally {
            System.setOut(out);
        }
        level8.findViewById(R.id.btn_get_serial).performClick();
        await(() -> "FLAG{https-8}".equals(ShadowToast.getTextOfLatestToast()));
        level8.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(level8).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getSerialBeforeAPointIsRefused() throws Exception {
        level8.findViewById(R.id.btn_get_serial).performClick();
        await(() -> ShadowLog.getLogsForTag("TEST").stream().anyMatch(log -> log.msg.contains("403")));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
