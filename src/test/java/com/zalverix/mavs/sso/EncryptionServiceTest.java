/*
 * Creates EncryptionIntentService with Robolectric after storing a plain password through Utils,
 * then calls its request builder and its reply and error callbacks directly, with no server. The
 * assertions read back the plain and encrypted slots in Utils.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;

import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.sso.services.EncryptionIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After sign-in the ticket-account password is swapped for the server's encrypted copy. */
@RunWith(RobolectricTestRunner.class)
public class EncryptionServiceTest {

    private EncryptionIntentService service;

    @Before
    public void signedIn() {
        // Stored before the service is created, so the request built in each test carries this
        // value.
        Utils.setTMInfo("court-side-7");
        service = Robolectric.setupService(EncryptionIntentService.class);
    }

    @After
    public void stop() {
        // Creating the service can start Koin, so Koin is stopped after each test, letting the
        // next test start it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theRequestCarriesThePassword() throws Exception {
        assertEquals("court-side-7", service.getJSONObject().getString("data"));
    }

    @Test
    public void theEncryptedCopyReplacesThePassword() {
        // The second argument names the request being answered. A reply with a data field moves it
        // to the encrypted slot and empties the plain one.
        service.onServiceResponse("{\"data\":\"enc-41\"}", "GET_ENCRYPTED_DATA");
        assertEquals("enc-41", Utils.getTMEncryptedInfo());
        assertEquals("", Utils.getTMInfo());
    }

    @Test
    public void aReplyWithoutDataKeepsThePassword() {
        // Without a data key nothing moves: the plain password stays and the encrypted slot stays
        // empty.
        service.onServiceResponse("{\"success\":\"true\"}", "GET_ENCRYPTED_DATA");
        assertEquals("court-side-7", Utils.getTMInfo());
        assertEquals("", Utils.getTMEncryptedInfo());
    }

    @Test
    public void anErrorDropsThePassword() {
        // An error reply empties the plain slot even though no encrypted copy arrived.
        service.onServiceError("GET_ENCRYPTED_DATA");
        assertEquals("", Utils.getTMInfo());
    }
}
