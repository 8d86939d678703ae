/*
 * Epoxy grid item that loads a series cover and, for locked series, shows a lock badge whose
 * image, size and placement depend on the premium-icon flag in the AppPrefs config. A click
 * reports the whole GridSeriesUiState. unbind returns the badge to the plain lock icon, a fixed
 * size and a centred top placement, so a recycled view starts from that look.
 */
package app.series2

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.mylibrary.epoxy.GridSeriesView

import app.preferences.AppPrefs

import analytics4.ImageLoader

import adapter.dispatch.AdapterDispatch

// The model id falls back to the series hash when the series has no id
class GridSeriesModel(val data: GridSeriesUiState, val clickListener: (GridSeriesUiState) -> Unit) : EpoxyModel<GridSeriesView>((data.series.id?:data.series.hashCode()).toLong()) {

    override fun bind(view: GridSeriesView) {
        val binding = view.binding
        if (data.series.isSeriesLocked()) {
            binding.lockIcon.visibility = View.VISIBLE

            val config = AppPrefs.getConfig()
            // A null config counts as the flag being off, so the plain centred lock is used.
            if (config?.enablePremiumIconExperiment == true) {
                binding.lockIcon.setImageResource(R.drawable.ic_latest_lock)

                // The flag's icon sizes itself: width and height become WRAP_CONTENT, replacing
                // the fixed size set in unbind.
                val lockIconParams = binding.lockIcon.layoutParams
                lockIconParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lockIconParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.lockIcon.layoutParams = lockIconParams

                // Gravity and margins change only under FrameLayout params; other params get only
                // the size change.
                if (binding.lockIcon.layoutParams is FrameLayout.LayoutParams) {
                    val params = binding.lockIcon.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.START or Gravity.TOP
                    params.topMargin = 0
                    params.leftMargin = 0
                    params.rightMargin = 0
                    binding.lockIcon.layoutParams = params
                }
                binding.lockIcon.requestLayout()
            } else {
                // This branch does not touch width or height, so the badge keeps the size it
                // already has, such as the fixed size from unbind.
                binding.lockIcon.setImageResource(R.drawable.icon_lock)
                if (binding.lockIcon.layoutParams is FrameLayout.LayoutParams) {
                    val params = binding.lockIcon.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    params.topMargin =
                        view.context.resources.getDimensionPixelSize(R.dimen._8sdp)
                    params.leftMargin = 0
                    params.rightMargin = 0
                    binding.lockIcon.layoutParams = params
                }
            }
        } else {
            // Unlocked series only hide the badge; its image and params stay as they were.
            binding.lockIcon.visibility = View.GONE
        }
        ImageLoader.loadWithPlaceholder(
            binding.ivImage,
            data.series.image
        )

        // Set on each bind so a click reports this model's data, not an earlier item's.
        view.setOnClickListener { clickListener(data) }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_grid_series_model
    }

    override fun unbind(view: GridSeriesView) {
        val lockIcon = view.binding.lockIcon
        lockIcon.setImageResource(R.drawable.icon_lock)
        val lockIconParams = lockIcon.layoutParams
        // Sets a fixed 80sdp by 20sdp size in place of any WRAP_CONTENT from the flag branch.
        lockIconParams?.width = lockIcon.context.resources.getDimensionPixelSize(R.dimen._80sdp)
        lockIconParams?.height = lockIcon.context.resources.getDimensionPixelSize(R.dimen._20sdp)
        lockIcon.layoutParams = lockIconParams

        if (lockIcon.layoutParams is FrameLayout.LayoutParams) {
            val params = lockIcon.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER_HORIZONTAL
            params.topMargin = lockIcon.context.resources.getDimensionPixelSize(R.dimen._8sdp)
            params.leftMargin = 0
            params.rightMargin = 0
            lockIcon.layoutParams = params
        }
    }
}
