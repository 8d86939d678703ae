package com.elsator.android.views.payout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.ViewPager2FragmentStateAdapter

import java.util.ArrayList

/**
 * Paywall screen. The PlanPopupInfo fields below supply the text and rows for its bottom-sheet
 * info dialogs.
 */
class PayWallActivityV7 : BaseActivity(),PayWallModule.Listener {

    private lateinit var binding: ActivityPayWallV7Binding
    var selectedPlan: PremiumItemPlan? = null
    var sourceScreen: String = ""
    var currentFragment: PaywallVideoFragment? = null
    var plans: ArrayList<PremiumItemPlan>? = null
    var startTime: Long = 0
    var sourceSection: String = ""
    var currentPosition: Int = 0
    var screenType: String = ""
    var nextScreenType: String = ""
    var cardColor: String? = null
    var couponCode: String = ""
    var series: Series? = null
    var course: Course? = null
    var viewModel: PayWallViewModel? = null
    var trailerId: Int = -1
    var paymentInstrument : String? = null
    var paymentInstrumentGroup : String? = null

    /**
     * A null popup still opens its dialog, with empty title and subtitle and no rows.
     */
    var newSeriesCategoryRow : PlanPopupInfo? = null
    var categoriesPopup  : PlanPopupInfo? = null
    var unlimitedContentPopup  : PlanPopupInfo? = null
    var planDurationPopup  : PlanPopupInfo? = null
    var whatsappPopup  : PlanPopupInfo? = null

    /**
     * Bound to the main looper, so posted blocks run on the UI thread whichever thread posts them.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    var runnable: Runnable? = null

    var toast: Toast? = null

    var viewPagerAdapter: ViewPager2FragmentStateAdapter? = null
    var viewPagerLockFirstCallback = false
    var countDownTimer : CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.videoPlan1.setOnClickListener { showPremiumCategoryDialog() }
        binding.videoPlan1.setOnClickListener { showOneYearPlanDialog() }
        binding.videoPlan1.setOnClickListener { showUnlimitedContentDialog() }
        // Swallows taps so they don't fall through to the views underneath
        binding.couponAppliedSuccessDialog.root.setOnClickListener { }
        binding.whatsappViewLayout.setOnClickListener { showWhatsappChatGroupDialog() }

    }

    private fun setContactUs(){
        binding.contactLayout.input.setOnClickListener {
            binding.contactLayout.input.text?.toString()
        }
        binding.contactLayout.btnSubmit.setOnClickListener {
            binding.contactLayout.input.text?.toString()
        }
    }

    /**
     * Builds a new view and dialog on each call, so rows never pile up across repeated opens.
     */
    private fun showPremiumCategoryDialog() {
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_paywall_content_dialog, null)
        val dialog = BottomSheetDialog(this,R.style.CustomSheetDialogTheme)
        view.findViewById<TextView>(R.id.exit_paywall).setOnClickListener {
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.content_name).text = categoriesPopup?.title
        view.findViewById<TextView>(R.id.method).text =  categoriesPopup?.subTitle

        // Adds one list row per element, in element order. A null or empty element list adds
        // nothing.
        categoriesPopup?.elements?.forEach {
            val list = LayoutInflater.from(this)
                .inflate(R.layout.layout_paywall_content_dialog_list_item, null)
            list.findViewById<TextView>(R.id.dialog_title).text = it.title
            list.findViewById<TextView>(R.id.dialog_desc).text = it.subTitle
            view.findViewById<LinearLayout>(R.id.list_layout).addView(list)

        }


        dialog.setContentView(view)
        dialog.show()
        dialog.setOnDismissListener { }
    }

    /**
     * Same layout and flow as the category dialog, filled from planDurationPopup.
     */
    private fun showOneYearPlanDialog() {
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_paywall_content_dialog, null)
        val dialog = BottomSheetDialog(this,R.style.CustomSheetDialogTheme)
        view.findViewById<TextView>(R.id.exit_paywall).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.content_name).text = planDurationPopup?.title
        view.findViewById<TextView>(R.id.method).text =  planDurationPopup?.subTitle
        planDurationPopup?.elements?.forEach {
            val list = LayoutInflater.from(this)
                .inflate(R.layout.layout_paywall_content_dialog_list_item, null)
            list.findViewById<TextView>(R.id.dialog_title).text = it.title
            list.findViewById<TextView>(R.id.dialog_desc).text = it.subTitle
            view.findViewById<LinearLayout>(R.id.list_layout).addView(list)

        }

        dialog.setContentView(view)
        dialog.show()
        dialog.setOnDismissListener { }
    }

    /**
     * Same layout and flow as the category dialog, filled from unlimitedContentPopup.
     */
    private fun showUnlimitedContentDialog() {
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_paywall_content_dialog, null)
        val dialog = BottomSheetDialog(this,R.style.CustomSheetDialogTheme)
        view.findViewById<TextView>(R.id.exit_paywall).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.content_name).text = unlimitedContentPopup?.title
        view.findViewById<TextView>(R.id.method).text =  unlimitedContentPopup?.subTitle
        unlimitedContentPopup?.elements?.forEach {
            val list = LayoutInflater.from(this)
                .inflate(R.layout.layout_paywall_content_dialog_list_item, null)
            list.findViewById<TextView>(R.id.dialog_title).text = it.title
            list.findViewById<TextView>(R.id.dialog_desc).text = it.subTitle
            view.findViewById<LinearLayout>(R.id.list_layout).addView(list)

        }
        dialog.setContentView(view)
        dialog.setOnDismissListener { }
        dialog.show()
    }

    /**
     * Uses the default BottomSheetDialog theme rather than CustomSheetDialogTheme. Its own layout
     * has an image button as the close control.
     */
    private fun showWhatsappChatGroupDialog() {
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_paywall_whatsapp_dialog, null)
        val dialog = BottomSheetDialog(this)

        view.findViewById<TextView>(R.id.whatsapp_title).text = whatsappPopup?.title

        view.findViewById<TextView>(R.id.whatsapp_subtitle).text = whatsappPopup?.subTitle

        whatsappPopup?.elements?.forEach {
            val child = LayoutInflater.from(this)
                .inflate(R.layout.layout_paywall_content_dialog_list_item, null)
            child.findViewById<TextView>(R.id.dialog_title).text = it.title
            child.findViewById<TextView>(R.id.dialog_desc).text = it.subTitle
            view.findViewById<LinearLayout>(R.id.list_layout).addView(child)

        }

        // Looked up as an image button because this layout's close control differs from the
        // TextView in the content dialogs.
        view.findViewById<AppCompatImageButton>(R.id.exit_paywall).setOnClickListener {
            dialog.dismiss()
        }


        dialog.setContentView(view)
        dialog.setOnDismissListener { }
        dialog.show()
    }

    private fun onCouponCodeAppliedSuccessV6(){
        // Hides the coupon-applied overlay on the main thread
        handler.post {
            runOnUiThread {
                binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
            }
        }
    }


    companion object {
        val TAG: String = PayWallActivityV7::class.java.simpleName
        /**
         * Null arguments are left out of the intent rather than stored as null extras, so the
         * activity sees them as absent. Series and Course must be Parcelable or Serializable for
         * these putExtra overloads to compile.
         */
        fun startActivity(
            context: Context,
            sourceScreen: String? = null,
            series: Series?= null,
            course: Course? = null,
            sourceSection: String? = null,
        ) {
            val intent = Intent(context, PayWallActivityV7::class.java)
            sourceScreen?.let { intent.putExtra("source_screen", it) }
            series?.let { intent.putExtra("series", it) }
            course?.let { intent.putExtra("course", it) }
            sourceSection?.let { intent.putExtra("source_section", it) }
            context.startActivity(intent)
        }

    }

}
