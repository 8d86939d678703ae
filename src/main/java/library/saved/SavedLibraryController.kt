/*
 * Gives the network observers a way back to the view model, and defines the load and unsave
 * callbacks that both the view model and the fragment implement.
 */
package library.saved

import app.container.BaseViewModel
import com.elsator.android.data.model.CategorySeriesApiResponse

class SavedLibraryController(
    val viewModel: SavedLibraryViewModel
) : BaseViewModel() {
    interface SavedLibraryView {
        fun onUnsaveSuccess(action: String)
        fun onUnsaveError(code: Int, message: String, action: String)
        fun onSeriesLoaded(response: CategorySeriesApiResponse)
        fun onLoadError(code: Int, message: String)
    }
}
