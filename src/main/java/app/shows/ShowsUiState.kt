/*
 * There are two screen states: nothing chosen yet, or a category to display.
 */
package app.shows

import com.elsator.android.shows.models.CategoryUiModel

sealed class ShowsUiState {
    object Initial : ShowsUiState()
    data class Shows(
        val category: CategoryUiModel
    ) : ShowsUiState()
}
