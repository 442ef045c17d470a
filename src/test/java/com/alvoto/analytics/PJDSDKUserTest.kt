/*
 * Checks PJDSDK's user calls against the test server. The isIdentified flag in the /users/identify
 * answer picks the path: true leads to a PUT of the fields to /users/U7 without the id and no
 * create, and false leads to a POST to /users. The listener's success callback releases a latch
 * the tests wait on, since the calls finish on network threads. A date of birth not in
 * year-month-day form is left out of the created user, and a user without names throws
 * PJDException.
 */
package com.alvoto.analytics

import android.app.Application
import com.alvoto.analytics.interfaces.OnPJDUserLoggedIn
import com.alvoto.analytics.models.pjusersmodel.PJDSDKUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PJDSDKUserTest : PjdTestBase() {

    /**
     * Count 1: onSuccessfulLogin releases it, and onLoginFailure does nothing, so a failure only
     * shows as await returning false after 15 s.
     */
    private val loggedIn = CountDownLatch(1)
    private val listener = object : OnPJDUserLoggedIn {
        override fun onSuccessfulLogin() = loggedIn.countDown()
        override fun onLoginFailure() {}
    }

    private fun user(dob: String) = PJDSDKUser().apply {
        id = "U7"; first_name = "Luka"; last_name = "Guard"; email = "luka@example.com"; this.dob = dob
    }

    @Test
    fun identifiedUserIsUpdated() {
        startSdk()
        server.answer("/users/identify", """{"status":200,"body":{"data":{"isIdentified":true}}}""")
        PJDSDK.updateUser(app, user("1999-02-28"), listener)
        assertTrue(loggedIn.await(15, TimeUnit.SECONDS))

        assertEquals("U7", JSONObject(server.hits("POST", "/users/identify").single().body).getString("id"))
        val update = JSONObject(server.hits("PUT", "/users/U7").single().body)
        assertEquals("Luka", update.getString("first_name"))
        assertEquals("1999-02-28", update.getString("dob"))
        assertFalse(update.has("id"))
        assertTrue(server.hits("POST", "/users").isEmpty())
        assertEquals("U7", UsersManagement.getUsersObject()?.id)
    }

    @Test
    fun unknownUserIsCreatedWithoutAnInvalidDob() {
        startSdk()
        server.answer("/users/identify", """{"status":200,"body":{"data":{"isIdentified":false}}}""")
        // This date is day/month/year rather than the year-month-day the update test sends, and
        // the created user comes without dob.
        PJDSDK.setCurrentUser(app, user("28/02/1999"), listener)
        assertTrue(loggedIn.await(15, TimeUnit.SECONDS))

        val created = JSONObject(server.hits("POST", "/users").single().body)
        assertEquals("U7", created.getString("id"))
        assertFalse(created.has("dob"))
    }

    @Test
    fun userWithoutNamesIsRefused() {
        val noNames = PJDSDKUser().apply { id = "U7" }
        assertThrows(PJDException::class.java) { PJDSDK.updateUser(app, noNames, listener) }
    }
}
