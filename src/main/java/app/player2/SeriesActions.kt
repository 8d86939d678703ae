/*
 * Handles the player's series buttons: like, dislike, save, share and feedback. Each handler reads
 * the fragment's current series and sends an analytics event through buildSeriesEvent, tagged with
 * the view model's tracking name. Like, dislike and feedback also pass their result to the view
 * model's submitReview. Like and dislike change flags and counts on the fragment's own series
 * object and then call refreshSeriesState so the view redraws. Feedback opens a bottom sheet with
 * a text input and its own submit path.
 */
package app.player2

import analytics4.AnalyticsLogger
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import app.viewbinding.SeriesFeedbackBinding
import kotlinx.coroutines.launch
import kotlin.math.max

class SeriesActions(private val fragment: PlayerFragment) : SeriesActionListener {

    override fun onLikeClicked() {
        val s = fragment.series ?: return
        // A null isLiked counts as not liked. Liking clears any dislike, while unliking leaves
        // isDisLiked as it was.
        val nowLiked = !(s.isLiked ?: false)
        val nowDisliked = if (nowLiked) false else s.isDisLiked
        // For example, 5 likes become 6 on like and 4 on unlike. A null or 0 count stays at 0 on
        // unlike because of max.
        val newLikes = if (nowLiked) (s.nLikes ?: 0) + 1 else max((s.nLikes ?: 0) - 1, 0)
        val updated = s.copy(isLiked = nowLiked, isDisLiked = nowDisliked, nLikes = newLikes)

        // The values are written into the existing series object, so the copy only serves to
        // compute them.
        fragment.series?.apply {
            isLiked = updated.isLiked
            isDisLiked = updated.isDisLiked
            nLikes = updated.nLikes
        }

        fragment.buildSeriesEvent(s, "like_clicked").apply {
            putParam("auto_play_type", fragment.viewModel?.getTrackingName())
            putParam("is_liked", nowLiked)
            send()
        }
        // Only the like flag is sent, read after the update above, and the dislike and text
        // arguments are null.
        fragment.viewModel?.submitReview(fragment.series?.slug, fragment.series?.isLiked, null, null)

        fragment.series?.let { loaded ->
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val show = loaded.show
                val id = loaded.id.toString()
                // With a show, the source is the TYPE_SERIES id plus "_" and the series id; for
                // example, id 42 gives that id followed by "_42".
                val source = if (show != null) {
                    LikedSourceCtaType.TYPE_SERIES.id + "_" + id
                } else {
                    LikedSourceCtaType.TYPE_SERIES.id
                }
                LikeUpdateEmitter.emitLikeChanged(
                    LikedSourceCtaType.TYPE_SERIES,
                    source,
                    loaded.isLiked == true
                )
            }
            fragment.refreshSeriesState(loaded)
        }
    }

    override fun onDislikeClicked() {
        val s = fragment.series ?: return
        // Disliking clears any like, while undisliking leaves isLiked unchanged.
        val nowDis = !(s.isDisLiked ?: false)
        val nowLike = if (nowDis) false else s.isLiked
        val updated = s.copy(isDisLiked = nowDis, isLiked = nowLike,
            nLikes = when {
                // The count drops, floored at 0, whenever the series was liked before this click;
                // for example, 5 becomes 4.
                s.isLiked == true -> max((s.nLikes ?: 0) - 1, 0)
                else -> s.nLikes
            }
        )

        // The event is built from the series before the new state is applied
        fragment.buildSeriesEvent(s, "dislike_clicked").apply {
            putParam("auto_play_type", fragment.viewModel?.getTrackingName())
            putParam("is_disliked", nowDis)
            send()
        }
        fragment.series?.apply {
            isLiked = updated.isLiked
            isDisLiked = updated.isDisLiked
            nLikes = updated.nLikes
        }
        // Only the dislike flag is sent, read after the new state has been applied.
        fragment.viewModel?.submitReview(fragment.series?.slug, null, fragment.series?.isDisLiked, null)
        fragment.series?.let { fragment.refreshSeriesState(it) }
    }

    override fun onSaveClicked() {
        fragment.series?.let { s ->
            val nowSaved = !s.isSaved
            // The save and unsave branches differ only in event name, the extra screen_type on
            // unsave, and the action string passed to trackSaveAction.
            if (nowSaved) {
                fragment.buildSeriesEvent(s, "save_clicked").apply {
                    putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                    send()
                }
                fragment.trackSaveAction("save")
            } else {
                fragment.buildSeriesEvent(s, "unsave_clicked").apply {
                    putParam("screen_type", "video")
                    putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                    send()
                }
                fragment.trackSaveAction("unsave")
            }
            fragment.refreshSeriesState(s)
        }
    }

    override fun onShareClicked() {
        fragment.run {
            AnalyticsLogger.createEvent(
                "share"
            ).apply {
                putParam("status", "series_icon_share_clicked")
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("series_id", series?.id)
                putParam("video_id", currentVideo?.id)
                putParam("auto_play_type", viewModel?.getTrackingName())
                putParam("show_slug", show?.slug)
                send()
            }
            appsFlyerTracker.logEvent("af_share", mapOf(
                "af_content_id" to series?.id,
                "af_content" to series?.title,
                "af_content_type" to contentType
            ))
            // A series must be loaded here, because series!! throws when it is null.
            createShareManager(series!!, "*", "share-all", sourceScreen, sourceSection)
        }
    }

    override fun onFeedbackClicked() {
        val fragmentRef = fragment
        val series = fragmentRef.series ?: return
        // Returns when the fragment is not attached, because requireContext and requireActivity
        // below would throw.
        if (!fragmentRef.isAdded) return

        fragmentRef.homeScreenView?.setRefreshing(false)
        // Controller visibility is recorded before the controller is forced visible, so dismissing
        // the sheet hides the controls only if they were hidden before.
        val wasControllerVisible = fragmentRef.binding.playerView.playerView?.isControllerFullyVisible == true
        fragmentRef.binding.playerView.playerView?.showController()

        BottomSheetDialog(fragmentRef.requireContext(), R.style.BottomSheetDialog).let { sheet ->
            val feedback = SeriesFeedbackBinding.inflate(fragmentRef.layoutInflater)
            val input = feedback.inputEditText
            (sheet.behavior).state = BottomSheetBehavior.STATE_EXPANDED

            // The config flag decides which of the two dialog-viewed event names is sent.
            if (fragmentRef.config?.showFeebackButton == true) {
                fragmentRef.buildSeriesEvent(series, "series_feedback_dialog_viewed").apply {
                    putParam("auto_play_type", fragmentRef.viewModel?.getTrackingName())
                    send()
                }
            } else {
                fragmentRef.buildSeriesEvent(series, "series_dislike_feedback_dialog_viewed").apply {
                    putParam("auto_play_type", fragmentRef.viewModel?.getTrackingName())
                    send()
                }
            }

            feedback.closeIcon.setOnClickListener { sheet.dismiss() }
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(seq: CharSequence?, s: Int, c: Int, a: Int) {}
                override fun onTextChanged(seq: CharSequence?, s: Int, b: Int, c: Int) {}
                override fun afterTextChanged(e: Editable?) {
                    // The submit button is enabled only while the input holds non-blank text.
                    feedback.submitButton.isEnabled = !e.isNullOrBlank()
                }
            })
            // This runs 300 ms later, so focus and the soft keyboard are requested after show()
            // below has been called.
            input.postDelayed({
                input.requestFocus()
                val imm = fragmentRef.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }, 300)

            feedback.submitButton.setOnClickListener {
                val text = input.text.toString().trim()
                // Blank or whitespace-only input is ignored and the sheet stays open. The trimmed
                // text is what gets logged and submitted.
                if (text.isEmpty()) return@setOnClickListener
                sheet.dismiss()
                fragmentRef.appsFlyerTracker.logEvent("af_rating", mapOf(
                    "af_content_type" to fragmentRef.contentType,
                    "af_rating" to 1,
                    "af_content" to series.id.toString()
                ))
                fragmentRef.buildSeriesEvent(series, "series_feedback_submitted").apply {
                    putParam("text", text)
                    send()
                }
                // Only the text argument is set, and the like and dislike arguments are null.
                fragmentRef.viewModel?.submitReview(series.slug, null, null, text)
            }

            sheet.setContentView(feedback.root)
            // Back presses and outside touches do not close the sheet; only the close icon or a
            // non-blank submit dismisses it.
            sheet.setCancelable(false)
            sheet.show()
            sheet.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // Set after show(), which still works because dismissal can only happen later.
            sheet.setOnDismissListener {
                if (!wasControllerVisible) {
                    fragmentRef.binding.playerView.hideControls()
                }
            }
        }
    }
}
