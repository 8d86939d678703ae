/*
 * Callbacks a library screen implements for item updates, action clicks and refresh requests.
 */
package mylibrary.ui

import app.series2.SeriesUiState

interface MyLibraryListener {
    fun onItemUpdated(id: Int, data: String)
    fun onActionClicked(id: String, index: Int, item: SeriesUiState, action: String)
    fun onRefresh()
}
