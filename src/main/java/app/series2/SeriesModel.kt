/*
 * Describes one series row for an Epoxy list: bind fills the lock overlay, image and title from
 * SeriesUiState, and taps reach clickListener through ViewClickListener.
 */
package app.series2

import adapter.dispatch.AdapterDispatch
import analytics4.ImageLoader
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.mylibrary.epoxy.SeriesView

/**
 * The model id falls back to the state's hash code when the series id is null.
 */
class SeriesModel(val data: SeriesUiState, val clickListener: () -> Unit) : EpoxyModel<SeriesView>((data.series.id ?: data.hashCode()).toLong()) {
    override fun bind(view: SeriesView) {
        val binding = view.binding

        if (this.data.series.isSeriesLocked) {
            binding.lockView.setVisibility(View.VISIBLE)
        } else {
            binding.lockView.setVisibility(View.GONE)
        }
        ImageLoader.loadWithPlaceholder(binding.ivImage, this.data.series.image)
        binding.tvTitle.text = this.data.series.actualDisplayTitle
        // Kind 0 makes the listener call this model's clickListener.
        view.setOnClickListener(ViewClickListener(this, 0x0))
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_series_model
    }

    override fun unbind(view: SeriesView) {
        view as SeriesView
        // The flag lives on the shared data object, so the reset outlives this model.
        this.data.eventSent = false
    }
}
