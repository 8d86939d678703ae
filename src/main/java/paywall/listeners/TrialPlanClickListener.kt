/*
 * Handles two click targets of a trial plan, chosen by which public constructor built the
 * listener. Index 0 logs an autopay info click and shows the plan's autopay popup text in a bottom
 * sheet. Any other index shows the cancel help dialog when the plan has a cancel popup.
 */
package paywall.listeners

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.views.payout.AutopayHelpDialog
import com.elsator.android.views.payout.PayWallActivityV10
import dialogs.CommonInfoBottomSheet

class TrialPlanClickListener private constructor(
    private val index: Int,
    private val trialPlan: TrialPremiumPlanResponse,
    private val activity: PayWallActivityV10
) : View.OnClickListener {

    /**
     * The two public constructors differ only in argument order: plan first gives index 1, and
     * activity first gives index 0.
     */
    constructor(trialPlan: TrialPremiumPlanResponse, activity: PayWallActivityV10) : this(1, trialPlan, activity)

    constructor(activity: PayWallActivityV10, trialPlan: TrialPremiumPlanResponse) : this(0, trialPlan, activity)

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val event = AnalyticsLogger.createEvent("payment_funnel")
                event.putParam("status", "autopay_info_clicked")
                event.putParam("screen", activity.screen)
                event.putParam("source_screen", activity.sourceScreen)
                event.putParam("source_section", activity.sourceSection)
                event.putParam("series_id", activity.series?.id)
                event.send()

                // A missing autopayPopup passes a null title and subtitle to the sheet.
                CommonInfoBottomSheet.newInstance(
                    trialPlan.autopayPopup?.title,
                    trialPlan.autopayPopup?.subTitle
                ).show(activity.supportFragmentManager, "CommonInfoBottomSheetDialog")
            }

            else -> {
                // No event is logged on this path, and without a cancel popup the click does
                // nothing.
                if (trialPlan.cancelPopup != null) {
                    AutopayHelpDialog.newInstance(trialPlan.cancelPopup!!)
                        .show(activity.supportFragmentManager, "c")
                }
            }
        }
    }
}
