/*
 * Reacts to a change on the home rating bar by logging the rating to the attribution library and
 * to analytics, then picks a follow-up. If the rating is 4 or more and the user config enables
 * in-app rating, it starts the Play review flow and hands completion to ReviewFlowListener. Every
 * other case, and any failure to start that flow, shows RatingDialogFragment with the rating and a
 * home source screen. The first two events read the value from binding.rtBar, while the branch
 * choice uses the callback's rating argument.
 */
package app.main

import android.os.Bundle
import android.widget.RatingBar
import analytics4.AnalyticsLogger
import app.rating.RatingDialogFragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.elsator.android.views.mainActivity.MainActivity

class RatingChangeListener(val activity: MainActivity) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        val afValues = mapOf<String, Any?>(
            "af_rating_value" to activity.binding.rtBar.rating,
        )
        // This is sent before the isFinishing check, so the attribution event fires even while the
        // activity is closing.
        activity.getAttributionLib().logEvent("af_rate", afValues)
        if (!activity.isFinishing) {
            val ratedEvent = AnalyticsLogger.createEvent("rating_bottom_bar_rated")
            ratedEvent.putParam("rating", activity.binding.rtBar.rating)
            ratedEvent.send()
            // The threshold is inclusive: 4.0 takes this path, while 3.5 goes to the regular
            // dialog.
            if (rating >= 4) {
                val userConfig = activity.userConfig
                // A null user config counts as disabled and falls through to the regular dialog.
                if (userConfig?.showInAppRatingPopup == true) {
                    val popupEvent = AnalyticsLogger.createEvent("rating_popup")
                    popupEvent.putParam("status", "review_flow_init")
                    popupEvent.putParam("rating", rating)
                    popupEvent.send()
                    try {
                        // Uses the application context when present, otherwise the activity
                        // itself.
                        val reviewManager =
                            ReviewManagerFactory.create(
                                activity.applicationContext
                                    ?: activity,
                            )
                        val request = reviewManager.requestReviewFlow()
                        // The review outcome is handled asynchronously by ReviewFlowListener,
                        // which receives the activity, the rating and the same review manager.
                        request.addOnCompleteListener(ReviewFlowListener(activity, rating, reviewManager))
                    } catch (ex: Exception) {
                        // In-app rating failed, show popup as fallback

                        activity.ratingDialog = RatingDialogFragment()
                        // The dialog is stored on the activity, replacing any earlier instance,
                        // and is made non-cancelable so the user must act on it.
                        activity.ratingDialog!!.setCancelable(false)
                        val bundle = Bundle()
                        bundle.putString("rating", activity.binding.rtBar.rating.toString())
                        bundle.putString("source_screen", "home") // Home view rating
                        activity.ratingDialog?.arguments = bundle

                        // Show dialog with safety check
                        try {
                            if (!activity.isFinishing) {
                                // showRatingPopup runs before the dialog is shown. Any exception
                                // from either is ignored and leaves the dialog unshown.
                                activity.showRatingPopup()
                                if (activity.ratingDialog != null) {
                                    activity.ratingDialog!!.show(activity.supportFragmentManager, "d")
                                }
                            }
                        } catch (e: Exception) {
                            // Ignore dialog show failures
                        }
                    }
                } else {
                    // Use existing rating dialog flow
                    activity.ratingDialog = RatingDialogFragment()
                    activity.ratingDialog!!.setCancelable(false)
                    val bundle = Bundle()
                    bundle.putString("rating", activity.binding.rtBar.rating.toString())
                    bundle.putString("source_screen", "home") // Home view rating
                    activity.ratingDialog?.arguments = bundle

                    // Show dialog with safety check
                    try {
                        if (!activity.isFinishing) {
                            activity.showRatingPopup()
                            if (activity.ratingDialog != null) {
                                activity.ratingDialog!!.show(activity.supportFragmentManager, "d")
                            }
                        }
                    } catch (e: Exception) {
                        // Ignore dialog show failures
                    }
                }
            } else {
                // Rating below 4 - show regular dialog

                activity.ratingDialog = RatingDialogFragment()
                // The rating is passed in its string form, so 2.0 becomes "2.0".
                activity.ratingDialog!!.setCancelable(false)
                val bundle = Bundle()
                bundle.putString("rating", activity.binding.rtBar.rating.toString())
                bundle.putString("source_screen", "home") // Home view rating
                activity.ratingDialog?.arguments = bundle

                // Show dialog with safety check
                try {
                    if (!activity.isFinishing) {
                        activity.showRatingPopup()
                        if (activity.ratingDialog != null) {
                            activity.ratingDialog!!.show(activity.supportFragmentManager, "d")
                        }
                    }
                } catch (e: Exception) {
                    // Ignore dialog show failures
                }
            }
        }
    }
}
