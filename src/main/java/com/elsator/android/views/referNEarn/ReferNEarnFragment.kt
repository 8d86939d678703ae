/*
 * Shows a refer-and-earn screen that loads its data through a fragment-scoped ReferNEarnViewModel
 * and fills its sections when a response comes back through the ReferNEarnModule.Listener
 * callbacks. A load starts on the first resume after the view is created, and again on each
 * swipe-to-refresh, which first hides every section and shows the progress state. The last
 * response and payout are kept in fields that the click listeners read when clicked, not when they
 * are set, so buttons act on whatever was loaded last. updatePayoutStatus turns the payout status
 * into a label, button dimming and redeem behaviour, and runs both after the main load and after a
 * separate payout-status callback. Share, copy, help, redeem and feedback actions each send an
 * EventsManager event before acting.
 */
package com.elsator.android.views.referNEarn

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.ReferAndEarnAPIResponse
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.databinding.FragmentReferNEarnHomeBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.commonAdapter.ReferNEarnTrackerAdapter

/**
 * Receives the load and payout-status results as the listener the ViewModel reports to, and holds
 * the screen state those results build up.
 */
class ReferNEarnFragment : BaseFragment(), ReferNEarnModule.Listener {

    companion object {
        val TAG: String = "ReferNEarnFragment"
        /**
         * Takes no arguments, so all content comes from the network load rather than from a
         * Bundle.
         */
        fun newInstance(): ReferNEarnFragment = ReferNEarnFragment()
    }

    /**
     * Set from outside before use. When true, the invite and copy buttons also publish
     * UPDATE_JOIN_WHATSAPP_GROUP on RxBus and post premium onboarding through the ViewModel.
     */
    var isFromDialog = false
    /**
     * The last successful load response. It is null before the first load and right after a
     * swipe-to-refresh, and click listeners read it at click time, so a click during a reload sees
     * null.
     */
    internal var refernEarn: ReferAndEarnAPIResponse? = null
    /**
     * The most recent payout, taken from the load response or replaced by the payout-status
     * callback. The check-status link and updatePayoutStatus read it.
     */
    internal var lastPayout: ReferAndEarnPayout? = null

    /**
     * True once the first load has been started for the current view. onResume checks it and
     * onDestroyView clears it, so a recreated view loads again while a plain resume does not.
     */
    private var isFirstTimeVisible: Boolean = false
    internal lateinit var binding: FragmentReferNEarnHomeBinding
    /**
     * Created in onViewCreated and destroyed in onDestroy. Every call goes through a safe call, so
     * nothing happens before the ViewModel exists.
     */
    var viewModel: ReferNEarnViewModel? = null

    /**
     * Never reset, so the api-loaded event is sent once per fragment instance, even across
     * refreshes and view recreation.
     */
    private var isAPILoadEventCalled = false

    /**
     * A direction of -1 asks whether the view can still scroll up, which is true only when it is
     * not at the top. In that case the view jumps to the top and the method returns true. At the
     * top it returns false and does not move.
     */
    fun canScrollVertically(): Boolean {
        if (binding.scrollView?.canScrollVertically(-1) == true) {
            binding.scrollView?.scrollTo(0,0)
            return true
        }

        return false
    }

    /**
     * The binding is lateinit and assigned here, so any method that touches binding must run after
     * this point.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReferNEarnHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun scrollToPosition(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this as the owner scopes the ViewModel to the fragment's lifecycle. The factory
        // receives the fragment, which is also the listener the result callbacks are sent to.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(ReferNEarnViewModel::class.java)

        // Nothing opens until a response with helpAndSupport data is loaded. Before the first
        // load, or after a refresh clears refernEarn, a tap does nothing.
        binding?.tvHelp?.setOnClickListener {
            refernEarn?.helpAndSupport?.let {
                val bottomSheet = ReferNEarnHelpBottomSheetDialog.newInstance(it)
                val fragmentManager = parentFragmentManager
                bottomSheet.show(fragmentManager, RedeemStatusBottomSheetDialog.TAG)
            }
        }
        // Runs only when the host activity is a BaseActivity, because sharing goes through its
        // createShareManager. The event is sent first, so it is logged even if sharing later
        // fails.
        binding.tvInvite.setOnClickListener {
            val context = activity
            if (context is BaseActivity) {
                EventsManager.setEventName("refer_n_earn")
                    .addProperty("status", "whatsapp_share_clicked")
                    .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                    .addProperty("screen", "refer_n_earn")
                    .send()
                // These two steps happen before the share sheet opens, and only when the screen
                // was opened with isFromDialog set.
                if(isFromDialog){
                    RxBus.publish(RxEvent.Action(RxEventType.UPDATE_JOIN_WHATSAPP_GROUP))
                    viewModel?.postPremiumUserOnboarding()
                }
                // If the WhatsApp package is installed, the share targets it directly. Otherwise
                // "*" with the share-all source offers every target.
                if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
                    (context as BaseActivity).createShareManager(refernEarn!!, "com.whatsapp","share-whatsapp", "referrer")
                } else {
                    (context as BaseActivity).createShareManager(refernEarn!!, "*","share-all", "referrer")
                }
            }
        }
        // Despite the share icon, this copies the referral code to the clipboard after logging
        // share_clicked and doing the same isFromDialog steps as the invite button.
        binding.ivShare.setOnClickListener {
            val context = activity
            if (context is BaseActivity) {
                EventsManager.setEventName("refer_n_earn")
                    .addProperty("status", "share_clicked")
                    .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                    .addProperty("screen", "refer_n_earn")
                    .send()
                if(isFromDialog){
                    RxBus.publish(RxEvent.Action(RxEventType.UPDATE_JOIN_WHATSAPP_GROUP))
                    viewModel?.postPremiumUserOnboarding()
                }
                // The copied text is profileCoupon itself, not profileCouponLink.
                copyRefferalCodeLink(refernEarn?.profileCoupon.toString())
            }
        }

        // Clears the cached response and payout, hides every section, and resets the redeem
        // button's alpha. This keeps stale data from showing until the new response rebuilds the
        // screen.
        binding?.swipeToRefresh?.setOnRefreshListener {
            refernEarn = null
            lastPayout = null

            binding.scrollView.visibility=View.GONE
            binding.faqsCont.rcvQuestions.adapter = null
            binding.trackerCont.rcvTracker.adapter = null

            // The swipe spinner is stopped at once because the states view's progress indicator
            // takes over for the reload.
            binding?.swipeToRefresh?.isRefreshing = false
            binding.contSteps.visibility = View.GONE
            binding.steps2Cont.root.visibility = View.GONE
            binding.ivVectorBig.visibility = View.GONE
            binding.ivVectorSmall.visibility = View.GONE

            binding.trackerCont.root.visibility = View.GONE
            binding.trackerCont.balanceCont.visibility = View.GONE
            binding.trackerCont.trackerListCont.visibility = View.GONE

            binding.faqsCont.root.visibility = View.GONE

            binding.rankCont.root.visibility = View.GONE
            binding.trackerCont.btnRedeem.alpha = 1.0f

            // Progress is shown before the fetch, so the success or failure callback is what hides
            // it again.
            binding.states.showProgress()
            viewModel?.fetchReferNEarn()
        }

        // The event is logged on every tap. The status sheet opens only when a payout with an id
        // is known, and it gets the whole lastPayout object.
        binding.trackerCont.tvRedeemCheckStatus.setOnClickListener {
            EventsManager.setEventName("refer_n_earn")
                .addProperty("status", "redeem_status_clicked")
                .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                .addProperty("payout_id", lastPayout?.id)
                .addProperty("screen", "refer_n_earn")
                .send()
            lastPayout?.id?.let {
                val bottomSheet = RedeemStatusBottomSheetDialog.newInstance(lastPayout!!)
                val fragmentManager = parentFragmentManager
                bottomSheet.show(fragmentManager, RedeemStatusBottomSheetDialog.TAG)
            }
        }
        viewModel?.mBaseModule?.disposable?.add(
            RxBus.listen(RxEvent.Action::class.java)
                .subscribe { }
        )
        // Tapping the title opens the feedback flow with an empty message, which prefers WhatsApp
        // over email.
        binding.tvTitle.setOnClickListener {
            launchSendFeedbackIntent1("", false)
        }

    }

    //region ReferNEarnFragment Manager Request Callbacks
    override fun onReferNEarnApiSuccess(response: ReferAndEarnAPIResponse) {
        // Callbacks can arrive after the fragment is detached or the activity is closing. In that
        // case the result is dropped before any view is touched.
        if (activity == null || activity!!.isFinishing || !this.isAdded) {
            return
        }
        // The response is stored first, because the sections below and the listeners they set all
        // read refernEarn.
        this.refernEarn = response
        lastPayout = response.latestPayout
        binding?.apply {
            // The title holds up to three parts separated by "|". For example, "Refer|₹50|each"
            // sets tvTitle "Refer", tvAmount "₹50" and tvTitle1 "each". With no "|", split returns
            // one element, so only tvTitle gets text and the other two are set to null.
            refernEarn?.title?.split("|")?.let {
                if (it.isNotEmpty()) {
                    tvTitle.text = it[0]
                    tvAmount.text = it.getOrNull(1)
                    tvTitle1.text = it.getOrNull(2)
                }
            }

            tvReferralCode.text = response.profileCoupon

            // Needs at least three steps and shows only the first three. Fewer than three leaves
            // this layout hidden.
            if ((refernEarn?.steps?.size ?: 0) >= 3) {
                step1.tvTitle.text = refernEarn?.steps?.get(0)?.title
                step1.tvTitle2.text = refernEarn?.steps?.get(0)?.subTitle
                ImageManager.loadImage(step1.ivStep, refernEarn?.steps?.get(0)?.icon)

                step2.tvTitle.text = refernEarn?.steps?.get(1)?.title
                step2.tvTitle2.text = refernEarn?.steps?.get(1)?.subTitle
                ImageManager.loadImage(step2.ivStep, refernEarn?.steps?.get(1)?.icon)

                step3.tvTitle.text = refernEarn?.steps?.get(2)?.title
                step3.tvTitle2.text = refernEarn?.steps?.get(2)?.subTitle
                ImageManager.loadImage(step3.ivStep, refernEarn?.steps?.get(2)?.icon)

                // Selects the three-step layout with the big vector. The post-referral block below
                // runs later and, when its data is present, switches to the other layout.
                contSteps.visibility = View.VISIBLE
                binding.steps2Cont.root.visibility = View.GONE
                binding.ivVectorBig.visibility = View.VISIBLE
                binding.ivVectorSmall.visibility = View.GONE
            }

            // The post-referral steps take priority over the three-step layout because this block
            // runs second and hides contSteps. Missing step entries leave that title empty,
            // through getOrNull.
            if (refernEarn?.referAndEarnPostReferralSteps != null) {
                val data = refernEarn?.referAndEarnPostReferralSteps
                data?.run {
                    binding.steps2Cont.tvTitle.text = this.title
                    binding.steps2Cont.tvWatchLabel.text = this.subTitle
                    binding.steps2Cont.btnWatch.text = this.seriesCta

                    binding.steps2Cont.btnWatch.setOnClickListener {
                    }

                    binding.steps2Cont.tvStep1Title.text = this.steps?.getOrNull(0)?.title
                    binding.steps2Cont.tvStep2Title.text = this.steps?.getOrNull(1)?.title
                    binding.steps2Cont.tvStep3Title.text = this.steps?.getOrNull(2)?.title

                    ImageManager.loadImage(binding.steps2Cont.ivStep1,this.steps?.getOrNull(0)?.icon)
                    ImageManager.loadImage(binding.steps2Cont.ivStep2,this.steps?.getOrNull(1)?.icon)
                    ImageManager.loadImage(binding.steps2Cont.ivStep3,this.steps?.getOrNull(2)?.icon)

                    binding.contSteps.visibility = View.GONE
                    binding.steps2Cont.root.visibility = View.VISIBLE
                    binding.ivVectorBig.visibility = View.GONE
                    binding.ivVectorSmall.visibility = View.VISIBLE

                    // The watch button publishes OPEN_URI with seriesURL only when that URL is
                    // non-null. The URL is read from refernEarn at click time.
                    binding.steps2Cont.btnWatch.setOnClickListener {
                        val uri: String? = refernEarn?.referAndEarnPostReferralSteps?.seriesURL
                        if (uri != null) {
                            EventsManager.setEventName("refer_n_earn")
                                .addProperty("status", "watch_clicked")
                                .addProperty("screen", "refer_n_earn")
                                .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                                .addProperty("redeem_amount", refernEarn?.currentBalance)
                                .send()
                            RxBus.publish(RxEvent.Action(RxEventType.OPEN_URI, refernEarn?.referAndEarnPostReferralSteps?.seriesURL!!))
                        }
                    }
                }
            }

            // The balance row appears only when both amounts are present, each shown with a ₹
            // prefix. For example, a currentBalance of 250 is shown as "₹250".
            if (refernEarn?.lifetimeEarning != null &&
                refernEarn?.currentBalance != null) {
                binding.trackerCont.root.visibility = View.VISIBLE
                binding.trackerCont.balanceCont.visibility = View.VISIBLE
                binding.trackerCont.tvTrackerAmount.text = "₹${refernEarn?.lifetimeEarning}"
                binding.trackerCont.tvCurrentBalAmount.text = "₹${refernEarn?.currentBalance}"
            }

            // The tracker container root can be made visible by this block or the balance block.
            // Its two inner parts are shown separately by each block.
            if (refernEarn?.tracker != null) {
                binding.trackerCont.root.visibility = View.VISIBLE
                binding.trackerCont.trackerListCont.visibility = View.VISIBLE
                binding.trackerCont.tvTracker.text = refernEarn?.tracker?.title
                val adapter = ReferNEarnTrackerAdapter(this@ReferNEarnFragment.requireContext(), ReferNEarnTrackerListener())
                val trackerList = refernEarn?.tracker?.referredProfiles as ArrayList<Any>
                adapter.addItems(trackerList, false, refernEarn?.faq?.faqList?.size ?: 0)
                binding.trackerCont.rcvTracker.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.trackerCont.rcvTracker.adapter = adapter
            }

            // The leaderboard needs at least three top earners, and only the first three are
            // shown. With fewer, the rank container stays hidden.
            if ((refernEarn?.topProfileEarnings?.size ?: 0) >= 3) {
                binding.rankCont.tvUser1.text = refernEarn?.topProfileEarnings?.get(0)?.name
                binding.rankCont.tvUser2.text = refernEarn?.topProfileEarnings?.get(1)?.name
                binding.rankCont.tvUser3.text = refernEarn?.topProfileEarnings?.get(2)?.name

                binding.rankCont.tvUserAmount1.text = "₹${refernEarn?.topProfileEarnings?.get(0)?.amount}"
                binding.rankCont.tvUserAmount2.text = "₹${refernEarn?.topProfileEarnings?.get(1)?.amount}"
                binding.rankCont.tvUserAmount3.text = "₹${refernEarn?.topProfileEarnings?.get(2)?.amount}"

                binding.rankCont.tvInit1.text = CommonUtil.asInitials(refernEarn?.topProfileEarnings?.get(0)?.name!!, 2)
                binding.rankCont.tvInit2.text = CommonUtil.asInitials(refernEarn?.topProfileEarnings?.get(1)?.name!!, 2)
                binding.rankCont.tvInit3.text = CommonUtil.asInitials(refernEarn?.topProfileEarnings?.get(2)?.name!!, 2)

                ImageManager.loadImage(binding.rankCont.ivCat1, refernEarn?.topProfileEarnings?.get(0)?.image)
                ImageManager.loadImage(binding.rankCont.ivCat2, refernEarn?.topProfileEarnings?.get(1)?.image)
                ImageManager.loadImage(binding.rankCont.ivCat3, refernEarn?.topProfileEarnings?.get(2)?.image)

                binding.rankCont.root.visibility = View.VISIBLE
                // The user's own rank row is only shown when the top-earners list holds at least
                // three entries. A rank item with no leaderboard is not displayed.
                if ( refernEarn?.rankItem != null) {
                    binding.rankCont.userRankItemCont.visibility = View.VISIBLE
                    binding.rankCont.tvRank.text = "Rank #${refernEarn?.rankItem?.rank}"
                    binding.rankCont.tvRankerName.text = "${refernEarn?.rankItem?.name}"
                    binding.rankCont.tvRankerAmount.text = "₹${refernEarn?.rankItem?.amount}"
                } else {
                    binding.rankCont.userRankItemCont.visibility = View.GONE
                }
            }

            // The FAQ list is tagged with the refer_n_earn source screen and item-viewed events
            // before the section is made visible.
            if (refernEarn?.faq != null) {
                binding.faqsCont.tvFaqsTitle.text = refernEarn?.faq?.title
                val adapter = PremiumQnaAdapter(this@ReferNEarnFragment.requireContext(), PremiumQnAListener())
                val faqsList = refernEarn?.faq?.faqList as ArrayList<Any>
                adapter.addItems(faqsList, false, refernEarn?.faq?.faqList?.size ?: 0)
                binding.faqsCont.rcvQuestions.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.faqsCont.rcvQuestions.setSourceScreen("refer_n_earn")
                binding.faqsCont.rcvQuestions.adapter = adapter
                binding.faqsCont.rcvQuestions.setItemViewedEvents()
                binding.faqsCont.root.visibility = View.VISIBLE
            }

            // When a payout exists, its status controls the redeem button. Otherwise the button is
            // set up for a plain redeem.
            if (refernEarn?.latestPayout != null) {
                lastPayout = refernEarn?.latestPayout
                updatePayoutStatus()
            } else {
                // Full alpha marks the button as active, undoing any dimming left by an earlier
                // in-progress payout.
                binding.trackerCont.btnRedeem.alpha = 1.0f
                binding.trackerCont.btnRedeem.setOnClickListener {
                    EventsManager.setEventName("refer_n_earn")
                        .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                        .addProperty("redeem_amount", refernEarn?.currentBalance)
                        .addProperty("status", "redeem_clicked")
                        .addProperty("screen", "refer_n_earn")
                        .send()

                    // Redeeming needs a known balance of at least 100
                    if (refernEarn?.currentBalance != null) {
                        // For example, a balance of 100 opens the redeem sheet with 100, while 99
                        // shows the minimum-amount toast. A null balance does nothing beyond the
                        // event.
                        if ((refernEarn?.currentBalance ?: 0) >= 100) {
                            val bottomSheet = RedeemBottomSheetDialog.newInstance(refernEarn?.currentBalance!!)
                            val fragmentManager = parentFragmentManager
                            bottomSheet.show(fragmentManager, RedeemBottomSheetDialog.TAG)
                        } else {
                            val msg = "Kam se kam ₹100 redeem ke liye zaruri hain"
                            this@ReferNEarnFragment.showToast(msg, Toast.LENGTH_SHORT)
                        }
                    }
                }
            }

            // The content is revealed only after every section is filled, so the user never sees a
            // half-built screen.
            binding.states.hideViewItself()
            binding.scrollView.visibility=View.VISIBLE

            if (!isAPILoadEventCalled) {
                isAPILoadEventCalled = true
                EventsManager.setEventName("refer_n_earn_api_loaded")
                    .send()
            }
        }
    }

    /**
     * Matches lastPayout.status case-insensitively. payout_completed shows a successful label and
     * keeps redeem active. payout_initiated and payout_created show in progress, dim the button to
     * 0.5 and only show a toast. payout_failed and server_error show a failed label and keep
     * redeem active. Any other value, or null, only resets the button and leaves the status label
     * and check-status link as they were. Every redeem tap logs redeem_clicked first.
     */
    fun updatePayoutStatus() {
        if (lastPayout?.status != null &&
            lastPayout?.status.equals("payout_completed",true)) {
            binding.trackerCont.tvRedeemStatus.text = "Successful"
            binding.trackerCont.tvRedeemStatus.setTextColor(Color.parseColor("#13B05B"))
            // A completed payout hides the check-status link. Every other known status shows it.
            binding.trackerCont.tvRedeemCheckStatus.visibility = View.GONE
            binding.trackerCont.btnRedeem.alpha = 1.0f
            binding.trackerCont.btnRedeem.setOnClickListener {
                EventsManager.setEventName("refer_n_earn")
                    .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                    .addProperty("redeem_amount", refernEarn?.currentBalance)
                    .addProperty("status", "redeem_clicked")
                    .addProperty("screen", "refer_n_earn")
                    .send()

                if (refernEarn?.currentBalance != null) {
                    // The same minimum-100 rule as the no-payout button applies, using the balance
                    // from the last loaded response.
                    if ((refernEarn?.currentBalance ?: 0) >= 100) {
                        val bottomSheet = RedeemBottomSheetDialog.newInstance(refernEarn?.currentBalance!!)
                        val fragmentManager = parentFragmentManager
                        bottomSheet.show(fragmentManager, RedeemBottomSheetDialog.TAG)
                    } else {
                        val msg = "Kam se kam ₹100 redeem ke liye zaruri hain"
                        this@ReferNEarnFragment.showToast(msg, Toast.LENGTH_SHORT)
                    }
                }
            }
        } else if (lastPayout?.status != null &&
            lastPayout?.status.equals("payout_initiated", true)) {
            binding.trackerCont.tvRedeemStatus.text = "In Progress"
            binding.trackerCont.tvRedeemStatus.setTextColor(Color.parseColor("#FFDD4F"))
            binding.trackerCont.tvRedeemCheckStatus.visibility = View.VISIBLE
            // The dimmed button still takes taps. The tap only logs the event and reports that the
            // last payment is still in progress.
            binding.trackerCont.btnRedeem.alpha = 0.5f
            binding.trackerCont.btnRedeem.setOnClickListener {
                EventsManager.setEventName("refer_n_earn")
                    .addProperty("status", "redeem_clicked")
                    .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                    .addProperty("redeem_amount", refernEarn?.currentBalance)
                    .addProperty("screen", "refer_n_earn")
                    .send()

                this@ReferNEarnFragment.showToast("Last Payment is still in progress", Toast.LENGTH_SHORT)
            }
        } else if (lastPayout?.status != null &&
            lastPayout?.status.equals("payout_created", true)) {
            binding.trackerCont.tvRedeemStatus.text = "In Progress"
            binding.trackerCont.tvRedeemStatus.setTextColor(Color.parseColor("#FFDD4F"))
            binding.trackerCont.tvRedeemCheckStatus.visibility = View.VISIBLE
            binding.trackerCont.btnRedeem.alpha = 0.5f
            binding.trackerCont.btnRedeem.setOnClickListener {
                EventsManager.setEventName("refer_n_earn")
                    .addProperty("status", "redeem_clicked")
                    .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                    .addProperty("redeem_amount", refernEarn?.currentBalance)
                    .addProperty("screen", "refer_n_earn")
                    .send()

                this@ReferNEarnFragment.showToast("Last Payment is still in progress", Toast.LENGTH_SHORT)
            }
        } else if (lastPayout?.status != null &&
            lastPayout?.status.equals("payout_failed", true)) {
            // A failed payout keeps redeem available, so the user can try again with the current
            // balance.
            binding.trackerCont.tvRedeemStatus.text = "Failed"
            binding.trackerCont.tvRedeemStatus.setTextColor(Color.parseColor("#EB4E38"))
            binding.trackerCont.tvRedeemCheckStatus.visibility = View.VISIBLE
            binding.trackerCont.btnRedeem.alpha = 1.0f
            binding.trackerCont.btnRedeem.setOnClickListener {
                EventsManager.setEventName("refer_n_earn")
                    .addProperty("status", "redeem_clicked")
                    .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                    .addProperty("redeem_amount", refernEarn?.currentBalance)
                    .addProperty("screen", "refer_n_earn")
                    .send()

                if (refernEarn?.currentBalance != null) {
                    if ((refernEarn?.currentBalance ?: 0) >= 100) {
                        val bottomSheet = RedeemBottomSheetDialog.newInstance(refernEarn?.currentBalance!!)
                        val fragmentManager = parentFragmentManager
                        bottomSheet.show(fragmentManager, RedeemBottomSheetDialog.TAG)
                    } else {
                        val msg = "Kam se kam ₹100 redeem ke liye zaruri hain"
                        this@ReferNEarnFragment.showToast(msg, Toast.LENGTH_SHORT)
                    }
                }
            }
        } else if (lastPayout?.status != null &&
            lastPayout?.status.equals("server_error", true)) {
            binding.trackerCont.tvRedeemStatus.text = "Failed"
            binding.trackerCont.tvRedeemStatus.setTextColor(Color.parseColor("#EB4E38"))
            binding.trackerCont.tvRedeemCheckStatus.visibility = View.VISIBLE
            binding.trackerCont.btnRedeem.alpha = 1.0f
            binding.trackerCont.btnRedeem.setOnClickListener {
                EventsManager.setEventName("refer_n_earn")
                    .addProperty("status", "redeem_clicked")
                    .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                    .addProperty("redeem_amount", refernEarn?.currentBalance)
                    .addProperty("screen", "refer_n_earn")
                    .send()

                if (refernEarn?.currentBalance != null) {
                    if ((refernEarn?.currentBalance ?: 0) >= 100) {
                        val bottomSheet = RedeemBottomSheetDialog.newInstance(refernEarn?.currentBalance!!)
                        val fragmentManager = parentFragmentManager
                        bottomSheet.show(fragmentManager, RedeemBottomSheetDialog.TAG)
                    } else {
                        val msg = "Kam se kam ₹100 redeem ke liye zaruri hain"
                        this@ReferNEarnFragment.showToast(msg, Toast.LENGTH_SHORT)
                    }
                }
            }
        } else {
            // This branch leaves tvRedeemStatus and tvRedeemCheckStatus untouched, so they keep
            // whatever an earlier call set.
            binding.trackerCont.btnRedeem.alpha = 1.0f
            binding.trackerCont.btnRedeem.setOnClickListener {
                EventsManager.setEventName("refer_n_earn")
                    .addProperty("status", "redeem_clicked")
                    .addProperty("profile_coupon_link", refernEarn?.profileCouponLink)
                    .addProperty("redeem_amount", refernEarn?.currentBalance)
                    .addProperty("screen", "refer_n_earn")
                    .send()

                if (refernEarn?.currentBalance != null) {
                    if ((refernEarn?.currentBalance ?: 0) >= 100) {
                        val bottomSheet = RedeemBottomSheetDialog.newInstance(refernEarn?.currentBalance!!)
                        val fragmentManager = parentFragmentManager
                        bottomSheet.show(fragmentManager, RedeemBottomSheetDialog.TAG)
                    } else {
                        val msg = "Kam se kam ₹100 redeem ke liye zaruri hain"
                        this@ReferNEarnFragment.showToast(msg, Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    /**
     * Only the progress state is cleared and an empty-state title is set. The scroll view stays
     * hidden, so no stale sections appear.
     */
    override fun onReferNEarnApiFailure(status: Int, message: String) {
        if (activity == null || activity!!.isFinishing || !this.isAdded) {
            return
        }
        binding.states.hideProgress()
        // A CONNECTION_OFF status gets the connection-off message. Every other failure gets the
        // generic no-items message.
        if (status == HTTPStatus.CONNECTION_OFF.code) {
            binding.states.setEmptyStateTitleV2(getString(R.string.connection_off))
        } else {
            binding.states?.setEmptyStateTitleV2(getString(R.string.no_items_to_load1))
        }

        // The failure event carries the status code and message from the callback.
        EventsManager.setEventName("refer_n_earn_api_failure")
            .addProperty("status_code",status)
            .addProperty("error_message",message)
            .send()
    }

    /**
     * Updates only the payout part of the screen. refernEarn and the other sections are left as
     * they are.
     */
    override fun onReferNEarnPayoutStatusApiSuccess(response: ReferAndEarnPayout) {
        if (!isAdded) {
            return
        }

        if (activity == null || activity!!.isFinishing) {
            return
        }

        binding.states.hideProgress()
        // Replacing lastPayout before updatePayoutStatus runs makes the label, button and
        // check-status sheet all reflect this newer payout.
        lastPayout = response
        updatePayoutStatus()
    }

    /**
     * Only the progress state is cleared. The payout label and button keep their previous state.
     */
    override fun onReferNEarnPayoutStatusApiFailure(status: Int, message: String) {
        if (!isAdded) {
            return
        }

        if (activity == null || activity!!.isFinishing) {
            return
        }
        binding.states.hideProgress()
    }

    //endregion

    override fun onResume() {
        super.onResume()

        // Runs once per view. Resuming from the background does not reload or resend the viewed
        // events, until onDestroyView clears the flag.
        if (!isFirstTimeVisible) {
            binding.states.showProgress()
            viewModel?.fetchReferNEarn()

            EventsManager.setEventName("refer_n_earn")
                .addProperty("status","viewed")
                .send()
            EventsManager.setEventName("refer_n_earn_tab_viewed")
                .send()

            isFirstTimeVisible = true
        }
    }

    /**
     * If the clipboard service is unavailable, the safe call skips the copy, but the confirmation
     * toast is still shown.
     */
    fun copyRefferalCodeLink(url: String) {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipboardData = ClipData.newPlainText("referral_code",url)
        clipboardManager?.setPrimaryClip(clipboardData)
        this.showToast("Referral code copied", Toast.LENGTH_SHORT)
    }

    /**
     * With sendIntentAsMiss false, WhatsApp is used when installed and email otherwise. With true,
     * email is used directly.
     */
    fun launchSendFeedbackIntent1(message: String, sendIntentAsMiss: Boolean = false) {
        // The contact number and email address come from remote config, so the destinations can
        // change without an app update.
        val customerCareNumber = FirebaseRemoteConfigManager.getString("feedback_contact_no")
        val email = FirebaseRemoteConfigManager.getString("feedback_email_id")

        val appLanguage = SharedPreferenceManager.getAppLanguageEnum().slug
        val userOperator = SharedPreferenceManager.getNetworkOperatorName()

        // Builds a multi-line report with app and device details, language, operator and the
        // caller's message, so support can see the environment.
        var feedback = "Version Code - 240011216"
        feedback += "\nApp Version - 1.12.16"
        feedback += "\nDevice OS - " + Build.VERSION.RELEASE
        feedback += "\nSDK version - " + Build.VERSION.SDK_INT.toString()
        feedback += "\nDevice - " + Build.MANUFACTURER + " " + Build.MODEL
        feedback += "\nApp Language - $appLanguage"
        feedback += "\nNetwork Operator - $userOperator"
        feedback += "\nFeedback:" + "\n\n" + "\n " + message
        // User id and phone are added only when a signed-in user with an id is known.
        if (getSelfUser()?.id != null) {
            feedback += "\nUser Id - ${getSelfUser()?.id}"
            feedback += "\nUser Mobile - ${getSelfUser()?.phone}"
        }

        if (!sendIntentAsMiss) {
            val isWhatsAppInstalled = CommonUtil.isAppInstalled(requireActivity(), "com.whatsapp")
            if (isWhatsAppInstalled) {
                val whatsappIntent = Intent(Intent.ACTION_VIEW)
                // The feedback text is URI-encoded so its newlines and spaces survive inside the
                // query parameter of the WhatsApp send URL.
                val url = "http://api.whatsapp.com/send?phone=" + customerCareNumber + "&text=" + Uri.encode(feedback)
                whatsappIntent.data = Uri.parse(url)
                startActivity(whatsappIntent)
            } else {
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    putExtra(Intent.EXTRA_SUBJECT, "Feedback - Brightpath")
                    putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                    // Both extras use the same key, so this second one replaces the first and the
                    // email body holds only the feedback text.
                    putExtra(Intent.EXTRA_TEXT, feedback)

                }
                // The email app is launched only if some activity can handle the mailto intent.
                // Otherwise nothing happens and no message is shown.
                if (emailIntent.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(emailIntent)
                }
            }
        } else {
            // When sendIntentAsMiss is true, the email path is used without checking for WhatsApp.
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, "Feedback - Brightpath")
                putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                putExtra(Intent.EXTRA_TEXT, feedback)

            }
            if (emailIntent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(emailIntent)
            }
        }
    }

    /**
     * The ViewModel is destroyed with the fragment, not with its view, so it outlives view
     * recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    /**
     * Clearing the flag makes the next onResume on a new view show progress and fetch the data
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isFirstTimeVisible = false
    }
}
