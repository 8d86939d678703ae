package com.elsator.android.views.payout

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.b_2

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.databinding.BsChatGroupDialogueBinding
import com.elsator.android.databinding.BsUnlimitedContentBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import com.elsator.android.views.commonAdapter.UnlimitedSeriesAdapter
import com.elsator.android.views.payments.PaymentActivityV3

import org.json.JSONObject

/**
 * Paywall screen with two bottom-sheet upsells, unlimited content and a WhatsApp chat group. Both
 * buy buttons log the payment funnel event, send add-to-cart attribution and open
 * PaymentActivityV3 with the plan selected at click time.
 */
class PayWallActivityV7 : BaseActivity(), PayWallModule.Listener {

    private lateinit var binding: ActivityPayWallV7Binding

    private var course: Course? = null
    private var series: Series? = null
    private var selectedPlan: PremiumItemPlan? = null
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    private var unlimitedContentPopup: PlanPopupInfo? = null
    private var whatsappPopup: PlanPopupInfo? = null

    /**
     * The event properties use safe calls, so a null plan, series or course sends null values
     * instead of throwing. The payment screen is started before the sheet is dismissed.
     */
    private fun unlimitedContentBuyClick(
        activity: PayWallActivityV7,
        dialog: BottomSheetDialog,
        v: View?
    ) {
        // payment funnel event
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "unlimited_icon_buy_click")
            .addProperty("screen", "paywall")
            .addProperty(
                "source_screen",
                (activity.sourceScreen)
            )
            .addProperty(
                "source_section",
                (activity.sourceSection)
            )
            .addProperty(
                "series_id",
                activity.series?.id
            )
            .addProperty(
                "coupon_code",
                activity.selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "plan_id",
                (activity.selectedPlan?.id)
            )
            .addProperty(
                "discounted_amount",
                activity.selectedPlan?.discountedPrice
            )
            .addProperty(
                "original_amount",
                activity.selectedPlan?.originalPrice
            )
            .logEvent()

        // buy click event and add-to-cart attribution
        val props = EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty(
                "source_screen",
                (activity.sourceScreen)
            )
            .addProperty(
                "source_section",
                (activity.sourceSection)
            )
            .addProperty(
                "coupon_code",
                activity.selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "plan_id",
                (activity.selectedPlan?.id)
            )
            .addProperty(
                "series_id",
                activity.series?.id
            )
            .addProperty(
                "course_id",
                activity.course?.id
            )
        // params is built from the buy_clicked properties and then gets content type, id and title
        // before being sent under the add-to-cart key. buy_clicked itself is not sent with
        // logEvent here.
        val params = JSONObject(props).apply {
            put(cc.a_2.sngAttrContentType.toString(), "paywall")
            // JSONObject.put with a null value removes the key, so when series is null the content
            // id and title are left out of params rather than sent as null.
            put(cc.a_2.sngAttrContentId.toString(), activity.series?.id)
            put(cc.a_2.sngAttrContent.toString(), activity.series?.title)
        }
        cc.c_2.a(
            b_2.sngAddToCart.toString(),
            params
        )

        //Launch Payment Activity
        PaymentActivityV3.startActivity(
            activity = activity,
            plan = activity.selectedPlan,
            series = activity.series,
            from = "premium_tab",
            sourceScreen = activity.sourceScreen,
            sourceSection = activity.sourceSection
        )
        dialog.dismiss()
    }

    private fun showUnlimitedContentDialog() {
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // nothing is built in that case.
        if (!isFinishing) {
            val bottomSheetDialog =
                BottomSheetDialog(this, R.style.BottomSheetDialog)
            val dialogBinding = BsUnlimitedContentBinding.inflate(layoutInflater)
            // Precondition: unlimitedContentPopup, its seriesList and its benefits must all be
            // non-null before this dialog is shown, or the !! throws NullPointerException.
            val seriesAdapter =
                UnlimitedSeriesAdapter(this, unlimitedContentPopup?.seriesList!!)
            val pointsAdapter =
                PremiumPointsAdapter(this, unlimitedContentPopup?.benefits!!)

            dialogBinding.tvTitle.text = unlimitedContentPopup?.title
            dialogBinding.tvSubtitle.text = unlimitedContentPopup?.subTitle
            // When purchasePriceData exists, its purchasePrice is shown even if that price is
            // null. discountedPrice is used only when purchasePriceData itself is null.
            if (selectedPlan?.purchasePriceData != null) {
                dialogBinding.tvBuyNowAmountColor.text =
                    getString(
                        R.string.amount1,
                        selectedPlan?.purchasePriceData?.purchasePrice?.toString()
                    )
            } else {
                dialogBinding.tvBuyNowAmountColor.text =
                    getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
            }
            // Copies the main screen's buy-button label so the sheet's button reads the same.
            dialogBinding.tvBuyNowColor.text = binding.tvBuyNowColor.text.toString()

            // set series
            dialogBinding.rcvSeries.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // setHasFixedSize(false) lets the RecyclerView resize as its content changes.
            dialogBinding.rcvSeries.setHasFixedSize(false)
            dialogBinding.rcvSeries.adapter = seriesAdapter

            dialogBinding.rcvPoints.layoutManager = LinearLayoutManager(this)
            dialogBinding.rcvPoints.setHasFixedSize(false)
            dialogBinding.rcvPoints.adapter = pointsAdapter

            dialogBinding.ivClose.setOnClickListener {
                bottomSheetDialog.dismiss()
                Log.d("TAG", "unlimitedContentDialog cancel clicked")
            }

            dialogBinding.buyNowBtnColor.setOnClickListener {
                unlimitedContentBuyClick(
                    activity = this@PayWallActivityV7,
                    dialog = bottomSheetDialog,
                    v = it
                )
            }
            // The sheet can still be closed with back or an outside tap, but it cannot be dragged
            // down while isDraggable is false.
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.behavior.isDraggable = false
            bottomSheetDialog.setContentView(dialogBinding.root)
            bottomSheetDialog.show()
            // Keeps the soft keyboard hidden while the sheet is open.
            bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            bottomSheetDialog.setOnDismissListener {
                try {

                    Log.d("TAG", "unlimitedContentDialog dis mised clicked")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun whatsappChatGroupBuyClick(
        activity: PayWallActivityV7,
        dialog: BottomSheetDialog,
        v: View?
    ) {
        // payment funnel event
        EventsManager
            .setEventName("payment_funnel")
            .addProperty(
                "status",
                "whatapp_chat_popup_buy_click"
            )
            .addProperty("screen", "paywall")
            .addProperty(
                "source_screen",
                (activity.sourceScreen)
            )
            .addProperty(
                "source_section",
                (activity.sourceSection)
            )
            .addProperty(
                "series_id",
                activity.series?.id
            )
            .addProperty(
                "series_title",
                activity.series?.title
            )
            .addProperty(
                "series_slug",
                activity.series?.slug
            )
            .addProperty(
                "coupon_code",
                activity.selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "plan_id",
                (activity.selectedPlan?.id)
            )
            .addProperty(
                "discounted_amount",
                activity.selectedPlan?.discountedPrice
            )
            .addProperty(
                "original_amount",
                activity.selectedPlan?.originalPrice
            )
            .logEvent()

        // buy click event and add-to-cart attribution
        val props = EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty(
                "source_screen",
                (activity.sourceScreen)
            )
            .addProperty(
                "source_section",
                (activity.sourceSection)
            )
            .addProperty(
                "coupon_code",
                activity.selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "plan_id",
                (activity.selectedPlan?.id)
            )
            .addProperty(
                "series_id",
                activity.series?.id
            )
            .addProperty(
                "course_id",
                activity.course?.id
            )
        // params is built from the buy_clicked properties and then gets content type, id and
        // title. JSONObject.put drops a key whose value is null, so a missing series leaves out id
        // and title.
        val params = JSONObject(props).apply {
            put(cc.a_2.sngAttrContentType.toString(), "paywall")
            put(cc.a_2.sngAttrContentId.toString(), activity.series?.id)
            put(cc.a_2.sngAttrContent.toString(), activity.series?.title)
        }
        cc.c_2.a(
            b_2.sngAddToCart.toString(),
            params
        )

        //Launch Payment Activity
        PaymentActivityV3.startActivity(
            activity = activity,
            plan = activity.selectedPlan,
            series = activity.series,
            from = "premium_tab",
            sourceScreen = activity.sourceScreen,
            sourceSection = activity.sourceSection
        )

        // Dismissing comes last, after the payment screen has been requested.
        dialog.dismiss()
    }

    private fun showWhatsappChatGroupDialog() {
        if (!isFinishing) {
            val dialog =
                BottomSheetDialog(this, R.style.BottomSheetDialog)

            val dialogBinding = BsChatGroupDialogueBinding.inflate(layoutInflater)

            // Precondition: whatsappPopup and its benefits must be non-null before this dialog is
            // shown, or the !! throws NullPointerException.
            val pointsAdapter = PremiumPointsAdapter(this, whatsappPopup?.benefits!!)
            dialogBinding.rcvPoints.layoutManager = LinearLayoutManager(this)
            dialogBinding.rcvPoints.setHasFixedSize(false)
            dialogBinding.rcvPoints.adapter = pointsAdapter
            dialogBinding.tvTitle.text = whatsappPopup?.title
            dialogBinding.tvSubTitle.text = whatsappPopup?.subTitle
            // The same price rule as the unlimited-content sheet: purchasePriceData wins whenever
            // it is non-null, even with a null purchasePrice.
            if (selectedPlan?.purchasePriceData != null) {
                dialogBinding.tvBuyNowAmountColor.text =
                    getString(
                        R.string.amount1,
                        selectedPlan?.purchasePriceData?.purchasePrice?.toString()
                    )
            } else {
                dialogBinding.tvBuyNowAmountColor.text =
                    getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
            }
            // Copies the main screen's buy-button label so the sheet's button reads the same.
            dialogBinding.tvBuyNowColor.text = binding.tvBuyNowColor.text.toString()
            dialogBinding.ivClose.setOnClickListener {
                dialog.dismiss()

            }
            //analytics
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "whatapp_chat_popup_viewed")
                .addProperty("screen", "paywall")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .logEvent()

            dialogBinding.buyNowBtnColor.setOnClickListener {
                whatsappChatGroupBuyClick(
                    activity = this@PayWallActivityV7,
                    dialog = dialog,
                    v = it
                )
            }
            // The sheet can still be closed with back or an outside tap, but it cannot be dragged
            // down while isDraggable is false.
            dialog.setCancelable(true)
            dialog.behavior.isDraggable = false
            dialog.setContentView(dialogBinding.root)
            dialog.show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.setOnDismissListener {
            }
        }
    }

}
