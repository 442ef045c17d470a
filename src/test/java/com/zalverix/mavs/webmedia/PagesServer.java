package com.zalverix.mavs.webmedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;

/** The local server answering from a data folder that each test writes. */
public abstract class PagesServer {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        AppStartTest.createProviders();
        server = new LocalServer(folder.getRoot());
        try {
            server.http(LocalServer.PORT).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopServer() {
        HomeActivityV2.Companion.setTicket(null);
        // the app's onCreate starts Koin, which outlives the test's sandbox
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
    }

    /** What the server answers for a GET of this path. */
    protected void serve(String path, String body) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Registers this device with the server, as the app's start does, so the team API takes its calls. */
    protected static void register() throws InterruptedException {
        new RegisterUser(RuntimeEnvironment.getApplication(), "device-pages").register();
        await(() -> RegisterUser.getJWTToken() != null && !RegisterUser.getJWTToken().isEmpty());
    }

    protected boolean requested(String method, String path) {
        return server.recorded().stream().anyMatch(r -> r.method.equals(method) && r.path.equals(path));
    }

    /** Runs the main looper until done (the services answer on background threads). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The first intent the screen started that matches (screens of the push SDK may start before it), or null. */
    protected static Intent started(Activity from, Predicate<Intent> which) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (which.test(next)) return next;
        }
        return null;
    }

    protected static Intent started(Activity from, Class<?> screen) {
        return started(from, i -> i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()));
    }
}
