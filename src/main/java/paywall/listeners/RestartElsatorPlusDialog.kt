/*
 * Shows a cancelable bottom sheet that offers to restart a stopped plus subscription, filled from
 * the popup data passed through newInstance. Once the activity exists, the arguments are read back
 * into fields, the view model is created, the image, title, benefits and buttons are bound, and a
 * "viewed" funnel event is logged. After the buy button is tapped, a successful result logs
 * success and asks the view model for config, while a failure shows a toast and restores the
 * button. Either config outcome clears the stored "user" value, posts RESTART_APP and dismisses
 * the sheet.
 */
package paywall.listeners

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.adapters.PlanFeatureV4Adapter
import app.container.FragmentViewModelFactory
import app.container.PremiumPaymentPresenter
import app.container.ElsatorBottomSheetFragment
import app.dispatch.BottomSheetShowListener
import app.preferences.AppPrefs
import com.elsator.android.databinding.BsDialogRestartElsatorPlusBinding
import events2.Event
import events2.EventBus
import app.model4.AppEvent

class RestartElsatorPlusDialog : ElsatorBottomSheetFragment(), PaywallListenerHost.PaywallListener {

    lateinit var binding: BsDialogRestartElsatorPlusBinding
    /**
     * These context values stay null when the caller omits them, and they are only sent as
     * analytics params.
     */
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var series: Series? = null
    var screen: String? = null
    var popupData: SubsRestartPopup? = null
    /**
     * Created in onActivityCreated, so it is null until then; the config request after a
     * successful restart goes through it.
     */
    var viewModel: PaywallFragmentListener? = null

    companion object Factory {
        /**
         * Every argument is optional, and only non-null ones are written, under the same keys
         * onActivityCreated reads. Keeping them in arguments rather than fields lets them survive
         * the fragment being recreated.
         */
        fun newInstance(screen: String? = null, sourceScreen: String? = null, sourceSection: String? = null, popupData: SubsRestartPopup? = null, series: Series? = null): RestartElsatorPlusDialog {
            val bundle = Bundle()
            val instance = RestartElsatorPlusDialog()

            popupData?.let {
                bundle.putParcelable("popup_data", it)
            }
            series?.let {
                bundle.putParcelable("series", it)
            }
            sourceScreen?.let {
                bundle.putString("source_screen", it)
            }
            screen?.let {
                bundle.putString("screen", it)
            }
            sourceSection?.let {
                bundle.putString("source_section", it)
            }

            instance.arguments = bundle
            return instance
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each key is checked first, so a field keeps its null default when the factory skipped
        // that value.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
        }
        if (arguments?.containsKey("popup_data") == true) {
            popupData = arguments?.getParcelable("popup_data")
        }
        val factory = FragmentViewModelFactory(this)
        viewModel = ViewModelProvider(this, factory).get(PaywallFragmentListener::class.java)



        // binding is already set here because onCreateView runs before onActivityCreated; touching
        // the lateinit any earlier would throw.
        ImageLoader.loadWithPlaceholder(binding.ivTopImage, popupData?.imageUrl)
        binding.tvTitle.setText(popupData?.title)

        // The label is built from the home_title string resource, so it follows that resource's
        // text.
        binding.tvBuyNow.setText("Restart ${getString(R.string.home_title)} Plus")

        binding.ivPlusLogo.setImageResource(R.drawable.ic_plus_logo1)

        val adapter: PlanFeatureV4Adapter
        // The benefits list is bound and made visible only when the popup data carries one;
        // otherwise it keeps the visibility the layout gives it.
        if (popupData?.benefitsList != null) {
            adapter = PlanFeatureV4Adapter(requireContext(), popupData?.benefitsList!!)
            binding.rcvBenefits.layoutManager = WrapContentLinearLayoutManager(requireContext())
            binding.rcvBenefits.adapter = adapter
            binding.rcvBenefits.visibility = View.VISIBLE
        }

        AnalyticsLogger.createEvent("payment_funnel")
                .addParam("status", "restart_plus_dialog_viewed")
                .addParam("source_screen", this.sourceScreen)
                .addParam("source_section", this.sourceSection)
                .addParam("screen", this.screen)
                .addParam("series_id", this.series?.id)
                .addParam("series_slug", this.series?.slug)
                .addParam("subscription_id", this.popupData?.subscriptionId)
                .send()

        // The buy CTA restarts the stopped subscription (RestartPopupClickListener); the result
        // comes back to onSubscriptionDetailLoaded or onSubscriptionError.
        binding.buyNowBtn.setOnClickListener(RestartPopupClickListener(this, 1))

        binding.ivClose.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        // Lets back press or a tap outside dismiss the sheet, in addition to the close icon.
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog may still be null at this point, in which case the soft input mode and the show
        // listener are simply not set.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding = BsDialogRestartElsatorPlusBinding.inflate(inflater, container, false)

        dialog?.setOnShowListener(BottomSheetShowListener(6))

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onSubscriptionDetailLoaded(data: SubscriptionDetailApiResponse) {
        // Results can arrive after the sheet is gone, so this guard drops them while the fragment
        // is detached or its activity is finishing, before requireActivity or any view access
        // could throw.
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        val restartPopup = data.restartPremiumPopup

        AnalyticsLogger.createEvent("payment_funnel")
                .addParam("status", "restart_plus_dialog_autopay_success")
                .addParam("source_screen", this.sourceScreen)
                .addParam("source_section", this.sourceSection)
                .addParam("screen", this.screen)
                .addParam("series_id", this.series?.id)
                .addParam("series_slug", this.series?.slug)
                .addParam("subscription_id", this.popupData?.subscriptionId)
                .send()

        // The sheet stays open here; dismissal and the app restart happen only in onConfigLoaded
        // or onConfigError.
        viewModel?.getConfig()
    }

    override fun onSubscriptionError(code: Int, errorMessage: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        // Failure leaves the sheet open: the server message is shown, and the buy label replaces
        // the progress bar so the button can be tapped again.
        showToast(errorMessage, Toast.LENGTH_SHORT)
        binding.progressBar.visibility = View.GONE
        binding.tvBuyNow.visibility = View.VISIBLE
        AnalyticsLogger.createEvent("payment_funnel")
                .addParam("status", "restart_plus_dialog_autopay_failed")
                .addParam("source_screen", this.sourceScreen)
                .addParam("source_section", this.sourceSection)
                .addParam("screen", this.screen)
                .addParam("series_id", this.series?.id)
                .addParam("series_slug", this.series?.slug)
                .addParam("subscription_id", this.popupData?.subscriptionId)
                .addParam("error_message", errorMessage)
                .send()
    }

    override fun onConfigLoaded(data: Config) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        // The stored user value is emptied before RESTART_APP is posted, so it is already cleared
        // when that event is handled.
        AppPrefs.putStringValue("user", "")

        AnalyticsLogger.createEvent("payment_funnel")
                .addParam("status", "restart_plus_dailog_app_restart")
                .addParam("source_screen", this.sourceScreen)
                .addParam("source_section", this.sourceSection)
                .addParam("screen", this.screen)
                .addParam("series_id", this.series?.id)
                .addParam("series_slug", this.series?.slug)
                .addParam("subscription_id", this.popupData?.subscriptionId)
                .send()
        EventBus.post(Event(AppEvent.RESTART_APP))
        dismiss()
    }

    /**
     * A config failure ends the flow the same way as success, clearing the user, restarting and
     * dismissing, but it sends no restart analytics event.
     */
    override fun onConfigError(code: Int, errorMessage: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        AppPrefs.putStringValue("user", "")

        EventBus.post(Event(AppEvent.RESTART_APP))
        dismiss()
    }
}
