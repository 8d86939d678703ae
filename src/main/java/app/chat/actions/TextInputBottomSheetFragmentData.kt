/*
 * Text input sheet setup; editableText receives the user's trimmed text on submit.
 */
package app.chat.actions

data class TextInputBottomSheetFragmentData(
    val titles: List<String?>,
    val buttons: List<String>?,
    val type: TextInputBottomSheetZiaType,
    var editableText: String? = null
) : java.io.Serializable
