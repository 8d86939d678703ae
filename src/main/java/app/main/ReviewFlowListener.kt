/*
 * Logs one rating_popup analytics event each time the review-info request completes, recording the
 * rating and whether the review flow was launched.
 */
package app.main

import analytics4.AnalyticsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.elsator.android.views.mainActivity.MainActivity

/** The Play in-app review's request (RatingChangeListener): once it is granted, the review flow runs over the main screen. */
class ReviewFlowListener(
    private val activity: MainActivity,
    private val rating: Float,
    private val reviewManager: ReviewManager,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        val event = AnalyticsLogger.createEvent("rating_popup")
        event.putParam("rating", rating)
        // A failed request and a finishing activity both count as review_flow_failed. task.result
        // is read only on success, where it holds the ReviewInfo.
        if (task.isSuccessful && !activity.isFinishing) {
            event.putParam("status", "review_flow_launched")
            reviewManager.launchReviewFlow(activity, task.result)
        } else {
            event.putParam("status", "review_flow_failed")
        }
        // The event is sent from both branches, after its status has been set.
        event.send()
    }
}
