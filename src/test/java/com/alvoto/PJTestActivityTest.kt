/*
 * Builds PJTestActivity under Robolectric and checks that it sets PJDSDK.host from the analytics
 * host string resource and registers itself as PJDSDK's login listener.
 */
package com.alvoto

import android.app.Application
import com.alvoto.analytics.PJDSDK
import com.alvoto.analytics.R
import com.alvoto.analytics.models.PJGlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PJTestActivityTest {

    @Test
    fun testScreenStartsTheSdkAndSetsItsUser() {
        // Set before the activity is built, so the context exists when setup runs the activity's
        // lifecycle.
        PJGlobalContext.context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PJTestActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.host), PJDSDK.host)
        assertSame(activity, PJDSDK.onPJDUserLoggedIn)
    }
}
