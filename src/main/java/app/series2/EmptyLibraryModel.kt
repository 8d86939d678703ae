/*
 * Epoxy list item for an empty library: each bind shows or hides the error title from the flag and
 * passes the start-watching callback to the view.
 */
package app.series2

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.mylibrary.epoxy.EmptyLibraryView

import extensions.hide
import extensions.show

class EmptyLibraryModel(
    id: Long,
    val startWatchingListener: () -> Unit,
    private val showErrorTitle: Boolean
) : EpoxyModel<EmptyLibraryView>(id) {

    override fun getDefaultLayout(): Int = R.layout.view_empty_library_model

    override fun bind(view: EmptyLibraryView) {
        view.binding.apply {
            // Both branches set visibility, so a recycled view never keeps an earlier title state.
            if (showErrorTitle) {
                tvErrorTitle.show()
            } else {
                tvErrorTitle.hide()
            }
        }
        view.setStartWatchingListener(startWatchingListener)
    }
}
