package app.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics4.AnalyticsLogger
import app.cancelsubscription.CancelSuccessViewModel
import app.viewbinding.FragmentManageSubscriptionBinding
import com.elsator.android.R
import com.elsator.android.views.manageSubscription.data.models.SubscriptionDetailResponse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SubscriptionFragment : Fragment() {
    var binding: FragmentManageSubscriptionBinding?=null
    /**
     * Set only by a Success state and never cleared, so after a later Error it still holds the
     * last loaded response.
     */
    var data: SubscriptionDetailResponse? = null

    /**
     * Throws unless a Success state has arrived first, so click handlers that read it depend on
     * the data having loaded.
     */
    val getData: SubscriptionDetailResponse
        get() = data ?: throw UninitializedPropertyAccessException("lateinit property data has not been initialized")
    var dataLoaded: Boolean = false

    val viewModel by lazy { SubscriptionDetailViewModel() }

    /**
     * Activity-scoped, so screens opened from here on the same activity share this instance and
     * can signal a completed cancellation back.
     */
    val sharedViewModel by activityViewModels<CancelSuccessViewModel> {
        ViewModelProvider.NewInstanceFactory()
    }
//region Fragment methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentManageSubscriptionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped with the
        // view.
        binding = null
    }

    /**
     * Resume refetches every time, so returning from a pushed screen shows fresh details. Data is
     * still null on the first resume because it arrives asynchronously.
     */
    override fun onResume() {
        super.onResume()

        // Only log if data has been loaded
        if (data != null) {
            val event = AnalyticsLogger.createEvent("subscription_screen_resumed")
            event.putParam("subscription_status", getData.display_autopay_status ?: "")
            event.putParam("subscription_plan", getData.subcription_detail_rows?.getOrNull(0)?.value ?: "")
            event.send()
        }

        viewModel.fetchSubscriptionDetail()

    }

    /**
     * A fresh fragment has no data yet and sends only the bare event. The full event is sent when
     * the view is recreated on a kept instance, for example after popping back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Log data only if available
        if (data != null) {
            val event = AnalyticsLogger.createEvent("subscription_management")
            event.putParam("status", "screen_viewed")
            event.putParam("subscription_status", getData.display_autopay_status ?: "")
            // Rows are read by index: 0 for plan and amount, 1 for next billing date, 2 for days
            // left. A missing row logs "".
            event.putParam("subscription_plan", getData.subcription_detail_rows?.getOrNull(0)?.value ?: "")
            event.putParam("subscription_amount", getData.subcription_detail_rows?.getOrNull(0)?.value ?: "")
            event.putParam("subscription_days_left", getData.subcription_detail_rows?.getOrNull(2)?.value ?: "")
            event.putParam("subscription_progress", getData.subscription_progerss_bar_percentage?.toString() ?: "0")
            event.putParam("next_billing_date", getData.subcription_detail_rows?.getOrNull(1)?.value ?: "")
            event.send()
        } else {
            val event = AnalyticsLogger.createEvent("subscription_management")
            event.putParam("status", "screen_viewed")
            event.send()
        }
        binding!!.customToolbar.ivBackButton.setOnClickListener {
            parentFragmentManager.popBackStack()
            hideKeyboard()
        }
        // Each cancellation signal triggers a refetch so the screen reflects the new autopay
        // state.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.cancelSuccess.collectLatest {
                viewModel.fetchSubscriptionDetail()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Scoped to the view lifecycle, so collection stops when the view is destroyed. The
            // binding is still accessed null-safely.
            viewModel.state.collectLatest { state ->
                when (state) {
                    is ScreenState.LoadingState -> {
                        // Show loading indicator
                        binding?.states?.apply {
                            show()
                            showLoader(true)
                            hideButton()
                        }
                    }

                    is ScreenState.Success -> {
                        // Success only stores the response; the loading and error handling touch
                        // the states view.
                        data = state.data
                    }

                    is ScreenState.Error -> {
                        // Handle error state
                        binding?.states?.apply {
                            show()
                            showLoader(false)
                            hideButton()
                            updateDescription(state.message)
                            updateIcon(R.drawable.ic_no_internet_connection)
                        }
                    }
                }
            }
        }
        binding!!.mcvBlock2.setOnClickListener {
            val event = AnalyticsLogger.createEvent("subscription_management")
            // Subscribed with autopay cancelled gives "resume_clicked", subscribed otherwise gives
            // "cancel_clicked", and no subscription gives "change_clicked".
            val action = if (LocalStorage.hasSubscription()) 
                if (getData.is_autopay_cancelled == true) "resume_clicked" else "cancel_clicked"
            else "change_clicked"
            event.putParam("action", action)
            event.send()

            if (LocalStorage.hasSubscription()) {
                if (getData.is_autopay_cancelled == true) {
                    parentFragmentManager.commit {
                        SubscriptionResumeFragment().apply {
                            arguments = Bundle().apply {
                                // Negation of is_autopay_cancelled, sent as a string. This branch
                                // requires it to be true, so the value is always "false".
                                putString("isAutoRenew", (!(getData.is_autopay_cancelled ?: false)).toString())
                                putBoolean("isAmazonUser", getData.isAmazonSubscription?:false)
                                putBoolean("isAppleUser", getData.isAppleSubscription?:false)
                            }
                        }.also { fragment ->
                            hideKeyboard()
                            addToBackStack("")
                            // Animations apply only to operations added after this call, so it
                            // must precede replace. The last two animations play when popping
                            // back.
                            setCustomAnimations(
                                R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                                R.anim.slide_in_from_left, R.anim.slide_out_from_right
                            )
                            replace(R.id.containerFrameLayout, fragment)
                        }
                    }

                } else {
                    val cancelSubscriptionFragment = CancelSubscriptionFragment().apply {
                        hideKeyboard()
                        arguments = Bundle().apply {
                            // Only the first matching store adds an argument, checked in the order
                            // Google, Apple, Amazon. If none matches, the bundle stays empty.
                            when {
                                getData.isGoogleSubscription -> putString(
                                    IntentKeys.IS_AUTOPAY_CANCELLED,
                                    (getData.is_autopay_cancelled ?: false).toString()
                                )

                                getData.isAppleSubscription -> {
                                    putBoolean(IntentKeys.IS_APPLE_USER, true)
                                }

                                getData.isAmazonSubscription -> {
                                    putBoolean(IntentKeys.IS_AMAZON_USER, true)
                                }
                            }
                        }
                    }
                    parentFragmentManager.commit {
                        addToBackStack("")
                        setCustomAnimations(
                            R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left, R.anim.slide_out_from_right
                        )
                        replace(R.id.containerFrameLayout, cancelSubscriptionFragment)
                    }
                }
            } else {
                val subscriptionFragment = SubscriptionIntroductionFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(IntentKeys.IS_FROM_MANAGE_SCREEN, true)
                        putBoolean(IntentKeys.IS_ACTIVE_USER, true)
                        putBoolean(IntentKeys.RESUBSCRIBE_USER, false)

                    }
                }
                parentFragmentManager.commit {
                    hideKeyboard()
                    addToBackStack("")
                    setCustomAnimations(
                        R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left, R.anim.slide_out_from_right
                    )
                    replace(R.id.containerFrameLayout, subscriptionFragment)
                }
            }
        }

        // Unlike mcvBlock2, this logs "cancel_clicked" for any subscriber, regardless of autopay
        // state.
        binding!!.mcvBlock1.setOnClickListener {

            val event = AnalyticsLogger.createEvent("subscription_management")
            event.putParam("action", if (LocalStorage.hasSubscription()) "cancel_clicked" else "change_clicked")
            event.send()

            if (LocalStorage.hasSubscription()) {
                parentFragmentManager.commit {
                    val subscriptionCancellationFragment = SubscriptionCancellationFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean(IntentKeys.IS_APPLE_USER, getData.isAppleSubscription)
                        }
                    }
                    addToBackStack("")
                    setCustomAnimations(
                        R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left, R.anim.slide_out_from_right
                    )
                    replace(R.id.containerFrameLayout, subscriptionCancellationFragment)
                }

            } else {
                val subscriptionFragment = SubscriptionIntroductionFragment()
                parentFragmentManager.commit {
                    val bundle = Bundle().apply {
                        putBoolean(IntentKeys.IS_FROM_MANAGE_SCREEN, true)
                        putBoolean(IntentKeys.IS_ACTIVE_USER, true)
                        putBoolean(IntentKeys.RESUBSCRIBE_USER, false)
                    }
                    subscriptionFragment.arguments = bundle
                    addToBackStack("")
                    setCustomAnimations(
                        R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left, R.anim.slide_out_from_right
                    )
                    replace(R.id.containerFrameLayout, subscriptionFragment)
                }
            }
        }
    }
//endregion

}
