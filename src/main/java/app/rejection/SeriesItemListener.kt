/*
 * Connects the series content list in SeriesInfoFragment to its actions: page requests, opening an
 * item, the scroll-back button, and per-row delete, edit and retry. Page and item events read the
 * fragment's current series and content items, so the series must be set before they fire.
 */
package app.rejection

import auth.ApiClient
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.PagedAdapter
import kotlin.math.ceil
import app.preferences.AppPrefs
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.videoCreator.VideoFormActivity
import dialogs.ActionBottomSheetDialog

class SeriesItemListener(val fragment: SeriesInfoFragment) : PagedAdapter.PagingCallback {

    override fun onItemSelected(position: Int) {
        fragment.viewModel?.apply {
            val slug = fragment.series?.slug
            // The selected position is passed unchanged as the page number to loadPage, and slug!!
            // throws when no series or slug is set.
            loadPage(position, slug!!)
        }
    }

    override fun onItemAction(position: Int, item: Any) {
        // Items that are not a VideoContentUnit are ignored.
        if (item is VideoContentUnit) {
            // Stores the fragment's whole content list under the "video_items" preference,
            // serialized with the API client's Gson, before the series is opened.
            AppPrefs.putStringValue("video_items",
                ApiClient.getGson().toJson(fragment.contentItems))
            val page = ceil(position / 10.0f)
            // fromInfo is set on the series itself. The series, not the tapped item, is then
            // opened with the source "series_info".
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

    /** A row's delete: asks before the video leaves this series (VideoCreateConfirmListener sends it). */
    fun onRemoveContentClick(item: VideoContentUnit, position: Int) {
        // Builds a confirm sheet with the delete prompt as its title, an empty message and yes and
        // no buttons. Confirming runs VideoCreateConfirmListener.onDone for this item.
        ActionBottomSheetDialog(R.layout.bs_dialog_alert, fragment.getString(R.string.delete_video_from_series), "", true,
            fragment.layoutInflater, fragment.requireActivity(), true, true, fragment.getString(android.R.string.yes),
            fragment.getString(android.R.string.no), VideoCreateConfirmListener(fragment, item)).show()
    }

    /** A row's edit: opens the video form on this video of the series. */
    fun onPublishContentClick(item: VideoContentUnit, position: Int) {
        // Passes the tapped item and the fragment's current series to the form, with the three
        // middle arguments null.
        VideoFormActivity.start(fragment.requireActivity(), item, null, null, null, fragment.series)
    }

    /** A row's retry: restarts the upload service, which works through the queued videos. */
    fun onSubmitForReviewClick(item: VideoContentUnit, position: Int) {
        // Starts the upload service with the application instance's videoRepo, whichever row was
        // tapped.
        CommonUtil.startUploadService(fragment.requireActivity(), ElsatorApplication.getInstance().videoRepo)
    }

}
