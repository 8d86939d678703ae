/*
 * Handles a confirmation sheet for one video. Cancel closes it. Done closes it, shows the
 * fragment's progress bar and sends an edit of the video with its current slug, title, description
 * and category plus the fragment's series id. The result reaches VideoCreateObserver, which
 * reports through the helper's listener to the fragment.
 */
package app.rejection

import android.view.View
import com.elsator.android.data.model.VideoContentUnit
import dialogs.ActionBottomSheetDialog
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils

class VideoCreateConfirmListener(val fragment: SeriesInfoFragment, val video: VideoContentUnit) : ActionBottomSheetDialog.ActionDialogListener {

    override fun onCancel(view: ActionBottomSheetDialog) {
        view.dismiss()
    }

    override fun onDone(view: ActionBottomSheetDialog) {
        view.dismiss()
        fragment.binding.progressBar.visibility = View.VISIBLE
        // If the fragment has no view model, nothing is sent and the progress bar stays visible.
        fragment.viewModel?.apply {
            val slug = video.slug
            val title = video.title
            val description = video.description
            val categoryId = video.category?.id
            val seriesId = fragment.series?.id
            val helper = apiHelper
            if (NetworkUtils.isConnected(helper.mContext)) {
                helper.mAppDisposable.add(
                    helper.mApiService.editUnit(slug!!, title!!, description ?: "",
                        categoryId.toString(), seriesId, null)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(VideoCreateObserver(helper)))
            } else {
                // When offline, the error goes through the helper's listener, the presenter, as a
                // video-create error.
                helper.listener.onVideoCreateError(ErrorCode.CONNECTION_OFF.code,
                    ErrorCode.CONNECTION_OFF.message)
            }
        }
    }

}
