/*
 * Runs the app's own registration and network helpers against the local server on its fixed port,
 * started once for the whole class. The test registers a device and waits for the callback,
 * fetches the schedule, then sends the same check-in twice. The shared collect callback appends
 * each answer to answers, so every await counts answers. The second check-in's reply must carry
 * the server's already-checked-in message.
 */
package com.zalverix.mavs.localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.interfaces.IServiceResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's registration and service calls, pointed by server_urls.xml at the local replacement. The server starts
 * before the application is created, as in a run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @org.junit.After
    public void stopKoin() {
        // the app's onCreate starts Koin, which outlives the test's sandbox
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static LocalServer server;
    /**
     * Answers in arrival order; errors add "error", so the count still grows when a call fails.
     */
    private final List<String> answers = new ArrayList<>();

    private final IServiceResponse collect = new IServiceResponse() {
        @Override
        public void onServiceResponse(String response, String tag) {
            answers.add(response);
        }

        @Override
        public void onServiceError(String tag) {
            answers.add("error");
        }
    };

    @BeforeClass
    public static void start() throws Exception {
        File data = new File(StartPathTest.class.getResource("/localserver/data/accounts.json").toURI()).getParentFile();
        // The fixed PORT is used because the app's configured URLs point at it.
        server = new LocalServer(data).http(LocalServer.PORT).start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Returns after 15 s even when not done, and the asserts that follow then fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void registrationThenScheduleAndCheckIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback set the flag.
        boolean[] registered = {false};
        new RegisterUser(app, "udid-1", new IRegisterUser() {
            @Override
            public void userRegistered() {
                registered[0] = true;
            }

            @Override
            public void onTokenRenew() {
            }
        }).register();
        await(() -> registered[0]);
        // RegisterUser keeps the issued token, which the service calls that follow rely on.
        assertFalse(RegisterUser.getJWTToken().isEmpty());

        // The schedule is asked with 0 and no body; the check-ins below pass 1 and a JSON body.
        new NetworkUtility(collect, "SCHEDULE").hitService(app.getString(R.string.schedule_v2), 0, null);
        // Each await waits for the count to grow by one, so the calls run strictly one after
        // another.
        await(() -> answers.size() == 1);
        assertTrue(answers.get(0).contains("Mavericks"));

        JSONObject checkIn = new JSONObject().put("gameId", "0022600101").put("appUserId", "41");
        new NetworkUtility(collect, "CHECK_IN").hitService(app.getString(R.string.record_check_in_url), 1, checkIn);
        await(() -> answers.size() == 2);
        // The same game and user again, which the server refuses after the first recorded
        // check-in.
        new NetworkUtility(collect, "CHECK_IN").hitService(app.getString(R.string.record_check_in_url), 1, checkIn);
        await(() -> answers.size() == 3);
        assertTrue(answers.get(1).contains("\"hasError\":false"));
        // The second reply's message field must equal the server's constant exactly.
        assertEquals(LocalServer.ALREADY_CHECKED_IN, new JSONObject(answers.get(2)).getString("message"));
    }
}
