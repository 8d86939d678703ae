package app.rejection

import auth.ApiClient
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.PagedAdapter
import kotlin.math.ceil
import app.preferences.AppPrefs

/**
 * Paging callback for the series item list.
 */
class SeriesItemListener(val fragment: SeriesInfoFragment) : PagedAdapter.PagingCallback {

    override fun onItemSelected(position: Int) {
        fragment.viewModel?.apply {
            val slug = fragment.series?.slug
            // Throws if the fragment has no series or the series slug is null.
            loadPage(position, slug!!)
        }
    }

    override fun onItemAction(position: Int, item: Any) {
        if (item is VideoContentUnit) {
            // Current items are stored as JSON under "video_items" before the series info screen
            // is reattached with fromInfo set.
            AppPrefs.putStringValue("video_items",
                ApiClient.getGson().toJson(fragment.contentItems))
            val page = ceil(position / 10.0f)
            fragment.series?.fromInfo = true
            fragment.openSeries(fragment.series, "series_info", "")
        }
    }

    override fun onToggle(show: Boolean) {
        if (show)
            fragment.binding.scrollBack.show()
        else
            fragment.binding.scrollBack.hide()
    }

}
