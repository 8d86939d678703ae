/*
 * Handles taps on the payment screen's buttons, choosing a branch by the actionId fixed at
 * construction. Ids 0 and 4 open the activity's UPI collect dialog, 1 shows the net-banking bank
 * picker, 2 acts as a back press, 3 builds and shows the card-entry dialog, and any other id shows
 * AutopayHelpDialog. Before their action, ids 0, 2, 3 and 4 send a payment_funnel event whose
 * status names the tapped button. The card dialog connects its fields to per-field text listeners
 * and to CardPaymentSubmitListener, which does the validation and submission.
 */
package app.payment

import android.app.Dialog
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import analytics4.AnalyticsLogger
import app.ui3.NetBankingDialogFragment
import app.viewbinding.InputFormBinding
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.payout.AutopayHelpDialog

/**
 * Each button gets its own instance; actionId selects the branch in onClick and never changes.
 */
class PaymentClickListener(
    private val activity: PaymentActivityV3,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                AnalyticsLogger.createEvent("payment_funnel")
                    .putParam("status", "native_payment_pay_btn_clicked")
                    .putParam("screen", activity.screen)
                    .putParam("source_screen", activity.sourceScreen)
                    .putParam("source_section", activity.sourceSection)
                    .putParam("payment_gateway", activity.paymentGateway)
                    .putParam("series_id", activity.series?.id)
                    .putParam("plan_id", activity.premiumPlan?.id)
                    .putParam("is_curated_series", activity.series?.isCuratedSeries)
                    .send()
                activity.showUpiCollectDialog()
            }

            1 -> {
                val all = activity.supportFragmentManager
                val tag = "NetBankingBanksDialogFragment"
                // Requires activity.razorpay to be set, because the !! throws if it is null. The
                // bank list and an ActivityHolder around the activity are passed in, and the
                // fragment is shown under the given tag.
                NetBankingDialogFragment(
                    activity.razorpay!!, activity.netBankingBanks, ActivityHolder(
                        activity
                    )
                ).show(all, tag)
            }

            2 -> {
                AnalyticsLogger.createEvent("payment_funnel")
                    .putParam("status", "native_payment_close_clicked")
                    .putParam("screen", activity.screen)
                    .putParam("source_screen", activity.sourceScreen)
                    .putParam("source_section", activity.sourceSection)
                    .putParam("payment_gateway", activity.paymentGateway)
                    .putParam("series_id", activity.series?.id)
                    .putParam("plan_id", activity.premiumPlan?.id)
                    .putParam("is_curated_series", activity.series?.isCuratedSeries)
                    .send()
                // Closing goes through onBackPressed, so whatever the activity does on back also
                // happens here.
                activity.onBackPressed()
            }

            3 -> {
                // Stop and hide the payment failure video before showing the card form.
                if (activity.createOrderResponse?.paymentFailureData != null) {
                    val exoPlayer = activity.binding.player.player
                    exoPlayer?.playWhenReady = false
                    exoPlayer?.clearMediaItems()
                    activity.binding.player.visibility = View.GONE
                }
                AnalyticsLogger.createEvent("payment_funnel")
                    .putParam("status", "native_payment_add_card_clicked")
                    .putParam("screen", activity.screen)
                    .putParam("source_screen", activity.sourceScreen)
                    .putParam("source_section", activity.sourceSection)
                    .putParam("payment_gateway", activity.paymentGateway)
                    .putParam("series_id", activity.series?.id)
                    .putParam("plan_id", activity.premiumPlan?.id)
                    .putParam("is_curated_series", activity.series?.isCuratedSeries)
                    .send()
                // A new Dialog and binding are built on every tap, so no typed values carry over
                // between openings of the form.
                val dialog = Dialog(activity)
                val binding = InputFormBinding.inflate(
                    LayoutInflater.from(
                        activity
                    )
                )
                dialog.setContentView(binding.root)
                // A transparent background, bottom gravity, full width and content height make the
                // form sit along the bottom edge of the screen.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Asks for the soft keyboard to stay shown while the form is open.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                binding.cardNumTv.setFilter(22)
                binding.cardNumTv.setInputType(InputType.TYPE_CLASS_PHONE)
                // Validity is capped at 5 characters, the exact MM/YY length the submit listener
                // requires, and CVV at 4, the longest length it accepts.
                binding.tvValidity.setMaxLength(5)
                binding.tvValidity.setInputType(InputType.TYPE_CLASS_NUMBER)
                binding.cvv.setMaxLength(4)
                binding.cvv.setInputType(InputType.TYPE_CLASS_NUMBER)
                // Shows the plan amount after a currency symbol and a space.
                binding.planTv.text = "\u20b9" + " " + activity.planAmount
                // Each field gets its own text-change listener, built with that field; the
                // card-number one also gets the activity.
                binding.cardNumTv.setTextChangeListener(CardIconUpdater(binding.cardNumTv, activity))
                binding.cvv.setTextChangeListener(CardInputRefresher(binding.cvv))
                binding.tvValidity.setTextChangeListener(ExpiryDateFormatter(binding.tvValidity))
                binding.nameTv.setTextChangeListener(CardNameRefresher(binding.nameTv))
                // The submit listener gets the same four fields and this dialog, so it can mark
                // field errors and dismiss the form on success.
                binding.submitBtn.setOnClickListener(
                    CardPaymentSubmitListener(
                        binding.cardNumTv, binding.cvv,
                        binding.tvValidity, binding.nameTv, activity, dialog
                    )
                )
                // The down arrow closes the dialog through DialogDismissClickListener, built with
                // the dialog and 1.
                binding.downArrow.setOnClickListener(DialogDismissClickListener(dialog, 1))
                // Focus goes to the card number so typing starts there when the dialog opens.
                if (!binding.cardNumTv.hasFocus()) {
                    binding.cardNumTv.requestFocus()
                }
                // Dismiss and cancel are both passed back to the activity through listeners built
                // with it and 1.
                dialog.setOnDismissListener(ActivityDismissListener(activity, 1))
                dialog.setOnCancelListener(ActivityCancelListener(activity, 1))
                // Shown only after every field, listener and window setting is in place.
                dialog.show()
            }

            4 -> {
                // Same player shutdown as the card branch, done before the UPI form is opened.
                if (activity.createOrderResponse?.paymentFailureData != null) {
                    val exoPlayer = activity.binding.player.player
                    exoPlayer?.playWhenReady = false
                    exoPlayer?.clearMediaItems()
                    activity.binding.player.visibility = View.GONE
                }
                AnalyticsLogger.createEvent("payment_funnel")
                    .putParam("status", "native_payment_add_upi_clicked")
                    .putParam("screen", activity.screen)
                    .putParam("source_screen", activity.sourceScreen)
                    .putParam("source_section", activity.sourceSection)
                    .putParam("payment_gateway", activity.paymentGateway)
                    .putParam("series_id", activity.series?.id)
                    .putParam("plan_id", activity.premiumPlan?.id)
                    .putParam("is_curated_series", activity.series?.isCuratedSeries)
                    .send()
                // UPI by its id: the same collect form as action 0; only the logged status differs.
                activity.showUpiCollectDialog()
            }

            else -> AutopayHelpDialog.newInstance(activity.cancelCta!!).show(
                activity.supportFragmentManager,
                "c"
            )
        }
    }
}
