/*
 * Reacts to each rating change in the dialog by relabelling its two buttons and logging a
 * "rating_changed" event. Ratings of 4 or more turn the primary button into a store prompt. Lower
 * ratings make it a submit button, and the secondary button offers support chat only when the
 * remote flag "open_freshchat" is on. The primary button's tag carries the chosen action to
 * RatingDialogClickListener, which reads it on click. The fragment's isDismissible and ratingTag
 * fields carry the logging state from one change to the next.
 */
package app.rating

import android.widget.RatingBar
import com.elsator.android.R
import analytics4.AnalyticsLogger
import analytics4.RemoteConfigHelper

class RatingChangeListener(
    val fragment: RatingDialogFragment,
    val previousRating: String?
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Reads the bar itself rather than the rating argument; toInt truncates, so 3.5 counts as
        // 3 and takes the low-rating branch.
        if (fragment.binding.ratingBar.rating.toInt() >= 4) {
            fragment.binding.primaryButton.text = fragment.getString(R.string.rate_5_star,fragment.getString(R.string.home_title),"5")
            // This tag string must match the one RatingDialogClickListener compares against.
            fragment.binding.primaryButton.tag = "open_playstore"
            fragment.binding.secondaryButton.text =
                fragment.getString(R.string.no_i_will_do_it_later)
            // Clears any arrow icon left by the chat label of an earlier low rating.
            fragment.binding.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        } else {
            fragment.binding.primaryButton.text = fragment.getString(R.string.submit)
            fragment.binding.primaryButton.tag = "give_feedback"
            if (RemoteConfigHelper.getBoolean("open_freshchat")) {
                fragment.binding.secondaryButton.text =
                    fragment.getString(R.string.chat_with_customer_support)
                fragment.binding.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_black,
                    0
                )
            } else {
                fragment.binding.secondaryButton.text =
                    fragment.getString(R.string.no_i_will_do_it_later)
                fragment.binding.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }

        }

        // The first change away from previousRating logs the old value, stores the new rating in
        // ratingTag and clears isDismissible. After that, each change logs the rating stored by
        // the call before it. The comparison uses string forms, so previousRating must look like
        // Float.toString output, e.g. "4.0". While isDismissible is still true, an unchanged
        // rating logs nothing.
        if (fragment.binding.ratingBar.rating.toString() != previousRating && fragment.isDismissible) {
            AnalyticsLogger.logEvent("rating") {
                putParam("rating", previousRating)
                putParam("source_screen", fragment.sourceScreen)
                putParam("status", "rating_changed")
            }
            fragment.ratingTag = fragment.binding.ratingBar.rating.toString()
            fragment.isDismissible = false
        } else if (!fragment.isDismissible) {
            AnalyticsLogger.logEvent("rating") {
                putParam("rating", fragment.ratingTag)
                putParam("source_screen", fragment.sourceScreen)
                putParam("status", "rating_changed")
            }
            fragment.ratingTag = fragment.binding.ratingBar.rating.toString()
        }
    }
}
