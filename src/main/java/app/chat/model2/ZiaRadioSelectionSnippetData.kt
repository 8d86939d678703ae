/*
 * Bundles untyped radio-option snippets, button text data and interactive child data into one
 * serializable object.
 */
package app.chat.model2

import app.chat.model5.ZiaInteractiveChildData
import java.io.Serializable
import symelix.TextData

data class ZiaRadioSelectionSnippetData(
    val snippets: List<Any?>?,
    val buttonData: TextData?,
    val ziaInteractiveChildData: ZiaInteractiveChildData?,
) : Serializable {

}
