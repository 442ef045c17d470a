/*
 * Holds no state; its companion defines the four question type string constants.
 */
package live.stream.theq.theqkit.data.sdk

class Question {
    companion object {
        const val TYPE_POPULAR = "POPULAR"
        const val TYPE_TEXT_SURVEY = "TEXT_SURVEY"
        const val TYPE_CHOICE_SURVEY = "CHOICE_SURVEY"
        const val TYPE_TRIVIA = "TRIVIA"
    }
}
