/*
 * Handles the series action bar for a SeriesFragment: like, dislike, save, share and feedback.
 * Each handler reads the fragment's current series, logs an analytics event and sends the change
 * to the view model or the fragment. Like and dislike write their new flags back onto the same
 * series object and then rebind the like state. Feedback pauses the player and builds the bottom
 * sheet, whose DismissListener resumes playback when the sheet closes.
 */
package app.series

import android.view.WindowManager
import analytics4.AnalyticsLogger
import app.player2.SeriesActionListener
import app.viewbinding.SeriesFeedbackBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import kotlin.jvm.internal.Ref
import kotlin.math.max

class SeriesActionsCallback(private val fragment: SeriesFragment) : SeriesActionListener {
    override fun onLikeClicked() {
        val isLiked = fragment.series?.isLiked == true
        val liked = !isLiked
        // Liking clears any dislike; unliking keeps the current dislike flag.
        val disliked = if (!isLiked) false else fragment.series?.isDisLiked
        // Example: with nLikes 5, a series that is not liked goes to 6 and a liked one goes to 4.
        // A count of 0 stays at 0 because of the max.
        var likes = fragment.series?.nLikes ?: 0
        if (!isLiked) {
            likes += 1
        } else {
            likes = max(likes - 1, 0)
        }
        fragment.series?.let {
            // The copy only computes the new values. They are then written field by field onto the
            // series instance the fragment already holds.
            val copy = it.copy(isLiked = liked, isDisLiked = disliked, nLikes = likes)
            fragment.series?.isLiked = copy.isLiked
            fragment.series?.isDisLiked = copy.isDisLiked
            fragment.series?.nLikes = copy.nLikes
            val action = fragment.createSeriesActionEvent(it, "like_clicked")
            action.putParam("is_liked", copy.isLiked)
            action.send()
            fragment.viewModel.submitReview(fragment.series?.slug, fragment.series?.isLiked, null, null)
            fragment.series?.let { s -> fragment.bindLikeState(s) }
        }
    }

    override fun onDislikeClicked() {
        val isDisliked = fragment.series?.isDisLiked == true
        val disliked = !isDisliked
        // Disliking clears any like; undisliking keeps the current like flag.
        val liked = if (!isDisliked) false else fragment.series?.isLiked
        // The count drops by one, floored at 0, whenever the series is currently liked, so 3
        // becomes 2. Otherwise nLikes is kept.
        val likes = if (fragment.series?.isLiked == true) {
            max((fragment.series?.nLikes ?: 0) - 1, 0)
        } else {
            fragment.series?.nLikes
        }
        fragment.series?.let {
            val copy = it.copy(isLiked = liked, isDisLiked = disliked, nLikes = likes)
            val action = fragment.createSeriesActionEvent(it, "dislike_clicked")
            action.putParam("is_disliked", copy.isDisLiked)
            action.send()
            fragment.series?.isLiked = copy.isLiked
            fragment.series?.isDisLiked = copy.isDisLiked
            fragment.series?.nLikes = copy.nLikes
            // Only the dislike flag is sent here, and the like argument stays null.
            fragment.viewModel.submitReview(fragment.series?.slug, null, fragment.series?.isDisLiked, null)
            fragment.series?.let { s -> fragment.bindLikeState(s) }
        }
    }

    override fun onSaveClicked() {
        val s = fragment.series
        if (s != null) {
            if (s.isSaved) {
                // Only the unsave event carries screen_type.
                val action = fragment.createSeriesActionEvent(s, "unsave_clicked")
                action.putParam("screen_type", "video")
                action.putParam("auto_play_type", fragment.viewModel.getTrackingName())
                action.send()
                // The change is passed to applySeriesAction by name, and bindLikeState then
                // redraws from the same series s.
                fragment.applySeriesAction("unsave")
                fragment.bindLikeState(s)
            } else {
                val action = fragment.createSeriesActionEvent(s, "save_clicked")
                action.putParam("auto_play_type", fragment.viewModel.getTrackingName())
                action.send()
                fragment.applySeriesAction("save")
                fragment.bindLikeState(s)
            }
        }
    }

    override fun onShareClicked() {
        val shareEvent = AnalyticsLogger.createEvent("share")
        shareEvent.putParam("status", "series_icon_share_clicked")
        shareEvent.putParam("source_screen", fragment.sourceScreen)
        shareEvent.putParam("source_section", fragment.sourceSection)
        shareEvent.putParam("series_id", fragment.series?.id)
        shareEvent.putParam("show_slug", fragment.series?.show?.slug)
        shareEvent.send()

        fragment.appsFlyerTracker.logEvent("af_share", mapOf("af_content_id" to fragment.series?.id, "af_content" to fragment.series?.title))
        // The series must be non-null here; otherwise the !! throws after the analytics events
        // have already been sent.
        fragment.createShareManager(fragment.series!!, "*", "share-all", fragment.sourceScreen, fragment.sourceSection)
    }

    override fun onFeedbackClicked() {
        // Returns early when there is no series or the fragment is detached, because the dialog
        // needs the fragment's context and layout inflater.
        if (fragment.series == null || !fragment.isAdded) return

        fragment.mainActivity?.setDialogDismissed(false)
        val elsatorVideoPlayerV2 = fragment.binding.mPlayer
        fragment.binding.mPlayer.player?.isPlaying == true
        // Playback is stopped as a user pause before the sheet opens; DismissListener mode 0
        // resumes it later.
        elsatorVideoPlayerV2.pauseClicked = true
        elsatorVideoPlayerV2.player?.playWhenReady = false

        // The dialog is held in an ObjectRef so that both click listeners built below dismiss the
        // same instance.
        val dialog = Ref.ObjectRef<BottomSheetDialog>()
        dialog.element = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialog)

        val binding = SeriesFeedbackBinding.inflate(fragment.layoutInflater)
        val editText = binding.inputEditText
        dialog.element.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        if (fragment.config != null && fragment.config?.showFeebackButton == true) {
            fragment.createSeriesActionEvent(fragment.series!!, "series_feedback_dialog_viewed").send()
        } else {
            fragment.createSeriesActionEvent(fragment.series!!, "series_dislike_feedback_dialog_viewed").send()
        }

        binding.closeIcon.setOnClickListener(FeedbackClickListener(fragment, binding, dialog, 0))
        editText.addTextChangedListener(FeedbackTextWatcher(binding))
        // This is posted before show() is called but runs 300 ms later, so the sheet's show() has
        // already been called when it runs.
        editText.postDelayed(TaskRunnable(fragment, binding, 0), 300L)
        binding.submitButton.setOnClickListener(FeedbackClickListener(fragment, binding, dialog, 1))

        dialog.element.setContentView(binding.root)
        // Back presses and outside touches do not close the sheet; the close and submit buttons
        // dismiss it.
        dialog.element.setCancelable(false)
        dialog.element.show()
        dialog.element.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The dismiss listener resumes the player on every dismissal, whichever button caused it.
        dialog.element.setOnDismissListener(DismissListener(fragment, 0))
    }
}
