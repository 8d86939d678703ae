/*
 * An entry's display text paired with an optional two-string callback.
 */
package app.ui3

data class FloatingBottomDialogItem(
    val text: String,
    val selected: ((String, String) -> Unit)? = null
)
