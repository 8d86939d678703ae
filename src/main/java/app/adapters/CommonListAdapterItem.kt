/*
 * Holds one row's text and an optional selection flag, which defaults to null.
 */
package app.adapters

data class CommonListAdapterItem(
    val text: String,
    val isSelected: Boolean? = null
)
