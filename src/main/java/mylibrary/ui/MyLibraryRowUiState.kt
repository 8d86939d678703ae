/*
 * Data for one library row, its call to action and empty message.
 */
package mylibrary.ui

data class MyLibraryRowUiState(
    val type: String,
    val title: String,
    val showCta: Boolean,
    val cta: String,
    val series: List<Any>,
    val emptyMessage: String,
    val rowIndex: Int,
)
