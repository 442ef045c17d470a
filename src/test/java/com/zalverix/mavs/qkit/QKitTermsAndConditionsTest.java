/*
 * Checks the terms screen on its own, with no server. On setup it must load the terms address from
 * resources into its web view. Accept must record the agreement, start trivia and finish. Decline
 * must finish without either. Koin is stopped after each test so the next application can start
 * it.
 */
package com.zalverix.mavs.qkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.GlobalUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trivia terms: shown from the terms address, accepted once, then the trivia screen. */
@RunWith(RobolectricTestRunner.class)
public class QKitTermsAndConditionsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void acceptRecordsTheAgreementAndOpensTrivia() {
        QKitTermsAndConditions terms = Robolectric.buildActivity(QKitTermsAndConditions.class).setup().get();
        // The expected address is the qkit_terms_url string resource, compared with the URL the
        // shadow web view last loaded.
        assertEquals(app.getString(R.string.qkit_terms_url),
                shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());

        // Drops the intents started during setup, so the next started activity can only come from
        // the click.
        shadowOf(terms).clearNextStartedActivities();
        terms.findViewById(R.id.btnAccept).performClick();

        assertTrue(GlobalUtils.getQKITAggrementStatus(app));
        assertEquals(QKitActivity.class.getName(),
                shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void declineClosesWithoutAgreeing() {
        QKitTermsAndConditions terms = Robolectric.buildActivity(QKitTermsAndConditions.class).setup().get();

        shadowOf(terms).clearNextStartedActivities();
        terms.findViewById(R.id.btnDecline).performClick();

        // The flag reads false because a fresh Robolectric sandbox starts with empty preferences
        // and decline writes no agreement.
        assertFalse(GlobalUtils.getQKITAggrementStatus(app));
        // null means no activity was started after the click.
        assertNull(shadowOf(terms).getNextStartedActivity());
        assertTrue(terms.isFinishing());
    }
}
