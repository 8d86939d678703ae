/*
 * Handles the rating dialog's button clicks, with clickAction choosing the behaviour. A value of 0
 * closes the dialog, first opening support chat for low ratings when the user is logged in and the
 * remote flag allows it. Any other value acts on the clicked view's tag, which
 * RatingChangeListener set. "open_playstore" opens the app's store page, falling back to the web
 * listing, and saves the popup count; "give_feedback" only closes. Each branch that closes the
 * dialog logs a "rating" event with the current rating and source screen; an unknown tag does
 * nothing.
 */
package app.rating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import analytics4.AnalyticsLogger
import analytics4.RemoteConfigHelper
import app.preferences.SharedPrefsHelper
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.ElsatorApplication
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.mainActivity.MainActivity

class RatingDialogClickListener(val fragment: RatingDialogFragment, val clickAction: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {
                val config = fragment.config
                // Chat opens only for ratings of 3 or below after truncation, so 3.5 qualifies.
                // Otherwise the dialog just closes.
                if (fragment.binding.ratingBar.rating.toInt() <= 3 && ElsatorApplication.getInstance().isLoggedIn() && RemoteConfigHelper.getBoolean("open_freshchat")) {
                    // The chat token is set only when the host is MainActivity; other hosts skip
                    // this step.
                    if (fragment.activity is MainActivity) {
                        (fragment.activity as MainActivity).setTokenForFreshChat()
                    }
                    AnalyticsLogger.logEvent("freshchat_event") {
                        putParam("status", "rating_bar_clicked")
                        putParam("bot_type", config?.freshchatBotTag)
                    }
                    // Falls back to the app's support bot tag when config or its bot tag is null.
                    Freshchat.showConversations(fragment.requireContext(), ConversationOptions().filterByTags(arrayListOf(config?.freshchatBotTag ?: CommonUtil.freshChatBotTag), "Freshchat App Conversations"))
                }
                // The log call after closing still reads the binding, so the binding must remain
                // usable after closeDialog.
                fragment.closeDialog()
                AnalyticsLogger.logEvent("rating") {
                    putParam("rating", fragment.binding.ratingBar.rating)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("status", "later_clicked")
                }
            }
            else -> {
                if (view?.tag == "open_playstore") {
                    // Market links go to an installed store app; the package name comes from the
                    // fragment's context.
                    val uri = Uri.parse("market://details?id=" + fragment.context?.packageName)
                    val goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
                    goToMarket.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    // Only ActivityNotFoundException is caught, and the web fallback is launched
                    // without a further catch.
                    try {
                        fragment.startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        // No store app handles the market link, open the web listing instead
                        fragment.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.context?.packageName)))
                    }
                    fragment.closeDialog()
                    // The popup count is stored under "rating_popup_count" only on the store path.
                    SharedPrefsHelper.putIntValue("rating_popup_count", fragment.ratingPopupCount)
                    AnalyticsLogger.logEvent("rating") {
                        putParam("rating", fragment.binding.ratingBar.rating)
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("status", "playstore_cta_clicked")
                    }
                } else if (view?.tag == "give_feedback") {
                    val rating: Float = fragment.binding.ratingBar.rating
                    fragment.closeDialog()
                    AnalyticsLogger.logEvent("rating") {
                        putParam("rating", fragment.binding.ratingBar.rating)
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("status", "feedback_cta_clicked")
                    }
                }
            }
        }
    }
}
