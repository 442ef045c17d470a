/*
 * Abstract base for the ticketing tests. Before each test it starts a LocalServer on the
 * /ticketing/data resource folder. After each test it clears the ticket feed held by
 * HomeActivityV2, resets the cart singleton, stops Koin and stops the server.
 */
package com.zalverix.mavs.ticketing;

import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.ticketing.models.TXCartModel;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.koin.core.context.GlobalContext;

/** The local server with the ticketing data (src/test/resources/ticketing/data); the feed and cart are reset after each test. */
public abstract class TicketServerTest {

    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer(new File(getClass().getResource("/ticketing/data").toURI())).http(LocalServer.PORT).start();
    }

    @After
    public void stopServer() {
        // The feed and the cart are app-wide shared state, so both are cleared here to keep one
        // test's data out of the next.
        HomeActivityV2.Companion.setTicket(null);
        TXCartModel.getInstance().reset();
        GlobalContext.INSTANCE.stopKoin();
        // startServer may have thrown before it assigned the field, so the field can still be null
        // here.
        if (server != null) server.stop();
    }
}
