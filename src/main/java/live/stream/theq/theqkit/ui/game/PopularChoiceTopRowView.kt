/*
 * Fills one ranked row of popular-choice results from a ChoiceResultState; setRow sets rank,
 * choice text and percentage, highlights the user's own choice, and hides the row when there is no
 * state.
 */
package live.stream.theq.theqkit.ui.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import live.stream.theq.theqkit.R
import live.stream.theq.theqkit.data.sdk.ChoiceResultState

class PopularChoiceTopRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The percent pattern multiplies by 100 before adding the sign, which is why setRow divides
     * the ratio by 100 first.
     */
    val decimalFormat: DecimalFormat = DecimalFormat("##%")

    init {
        // Attaching to this view lets the later findViewById calls reach the rank, choiceText and
        // percentage views.
        LayoutInflater.from(context).inflate(R.layout.theqkit_row_popular_choice_top, this, true)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun clearRow() {
        this.background = null
        this.findViewById<TextView>(R.id.rank).text = ""
        this.findViewById<TextView>(R.id.choiceText).text = ""
        this.findViewById<TextView>(R.id.percentage).text = ""
    }

    fun setRow(
        rank: Int,
        choiceResultState: ChoiceResultState?,
        userChoiceText: String?,
        wasUserCorrect: Boolean
    ) {
        // A missing state hides the row and blanks its contents.
        if (choiceResultState == null) {
            this.visibility = GONE
            clearRow()
            return
        }

        // The highlight test compares against the state's id, which is also the displayed choice
        // text; a null user choice never highlights.
        if (userChoiceText != null && userChoiceText == choiceResultState.id) {
            this.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.theqkit_white_40p_transparent
                )
            )
        } else {
            // Resetting here stops an earlier highlight from persisting when the row is set again.
            this.background = null
        }

        this.findViewById<TextView>(R.id.rank).text = rank.toString()
        // The rank colour depends only on whether the user was correct.
        this.findViewById<TextView>(R.id.rank).setTextColor(
            ContextCompat.getColor(
                context,
                if (wasUserCorrect) R.color.theqkit_game_overlay_correct else R.color.theqkit_game_overlay_incorrect
            )
        )
        this.findViewById<TextView>(R.id.choiceText).text = choiceResultState.id
        this.findViewById<TextView>(R.id.percentage).text =
            decimalFormat.format(choiceResultState.userResponseRatio / 100)
        this.visibility = VISIBLE
    }
}
