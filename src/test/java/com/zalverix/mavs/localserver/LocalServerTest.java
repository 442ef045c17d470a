/*
 * Exercises the local server over plain HTTP on a port the system picks. The tests cover token
 * checks, renewal after expiry, refusal of a second check-in, sign-in against the accounts file,
 * the payment flag, the recording of posts that have no file, and HTTPS with key stores the server
 * makes. Each test gets a fresh server from start and stops it in stop. call sends one request and
 * returns the status code and body as strings, and register posts a device registration and pulls
 * the token out of the reply.
 */
package com.zalverix.mavs.localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules of the local replacement, over plain HTTP on a free port. */
public class LocalServerTest {

    private LocalServer server;
    private String base;
    private File data;

    @Before
    public void start() throws Exception {
        data = new File(getClass().getResource("/localserver/data/accounts.json").toURI()).getParentFile();
        // Port 0 lets the system choose a free port; port() reports the bound one, which base is
        // built from.
        server = new LocalServer(data).http(0).start();
        base = "http://localhost:" + server.port();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String[] call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        // The token is sent as the whole Authorization value, with no scheme before it.
        if (token != null) c.setRequestProperty("Authorization", token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        // HttpURLConnection throws from getInputStream at status 400 or above, so the error stream
        // is read instead; when that is null the body is "".
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return new String[]{String.valueOf(code), text};
    }

    private String register() throws Exception {
        String reply = call("POST", "/api/device/register", null, "udid=u1&platform=ANDROID&osVersion=15")[1];
        // The greedy leading .* makes the capture the last token field; a reply without one comes
        // back unchanged.
        return reply.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
    }

    @Test
    public void apiNeedsTheIssuedTokenAndAnswersFromTheDataFolder() throws Exception {
        assertEquals("401", call("GET", "/api/schedule", null, null)[0]);
        // A token the server never issued is refused just like a missing one.
        assertEquals("401", call("GET", "/api/schedule", "made-up", null)[0]);
        String[] schedule = call("GET", "/api/schedule", register(), null);
        assertEquals("200", schedule[0]);
        assertTrue(schedule[1].contains("Mavericks"));
        // A path with no file answers 404 even without a token.
        assertEquals("404", call("GET", "/feeds/none", null, null)[0]);
    }

    @Test
    public void renewalGivesANewTokenForAnExpiredOneOnly() throws Exception {
        String token = register();
        // After expiry the old token fails on the API, yet renewal below still accepts it.
        server.expireTokens();
        assertEquals("401", call("GET", "/api/schedule", token, null)[0]);
        assertEquals("401", call("GET", "/api/token/renew", "made-up", null)[0]);
        String renewed = call("GET", "/api/token/renew", token, null)[1].replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        assertEquals("200", call("GET", "/api/schedule", renewed, null)[0]);
    }

    @Test
    public void secondCheckInToTheSameGameIsRefused() throws Exception {
        String token = register();
        String first = call("POST", "/api/checkin", token, "{\"gameId\":\"0022600101\",\"appUserId\":41}")[1];
        // The same game twice, then a different game, all under the same token and user.
        String again = call("POST", "/api/checkin", token, "{\"gameId\":\"0022600101\",\"appUserId\":41}")[1];
        String other = call("POST", "/api/checkin", token, "{\"gameId\":\"0022600102\",\"appUserId\":41}")[1];
        assertTrue(first.contains("\"hasError\":false"));
        assertTrue(again.contains(LocalServer.ALREADY_CHECKED_IN));
        assertTrue(other.contains("\"hasError\":false"));
        // All three posts are recorded, including the refused one.
        assertEquals(3, server.bodies("/api/checkin").size());
    }

    @Test
    public void signInAcceptsOnlyTheGivenAccounts() throws Exception {
        String token = register();
        // Sign-in succeeds only when email and password match an entry in the data folder's
        // accounts file.
        String ok = call("POST", "/api/account/signin", token, "{\"email\":\"fan@example.com\",\"password\":\"court-side-7\"}")[1];
        String wrong = call("POST", "/api/account/signin", token, "{\"email\":\"fan@example.com\",\"password\":\"guess\"}")[1];
        assertTrue(ok.contains("\"hasError\":false") && ok.contains("\"firstName\":\"Dana\""));
        assertTrue(wrong.contains("\"hasError\":true"));
    }

    @Test
    public void paymentIsUnpaidUnlessTheTestSetsIt() throws Exception {
        String token = register();
        String path = "/api/tickets/command?dsn=mavs&name=payment_request&purge=1&evtname=E1";
        // The flag sits inside an escaped JSON string, hence the backslashes: N until
        // setPaymentCaptured(true), then Y.
        assertTrue(call("POST", path, token, "{}")[1].contains("\\\"cc_captured\\\":\\\"N\\\""));
        server.setPaymentCaptured(true);
        assertTrue(call("POST", path, token, "{}")[1].contains("\\\"cc_captured\\\":\\\"Y\\\""));
    }

    @Test
    public void postsWithoutAFileAreRecordedAndAccepted() throws Exception {
        // No token and no file for this path, yet the post gets a JSON reply with status 200 and
        // an id.
        String[] reply = call("POST", "/v1/event", null, "{\"eventType\":\"session\"}");
        assertTrue(reply[1].contains("\"status\":200") && reply[1].contains("\"id\""));
        // bodies gives the raw text of each post to the path, in the order received.
        assertEquals("{\"eventType\":\"session\"}", server.bodies("/v1/event").get(0));
    }

    @Test
    public void httpsWithTheMadeKeyStoreIsTrustedThroughTheTrustStore() throws Exception {
        File dir = Files.createTempDirectory("tls").toFile();
        // Writes server.p12 and trust.p12 into dir, both with the given password, for the host
        // name passed.
        LocalServer.makeKeyStores(dir, "changeit", "sdk.selvario.com");
        LocalServer tls = new LocalServer(data).https(0, new File(dir, "server.p12"), "changeit").start();
        try {
            // The trust manager is built only from trust.p12, so the connection succeeds only if
            // the server's certificate is trusted by that store.
            KeyStore trust = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(new File(dir, "trust.p12").toPath())) {
                trust.load(in, "changeit".toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + tls.port() + "/project/settings").openConnection();
            c.setSSLSocketFactory(ssl.getSocketFactory());
            assertEquals(200, c.getResponseCode());
            assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("session_report_interval"));
        } finally {
            tls.stop();
            // The temporary folder holds only files, so deleting them one by one lets the folder
            // itself be deleted.
            for (File f : dir.listFiles()) f.delete();
            dir.delete();
        }
    }
}
