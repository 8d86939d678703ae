/*
 * Binds a section title, given as a string resource, into a NewReleaseTitleView; the Epoxy id
 * comes from the resource id's hash, so two titles with the same resource share an id.
 */
package com.elsator.android.views.newAndHot.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.views.newAndHot.ui.NewReleaseItem.NewReleaseTitle

class NewReleaseTitleModel(
    private val data: NewReleaseTitle,
    private val isFirst: Boolean
) : EpoxyModel<NewReleaseTitleView>(data.title.hashCode().toLong()) {

    override fun bind(view: NewReleaseTitleView) {
        (view.layoutParams as RecyclerView.LayoutParams).apply {
            // Only the first title loses its top margin; any other keeps the margin its params
            // already hold.
            topMargin = if (isFirst) 0 else (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            view.layoutParams = this
        }
        view.binding.tvTitle.text = view.context.getString(data.title)
    }

    override fun getDefaultLayout(): Int = R.layout.view_new_release_title_model
}
