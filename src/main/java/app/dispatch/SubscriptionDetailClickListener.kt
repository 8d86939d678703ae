/*
 * Handles the buttons of a subscription detail fragment, picked by the action code. Action 0 logs
 * a back click and closes the fragment. Every other code routes a cancel or restart request by the
 * subscription's autopay status. An active autopay either starts the cancellation flow activity or
 * shows a yes/no cancel dialog, depending on showAutopayCancel, while a paused one opens the
 * restart dialog if the fragment holds a restartPopup. Each path logs a subscription_detail event
 * with the source screen, subscription id and autopay flag before acting.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment
import dialogs.ActionBottomSheetDialog
import paywall.listeners.RestartElsatorPlusDialog
import java.util.Locale

/**
 * State is read from the fragment on each click rather than captured here, so the listener can be
 * attached before subscriptionDetail is loaded.
 */
class SubscriptionDetailClickListener(val fragment: SubscriptionDetailFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AnalyticsLogger.createEvent("subscription_detail").apply {
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", null)
                    putParam(
                        "screen",
                        "subscription_detail"
                    )
                    putParam("status", "back_clicked")
                    putParam(
                        "subscription_id",
                        fragment.subscriptionDetail?.subscriptionId
                    )
                    putParam(
                        "autopay_enabled",
                        fragment.subscriptionDetail?.isAutopayEnabled
                    )
                }.send()
                fragment.closeFragment()
            }

            else -> {
                // Without a loaded subscriptionDetail the click returns at once and sends no
                // analytics event.
                val detail = fragment.subscriptionDetail ?: return
                val sourceScreen = fragment.sourceScreen
                // Lowercasing with Locale.ROOT makes the match case-insensitive and independent of
                // the device language, so "ACTIVE" and "Active" both match; a status that fits
                // neither branch does nothing.
                if (detail.autopayStatus?.lowercase(Locale.ROOT)?.contains("active") == true) {
                    // A null showAutopayCancel counts as false and leads to the dialog path.
                    if (detail.showAutopayCancel == true) {
                        AnalyticsLogger.createEvent("subscription_detail")
                            .apply {
                                putParam("source_screen", sourceScreen)
                                putParam("source_section", null)
                                putParam(
                                    "screen",
                                    "subscription_detail"
                                )
                                putParam(
                                    "status",
                                    "mandate_cancel_flow_clicked"
                                )
                                putParam("subscription_id", detail.subscriptionId)
                                putParam("autopay_enabled", detail.isAutopayEnabled)
                            }.send()
                        val activity: Activity = fragment.requireActivity()
                        val intent = Intent(activity, SubscriptionCancelFlowActivity::class.java)
                        // The whole detail object is passed as the "detail" extra, which requires
                        // its type to be Parcelable or Serializable; the new activity works from
                        // that extra, not from this fragment.
                        intent.putExtra("detail", detail)
                        activity.startActivity(intent)
                    } else {
                        AnalyticsLogger.createEvent("subscription_detail")
                            .apply {
                                putParam("source_screen", sourceScreen)
                                putParam("source_section", null)
                                putParam(
                                    "screen",
                                    "subscription_detail"
                                )
                                putParam(
                                    "status",
                                    "cancel_dialog_clicked"
                                )
                                putParam("subscription_id", detail.subscriptionId)
                                putParam("autopay_enabled", detail.isAutopayEnabled)
                            }.send()
                        //show cancel dialog
                        ActionBottomSheetDialog(
                            R.layout.bs_dialog_alert,
                            "Are your sure you want to cancel autopay?",
                            "",
                            true,
                            fragment.layoutInflater,
                            fragment.requireContext(),
                            true,
                            true,
                            fragment.getString(R.string.yes),
                            fragment.getString(R.string.no),
                            SubscriptionCancelListener(fragment)
                        ).show()
                    }
                } else if (detail.autopayStatus?.lowercase(Locale.ROOT)?.contains("pause") == true && fragment.restartPopup != null) {
                    // This branch needs both a status containing "pause" and a non-null
                    // restartPopup; without a popup the click is ignored.
                    AnalyticsLogger.createEvent("subscription_detail")
                        .apply {
                            putParam("source_screen", sourceScreen)
                            putParam("source_section", null)
                            putParam(
                                "screen",
                                "subscription_detail"
                            )
                            putParam(
                                "status",
                                "restart_elsator_clicked"
                            )
                            putParam("subscription_id", detail.subscriptionId)
                            putParam("autopay_enabled", detail.isAutopayEnabled)
                        }.send()
                    // The id is written into the fragment's restartPopup before it is handed over,
                    // so the restart dialog carries the id of the subscription shown here.
                    fragment.restartPopup?.subscriptionId = detail.subscriptionId
                    // The dialog is shown through the parent fragment manager under the tag "w",
                    // not through this fragment's child manager.
                    RestartElsatorPlusDialog.newInstance(
                        "subscription_detail",
                        sourceScreen,
                        null,
                        fragment.restartPopup
                    )
                        .run { show(fragment.parentFragmentManager, "w") }
                }
            }
        }
    }
}
