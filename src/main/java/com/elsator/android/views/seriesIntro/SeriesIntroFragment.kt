/*
 * Shows the intro screen for one series and lets the user play it, buy it, save it or share it.
 * The series, source screen, source section and search query come in through the arguments.
 * onViewCreated reads them, asks SeriesIntroViewModel to fetch the series, and fills the screen in
 * onSeriesAPISuccess, one of the SeriesIntroModule.Listener callbacks. That callback sets the
 * playThisSeries and plan fields, which the play, buy and episode click handlers read later. An
 * RxBus subscription can reload the screen or close it, and most user actions also send an
 * analytics event built from the same series and source fields.
 */
package com.elsator.android.views.seriesIntro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesTag
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ActivitySeriesIntroV2Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.ScreenName
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.SeriesIntroVideoItemAdapter
import com.elsator.android.views.commonAdapter.SeriesTagChipsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import io.reactivex.disposables.Disposable

class SeriesIntroFragment : BaseFragment(), SeriesIntroModule.Listener {

    companion object {
        val TAG = "SeriesIntroFragment"

        /**
         * Builds the fragment's arguments. A null series or query is left out, and a null or empty
         * source string is not stored, so sourceScreen and sourceSection keep their "" defaults.
         * The series should always be given, because onViewCreated reads its slug with !! to start
         * the fetch.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            searchQuery: String? = null,
        ): SeriesIntroFragment {
            val fragment = SeriesIntroFragment()
            val bundle = Bundle()
            series?.let { bundle.putParcelable("series", it) }
            searchQuery?.let { bundle.putString("search_query", it) }
            if (CommonUtil.textIsNotEmpty(sourceScreen)) bundle.putString("source_screen", sourceScreen)
            if (CommonUtil.textIsNotEmpty(sourceSection)) bundle.putString("source_section", sourceSection)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Rebuilt on every successful fetch that returns episodes; rcvAll's adapter is also used by
     * onToggleTopicsClick as the sign that the list has been filled.
     */
    var itemsAdapter: SeriesIntroVideoItemAdapter? = null
    /**
     * Starts as the argument series and is replaced by response.series on each successful fetch.
     * The click handlers change its lastContentUnit and isSaved in place before handing it to the
     * player or the save request.
     */
    private var series: Series? = null
    /**
     * Set only from a response that carries a plan, so a later response without one keeps the
     * earlier value. It is passed to billing and reported as the coupon code in payment funnel
     * events.
     */
    var plan: PremiumItemPlan? = null
    /**
     * Stays true until a fetch returns a series that is null or locked. It gates the play button
     * and episode clicks, and onSeriesAPISuccess uses it to choose between the play and buy
     * buttons.
     */
    private var playThisSeries = true
    private lateinit var binding: ActivitySeriesIntroV2Binding
    var viewModel: SeriesIntroViewModel? = null
    var sourceScreen = ""
    var sourceSection = ""
    var searchQuery = ""
    /**
     * Keeps the RxBus subscription so that a later onViewCreated for a new view can dispose the
     * old one before subscribing again.
     */
    private var busListener: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View {
        binding = ActivitySeriesIntroV2Binding.inflate(inflater, container, false)
        // Stops the layout transitions inside detailContainer from also animating its parent views
        // when children are shown or hidden.
        binding.detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Reads the arguments before building the view model, because fetchSeries needs the series
     * slug. Progress stays visible until onSeriesAPISuccess hides the state view or
     * onSeriesAPIFailure shows an error.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null && arguments!!.containsKey("series")) {
            series = arguments?.getParcelable("series")
        }
        if (arguments != null && arguments!!.containsKey("source_screen")) {
            // The !! relies on newInstance storing this key only with a non-empty value.
            sourceScreen = arguments?.getString("source_screen")!!
        }
        if (arguments != null && arguments!!.containsKey("source_section")) {
            sourceSection = arguments?.getString("source_section")!!
        }
        if (arguments != null && arguments!!.containsKey("search_query")) {
            searchQuery = arguments?.getString("search_query")!!
        }
        // The provider returns the same SeriesIntroViewModel for this fragment for as long as the
        // fragment's store lives, so a re-created view reuses it.
        viewModel = ViewModelProvider(
            this, FragmentViewModelFactory(this)
        )[SeriesIntroViewModel::class.java]

        binding.states?.showProgress()
        // Passes the argument's lastContentUnit along with the slug for the first fetch.
        viewModel?.fetchSeries(series?.slug!!, series?.lastContentUnit)

        // Adds this screen's id to the shared event path that CommonUtil keeps.
        CommonUtil.getEventPath().add(ScreenName.SERIES_INFO_SCREEN.id)

        binding.ivBack?.setOnClickListener { onBackClick() }

        EventsManager.setEventName("series_detail_intro")
            .addProperty("status", "viewed")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .send()

        // Counts as a payment funnel view only for a signed-in user who is not premium; see
        // paymentFunnelEvent.
        paymentFunnelEvent("viewed")

        binding.buyNowBtn?.setOnClickListener { onBuyNowClick() }
        binding.playBtn?.setOnClickListener { onPlayClick() }
        binding.tvTopics.setOnClickListener { onToggleTopicsClick() }
        binding.ivShare.setOnClickListener { onShareClick() }
        binding.ivSave.setOnClickListener { onSaveClick() }

        // The subscription is added to the view model's disposable; the one made for an earlier
        // view of this fragment is disposed first.
        busListener?.dispose()
        // A non-empty item list on UPDATE_SERIES_INTRO_SCREEN closes the screen, and an empty one
        // refetches using the current series, which may already be the fetched copy.
        // SUBSCRIPTION_TAB always closes the screen, and every other event type is ignored.
        val busListener = RxBus.listen(RxEvent.Action::class.java).subscribe { action: RxEvent.Action ->
                when (action.eventType) {
                    RxEventType.UPDATE_SERIES_INTRO_SCREEN -> {
                        if (action.items.isNotEmpty()) {
                            popBackStack()
                        } else {
                            viewModel?.fetchSeries(series?.slug!!, series?.lastContentUnit)
                        }
                    }

                    RxEventType.SUBSCRIPTION_TAB -> {
                        popBackStack()
                    }

                    else -> {

                    }
                }
            }
        viewModel?.mBaseModule?.disposable?.add(busListener)
        // The local val shadows the field, so the field has to be written through this.
        this.busListener = busListener
    }

    /**
     * Logs the funnel click and then opens billing. plan may still be null if no response has
     * carried one.
     */
    private fun onBuyNowClick() {
        paymentFunnelEvent("bottom_buy_click")
        openPlayBillingOrPaymentScreen(plan, series, "series_detail_intro", sourceScreen, sourceSection)
    }

    /**
     * Does nothing while playThisSeries is false. For a completed series it clears lastContentUnit
     * and logs "start_again_clicked". Otherwise it sets lastContentUnit to playCuSlug and logs
     * "continue_clicked" if that slug exists or "start_now_clicked" if it is null. The series is
     * then handed to the player with that value set.
     */
    private fun onPlayClick() {
        if (playThisSeries) {
            if (series?.isCompleted == true) {
                series?.lastContentUnit = null

                EventsManager.setEventName("series_detail_intro")
                    .addProperty("status", "start_again_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .send()
            } else {
                series?.lastContentUnit = series?.playCuSlug

                EventsManager.setEventName("series_detail_intro")
                    .addProperty("status", if (series?.playCuSlug != null) "continue_clicked" else "start_now_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .send()
            }

            addSeriesPlayerFragment(series, sourceScreen, sourceSection, campaign = searchQuery)
        }
    }

    private fun onBackClick() {
        EventsManager.setEventName("series_detail_intro")
            .addProperty("status", "back_clicked")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .send()

        // Logs the funnel "closed" status before the back stack is popped, so the event still sees
        // the current series and plan.
        paymentFunnelEvent("closed")
        popBackStack()
    }

    /**
     * Saving updates the flag and the icon at once, before the request completes;
     * onSaveUnsaveFailure puts both back if the request fails. Unsaving goes through a
     * confirmation dialog first.
     */
    private fun onSaveClick() {
        if (series?.isSaved == true) {
            removeFromLibraryDialog()
        } else {
            EventsManager.setEventName("series_actions")
                .addProperty("status", "save_clicked")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("screen_type", "series_intro_dialog")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()

            series?.isSaved = true
            binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
            viewModel?.saveUnSaveSeries(series?.id!!, "save")
        }
    }

    /**
     * Logs that the unsave dialog was viewed and shows it. Only onDone changes anything: it clears
     * isSaved, swaps the icon and sends the "unsave" request. onCancel only logs and dismisses.
     */
    private fun removeFromLibraryDialog() {
        EventsManager.setEventName("series_actions")
            .addProperty("status", "unsave_dialog_viewed")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("screen_type", "series_intro")
            .addProperty("source_section", sourceSection)
            .send()

        val layoutInflater = layoutInflater
        val dialog = CustomBottomSheetDialog(R.layout.bs_dialog_alert, "Remove this series from watchlist", "", true, layoutInflater, requireContext(), true, true, getString(R.string.yes), getString(R.string.no), object : CustomBottomSheetDialog.Listener {
            override fun onDone(view: CustomBottomSheetDialog) {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "unsave_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("screen_type", "series_intro_dialog")
                    .addProperty("source_section", sourceSection)
                    .send()

                series?.isSaved = false
                binding.ivSave.setImageResource(R.drawable.ic_bookmark)
                viewModel?.saveUnSaveSeries(series?.id!!, "unsave")
                view.dismiss()
            }

            override fun onCancel(view: CustomBottomSheetDialog) {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "unsave_canceled")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("screen_type", "series_intro_dialog")
                    .addProperty("source_section", sourceSection)
                    .send()

                view.dismiss()
            }
        })
        
        dialog.setOnDismissListener { }
        dialog.show()
    }

    private fun onShareClick() {
        // Needs a non-null series, since it is passed with !!.
        createShareManager(series!!, "*", "share-all", "series_intro")
    }

    /**
     * Does nothing until onSeriesAPISuccess has set an adapter on rcvAll. After that each tap
     * flips the list between VISIBLE and GONE and shows a down chevron when the list is hidden and
     * an up chevron when it is shown.
     */
    private fun onToggleTopicsClick() {

        if (binding.rcvAll?.adapter != null) {
            if (binding.rcvAll?.visibility == View.VISIBLE) {
                binding.rcvAll?.visibility = View.GONE
                binding.tvTopics.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chevron_down, 0)
            } else {
                binding.rcvAll?.visibility = View.VISIBLE
                binding.tvTopics.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chevron_up, 0)
            }
        }
    }

    /**
     * Sends nothing when there is no signed-in user or the user is premium. errorMessage and
     * statusCode are added as given, null included.
     */
    fun paymentFunnelEvent(status: String, errorMessage: String? = null, statusCode: Int? = null) {
        val user = selfUser
        if (user != null && !user.isPremium) {
            EventsManager.setEventName("payment_funnel")
                .addProperty("screen", "series_detail_intro")
                .addProperty("status", status)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("coupon_code", plan?.appliedCouponCode)
                .addProperty("error_message", errorMessage)
                .addProperty("status_code", statusCode)
                .addProperty("series_id",series?.id)
                .send()
        }
    }

    /**
     * Clears the old adapter and layout manager before attaching new ones. FlexboxLayoutManager
     * lets the tag chips wrap onto more lines, and the chip click lambda ignores its arguments.
     */
    fun setSeriesTags(tags: List<SeriesTag>) {
        binding.rcvTags?.adapter = null
        binding.rcvTags?.layoutManager = null

        val tagsAdapter = SeriesTagChipsAdapter(requireContext(), tags) { _: String, _: Int -> }
        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(binding.rcvTags.context)
        binding.rcvTags?.layoutManager = layoutManager
        binding.rcvTags?.setHasFixedSize(false)
        binding.rcvTags?.adapter = tagsAdapter
    }

    override fun onCreateOrderSuccess(response: CreateOrderResponse) {
        super.onCreateOrderSuccess(response)
    }

    override fun onCreateOrderFailure(statusCode: Int, error: String) {
        super.onCreateOrderFailure(statusCode, error)
    }

    override fun onInitiatePaymentSuccess(response: InitiatePaymentResponse) {
        super.onInitiatePaymentSuccess(response)
    }

    override fun onInitiatePaymentFailure(statusCode: Int, error: String) {
        super.onInitiatePaymentFailure(statusCode, error)
    }

    override fun onVerifyPaymentSuccess(order: Order) {
        super.onVerifyPaymentSuccess(order)
    }

    override fun onVerifyPaymentFailure(statusCode: Int, error: String) {
        super.onVerifyPaymentFailure(statusCode, error)
    }

    /**
     * The isAdded check drops a response that arrives after the fragment has left its activity,
     * because the body uses requireContext and the binding.
     */
    override fun onSeriesAPISuccess(response: SeriesApiResponse) {
        if (isAdded) {
            binding.states?.hideViewItself()
            binding.mainCont?.visibility = View.VISIBLE

            series = response.series
            // A missing or locked series turns playing off. For example, isLocked = true gives
            // false here, so the buy button is shown and the episode adapter is built with false.
            playThisSeries = series != null && !series!!.isLocked

            // For nUnits = 12 the text becomes "12 Topics".
            binding.tvNTopics.text = "${series?.nUnits} Topics"
            binding.tvRating.text = series?.rating.toString()
            binding.tvDuration.text = TimeUtils.getTotalDuration(requireContext(), series?.duration?.toInt()!!).toString()
            binding.tvAbout.text = series?.description

            // A response with no plan keeps the plan from an earlier response.
            if (response.plan != null) plan = response.plan

            binding.tvSeriesTitle1?.text = series?.actualImageTitle
            ImageManager.loadImage(binding.seriesImageIv, series?.image)
            ImageManager.loadImageWithBlur(binding.ivImageBlur, series?.image)

            // A playable series shows only the play button, with the text chosen in the same order
            // as onPlayClick: "start again" if completed, "continue" if playCuSlug is set,
            // otherwise "start now".
            if (playThisSeries) {
                binding.playBtn?.visibility = View.VISIBLE
                binding.buyNowBtn?.visibility = View.GONE
                if (series?.isCompleted == true) {
                    binding.playBtn?.text = getString(R.string.start_again)
                } else {
                    if (series?.playCuSlug != null) binding.playBtn?.text = getString(R.string.continue1)
                    else binding.playBtn?.text = getString(R.string.start_now)
                }
            } else {
                binding.playBtn?.visibility = View.GONE
                binding.buyNowBtn?.visibility = View.VISIBLE
            }

            // Both the tags label and the chip list are hidden when primaryTags is null or empty;
            // otherwise the chips are rebuilt through setSeriesTags.
            if (series?.primaryTags.isNullOrEmpty()) {
                binding.tvTags.visibility = View.GONE
                binding.rcvTags.visibility = View.GONE
            } else {
                binding.tvTags.visibility = View.VISIBLE
                binding.rcvTags.visibility = View.VISIBLE
                setSeriesTags(series?.primaryTags!!)
            }

            if (series?.isSaved == true) binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
            else binding.ivSave.setImageResource(R.drawable.ic_bookmark)

            // The episode list is replaced only when the response has episodes. An empty or null
            // list leaves the earlier adapter in place.
            if (!response.videoContentUnits.isNullOrEmpty()) {
                if (binding.rcvAll?.adapter != null) {
                    binding.rcvAll?.adapter = null
                }

                // When the series is playable, a click on a VideoContentUnit sets that episode's
                // slug as lastContentUnit and logs "item_clicked" before opening the player. A
                // click on any other kind of item opens the player without changing
                // lastContentUnit.
                itemsAdapter = SeriesIntroVideoItemAdapter(
                    requireContext(), ArrayList(), playThisSeries, object : SeriesIntroVideoItemAdapter.Listener {
                        override fun onItemClick(viewType: Int, item: Any) {
                            if (playThisSeries) {

                                if (item is VideoContentUnit) {
                                    series?.lastContentUnit = item.slug

                                    EventsManager.setEventName("series_detail_intro")
                                        .addProperty("status", "item_clicked")
                                        .addProperty("series_id", series?.id)
                                        .addProperty("series_title", series?.title)
                                        .addProperty("series_slug", series?.slug)
                                        .addProperty("source_screen", sourceScreen)
                                        .addProperty("source_section", sourceSection)
                                        .send()
                                }

                                addSeriesPlayerFragment(series, sourceScreen, sourceSection, campaign = searchQuery)
                            }
                        }

                        override fun onScrollBack(goBack: Boolean) {

                        }

                        override fun onPagination(currentPage: Int, lastVisibleItem: Int) {

                        }
                    })

                binding.rcvAll?.layoutManager = WrapContentLinearLayoutManager(requireContext())
                binding.rcvAll?.adapter = itemsAdapter
                // Hands the episodes to the adapter as a list of Any, together with the hasMore
                // flag and the number of items.
                itemsAdapter?.addItems(response.videoContentUnits as ArrayList<Any>, response.hasMore, response.videoContentUnits.size)
            }
        }
    }

    override fun onRestartAutopayApiSuccess(response: SubscriptionDetailApiResponse) {
        super.onRestartAutopayApiSuccess(response)
    }

    override fun onRestartAutopayApiFailure(statusCode: Int, error: String) {
        super.onRestartAutopayApiFailure(statusCode, error)
    }

    /**
     * Shows a toast only for a successful save. For either action it publishes UPDATE_SERIES with
     * the series object that holds the new isSaved value, so other subscribers can update.
     */
    override fun onSaveUnsaveSuccess(action: String) {
        if (isAdded) {
            if (action == "save") showToast(getString(R.string.series_saved), Toast.LENGTH_SHORT)
            RxBus.publish(RxEvent.Action(RxEventType.UPDATE_SERIES, series!!))
        }
    }

    /**
     * Undoes the change made before the request. A failed "save" sets isSaved to false and shows
     * the empty bookmark icon; a failed "unsave" sets it back to true and shows the selected icon.
     */
    override fun onSaveUnsaveFailure(statusCode: Int, message: String, action: String) {
        if (isAdded) {
            series?.isSaved = action != "save"
            binding.ivSave.setImageResource(if (action == "save") R.drawable.ic_bookmark else R.drawable.icon_bookmark_selected)
        }
    }

    /**
     * Stops the progress indicator and shows the server message as the empty-state title.
     */
    override fun onSeriesAPIFailure(errorCode: Int, message: String) {
        binding.states?.hideProgress()
        binding.states?.setEmptyStateTitleV2(message)
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
    }

    override fun onPremiumPlanAPIFailure(statusCode: Int, message: String) {
    }

    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        super.onCouponCodeAppliedSuccess(response)
    }

    override fun onCouponCodeAppliedFailure(errorCode: Int, error: String) {
        super.onCouponCodeAppliedFailure(errorCode, error)
    }
}
