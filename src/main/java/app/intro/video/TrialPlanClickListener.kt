/*
 * Handles the trial paywall's info links according to clickType. Type 0 logs autopay_info_clicked
 * and shows a bottom sheet with the autopay popup's title and subtitle. Type 2 logs
 * cancel_anytime_clicked and shows the cancel popup. Type 1, and any value other than 0 and 2,
 * shows the cancel popup without logging. Every dialog is shown on the paywall's
 * parentFragmentManager.
 */
package app.intro.video

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.views.payout.AutopayHelpDialog
import dialogs.CommonInfoBottomSheet

class TrialPlanClickListener(
    private val response: TrialPremiumPlanResponse,
    private val fragment: PaywallFragment,
    private val clickType: Int
) : View.OnClickListener {


    /**
     * This two-argument form takes the fragment first and defaults to type 0, the autopay info
     * click.
     */
    constructor(fragment: PaywallFragment, response: TrialPremiumPlanResponse) : this(response, fragment, 0)

    override fun onClick(v: View?) {
        when (clickType) {
            1 -> {
                // With no cancel popup in the response, the click does nothing.
                if (response.cancelPopup != null) {
                    // cancelPopup is read again after the check and, as a property of another
                    // class, cannot be smart-cast, hence the !!.
                    AutopayHelpDialog.newInstance(response.cancelPopup!!).show(
                        fragment.parentFragmentManager,
                        "c"
                    )
                }
            }

            2 -> {
                if (response.cancelPopup != null) {
                    AnalyticsLogger.newEvent("payment_funnel").apply {
                        addProperty("status", "cancel_anytime_clicked")
                        addProperty("screen", fragment.screen)
                        addProperty("source_screen", fragment.sourceScreen)
                        addProperty("source_section", fragment.sourceSection)
                        addProperty("series_id", fragment.series?.id)
                    }.send()
                    AutopayHelpDialog.newInstance(response.cancelPopup!!).show(
                        fragment.parentFragmentManager,
                        "c"
                    )
                }
            }

            0 -> {
                // Unlike the cancel branches, this one has no null guard, so a missing
                // autopayPopup passes a null title and subtitle to the bottom sheet.
                AnalyticsLogger.newEvent("payment_funnel").apply {
                    addProperty("status", "autopay_info_clicked")
                    addProperty("screen", fragment.screen)
                    addProperty("source_screen", fragment.sourceScreen)
                    addProperty("source_section", fragment.sourceSection)
                    addProperty("series_id", fragment.series?.id)
                }.send()
                CommonInfoBottomSheet.newInstance(
                    response.autopayPopup?.title, response.autopayPopup?.subTitle
                )
                    .show(fragment.parentFragmentManager, "CommonInfoBottomSheetDialog")
            }

            else -> {
                // Behaves the same as type 1.
                if (response.cancelPopup != null) {
                    AutopayHelpDialog.newInstance(response.cancelPopup!!)
                        .show(fragment.parentFragmentManager, "c")
                }
            }
        }
    }
}
