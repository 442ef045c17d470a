package com.zalverix.mavs.sso;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** The local server with the account screens' data (a test resource folder, by default /sso/data), this device registered. */
public final class AccountServer {

    private AccountServer() {
    }

    public static LocalServer start() throws Exception {
        return start("/sso/data");
    }

    public static LocalServer start(String dataResource) throws Exception {
        return start(new File(AccountServer.class.getResource(dataResource).toURI()));
    }

    /** The local server on the given data folder, this device registered. */
    public static LocalServer start(File data) throws Exception {
        LocalServer server = new LocalServer(data).http(LocalServer.PORT).start();
        RegisterUser register = new RegisterUser(RuntimeEnvironment.getApplication(), "device-sso");
        register.register();
        await(() -> RegisterUser.getJWTToken() != null && !RegisterUser.getJWTToken().isEmpty());
        return server;
    }

    /** The first started intent for the given screen (the app also starts its push SDK's permission screen), or null. */
    public static Intent started(Activity from, Class<?> screen) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
