/*
 * Drives the buttons of a multi-step autopay cancellation screen; which button an instance serves
 * is fixed by the action code given at construction. Action 0 defers to the activity's back
 * handling. Action 1 reads the activity's mutable currentStep and either leaves the flow or moves
 * it from the reason step to the confirmation layout. Every other code opens a restart-help bottom
 * sheet, but only at step 3. Each branch first sends a mandate_cancellation_flow analytics event
 * built from the activity's subscriptionDetail, selectedReason and detailResponse, then changes
 * navigation or views, so the logged values reflect the state at the moment of the click.
 */
package app.dispatch

import android.os.Bundle
import android.text.Html
import android.view.View
import analytics4.AnalyticsLogger
import app.model4.AppEvent
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity
import events2.Event
import events2.EventBus

/**
 * The listener keeps no state of its own; currentStep, binding and the response data live on the
 * activity and are read or written at click time, so listeners on the same activity see each
 * other's step changes.
 */
class CancelFlowClickListener(val activity: SubscriptionCancelFlowActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any action code other than 0 and 1 falls into the else branch, so an unexpected code
        // behaves like the restart button.
        when (action) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                // Only steps 0, 1 and 2 are matched; at step 3 or any other value this action does
                // nothing, not even logging.
                when (activity.currentStep) {
                    // initial step
                    0 -> {
                        // Kotlin's toString() on a null receiver returns the text "null", so
                        // subscription_id and plan_id are sent as "null" when any link of their
                        // chain is missing, while the price and coupon fields are passed
                        // unconverted and may be null.
                        AnalyticsLogger.createEvent("mandate_cancellation_flow").apply {
                            putParam(
                                "status",
                                "reason_goto_home_clicked"
                            )
                            putParam(
                                "subscription_id",
                                activity.subscriptionDetail?.subscriptionId.toString()
                            )
                            putParam("reason", activity.selectedReason.toString())
                            putParam(
                                "plan_id",
                                activity.detailResponse?.cancelPlan?.plan?.id.toString()
                            )
                            putParam(
                                "discounted_amount",
                                activity.detailResponse?.cancelPlan?.plan?.discountedPrice
                            )
                            putParam(
                                "original_amount",
                                activity.detailResponse?.cancelPlan?.plan?.originalPrice
                            )
                            putParam(
                                "coupon_code",
                                activity.detailResponse?.cancelPlan?.plan?.appliedCouponCode
                            )
                        }.send()
                        // The home request is posted to the bus before finish(), so a subscriber
                        // can act on it while this activity is still alive; finish() on its own
                        // would only return to the previous screen in the back stack.
                        EventBus.post(
                            Event(
                                AppEvent.GOTO_HOME_CLEAR_BACKSTACK
                            )
                        )
                        activity.finish()
                    }

                    // selection step
                    1 -> {
                        // This click sends two events: one for the button press and, right after,
                        // one recording that the confirmation screen is now shown, both carrying
                        // the same subscription fields.
                        AnalyticsLogger.createEvent("mandate_cancellation_flow").apply {
                            putParam(
                                "status",
                                "goto_confirm_screen_clicked"
                            )
                            putParam(
                                "subscription_id",
                                activity.subscriptionDetail?.subscriptionId.toString()
                            )
                            putParam("reason", activity.selectedReason.toString())
                            putParam(
                                "plan_id",
                                activity.detailResponse?.cancelPlan?.plan?.id.toString()
                            )
                            putParam(
                                "discounted_amount",
                                activity.detailResponse?.cancelPlan?.plan?.discountedPrice
                            )
                            putParam(
                                "original_amount",
                                activity.detailResponse?.cancelPlan?.plan?.originalPrice
                            )
                            putParam(
                                "coupon_code",
                                activity.detailResponse?.cancelPlan?.plan?.appliedCouponCode
                            )
                        }.send()

                        //update ui to next step
                        val binding = activity.binding

                        AnalyticsLogger.createEvent("mandate_cancellation_flow").apply {
                            putParam(
                                "status",
                                "confirm_screen_viewed"
                            )
                            putParam(
                                "subscription_id",
                                activity.subscriptionDetail?.subscriptionId.toString()
                            )
                            putParam("reason", activity.selectedReason.toString())
                            putParam(
                                "plan_id",
                                activity.detailResponse?.cancelPlan?.plan?.id.toString()
                            )
                            putParam(
                                "discounted_amount",
                                activity.detailResponse?.cancelPlan?.plan?.discountedPrice
                            )
                            putParam(
                                "original_amount",
                                activity.detailResponse?.cancelPlan?.plan?.originalPrice
                            )
                            putParam(
                                "coupon_code",
                                activity.detailResponse?.cancelPlan?.plan?.appliedCouponCode
                            )
                        }.send()
                        // currentStep is updated before the views change, so a second click on
                        // this button lands in the step 2 branch and exits to home instead of
                        // repeating the transition.
                        activity.currentStep = 2
                        with(binding) {
                            //screen 2 visible
                            llBtn.visibility = View.GONE
                            // llBtn above is GONE and drops out of the layout, while the subtitle
                            // and reason list are INVISIBLE and keep their space.
                            ivCancelSubTitle.visibility = View.INVISIBLE
                            rvCancelCancellationReasons.visibility = View.INVISIBLE
                            clCancelContainer.visibility = View.VISIBLE
                            // Title and cta are assigned directly, so a missing cancelConfirmation
                            // leaves these text views empty.
                            tvCancelConfirmTitle.text =
                                activity.detailResponse?.cancelConfirmation?.title
                            // HTML parsing collapses raw newlines into spaces, so each "\n" is
                            // replaced by "<br>" first; for example "Plan ends today\nRestart
                            // anytime" renders on two lines.
                            tvCancelConfirmSubTitle.text = Html.fromHtml(
                                activity.detailResponse?.cancelConfirmation?.subTitle?.replace(
                                    "\n",
                                    "<br>"
                                ),
                                Html.FROM_HTML_MODE_COMPACT
                            )
                            tvCancelConfirmCta.text =
                                activity.detailResponse?.cancelConfirmation?.cta
                            // The bottom button is shown only when titleCta is supplied; hiding it
                            // with INVISIBLE rather than GONE keeps its slot, so the layout does
                            // not shift.
                            if (activity.detailResponse?.cancelConfirmation?.titleCta != null) {
                                tvBottomBtn.text =
                                    activity.detailResponse?.cancelConfirmation?.titleCta
                                tvBottomBtn.visibility = View.VISIBLE
                            } else {
                                tvBottomBtn.visibility = View.INVISIBLE
                            }
                        }
                    }

                    // confirmation step
                    2 -> {
                        // Step 2 ends the flow the same way step 0 does; only the logged status
                        // string differs.
                        AnalyticsLogger.createEvent("mandate_cancellation_flow").apply {
                            putParam(
                                "status",
                                "confirm_screen_goto_home_clicked"
                            )
                            putParam(
                                "subscription_id",
                                activity.subscriptionDetail?.subscriptionId.toString()
                            )
                            putParam("reason", activity.selectedReason.toString())
                            putParam(
                                "plan_id",
                                activity.detailResponse?.cancelPlan?.plan?.id.toString()
                            )
                            putParam(
                                "discounted_amount",
                                activity.detailResponse?.cancelPlan?.plan?.discountedPrice
                            )
                            putParam(
                                "original_amount",
                                activity.detailResponse?.cancelPlan?.plan?.originalPrice
                            )
                            putParam(
                                "coupon_code",
                                activity.detailResponse?.cancelPlan?.plan?.appliedCouponCode
                            )
                        }.send()
                        EventBus.post(
                            Event(
                                AppEvent.GOTO_HOME_CLEAR_BACKSTACK
                            )
                        )
                        activity.finish()
                    }
                }
            }

            else -> {
                // cancelled step
                if (activity.currentStep == 3) {

                    // Both the step 3 check and a non-null cancelRestart are required; otherwise
                    // the click is ignored without an event.
                    if (activity.detailResponse?.cancelRestart != null) {
                        AnalyticsLogger.createEvent("mandate_cancellation_flow").apply {
                            putParam(
                                "status",
                                "how_to_restart_clicked"
                            )
                            putParam(
                                "subscription_id",
                                activity.subscriptionDetail?.subscriptionId.toString()
                            )
                            putParam("reason", activity.selectedReason.toString())
                            putParam(
                                "plan_id",
                                activity.detailResponse?.cancelPlan?.plan?.id.toString()
                            )
                            putParam(
                                "discounted_amount",
                                activity.detailResponse?.cancelPlan?.plan?.discountedPrice
                            )
                            putParam(
                                "original_amount",
                                activity.detailResponse?.cancelPlan?.plan?.originalPrice
                            )
                            putParam(
                                "coupon_code",
                                activity.detailResponse?.cancelPlan?.plan?.appliedCouponCode
                            )
                        }.send()

                        // The dialog gets its content only through the arguments Bundle under the
                        // key "data", which is set before show() so the fragment can read it once
                        // attached.
                        val bottomSheet = HowToRestartPlanDialog()
                        bottomSheet.arguments = Bundle().apply {
                            // The !! relies on the null check above; the value is read again from
                            // the activity rather than kept in a local.
                            putParcelable("data", activity.detailResponse?.cancelRestart!!)
                        }
                        bottomSheet.show(activity.supportFragmentManager, "d")
                    }
                }
            }
        }
    }
}
