/*
 * Handles the two buttons of the series feedback bottom sheet, with `action` choosing between
 * closing and submitting. Closing either only logs a dismissal, or, when the config's
 * showFeebackButton is not true, marks the series as liked, logs the typed text, submits a like
 * review and refreshes the series state. Submitting first checks connectivity and non-blank text,
 * then logs the event, sends the text as a review, dismisses the sheet and shows a toast. The
 * dialog comes through a Ref, so each click reads whatever dialog the holder contains at that
 * moment.
 */
package app.player2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import app.analytics2.AppUtils2
import app.network3.NetworkUtils
import app.viewbinding.SeriesFeedbackBinding
import kotlin.jvm.internal.Ref

/**
 * One instance serves one button: action 0 takes the close path, and any other value takes the
 * submit path.
 */
class FeedbackClickListener(
    private val fragment: PlayerFragment,
    private val binding: SeriesFeedbackBinding,
    private val dialog: Ref.ObjectRef<BottomSheetDialog>,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The isAdded check comes before requireContext and getString, which fail on a
                // detached fragment; a click on a detached fragment does nothing.
                if (fragment.isAdded) {
                    if (fragment.config?.showFeebackButton == true) {
                        fragment.buildSeriesEvent(
                            fragment.series!!,
                            "series_feedback_dialog_closed"
                        ).putParam("auto_play_type", fragment.viewModel?.getTrackingName()).send()
                    } else {
                        // Dislike is cleared and like is set together, so the series never holds
                        // both flags. The liked flag then goes to submitReview with no review
                        // text.
                        fragment.series?.isDisLiked = false
                        fragment.series?.isLiked = true
                        fragment.buildSeriesEvent(
                            fragment.series!!,
                            "series_like_feedback_dialog_closed"
                        )
                            .putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                            .putParam("feedback", binding.inputEditText.text.toString())
                            .send()
                        fragment.viewModel?.submitReview(fragment.series?.slug, fragment.series?.isLiked, null, null)
                        fragment.series?.let { fragment.refreshSeriesState(it) }
                    }
                    // Both close branches reach this dismissal.
                    dialog.element.dismiss()
                }
            }

            else -> {
                if (fragment.isAdded) {
                    if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                        fragment.showToast(fragment.getString(R.string.no_internet_connection), 0)
                    } else {
                        val reviewText = binding.inputEditText.text.toString()
                        // Blank text does nothing here: no event is logged, no review is sent and
                        // the sheet stays open.
                        if (AppUtils2.isNotBlank(reviewText)) {
                            fragment.buildSeriesEvent(
                                fragment.series!!,
                                "series_feedback_dialog_submitted"
                            )
                                .putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                                .putParam("feedback", binding.inputEditText.text.toString())
                                .send()
                            fragment.viewModel?.submitReview(fragment.series?.slug, null, null, binding.inputEditText.text.toString())
                            dialog.element.dismiss()
                            fragment.showToast("Feedback Submitted", 0)
                        }
                    }
                }
            }
        }
    }
}
