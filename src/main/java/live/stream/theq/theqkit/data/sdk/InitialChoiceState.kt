/*
 * Implements ChoiceState with fixed values, copying id, question id and text from a Choice.
 */
package live.stream.theq.theqkit.data.sdk

import java.util.UUID

data class InitialChoiceState(
        override val id: String,
        override val questionId: UUID,
        override val choiceText: String
): ChoiceState {
    constructor(choice: Choice): this(choice.id, choice.questionId, choice.choice)
}
