package app.mediapicker2

import popup.ui.PagingScrollListener

/**
 * The picker grid's scroll offset goes to the view model's enabled live data, which
 * SelectMediaTranslationObserver uses to move the camera preview row with the grid.
 */
class MediaScrollCallback(private val viewModel: MediaPickerViewModel) : PagingScrollListener.Callback {
    override fun onScrollOffset(offset: Int) {
        viewModel.enabledLiveData.value = offset
    }
}
