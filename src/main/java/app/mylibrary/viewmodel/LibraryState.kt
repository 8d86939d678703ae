/*
 * Library screen states; NoNetwork keeps the state it replaced, and Success carries the rows to
 * show.
 */
package app.mylibrary.viewmodel

import mylibrary.ui.MyLibraryRowUiState

sealed class LibraryState {
    object Idle: LibraryState()
    object Loading : LibraryState()
    data class NoNetwork(val prevState: LibraryState) : LibraryState()
    data class Success(val rows: ArrayList<MyLibraryRowUiState>) : LibraryState()
    data class Error(val code: Int, val message: String?) : LibraryState()
}
