/*
 * Serializable content holding untyped labels and optional label-text snippets.
 */
package app.chat.model5

import java.io.Serializable
import kotlinx.parcelize.RawValue

data class ZiaInteractiveChildContent(
    val labels:List<@RawValue Any?>,
    val snippets:List<@RawValue ZiaLabelText>?
): Serializable{
    /**
     * Labels-only form leaves snippets null.
     */
    constructor(labels:List<@RawValue Any?>): this(labels,null)
}
