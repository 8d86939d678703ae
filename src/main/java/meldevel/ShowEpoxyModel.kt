/*
 * An Epoxy model that renders one ShowUiModel into a ShowView, with its image, name, an optional
 * divider and a click callback.
 */
package meldevel

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.shows.ShowUiModel
import com.elsator.android.shows.ui.ShowView
import analytics4.ImageLoader

/**
 * The model id comes from the show id, so Epoxy can match models for the same show across
 * rebuilds.
 */
class ShowEpoxyModel(
    val show: ShowUiModel,
    val clickListener: () -> Unit,
) : EpoxyModel<ShowView>(show.id.toLong()) {

    override fun getDefaultLayout(): Int = R.layout.view_show_model

    override fun bind(view: ShowView) {
        val imageView = view.binding.image
        val divider = view.binding.divider

        ImageLoader.loadWithPlaceholder(imageView, show.imageUrl)
        view.binding.title.text = show.name

        // Both branches set visibility because a recycled view may keep the previous show's state.
        if (show.showDivider) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }

        view.setOnClickListener {
            clickListener.invoke()
        }
    }

    override fun unbind(view: ShowView) {
        // Nothing to release on unbind.
    }
}
