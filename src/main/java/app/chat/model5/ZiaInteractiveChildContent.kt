package app.chat.model5

import java.io.Serializable
import kotlinx.parcelize.RawValue

data class ZiaInteractiveChildContent(
    val labels:List<@RawValue ZiaDialogMessage>,
    val snippets:List<@RawValue QuestionSnippet>?
): Serializable{
    /**
     * Builds content from labels only, with snippets set to null.
     */
    constructor(labels:List<@RawValue ZiaDialogMessage>): this(labels,null)
}
