/*
 * Epoxy model for a full-screen loading view, keyed by the id passed in and inflated from the
 * view_fullscreen_loading_model layout.
 */
package app.ui.loading

import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.views.epoxy.loading.FullScreenLoadingView

@StabilityInferred(parameters = 0)
class FullScreenLoadingModel(
    id: Long,
) : 
    EpoxyModel<FullScreenLoadingView>(
        id
    )
    {
    override fun getDefaultLayout(): Int {
        return R.layout.view_fullscreen_loading_model
    }
}
