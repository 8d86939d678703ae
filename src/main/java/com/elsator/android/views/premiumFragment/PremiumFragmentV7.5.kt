package com.elsator.android.views.premiumFragment

import animation.AnimationUtils2
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

class PremiumFragmentV7 : BaseFragment(), PremiumModule.Listener {

    private lateinit var binding: ActivityPayWallV7Binding

    private var plans: ArrayList<PremiumItemPlan>? = null
    private var selectedPlan: PremiumItemPlan? = null
    private var sourceSection: String? = null
    private var screen: String? = null
    private var startTime: Long = 0
    private var sourceScreen: String = "premium_tab"
    private var series: Series? = null
    private var course: Course? = null

    fun enterCounponState(){
        binding.couponLayout.etCouponCode?.setText("")

        binding.couponLayout.enterCouponCodeCont?.visibility=View.VISIBLE
        binding.couponLayout.couponSuccessAppliedState?.visibility=View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility=View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility=View.GONE
        // This runs after the input is cleared, so the applied-coupon label always ends up empty
        // here.
        binding.couponLayout.tvAppliedCoupon?.text = "${binding.couponLayout.etCouponCode?.text}"
        binding.couponLayout.itemsCouponRcv?.visibility=View.VISIBLE
        setCouponsAdapter()
    }


    fun launchSendFeedbackIntent1(message: String, isFromEmailclick: Boolean = false) {
        val uri =
            Uri.parse(FirebaseRemoteConfigManager.getString("feedback_uri"))
        val emailId =
            FirebaseRemoteConfigManager.getString("feedback_email_id")
        val path = uri.pathSegments

        var feedbackHelpText =
            "App Version - 1.10.97\nVersion Code - 210011097"
        feedbackHelpText += "\nDevice OS - ${Build.VERSION.RELEASE}"
        feedbackHelpText += "\nSDK version - ${Build.VERSION.SDK_INT}"
        feedbackHelpText += "\nDevice - ${Build.MANUFACTURER} ${Build.MODEL}"

        if (selfUser != null) {
            feedbackHelpText += "\nUser Id - ${selfUser?.id}"
            feedbackHelpText += "\nUser Mobile - ${selfUser?.phone}"
        }
        // The user's message is appended only when it is non-empty. The device details are always
        // included.
        if (!CommonUtil.textIsEmpty(message)) {
            feedbackHelpText += "\nFeedback:\n\n\n $message"
        }
        feedbackHelpText += "\n \n"
        // Nothing is sent unless the feedback URI has a "feedback" path segment. Segment 1 picks
        // the channel and segment 2 its target, so a path of feedback/sms/12345 gives scheme "sms"
        // and target "12345".
        if (path.isNullOrEmpty() || path.size <= 0 || !path.contains("feedback")) return
        var scheme = path[1].toString().lowercase(Locale.ROOT)
        val target = path[2].toString().lowercase(Locale.ROOT)
        // An email click forces the email channel whatever the URI names. The URI target is then
        // used only if it contains "@".
        if (isFromEmailclick) scheme = "email" // custom handling for email click
        when (scheme) {
            "email" -> {
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(if (target.contains("@")) target else emailId))
                    putExtra(Intent.EXTRA_SUBJECT, "Feedback - Brightpath")
                    putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                    // This second EXTRA_TEXT replaces the one above, so the email body is only
                    // feedbackHelpText.
                    putExtra(Intent.EXTRA_TEXT, feedbackHelpText)
                }
                // The email intent is started only if some app handles mailto. Otherwise the call
                // does nothing.
                if (emailIntent.resolveActivity((context as MainActivity).packageManager) != null)
                    startActivity(emailIntent)
            }
            "sms" -> {
                val smsUri = Uri.parse("smsto:" + target)
                val smsIntent = Intent(Intent.ACTION_SENDTO, smsUri).apply {
                    putExtra("sms_body", feedbackHelpText)
                }
                try {
                    startActivity(smsIntent)
                } catch (e: SecurityException) {
                    showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                }

            }
            "phone" -> {
                val phoneDialIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + target)
                )
                try {
                    startActivity(phoneDialIntent)
                } catch (e: SecurityException) {
                    showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                }
            }
            "whatsapp" -> {
                if (CommonUtil.textIsNotEmpty(target)) {
                    // pick one of the configured numbers at random
                    val randomPhone = target.stringToWords().random()
                    val context = requireContext()
                    // Without WhatsApp installed, the fallback email goes to the configured
                    // feedback_email_id, not to any number from the target.
                    if (CommonUtil.isAppInstalled(context, "com.whatsapp")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val url =
                            "http://api.whatsapp.com/send?phone=${randomPhone}&text=${Uri.encode(feedbackHelpText)}"
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } else {

                        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
                            putExtra(Intent.EXTRA_SUBJECT, "Feedback - Brightpath")
                            putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                            putExtra(Intent.EXTRA_TEXT, feedbackHelpText)
                        }
                        if (emailIntent.resolveActivity((this.context as MainActivity).packageManager) != null)
                            startActivity(emailIntent)

                    }
                }
            }
            else -> {
                // Nothing
            }
        }
    }





    /**
     * Callbacks can arrive after the fragment is detached or its activity is finishing. These
     * guards keep binding and toasts from being used then.
     */
    override fun onCouponCodeAppliedFailure(errorCode: Int, message: String) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (!isAdded) return
        binding.states?.hideProgress()
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onCouponCodeAppliedSuccessV6(response: PremiumPlansResponse) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (!isAdded) return

        binding.states?.hideViewItself()

        // Plans whose id matches one in the response are replaced in place, so list order is kept
        // and unmatched plans stay as they were. selectedPlan becomes the last plan flagged
        // isSelected, or keeps its old value if none is flagged.
        for (i in plans!!.indices) {
            for (j in response.plans!!.indices) {
                if (plans!![i].id == response.plans!![j].id) plans!![i] = response.plans!![j]
            }
            if (plans!![i].isSelected) selectedPlan = plans!![i]
        }
        setPlansAdapter()
        setPlanDetails()
        if(selectedPlan?.isCouponValid  == true){
            // The amount saved is originalPrice minus discountedPrice, with a missing discount
            // counted as 0. For example, 999 and 699 show "300".
            binding.couponAppliedSuccessDialog.tvAmountSaved1?.text = getString(
                R.string._save_percent1,
                "${selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice ?: 0)}"
            )
            binding.couponAppliedSuccessDialog.root?.let {
                AnimationUtils2.animateView(it, "FADE_IN", 300)
            }
            binding.couponAppliedSuccessDialog.tvAppliedTitle?.text =
                getString(R.string.newbie_applied, selectedPlan?.appliedCouponCode)
            Log.d(
                "CouponCode",
                selectedPlan?.discountPercentage?.toString() ?: "-----"
            )
            binding.couponAppliedSuccessDialog.root?.isVisible = true
            // The success dialog hides itself 2 seconds after being shown.
            Handler().postDelayed({
                binding.couponAppliedSuccessDialog.root.isVisible = false
            }, 2000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityPayWallV7Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Time spent is logged for every screen except "premium_tab", including a null screen. The
        // duration is truncated to whole seconds, so 4500 ms logs 4.
        if (screen == null || screen != "premium_tab") {
            val duration = (System.currentTimeMillis() - startTime)
            EventsManager
                .setEventName("payment_funnel")
                .addProperty(
                    "status",
                    "time_spent"
                )
                .addProperty("screen", screen)
                .addProperty("source_screen",sourceScreen)
                .addProperty("source_section",sourceSection)
                .addProperty(
                    "total_duration",
                    TimeUnit.MILLISECONDS.toSeconds(duration)
                )
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("course_id", course?.id)
                .log()
        }
        // Failures while releasing the player are ignored so that onDestroy always completes.
        try {
            binding.videoPlayer.releaseExoPlayer()
        } catch (e: Exception) {
            // Nothing
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer?.pause()
    }

    override fun onPremiumPlanAPIFailure(errorCode: Int, message: String) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (!isAdded) return

        binding.states.hideViewItself()
        // If plans were already shown, the error is only a toast and the list stays. Otherwise the
        // message fills the empty state.
        if (binding.rcvPlans.adapter != null) showToast(message, Toast.LENGTH_SHORT)
        else binding.states.setEmptyStateTitleV2(message)
    }

}
