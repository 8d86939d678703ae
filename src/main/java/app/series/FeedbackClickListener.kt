/*
 * Handles the two buttons of the series feedback bottom sheet, chosen by action: 0 is the close
 * icon and any other value is the submit button. Neither does anything once the fragment is
 * detached. Each logs a series analytics event, may push a review through the fragment's view
 * model, and dismisses the dialog held in the shared ObjectRef, which must be filled before any
 * click.
 */
package app.series

import android.view.View
import app.viewbinding.SeriesFeedbackBinding
import app.network3.NetworkUtils
import app.analytics2.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import kotlin.jvm.internal.Ref

class FeedbackClickListener(
    private val fragment: SeriesFragment,
    private val binding: SeriesFeedbackBinding,
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog>,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (fragment.isAdded) {
                    val conf = fragment.config
                    // When config enables the feedback button, closing only logs an event.
                    // Otherwise closing counts as a like: it clears the dislike, logs the typed
                    // text and submits the like.
                    if (conf != null && conf.showFeebackButton) {
                        fragment.createSeriesActionEvent(fragment.series!!, "series_feedback_dialog_closed").send()
                    } else {
                        fragment.series?.isDisLiked = false
                        fragment.series?.isLiked = true
                        val event = fragment.createSeriesActionEvent(fragment.series!!, "series_like_feedback_dialog_closed")
                        event.putParam("feedback", binding.inputEditText.text.toString())
                        event.send()
                        fragment.viewModel.submitReview(fragment.series?.slug, fragment.series?.isLiked, null, null)
                    }
                    dialogRef.element.dismiss()
                }
            }
            else -> {
                if (fragment.isAdded) {
                    if (NetworkUtils.isConnected(fragment.requireContext())) {
                        val feedback = binding.inputEditText.text.toString()
                        // Blank input is ignored and the sheet stays open; FeedbackTextWatcher
                        // also keeps the submit button disabled in that case.
                        if (AppUtils.isNotBlank(feedback)) {
                            val event = fragment.createSeriesActionEvent(fragment.series!!, "series_feedback_dialog_submitted")
                            event.putParam("auto_play_type", fragment.viewModel.getTrackingName())
                            event.putParam("feedback", binding.inputEditText.text.toString())
                            event.send()
                            fragment.viewModel.submitReview(fragment.series?.slug, null, null, binding.inputEditText.text.toString())
                            dialogRef.element.dismiss()
                            fragment.showToast("Feedback Submitted", 0)
                        }
                    } else {
                        // Without a connection, the sheet stays open and only the no-connection
                        // message is shown.
                        val string = fragment.getString(R.string.no_internet_connection)
                        fragment.showToast(string, 0)
                    }
                }
            }
        }
    }
}
