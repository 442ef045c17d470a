/*
 * Checks two pieces of the trivia SDK under Robolectric: how PopularChoiceTopRowView shows a
 * choice result, and that LoginAuthData keeps which of its logins are null after a round trip
 * through a Parcel.
 */
package live.stream.theq.theqkit

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import live.stream.theq.theqkit.data.sdk.ChoiceResultState
import live.stream.theq.theqkit.data.sdk.FirebaseLogin
import live.stream.theq.theqkit.data.sdk.LoginAuthData
import live.stream.theq.theqkit.ui.game.PopularChoiceTopRowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The trivia SDK pieces in the tree: the popular-choice result row and the sign-in data parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TriviaPiecesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun resultRowShowsRankChoiceAndPercentAndMarksTheUsersChoice() {
        val row = PopularChoiceTopRowView(context)

        // With the user's choice matching this row, the rank takes the correct colour and the row
        // gets a 40% white background. 45.0 is shown as 45%.
        row.setRow(2, ChoiceResultState("Dirk", 45.0), "Dirk", true)

        assertEquals("2", row.findViewById<TextView>(R.id.rank).text.toString())
        assertEquals("Dirk", row.findViewById<TextView>(R.id.choiceText).text.toString())
        assertEquals("45%", row.findViewById<TextView>(R.id.percentage).text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.theqkit_game_overlay_correct),
            row.findViewById<TextView>(R.id.rank).currentTextColor)
        assertEquals(ContextCompat.getColor(context, R.color.theqkit_white_40p_transparent),
            (row.background as ColorDrawable).color)

        // The same row is reused with no result, so it must hide itself and clear the percentage
        // and background set by the first call.
        row.setRow(1, null, "Dirk", false)
        assertEquals(View.GONE, row.visibility)
        assertEquals("", row.findViewById<TextView>(R.id.percentage).text.toString())
        assertNull(row.background)
    }

    @Test
    fun signInDataKeepsWhichLoginsArePresentThroughAParcel() {
        val parcel = Parcel.obtain()
        LoginAuthData(firebase = FirebaseLogin()).writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so the parcel must be rewound before it is read.
        parcel.setDataPosition(0)

        val read = LoginAuthData.CREATOR.createFromParcel(parcel)

        assertNull(read.facebook)
        assertNull(read.accountKit)
        assertTrue(read.firebase is FirebaseLogin)
        assertNull(read.device)
        // Returns the parcel to Android's pool.
        parcel.recycle()
    }
}
