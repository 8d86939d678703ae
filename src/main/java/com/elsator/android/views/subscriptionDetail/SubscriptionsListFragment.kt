/*
 * Shows the signed-in user's profile header above a list of their subscriptions, loaded through
 * SubscriptionsViewModel, whose results come back through the SubscriptionsModule.Listener
 * callbacks. onViewCreated reads the source arguments, shows progress, starts the fetch, fills the
 * header and wires the clicks. The success callback fills the renew button, the payment strip and
 * the list, and the failure callback shows the message as the empty-state title and as a toast. An
 * autopay-cancelled event on RxBus clears the list and fetches again, and all four analytics
 * events sent here carry sourceScreen and sourceSection.
 */
package com.elsator.android.views.subscriptionDetail

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.databinding.FragmentSubscriptionsListBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.ExpandedImageActivity
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.SubscriptionListAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.renewalFragment.RenewalFragment

class SubscriptionsListFragment : BaseFragment(), SubscriptionsModule.Listener {

    /**
     * Created in onViewCreated, so calls made through ?. before then do nothing; it is released in
     * onDestroy.
     */
    var viewModel: SubscriptionsViewModel? = null

    private lateinit var binding: FragmentSubscriptionsListBinding
    private var isFirstTimeVisible = false
    /**
     * Replaced by a new adapter on each successful response that has items, and emptied when
     * autopay is cancelled.
     */
    var adapter: SubscriptionListAdapter? = null
    /**
     * Keeps "renewal_tab" unless a "source_screen" argument was stored, because newInstance leaves
     * out null values.
     */
    var sourceScreen: String? = "renewal_tab"
    var sourceSection: String? = null
    /**
     * Taken from the latest successful response and handed to SubscriptionDetailFragment when an
     * item is tapped.
     */
    var restartMandatePopup: SubsRestartPopup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubscriptionsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    /**
     * A late callback can arrive after the activity is finishing or the fragment is detached, so
     * it returns before touching any views.
     */
    override fun onSubscriptionDetailAPIFailure(code: Int, message: String) {
        val activity = activity
        if (activity == null || activity.isFinishing || !isAdded) return
        
        binding.states?.setEmptyStateTitleV2(message)
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onSubscriptionDetailAPISuccess(response: SubscriptionDetailApiResponse) {
        val activity = activity
        if (activity == null || activity.isFinishing || !isAdded) return
        
        // Stored before the adapter is built, so item clicks on this list pass along the popup
        // from the same response.
        restartMandatePopup = response.restartMandatePopup
        binding.states?.hideProgress()
        
        // The button is only ever made visible here; a response without cta leaves it as it
        // already was.
        if (response.cta != null) {
            binding.renewBtn.text = response.cta
            binding.renewBtn.visibility = View.VISIBLE
        }
        if (response.paymentUnderProcessStrip != null) {
            binding.itemPaymentStrip.root.visibility = View.VISIBLE
            binding.itemPaymentStrip.tvTitle.text = response.paymentUnderProcessStrip?.title
            if (response.paymentUnderProcessStrip?.subTitle != null) {
                // Newlines become <br> because HTML parsing folds plain newlines into spaces; for
                // example "Paid\nProcessing" shows as two lines.
                binding.itemPaymentStrip.tvSubtitle.text =
                    Html.fromHtml(
                        response.paymentUnderProcessStrip?.subTitle?.replace(
                            "\n",
                            "<br>"
                        ),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                binding.itemPaymentStrip.tvSubtitle.visibility = View.VISIBLE
            }
            if (response.paymentUnderProcessStrip?.icon != null) {
                ImageManager.loadImage(binding.itemPaymentStrip.ivImage, response.paymentUnderProcessStrip?.icon)
                binding.itemPaymentStrip.ivImage.visibility = View.VISIBLE
            }
        }

        // A null or empty list shows the fixed empty-state title instead, and the !! below relies
        // on this check.
        if (!response.subscriptionDetails.isNullOrEmpty()) {
            adapter = SubscriptionListAdapter(
                requireActivity(),
                response.subscriptionDetails!!,
                object : SubscriptionListAdapter.Listener {
                    override fun onItemClick(position: Int, item: Any) {
                        // Taps on items that are not a SubscriptionDetail, or that have no
                        // subscriptionId, are ignored.
                        if (item is SubscriptionDetail && item.subscriptionId != null) {

                            EventsManager.setEventName("payment_funnel")
                                .addProperty("status", "subscription_item_clicked")
                                .addProperty("screen", "subscription_list")
                                .addProperty("source_screen", sourceScreen)
                                .addProperty("source_section", sourceSection)
                                .addProperty("subscription_id", item.subscriptionId)
                                .addProperty("autopay_enabled", item.isAutopayEnabled)
                                .send()

                            baseAddFragment(
                                SubscriptionDetailFragment.newInstance(
                                    item,
                                    restartMandatePopup
                                ), SubscriptionDetailFragment.TAG
                            )
                        }
                    }

                    // Nothing is loaded page by page here; the list is set up once from each
                    // response.
                    override fun onPagination(page: Int, limit: Int) {
                        // no ops
                    }

                    override fun onScrollBack(isBack: Boolean) {
                        // no ops
                    }
                })
            // Set again on every successful response, together with the new adapter.
            binding.rcvAll.layoutManager = WrapContentLinearLayoutManager(requireActivity())
            binding.rcvAll.adapter = adapter
        } else {
            binding.states?.setEmptyStateTitleV2("No subscriptions available")
        }
    }

    companion object {

        val TAG = SubscriptionsListFragment::class.java.simpleName

        /**
         * Only non-null values go into the arguments, so onViewCreated's containsKey checks keep
         * the field defaults; for example, newInstance() leaves sourceScreen as "renewal_tab" and
         * sourceSection null.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
        ): SubscriptionsListFragment {
            val fragment = SubscriptionsListFragment()
            val args = Bundle()
            if (sourceScreen != null) {
                args.putString("source_screen", sourceScreen)
            }
            if (sourceSection != null) {
                args.putString("source_section", sourceSection)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FragmentViewModelFactory is given this fragment when the SubscriptionsViewModel is
        // built.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(SubscriptionsViewModel::class.java)

        // Arguments are read before the fetch and the screen_viewed event, so both see the passed
        // source values.
        arguments?.let {
            if (it.containsKey("source_screen")) {
                sourceScreen = it.getString("source_screen")
            }
        }

        arguments?.let {
            if (it.containsKey("source_section")) {
                sourceSection = it.getString("source_section")
            }
        }
        // Progress stays on until the success callback calls hideProgress.
        binding.states?.showProgress()
        viewModel?.fetchSubscriptionDetails()

        // An empty string is passed as the name when the user has none.
        ImageManager.loadCircularImageFallBack(binding.userImageIv, getSelfUser()?.avatar, getSelfUser()?.name ?: "")
        binding.userImageIv.setOnClickListener {
            ExpandedImageActivity.ExpandedImageLauncher.launch(
                requireContext(),
                requireActivity(),
                binding.userImageIv,
                getSelfUser()?.avatar
            )
        }
        // Premium users get a 6-pixel yellow stroke and the crown; others keep the layout's look.
        if (getSelfUser()?.isPremium == true) {
            binding.userImageCard.setStrokeColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.premium_yellow
                )
            )
            binding.userImageCard.strokeWidth = 6
            binding.userCrown.visibility = View.VISIBLE
        }
        // Falls back to the generic user string when the name is empty.
        if (CommonUtil.textIsNotEmpty(getSelfUser()?.name)) {
            binding.userNameTv.text = getSelfUser()?.name
        } else {
            binding.userNameTv.text = getString(R.string.elsator_user)
        }
        binding.userStatus.text = getSelfUser()?.phone
        // The back click logs its event before popping, so the event is sent while this fragment
        // is still on the stack.
        binding.toolbar.setNavigationOnClickListener {
            EventsManager.setEventName("subscription_detail")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("screen", "subscription_list")
                .addProperty("status", "back_clicked")
                .send()
            popBackStack()
        }
        // Every click sends the buy_click event, whatever happens next.
        binding.renewBtn.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", "subscription_list")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            // Premium users open RenewalFragment. Others go to the Elsator Plus tab, but only when
            // hosted by MainActivity. In any other host the click only logs the event.
            if (getSelfUser()?.isPremium == true) {
                baseAddFragment(
                    RenewalFragment.newInstance("subscription_list", ""), RenewalFragment.TAG
                )
            } else if (activity is MainActivity) {
                (activity as MainActivity).gotoElsatorPlusTab(null, "subscription_list", "")
            }
        }
        // Pull-to-refresh is turned off, so this screen only reloads through the RxBus event
        // below.
        binding.swipeToRefresh?.isEnabled = false

        // With a null rxDisposable, no listener is registered and autopay cancellations never
        // reload the list.
        rxDisposable?.apply {
            val disposable = RxBus.listen(RxEvent.Action::class.java).subscribe {
                when (it.eventType) {
                    RxEventType.SUBSCRIPTION_AUTOPAY_CANCELED -> {
                        // The same guard as the API callbacks, since events can arrive while the
                        // fragment is not attached.
                        if (activity?.isFinishing == false && isAdded) {
                            // The old rows are cleared and detached so they are not shown behind
                            // the progress; the next success builds a fresh adapter.
                            adapter?.clearData()
                            binding.rcvAll.adapter = null
                            binding.states?.showProgress()
                            viewModel?.fetchSubscriptionDetails()
                        }
                    }

                    else -> {}
                }
            }
            // Added to rxDisposable so the subscription is tracked with the fragment's other
            // disposables.
            add(disposable)
        }

        // Sent once each time the view is created, after the source arguments are read.
        EventsManager.setEventName("subscription_detail")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("screen", "subscription_list")
            .addProperty("status", "screen_viewed")
            .send()
    }
}
