/*
 * Keeps the feedback field to 300 characters. After each edit it refreshes the "n/300" counter,
 * logs a cancel_feedback_entered analytics event, and then trims and flags any input that is too
 * long.
 */
package app.cancelsubscription

import analytics4.AnalyticsLogger
import android.text.Editable
import android.text.TextWatcher

internal class FeedbackTextWatcher(private val fragment: CancelSubscriptionFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0 with empty text.
        val length = s?.length ?: 0
        fragment.binding!!.tvCharacterCount.text = "$length/300"
        val feedbackText = s?.toString() ?: ""
        val renewalId = fragment.arguments?.getString("renewal_subscription_id") ?: ""
        // Only the first 100 characters of the feedback are sent with the event
        val truncatedText = if (feedbackText.length > 100) {
            // For example, 150 characters give the first 100 plus "...", which is 103 characters,
            // while exactly 100 are sent unchanged.
            feedbackText.substring(0, 100) + "..."
        } else {
            feedbackText
        }
        val eventBuilder = AnalyticsLogger.createEvent("cancel_feedback_entered")
        // The event is sent before trimming, so the logged length can exceed 300. The length and
        // character-count parameters always carry the same value.
        eventBuilder.putParam("cancel_feedback_length", length.toString())
        eventBuilder.putParam("cancel_feedback_text", truncatedText)
        eventBuilder.putParam("cancel_character_count", length.toString())
        eventBuilder.putParam("cancel_character_limit", "300")
        eventBuilder.putParam("renewal_subscription_id", renewalId)
        eventBuilder.send()
        // Exactly 300 characters are accepted. Above that, the text is cut to 300, the cursor is
        // placed at the end and the error is shown.
        if (length > 300) {
            fragment.binding!!.etFeedback.setText(s?.subSequence(0, 300))
            fragment.binding!!.etFeedback.setSelection(300)
            fragment.binding!!.etFeedback.error = "Maximum 300 characters allowed"
            fragment.binding!!.tvCharacterCount.text = "300/300"
        } else {
            fragment.binding!!.etFeedback.error = null
        }
    }
}
