/*
 * Shows a user's subscription list with a profile header, a renewal button and a payment-status
 * strip. onViewCreated reads the source arguments, gets the view model wrapper, shows loading and
 * starts the detail fetch. It then fills the header from the current user and sends a
 * screen-viewed analytics event. The Listener methods onDetailLoaded and onError fill or blank the
 * screen, and both do nothing once the fragment is detached or its activity is finishing.
 * onDestroy disposes the wrapper.
 */
package com.elsator.android.views.subscriptionDetail

import app.adapters.ClickHandler
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.SubscriptionPlanAdapter
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.dispatch.SubscriptionClickListener
import app.dispatch.SubscriptionItemClickListener
import events2.Event
import events2.EventBus
import app.popularshows.ActionDispatcher
import app.analytics2.AppUtils2
import com.elsator.android.databinding.FragmentSubscriptionsListBinding

@StabilityInferred(parameters = 0)
class SubscriptionDetailFragment2 : BaseFragment(), SubscriptionDetailCallbacks.Listener {

    companion object {

        /**
         * Only non-null values are stored, so a missing key keeps the field defaults. For example,
         * newInstance(null, "home") yields sourceScreen "renewal_tab" and sourceSection "home".
         */
        fun newInstance(
            screen: String? = null,
            section: String? = null
        ): SubscriptionDetailFragment2 {
            val fragment = SubscriptionDetailFragment2()
            val bundle = Bundle()

            screen?.let {
                bundle.putString("source_screen", it)
            }

            section?.let {
                bundle.putString("source_section", it)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreateView, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSubscriptionsListBinding

    /**
     * Null until onViewCreated assigns it, so calls made through it before then are skipped.
     */
    var viewModel: SubscriptionDetailViewWrapper? = null

    var adapter: SubscriptionPlanAdapter? = null
    /**
     * Kept when the arguments lack "source_screen", and sent with the analytics event.
     */
    var sourceScreen: String? = "renewal_tab"
    var sourceSection: String? = null
    /**
     * Restart-mandate popup from the latest loaded response, stored even when the list turns out
     * empty.
     */
    var restartPopup: SubsRestartPopup? = null

    override fun onError(code: Int, message: String) {
        val act = activity
        // Skips all UI work for a late result that arrives after the fragment is detached or its
        // activity is finishing.
        if (act == null || act.isFinishing || !isAdded) return

        // Set error state in the UI
        binding.states.setEmptyStateTitleV2(message)
        showToast(message, 0)
    }

    override fun onDetailLoaded(response: SubscriptionDetailApiResponse) {
        val act = activity
        if (act == null || act.isFinishing || !isAdded) return

        // Store the restart mandate popup data
        restartPopup = response.restartMandatePopup

        // Runs before the empty-list check, so loading ends on every successful load, including an
        // empty one.
        binding.states.hideProgress()

        // Configure Renewal/Action Button
        response.cta?.let {
            // The button is only ever shown here, so with no cta it keeps whatever visibility it
            // already had.
            binding.renewBtn.text = it
            binding.renewBtn.visibility = View.VISIBLE
        }

        // Configure Payment Status Strip
        response.paymentUnderProcessStrip?.let {
            binding.itemPaymentStrip.root.visibility = View.VISIBLE
            binding.itemPaymentStrip.tvTitle.text = it.title

            // Newlines become <br> because HTML parsing treats them as spaces, so "Paid\nPending"
            // renders on two lines.
            it.subTitle?.let { subTitle ->
                binding.itemPaymentStrip.tvSubtitle.text = Html.fromHtml(
                    subTitle.replace("\n", "<br>"),
                    Html.FROM_HTML_MODE_COMPACT
                )
                binding.itemPaymentStrip.tvSubtitle.visibility = View.VISIBLE
            }

            it.icon?.let { icon ->
                ImageLoader.loadWithPlaceholder(binding.itemPaymentStrip.ivImage, icon)
                // Subtitle and icon are each revealed only when present, so a strip with just a
                // title shows only tvTitle.
                binding.itemPaymentStrip.ivImage.visibility = View.VISIBLE
            }
        }

        // Populate List or show Empty State
        val details = response.subscriptionDetails
        // A null or empty list shows the empty-state title and returns before any adapter is
        // built.
        if (details.isNullOrEmpty()) {
            binding.states.setEmptyStateTitleV2("No subscriptions available")
            return
        }

        // The !! repeats the field read already checked non-empty above. The new-layout flag falls
        // back to false when config is null.
        adapter = SubscriptionPlanAdapter(
            requireActivity(),
            response.subscriptionDetails!!,
            config?.isProfilePageNewLayoutEnabled ?: false,
            SubscriptionItemClickListener(this)
        )

        // The layout manager and adapter are replaced on each load, so a repeated load rebuilds
        // the list.
        binding.rcvAll.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        binding.rcvAll.adapter = adapter
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //init binding
        binding = FragmentSubscriptionsListBinding.inflate(inflater, container, false);
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the wrapper obtained in onViewCreated. The null-safe call covers a view that
        // was never created.
        viewModel?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the provider returns the existing wrapper while the
        // fragment's ViewModelStore lives.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this))[SubscriptionDetailViewWrapper::class.java]

        //args
        if (arguments!=null && arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }

        if (arguments!=null && arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }

        //extract ui components
        val uiObj = binding
        // Loading is shown before the fetch starts, so the state view stays busy until a result
        // callback updates it.
        val states = uiObj.states
        val tvName = uiObj.userNameTv
        val cardView = uiObj.userImageCard
        val imageView = uiObj.userImageIv
        //loading
        states.showLoading()
        //fetch-data
        viewModel?.fetchSubscriptionDetail()

        // The user may be null, and the image, name and phone steps below each cope with that
        // separately.
        val user = this.user
        //load image
        with(ImageLoader) { imageView.loadIfValid(user?.avatar) }

        imageView.setOnClickListener(ClickHandler(this, uiObj, 27))

        if (user != null) {
            // Only premium users get the 6-pixel yellow border and the crown. Others keep the
            // layout's defaults.
            if(user.isPremium){
                cardView.strokeColor = ContextCompat.getColor(requireContext(), R.color.premium_yellow)
                cardView.strokeWidth = 6
                uiObj.userCrown.visibility = View.VISIBLE

            }
        }

        // A null or blank name falls back to the elsator_user string resource.
        if (AppUtils2.isNotBlank(user?.name)) {
            tvName.text = user?.name
        } else {
            tvName.text = this.getString(R.string.elsator_user)
        }



        val tvStatus = uiObj.userStatus
        // A null phone leaves the status line empty.
        tvStatus.text = user?.phone

        binding.toolbar.setNavigationOnClickListener(SubscriptionClickListener(this, 0))
        binding.renewBtn.setOnClickListener(SubscriptionClickListener(this, 1))
        // Pull-to-refresh is turned off, so the detail is fetched once per onViewCreated.
        binding.swipeToRefresh.setEnabled(false)

        // Listen for app events while the fragment is alive
        queue?.add(
            EventBus.observe(Event::class.java).subscribe { ActionDispatcher(this, 8).invoke(it) }
        )

        // Built after the arguments are read, so the source fields carry the caller's values or
        // the defaults.
        val eventBundle =
            AnalyticsLogger.createEvent("subscription_detail")
        eventBundle.putParam("source_screen", sourceScreen)
        eventBundle.putParam("source_section", sourceSection)
        eventBundle.putParam("screen", "subscription_list").putParam("status", "screen_viewed").send()


    }
}
