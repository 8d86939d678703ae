/*
 * Shows one show's detail screen. It reads the show and analytics sources from the fragment
 * arguments, asks ShowViewModel for paged show data, and fills the header, follow button, plan box
 * and series list when the ShowModule.Listener success or failure callback arrives. The first
 * response that finds the series adapter empty builds the header and plan section. Every response
 * appends its series to ShowSeriesAdapter, whose onPagination callback requests the next page.
 * Follow state lives in show.isFollowed and is flipped locally before the follow or unfollow
 * request is sent. Two screen monitors time the load: they start in onAttach and onViewCreated and
 * stop in the API callbacks.
 */
package com.elsator.android.views.shows

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.hide
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.ShowFollowData
import com.elsator.android.databinding.FragmentShowDetailBinding
import com.elsator.android.databinding.ItemShowFollowToastBinding
import com.elsator.android.firebaseperf.ScreenLoadTimeMonitor
import com.elsator.android.firebaseperf.ScreenName
import com.elsator.android.firebaseperf.ScreenReadyMonitor
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.ShowSeriesAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.nullSafe

/**
 * Implements ShowModule.Listener, so the API results come back through onShowApiSuccess and
 * onShowApiFailure rather than through observed data.
 */
class ShowFragment : BaseFragment(), ShowModule.Listener {

    /**
     * Started in onAttach. Its first-draw listener is registered at the end of onViewCreated, so
     * it covers attach through first draw.
     */
    private val screenLoadTimeMonitor =
        ScreenLoadTimeMonitor(ScreenName.Show)

    /**
     * Started in onViewCreated with the user's premium flag. It is stopped with "success" or
     * "failure" in the API callbacks, which also run for every pagination page.
     */
    private val screenReadyMonitor =
        ScreenReadyMonitor(ScreenName.Show)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenLoadTimeMonitor.startTrace()
    }

    companion object {
        val TAG: String = "ShowFragment"

        /**
         * The bundle keys written here must match the keys read in onViewCreated. The show is
         * always stored. The source strings are stored only when CommonUtil.textIsNotEmpty accepts
         * them, and the category only when it is non-null, so an absent key leaves the matching
         * field null.
         */
        fun newInstance(
            show: Show,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            category: Category? = null

        ): ShowFragment {
            val fragment = ShowFragment()
            val args = Bundle()
            args.putParcelable("show", show)

            if (CommonUtil.textIsNotEmpty(sourceScreen))
                args.putString("source_screen", sourceScreen)

            if (CommonUtil.textIsNotEmpty(sourceSection))
                args.putString("source_section", sourceSection)

            if (category != null)
                args.putParcelable("category", category)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until onCreateView runs. Every use goes through ?. or let, so a callback that arrives
     * without a view updates nothing.
     */
    private var binding: FragmentShowDetailBinding? = null

    /**
     * Shared state filled from the arguments and then from the first API response. The click
     * handlers and analytics events read these fields later.
     */
    var category: Category? = null
    var slug: String? = null
    var type: String? = null
    var show: Show? = null
    var series: Series? = null
    var plan: PremiumItemPlan? = null
    var adapter: ShowSeriesAdapter? = null
    var items: ArrayList<Series> = arrayListOf()
    private var showItemToast: Toast? = null

    // Analytics
    var sourceSection: String? = null
    var sourceScreen: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShowDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    var viewModel: ShowViewModel? = null

    /**
     * The order matters here. The arguments must be read before fetchShow, because it dereferences
     * show.slug with !!. The adapter must exist before the first response, because
     * onShowApiSuccess uses an empty adapter to decide whether to build the header.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // add to stack
        CommonUtil.eventPath.add(com.elsator.android.enums.ScreenName.SHOW.id)

        // arguments
        if (arguments?.containsKey("show") == true)
            // If the "show" key is missing, show stays null and the fetchShow call below throws.
            this.show = arguments?.getParcelable("show")

        if (arguments?.containsKey("category") == true)
            this.category = arguments?.getParcelable("category")

        if (arguments?.containsKey("source_section") == true)
            sourceSection = arguments?.getString("source_section")

        if (arguments?.containsKey("source_screen") == true)
            sourceScreen = arguments?.getString("source_screen")

        // view model
        viewModel = ViewModelProvider(
            this, FragmentViewModelFactory(this)
        ).get(ShowViewModel::class.java)


        // The shimmer stays visible until the first response fills the header or a failure hides
        // it.
        toggleShimmer(true)

        // rcv adapter
        setSeriesAdapter()

        val user = getSelfUser()

        // A missing user or a missing premium flag is passed as false, through the fallback given
        // to nullSafe.
        screenReadyMonitor.startTrace(
            isPremium = user?.isPremium.nullSafe(false)
        )

        // Requests page 1. Later pages are requested from the adapter's onPagination callback with
        // the page number the adapter supplies.
        viewModel?.fetchShow(show?.slug!!, 1)


        // This early back handler pops without sending an event. The first successful response
        // replaces it with onBackClick, which logs back_clicked.
        binding?.toolbar?.setNavigationOnClickListener {
            popBackStack()
        }

        // rawAlpha = (totalScrollRange + verticalOffset) / totalScrollRange. The offset runs from
        // 0 when expanded to -range when collapsed. For example, with range 400 and offset -200,
        // rawAlpha is 0.5, so the title is cleared. With offset -300, rawAlpha is 0.25, so the
        // title is shown. With a range of 0 the float division gives NaN, the comparison is false,
        // and the title is shown.
        binding?.let { binding ->
            binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val rawAlpha =
                    (appBarLayout.totalScrollRange + verticalOffset).toFloat() / appBarLayout.totalScrollRange

                Log.d("appBar alpha", rawAlpha.toString())

                if (rawAlpha > 0.3) {
                    binding.toolbar.title = ""
                } else {
                    binding.toolbar.title = show?.title
                }
            })
        }

        // Registered last, after the view setup above, so the first frame the monitor sees
        // includes the shimmer and list.
        screenLoadTimeMonitor.registerFirstDrawListener(view)
    }

    /**
     * Builds the series list. It stores the adapter in the field so that onShowApiSuccess can
     * check its item count, and it wires item clicks and pagination back into this fragment.
     */
    fun setSeriesAdapter() {
        binding?.let { binding ->
            val adapter =
                ShowSeriesAdapter(
                    requireContext(), object : ShowSeriesAdapter.Listener {
                        // Only Series items react. A click logs series_clicked and then opens the
                        // paywall for a locked series or the player otherwise, always with source
                        // "show"/"series_list".
                        override fun onItemClick(pos: Int, any: Any) {

                            if (any is Series) {

                                EventsManager
                                    .setEventName("show")
                                    .addProperty("status", "series_clicked")
                                    .addProperty("source_screen", sourceScreen)
                                    .addProperty("source_section", sourceSection)
                                    .addProperty("show_slug", show?.slug)
                                    .addProperty("category_slug", category?.slug)
                                    .send()

                                if (any.isLocked) {
                                    addPaywallFragment(
                                        series = any,
                                        sourceScreen = "show",
                                        sourceSection = "series_list",
                                        sourceScreenSlug = "",
                                        show = show
                                    )
                                } else {
                                    addSeriesPlayerFragment(
                                        series = any,
                                        sourceScreen = "show",
                                        sourceSection = "series_list",
                                        sourceScreenSlug = "",
                                        show = show
                                    )
                                }
                            }
                        }

                        // Uses the page number chosen by the adapter. The result arrives in
                        // onShowApiSuccess and is appended there.
                        override fun onPagination(pos: Int, pageNo: Int) {
                            viewModel?.fetchShow(show?.slug!!, pageNo)
                        }

                        override fun onScrollBack(status: Boolean) {}
                    })
            // Assigns the property, which the local val named adapter shadows inside this block.
            this.adapter = adapter

            binding.rcvItems.layoutManager =
                LinearLayoutManager(context)
            binding.rcvItems.adapter = adapter
            binding.rcvItems.setSourceSection("series")
            binding.rcvItems.setSourceScreen("show")
            binding.rcvItems.setItemViewedEvents()
            // Only one spacing value, taken from R.dimen._100sdp, is non-zero. The other arguments
            // are zero.
            binding.rcvItems.addItemDecoration(
                ItemDecoration(
                    0, 0, 0, 0, resources.getDimensionPixelSize(R.dimen._100sdp), 0
                )
            )
        }
    }


    /**
     * Runs for the first page and for every pagination page. The isAdded guard drops responses
     * that arrive after the fragment is detached, and screen_viewed is sent again on each page.
     */
    override fun onShowApiSuccess(response: ShowApiResponse) {

        if (!isAdded) return

        // Analytics
        EventsManager
            .setEventName("show")
            .addProperty("status", "screen_viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("show_slug", show?.slug)
            .addProperty("category_slug", category?.slug)
            .send()

        // The header block below runs only while the adapter is still empty, which normally means
        // the first page only. If a response brings no series, the adapter stays empty and the
        // next response rebuilds the header too.
        binding?.let { binding ->

            if (adapter != null && adapter!!.itemCount == 0) {

                // Replaces the argument show with the server's copy. From here on, slug, id and
                // follow state come from the response.
                show = response.show

                binding.toolbar.setNavigationOnClickListener {
                    onBackClick()
                }

                // This may be null. In that case the first item of the series list is used further
                // down, so the play CTA has a target.
                series = response.continueSeries
                plan = response.plan

                binding.toolbar.title = show?.title


                // The presence of followCta picks the layout. Variant 2 has the follow button, the
                // frequency and the episode count; variant 1 has only the title, description and
                // play button.
                if (response.followCta != null) {

                    binding.infoVariant2.visibility = View.VISIBLE
                    binding.infoVariant1.visibility = View.GONE

                    binding.tvTitle1.text = show?.title

                    binding.tvSubtitle1.text = show?.description
                    binding.ctaStart1.text = response.playCta

                    if (show?.newReleaseTitle != null) {
                        binding.tvNew.text = show?.newReleaseTitle
                        binding.tvNew.visibility = View.VISIBLE
                    } else {
                        binding.tvNew.visibility = View.GONE
                    }


                    // A blank frequency title hides the clock icon, the text and the divider
                    // together, so no lone separator is left.
                    if (!show?.seriesFrequencyTitle.isNullOrBlank()) {
                        binding.showFollowers.text = show?.seriesFrequencyTitle
                    } else {
                        binding.clock.visibility = View.GONE
                        binding.showFollowers.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                    }

                    // The count picks the plural form, for example 1 gives the singular string and
                    // 5 the plural, and it is also passed as the format argument.
                    if (show?.nSeries == null) {
                        binding.episodeCount.hide()
                    } else {
                        val count = show?.nSeries!!
                        binding.episodeCount.text = resources.getQuantityString(
                            R.plurals.n_episodes, count, count
                        )
                    }

                    // The button label and icon mirror show.isFollowed. onFollowClick and the
                    // unfollow dialog keep them in step afterward.
                    if (show?.isFollowed == true) {
                        binding.ctaFollow.text = "Following"
                        binding.ctaFollow.setIconResource(R.drawable.baseline_check_24)
                    } else {
                        binding.ctaFollow.text = "Follow"
                        binding.ctaFollow.setIconResource(R.drawable.ic_follow_plus)
                    }


                } else {
                    binding.infoVariant2.visibility = View.GONE
                    binding.infoVariant1.visibility = View.VISIBLE
                    binding.tvTitle.text = show?.title
                    binding.tvSubtitle.text = show?.description
                    binding.ctaStart.text = response.playCta
                }


                if (show?.bannerImage != null)
                    ImageManager.loadImage(binding.ivImage, show?.bannerImage)
                else
                    binding.imgCard.visibility = View.GONE


                binding.toolbar.title = show?.title
                binding.tvListTitle.text = "All Episodes (${show?.nSeries})"


                // The response is captured here so that a later follow can read its followCta for
                // the first-follow toast.
                binding.ctaFollow.setOnClickListener {
                    onFollowClick(binding, response)
                }

                // Both play buttons go to the same handler, because only one info variant is
                // visible at a time.
                binding.ctaStart.setOnClickListener {
                    onPlayCtaClick()
                }

                binding.ctaStart1.setOnClickListener {
                    onPlayCtaClick()
                }


                binding.appBar.visibility = View.VISIBLE


                // The plan box and its plan_cta_viewed event appear only when the response carries
                // a plan.
                if (plan != null) {

                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "plan_cta_viewed")
                        .addProperty("screen", "show")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("plan_id", plan?.id)
                        .addProperty("category_slug", category?.slug)
                        .send()


                    binding.tvAmount.text = getString(R.string.amount1, plan?.discountedPrice?.toString())

                    // The struck-through original price and the off badge show only for a positive
                    // discount. For example, discountPercentage 20 passes "20%" into the
                    // _perct_off string.
                    if (plan?.discountPercentage != null && plan?.discountPercentage!! > 0) {

                        binding.tvOrigAmount.text = getString(R.string.amount1, plan?.originalPrice?.toString())
                        binding.tvOrigAmount.paintFlags = binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        binding.tvOrigAmount.visibility = View.VISIBLE

                        binding.tvOffPerct.text = getString(R.string._perct_off, "${plan?.discountPercentage}" + "%")
                        // offCont is nullable in the binding, so it is reached with ?. here.
                        binding.offCont?.visibility = View.VISIBLE
                    } else {
                        binding.offCont?.visibility = View.GONE
                    }

                    binding.tvDuration.text = plan?.durationText
                    binding.tvCtaTitle.text = plan?.cta
                    binding.planCont.visibility = View.VISIBLE

                    binding.submitBtn2.setOnClickListener {
                        onPlanCtaClick()
                    }
                } else {
                    binding.planCont.visibility = View.GONE
                }


                // The shimmer is hidden only after the header is filled, so the user never sees a
                // half-built header.
                toggleShimmer(false)
            }


            // Appends each page's series. hasMore and the page size go to the adapter, which uses
            // them for its pagination.
            if (!response.seriesList.isNullOrEmpty()) {

                if (series == null) series = response.seriesList!![0]

                // update adapter
                adapter?.addItems(
                    response.seriesList as ArrayList<Any>,
                    response.hasMore,
                    response.seriesList!!.size
                )
            }
        }

        // Called on every successful response, including later pages.
        screenReadyMonitor.stopTrace(apiStatus = "success")
    }

    /**
     * Logs back_clicked with the show and category identifiers and then pops the back stack.
     */
    private fun onBackClick() {
        EventsManager
            .setEventName("show")
            .addProperty("status", "back_clicked")
            .addProperty("show_slug", show?.slug)
            .addProperty("show_id", show?.id)
            .addProperty("screen", "show")
            .addProperty("category_id", category?.id)
            .addProperty("category_slug", category?.slug)
            .send()
        popBackStack()
    }

    /**
     * Following is updated optimistically: the flag and button change before the request result is
     * known. Unfollowing waits for confirmation in the bottom-sheet dialog.
     */
    private fun onFollowClick(binding: FragmentShowDetailBinding, response: ShowApiResponse) {
        if (show?.isFollowed == true) {
            if (showItemToast != null) {
                showItemToast?.cancel()
                showItemToast = null
            }
            showUnfollowDialog()
        } else {
            // Setting the flag on the shared show object makes the next tap take the unfollow
            // branch.
            show?.isFollowed = true
            binding.ctaFollow.text = "Following"
            binding.ctaFollow.setIconResource(R.drawable.baseline_check_24)
            viewModel?.followUnfollowShow(show?.slug ?: "", "follow")

            EventsManager
                .setEventName("show")
                .addProperty("status", "follow")
                .addProperty("screen", "show")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("show_id", show?.id)
                .addProperty("show_slug", show?.slug)
                .send()

            // the follow toast is shown only the first time a show is followed
            if (!SharedPreferenceManager.containsFollowedShowId(show?.id!!)) {
                // showFollowToast stores the show id, so a later follow of the same show skips
                // this toast. Both !! operators throw if the show id or followCta is null.
                showFollowToast(response.followCta!!)
            }
        }
    }

    /**
     * A known series, whether the continue series or the first listed one, opens the player when
     * unlocked and the paywall when locked.
     */
    private fun onPlayCtaClick() {
        if (series != null) {
            EventsManager
                .setEventName("show")
                .addProperty("status", "play_cta_clicked")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("show_slug", show?.slug)
                .addProperty("series_slug", series?.slug)
                .addProperty("category_slug", category?.slug)
                .send()

            if (series?.isLocked == true) {
                addPaywallFragment(
                    series = series,
                    sourceScreen = "show",
                    sourceSection = "series_list",
                    sourceScreenSlug = "",
                    show = show
                )
            } else {
                addSeriesPlayerFragment(
                    series = series,
                    sourceScreen = "show",
                    sourceSection = "series_list",
                    sourceScreenSlug = "",
                    show = show
                )
            }
        } else if (plan != null) {
            // Without a series but with a plan, the tap is logged as a payment-funnel
            // play_cta_clicked event.
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "play_cta_clicked")
                .addProperty("screen", "show")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("show_slug", show?.slug)
                .addProperty("plan_id", plan?.id)
                .addProperty("category_slug", category?.slug)
                .send()

            series?.let {
                addPaywallFragment(
                    series = it,
                    sourceScreen = "show",
                    sourceSection = "series_list",
                    sourceScreenSlug = "",
                    show = show
                )
            }
        }
    }

    /**
     * Logs plan_cta_clicked and then opens the payment screen with the current plan and show,
     * tagged with source "show" and "plan_cta".
     */
    private fun onPlanCtaClick() {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "plan_cta_clicked")
            .addProperty("screen", "show")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("show_slug", show?.slug)
            .addProperty("plan_id", plan?.id)
            .addProperty("category_slug", category?.slug)
            .send()

        PaymentActivityV3.start(
            requireContext(), plan, null, "", "show", "plan_cta", null, show
        )
    }

    /**
     * Like the success path, this ignores results that arrive after detachment. It stops the ready
     * trace as "failure" in every case.
     */
    override fun onShowApiFailure(code: Int, message: String) {
        if (!isAdded) return

        if (binding?.rcvItems?.adapter == null) {

            binding?.states?.setEmptyStateTitleV2(message)

            toggleShimmer(false)
        }
        screenReadyMonitor.stopTrace(apiStatus = "failure")
    }


    /**
     * Stores the id before showing the toast, so the toast appears once per show id. It inflates a
     * custom layout into a long toast anchored to the bottom at full width.
     */
    fun showFollowToast(data: ShowFollowData) {
        SharedPreferenceManager.storeFollowedShowId(show?.id!!)

        val binding2 = ItemShowFollowToastBinding.inflate(layoutInflater)
        val toast = Toast(requireContext())

        binding2.apply {
            tvTitle.text = data.toastMessage?.title
            tvDesc.text = data.toastMessage?.description
        }
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.view = binding2.root
        toast.show()
    }

    /**
     * true starts the shimmer animation and shows its container; false stops the animation and
     * hides the container.
     */
    fun toggleShimmer(status: Boolean) {
        if (status) {
            binding?.shimmerView?.rootShimmer?.startShimmer()
            binding?.shimmerView?.root?.visibility = View.VISIBLE
        } else {
            binding?.shimmerView?.rootShimmer?.stopShimmer()
            binding?.shimmerView?.root?.visibility = View.GONE

        }
    }

    /**
     * Logs that the dialog was viewed. Unfollowing happens only in onDone; onCancel just logs and
     * dismisses.
     */
    private fun showUnfollowDialog() {

        EventsManager
            .setEventName("show")
            .addProperty("series_id", series?.id)
            .addProperty("category_id", category?.id)
            .addProperty("status", "show_unfollow_dialog_viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("screen", "show")
            .addProperty("show_slug", show?.slug)
            .addProperty("show_id", show?.id)
            .send()


        val dialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Unfollow this show",
            "",
            false,
            layoutInflater,
            requireContext(),
            true,
            true,
            getString(R.string.yes),
            getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                // Reverses the optimistic follow: clears the flag, restores the Follow label and
                // icon, sends "unfollow" and logs it before dismissing.
                override fun onDone(view: CustomBottomSheetDialog) {

                    show?.isFollowed = false
                    binding?.ctaFollow?.text = "Follow"
                    binding?.ctaFollow?.setIconResource(R.drawable.ic_follow_plus)
                    viewModel?.followUnfollowShow(show?.slug ?: "", "unfollow")


                    EventsManager
                        .setEventName("show")
                        .addProperty("status", "unfollow")
                        .addProperty("screen", "show")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("show_id", show?.id)
                        .addProperty("show_slug", show?.slug)
                        .send()

                    view.dismiss()

                }

                // Leaves the follow state untouched and only records the cancel.
                override fun onCancel(view: CustomBottomSheetDialog) {
                    EventsManager
                        .setEventName("show")
                        .addProperty("series_id", series?.id)
                        .addProperty("category_id", category?.id)
                        .addProperty("status", "show_unfollow_dialog_cancel_clicked")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("screen", "show")
                        .addProperty("show_slug", show?.slug)
                        .addProperty("show_id", show?.id)
                        .send()

                    view.dismiss()
                }
            }
        )

        dialog.setOnDismissListener { }

        dialog.show()
    }


}
