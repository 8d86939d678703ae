/*
 * Binds one NewRelease entry into a NewReleaseView as an Epoxy model whose id is the release id.
 * bind shows or hides the lock icon and the released-today badge, loads the image, sets the title
 * and sends clicks to the dispatch. When the entry is locked, a config flag chooses between a
 * wrap-content lock pinned top-start and a centered lock with a top margin. unbind restores the
 * lock icon's fixed size and centered layout, so a recycled view does not carry the flagged layout
 * into the next bind.
 */
package com.elsator.android.views.newAndHot.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.views.newAndHot.ui.NewReleaseItem.NewRelease
import adapter.dispatch.AdapterDispatch
import analytics4.ImageLoader
import app.preferences.AppPrefs

class NewReleaseModel(
    private val data: NewRelease,
    val clickListener: AdapterDispatch
) : EpoxyModel<NewReleaseView>(data.id.toLong()) {

    override fun bind(view: NewReleaseView) {
        with(view.binding) {
            if (data.isLocked) {
                ivPremium.isVisible = true
                // A missing config counts as the flag being off, since only an explicit true takes
                // this branch.
                if (AppPrefs.getConfig()?.enablePremiumIconExperiment == true) {
                    ivPremium.setImageResource(R.drawable.ic_latest_lock)
                    // Width and height are set on any params type, while gravity and margins below
                    // are set only when the params are FrameLayout params.
                    ivPremium.layoutParams = ivPremium.layoutParams?.apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    (ivPremium.layoutParams as? FrameLayout.LayoutParams)?.apply {
                        gravity = Gravity.START or Gravity.TOP
                        topMargin = 0
                        leftMargin = 0
                        rightMargin = 0
                        ivPremium.layoutParams = this
                    }
                    // Without this, the new wrap-content size might not be measured until some
                    // other change triggers a layout pass.
                    ivPremium.requestLayout()
                } else {
                    // This branch leaves width and height as they are, so it relies on the size
                    // unbind restored or the size from the inflated layout.
                    ivPremium.setImageResource(R.drawable.icon_lock)
                    (ivPremium.layoutParams as? FrameLayout.LayoutParams)?.apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        topMargin = view.context.resources.getDimensionPixelSize(R.dimen._8sdp)
                        leftMargin = 0
                        rightMargin = 0
                        ivPremium.layoutParams = this
                    }
                }
            } else {
                ivPremium.isVisible = false
            }
            if (data.releasedToday) {
                releasedTodayBadge.isVisible = true
            } else {
                releasedTodayBadge.isVisible = false
            }
            ImageLoader.loadWithPlaceholder(ivImage, data.image)
            tvTitle.text = data.series.actualDisplayTitle
            // The listener is replaced on every bind, so a recycled view calls this model's
            // dispatch and not the one from an earlier binding.
            view.setOnClickListener { clickListener() }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_new_release_model

    override fun unbind(view: NewReleaseView) {
        with(view.binding.ivPremium) {
            setImageResource(R.drawable.icon_lock)
            layoutParams = layoutParams?.apply {
                width = context.resources.getDimensionPixelSize(R.dimen._80sdp)
                height = context.resources.getDimensionPixelSize(R.dimen._20sdp)
            }
            (layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = context.resources.getDimensionPixelSize(R.dimen._8sdp)
                leftMargin = 0
                rightMargin = 0
                layoutParams = this
            }
        }
    }
}
