/*
 * Shows the end-of-series card inside a parent VideosContainerFragment. The card has a recycler
 * list of recommendations and banners, a rating prompt and a play-again button. onViewCreated
 * reads the arguments, copies show, series and premium plan from the parent, creates the view
 * model and subscribes to RxBus actions. onResume builds the adapter once and then requests
 * content units through the view model. The VideoActivityModule.Listener callbacks fill or empty
 * the list. Clicks inside the list come back through an anonymous SeriesFeedbackAdapter.Listener,
 * which logs analytics events and opens further screens through MainActivity or the parent.
 */
package com.elsator.android.views.videoActivity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.JoinWhatsappGroup
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoCta
import com.elsator.android.database.repo.VideoRepo
import com.elsator.android.databinding.ItemContainerVideoSeriesFeedbackV1Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.SeriesFeedbackAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.rating.RatingFragment
import com.elsator.android.views.renewalFragment.RenewalFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment

class SeriesEndFragment : BaseFragment(), VideoActivityModule.Listener {

    private lateinit var binding: ItemContainerVideoSeriesFeedbackV1Binding
    /**
     * Copied from the parent in onViewCreated, like premiumPlan and series. It stays null when the
     * parent is not a VideosContainerFragment.
     */
    private var show: Show? = null
    /**
     * Must be non-null by the time setFeedbackSeriesAdapter runs, because that method passes it to
     * the adapter with a non-null assertion.
     */
    private var series: Series? = null
    var premiumPlan: PremiumItemPlan? = null
    var ratingFragment: RatingFragment? = null
    /**
     * Stays null until the first onResume under a VideosContainerFragment. That null check is what
     * limits building the list and fetching content to a single time.
     */
    private var seriesFeedbackAdapter: SeriesFeedbackAdapter? = null
    /**
     * Starts at -1 and is overwritten with the parent's position by saveCurrentItem on each
     * resume.
     */
    var currentItem: Int = -1
    /**
     * Becomes an empty string rather than null when the argument is absent, and the same holds for
     * sourceSection.
     */
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    private var viewModel: VideoActivityViewModel? = null
    private var currentQuiz: Quiz? = null
    private var listType = 0
    /**
     * Only assigned when the viewer turns out to be the creator, so it stays null for everyone
     * else.
     */
    private var videoRepo: VideoRepo? = null
    private var durationSet = false
    private var videoItem: VideoContentUnit? = null

    override fun onSeriesFeedbackAPISuccess(user: User?) {
        val successMsg = getString(R.string.feedback_submitted_successfully)
        showToast(successMsg, Toast.LENGTH_SHORT)
    }

    /**
     * activity is checked for null before requireActivity is called, so requireActivity cannot
     * throw here. The toast is skipped once the fragment is detached or its activity is finishing.
     */
    override fun onSeriesFeedbackAPIFailure(code: Int, message: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded)
            return

        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Holds the renewal banner from the most recent successful similar-series response, with its
     * type already set to the subscription renewal tag.
     */
    private var subscriptionRenewal: Renewal? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attach leaves attaching the root to the fragment manager, which
        // receives it from the return value.
        binding = ItemContainerVideoSeriesFeedbackV1Binding.inflate(inflater, container, false)
        // Turning off parent-hierarchy animation keeps layout-transition animations inside
        // detailContainer instead of also animating its ancestors.
        binding.detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        if (isInPictureInPictureMode()) {
            return
        }
    }

    /**
     * While in picture-in-picture, all resume work is skipped. Otherwise series_completed is
     * logged on every resume, so coming back to this card counts again.
     */
    override fun onResume() {
        super.onResume()
        if (isInPictureInPictureMode()) return

        EventsManager.setEventName("series_completed")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .addProperty("show_slug",  show?.slug)
            .sendToWebEngageAsWell()
            .send()

        // Refreshes currentItem from the parent before the rest of the resume work.
        saveCurrentItem()

        // setupPip(false) is called only when the host is MainActivity, the series allows PiP and
        // its slug matches the series that CommonUtil returns as the PiP series.
        if (activity is MainActivity && series?.isPipAllowed == true) {
            if (series?.slug != null) {
                if (series?.slug == CommonUtil.getPipSeries()?.slug) {
                    (activity as MainActivity).setupPip(false)
                }
            }
        }

        val parent = parentFragment
        if (parent is VideosContainerFragment) {
            // While this card is visible, the parent's renewal and no-ads views are hidden and
            // false is passed to setViewPagerSwipe.
            parent.hideRenewal()
            parent.hideNoAdsBanner()

            parent.setViewPagerSwipe(false)
            // The adapter is created before the fetch because the success callback adds items
            // through seriesFeedbackAdapter and skips the list when it is null. Later resumes
            // reuse the adapter and do not fetch again.
            if (seriesFeedbackAdapter == null) {
                setFeedbackSeriesAdapter()
                viewModel?.fetchVideoContentUnits(1, series?.slug)
            }

            // sourceScreen is never null after onViewCreated, so this is effectively a "home"
            // check. The event carries the series itself.
            if (sourceScreen != null && sourceScreen == "home" && series != null) {
                RxBus.publish(RxEvent.Action(RxEventType.UPDATE_TODAY_FRAGMENT, series!!))
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The message is only shown when the adapter already exists and holds no items. A failure that
     * arrives while the list has content leaves it untouched.
     */
    override fun onSimilarSeriesAPIFailure(code: Int, message: String) {
        if (isAdded) {
            if (activity == null || requireActivity().isFinishing){
                return
            }

             if (seriesFeedbackAdapter != null && seriesFeedbackAdapter!!.itemCount == 0){
                 binding.states?.hideViewItself()
                 binding.states?.setEmptyStateTitleV2(message)
             }

        }

    }

    /**
     * Builds one mixed list. The integer 10 goes first, then the optional refer-and-earn, WhatsApp
     * and renewal banners, then the series. For example, 3 series plus refer-and-earn and renewal
     * gives [10, referAndEarn, renewal, s1, s2, s3], and 6 is passed to addItems. With no series,
     * every banner is dropped and the empty title is shown instead.
     */
    override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse, isVerified: String?) {
        if (isAdded) {
            if (activity == null || requireActivity().isFinishing)
                return

            binding.states?.hideViewItself()

            val items: ArrayList<Any> = ArrayList<Any>()
            if (!response.items.isNullOrEmpty()) {
                items.add(10)
                if (response.referAndEarn != null) {
                    // Sets the type tag on the response's own refer-and-earn item before adding
                    // it; the renewal item gets the same treatment below.
                    response.referAndEarn!!.type = "refer_and_earn"
                    items.add(response.referAndEarn!!)
                }
                if (response.whatsappJoinBanner != null) {
                    items.add(response.whatsappJoinBanner!!)
                }
                if (response.subscriptionRenewal != null){
                    subscriptionRenewal = response.subscriptionRenewal
                    subscriptionRenewal?.type = "subscription_renewal"
                    items.add(subscriptionRenewal!!)

                }
                items.addAll(response.items!!)

                // Play again is only made visible when there are recommendations to show.
                binding.playAgain?.visibility = View.VISIBLE
            }

            if (items.isNotEmpty()) {
                // The video CTA is assigned before addItems, and only when the response includes
                // one.
                if (response.videoCta != null)
                    seriesFeedbackAdapter?.videoDataCta = response.videoCta!!

                seriesFeedbackAdapter?.addItems(items, false, items.size)

            } else {
                binding.states?.setEmptyStateTitleV2(getString(R.string.no_series_to_load))
            }
        }
    }

    override fun onFeedbackSubmittedSuccess() {
    }

    override fun onFeedbackSubmittedFailure(code: Int, message: String) {

    }

    override fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse) {

    }

    override fun onGetFeedbackOptionsFailure(code: Int, message: String) {

    }

    /**
     * Sets up the view model, arguments, parent data, analytics and RxBus listener, and wires the
     * click handlers. None of this fetches the list; that happens in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(
            this,
            FragmentViewModelFactory(this)
        )[VideoActivityViewModel::class.java]
        // VIDEO_ITEM is optional, and videoItem stays null without it.
        videoItem = if (arguments?.containsKey("VIDEO_ITEM") == true) {
            arguments?.getParcelable("VIDEO_ITEM")
        } else {
            null
        }
        // isSelf starts from the argument, then the series creator check and the video item
        // creator check override it, with the last one winning. Example: argument true, series
        // creator 5, self user 7 gives false; a video creator of 7 then gives true.
        isSelf = arguments?.getBoolean("is_self", false) ?: false
        sourceScreen = arguments?.getString("source_screen") ?: ""
        sourceSection = arguments?.getString("source_section") ?: ""

        // Must run before the adapter is built, since that is where series comes from.
        if (parentFragment is VideosContainerFragment) {
            val parent = parentFragment as VideosContainerFragment
            show = parent.show
            premiumPlan = parent.premiumPlan
            series = parent.series
        }

        if (series?.creator != null) {
            isSelf = series?.creator?.id == getSelfUser()?.id
        }
        if (videoItem?.creator?.id != null) {
            isSelf = videoItem?.creator?.id == getSelfUser()?.id
        }
        if (isSelf) {
            videoRepo = ElsatorApplication.getInstance().videoRepo
        }

        // Logged once per view creation, unlike series_completed in onResume, which repeats on
        // every resume.
        EventsManager.setEventName("series_actions")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("status", "series-completed")
            .addProperty("show_slug",  show?.slug)
            .send()

        // The progress state stays up until one of the similar-series callbacks replaces it.
        binding.states?.setEmptyStateTitleV1(getString(R.string.no_items_to_load))
        binding.states?.showProgress()

        // The subscription is only added when rxDisposable exists. Each event hops to the UI
        // thread and is then handled 200 ms later through a Handler bound to the main looper.
        if (rxDisposable != null) {
            rxDisposable!!.add(
                RxBus.listen(RxEvent.Action::class.java)
                    .subscribe {
                        activity?.runOnUiThread {
                            Handler().postDelayed(
                                {
                                    when (it.eventType) {
                                        // The event must carry the user first and a string second.
                                        // An empty list is ignored, but a single item is not
                                        // enough, because the second item is read as well.
                                        RxEventType.FOLLOW_UNFOLLOW -> {
                                            if (it.items.isEmpty())
                                                return@postDelayed

                                            val user = it.items[0] as User
                                            val sourceScreen = it.items[1] as String
                                            // The creator is replaced and the adapter refreshed
                                            // only when the followed user is this series' creator.
                                            if (series != null && series!!.creator?.id == user.id) {
                                                series!!.creator = user
                                                seriesFeedbackAdapter?.updateFollownUfollow(series!!)
                                            }
                                        }

                                        // The items are the series id followed by the star value,
                                        // both as Int. Only a matching id marks the series as
                                        // submitted and updates the form.
                                        RxEventType.FEEDBACK_SUBMITTED -> {
                                            if (it.items.isEmpty()) return@postDelayed

                                            val seriesId = it.items[0] as Int
                                            val starValue = it.items[1] as Int
                                            if (series != null) {
                                                if (series?.id == seriesId) {
                                                    series?.isFeedbackSubmitted = true

                                                    seriesFeedbackAdapter?.updateForm(series?.isFeedbackSubmitted ?: false)
                                                }
                                            }

                                            // Only 4 or 5 stars can show the rating prompt, and
                                            // only while the first-series-played flag is unset.
                                            // The flag is set at the same moment, so a later
                                            // 5-star rating shows nothing. A 3-star rating never
                                            // shows the prompt.
                                            if (starValue > 3) {
                                                val isFirstSeriesPlayed =
                                                    SharedPreferenceManager.getFirstSeriesPlayed()
                                                if (!isFirstSeriesPlayed) {
                                                    SharedPreferenceManager.setFirstSeriesPlayed()
                                                    binding.ratingCont?.visibility = View.VISIBLE

                                                    EventsManager
                                                        .setEventName("rating")
                                                        .addProperty("source_screen", "series_feedback")
                                                        .addProperty("status", "viewed")
                                                        .addProperty("show_slug",  show?.slug)
                                                        .send()
                                                }
                                            }
                                        }

                                        else -> {}
                                    }
                                },
                                200
                            )
                        }
                    }
            )
        }

        // Does nothing unless the parent is a VideosContainerFragment. The event is logged before
        // the parent restarts the series.
        binding.playAgain?.setOnClickListener {

            val parent = parentFragment
            if (parent is VideosContainerFragment) {
                EventsManager.setEventName("series_actions")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("status", "watch_again")
                    .addProperty("show_slug",  show?.slug)
                    .send()
                parent.startAgain()
            }
        }

        // Hides the rating prompt and records that it was closed.
        binding.closeBt.setOnClickListener {
            binding.ratingCont.visibility = View.GONE

            EventsManager
                .setEventName("rating")
                .addProperty("source_screen", "series_feedback")
                .addProperty("status", "close_clicked")
                .addProperty("show_slug",  show?.slug)
                .send()
        }

        binding.rtBar?.setOnRatingBarChangeListener { _, starValue, _ ->

            if (activity == null || requireActivity().isFinishing) return@setOnRatingBarChangeListener


        }
    }

    /**
     * Copies the parent's currentItem; under any other parent the previous value is kept.
     */
    fun saveCurrentItem() {
        val parent = parentFragment
        if (parent is VideosContainerFragment) {
            currentItem = parent.currentItem
        }
    }

    /**
     * Logs a payment funnel view only when a premium plan exists. It then creates the adapter,
     * which requires series to be non-null.
     */
    fun setFeedbackSeriesAdapter() {
        if (premiumPlan != null) {
            EventsManager.setEventName("payment_funnel")
                .addProperty("screen", "locked_series")
                .addProperty("screen_type", "series_end_card")
                .addProperty("status", "viewed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", premiumPlan?.appliedCouponCode)
                .addProperty("show_slug",  show?.slug)
                .send()
        }

        seriesFeedbackAdapter = SeriesFeedbackAdapter(
            requireContext(),
            series!!,
            premiumPlan,
            object : SeriesFeedbackAdapter.Listener {
                // An unlocked series opens the intro dialog, unless userConfig is null or
                // hideSeriesBottomSheet is true, in which case the player opens directly. A locked
                // or null series opens a new VideosContainerFragment, and only when the host is
                // MainActivity.
                override fun onSeriesClick(series: Series?, index: Int, sectionIndex: Int) {
                    EventsManager.setEventName("series_open")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("source_screen", "series_feedback")
                        .addProperty("source_section", "recommendation")
                        .addProperty("index", index)
                        .addProperty("section_index", sectionIndex)
                        .addProperty("show_slug",  show?.slug)
                        .send()

                    if (series != null && !series.isLocked) {
                        if (userConfig != null && !userConfig!!.hideSeriesBottomSheet) {
                            val jsb = SeriesIntroDialogFragment.newInstance(
                                series,
                                "series_feedback",
                                "recommendation"
                            )
                            jsb.show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                        } else {
                            addSeriesPlayerFragment(series, "series_feedback", "recommendation")
                        }
                    } else if (activity is MainActivity) {
                        // The container opened here is built from the clicked series. Its tag
                        // includes that slug, so each series gets its own tag.
                        val mainActivity = activity as MainActivity
                        mainActivity.addFragment(
                            VideosContainerFragment.newInstance(
                                false,
                                sourceScreen,
                                sourceSection,
                                series
                            ),
                            "${VideosContainerFragment.TAG}_${series?.slug}"
                        )
                    }
                }

                override fun onItemClick(position: Int, item: Any) {

                }

                // A non-blank package name shares through createShareManager with that package. A
                // blank one copies the series short link instead.
                override fun onShareClicked(packageName: String) {
                    if (packageName.isNotBlank()) {
                        EventsManager.setEventName("share")
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("status", "series_end_share_clicked")
                            .addProperty("medium", packageName)
                            .addProperty("show_slug",  show?.slug)
                            .send()
                        createShareManager(
                            series!!,
                            packageName,
                            "feedback_screen",
                            sourceScreen,
                            sourceSection
                        )
                    } else {
                        EventsManager.setEventName("share")
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("status", "series_end_share_clicked")
                            .addProperty("medium", "copy_link")
                            .addProperty("show_slug",  show?.slug)
                            .send()
                        // The copy_link event is logged before this point whether or not a link
                        // exists. The clipboard is written and the toast shown only when shortLink
                        // has text.
                        val clipboardManager =
                            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

                        if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
                            val clip = ClipData.newPlainText("link", series?.shortLink)
                            clipboardManager?.setPrimaryClip(clip)
                            showToast(getString(R.string.link_copied), Toast.LENGTH_SHORT)
                        }
                    }
                }

                override fun onVideoCtaClicked(data: VideoCta) {

                    // If the link is missing or cannot be opened, the error is ignored and the
                    // event below is still sent.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(data.link)
                            )
                        )
                    } catch (e: Exception) {

                    }

                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("status", "video_feedback_cta_clicked")
                        .addProperty("link", data.link)
                        .addProperty("screen_type", "video")
                        .addProperty("show_slug",  show?.slug)
                        .send()
                }

                // The click is always logged, but RenewalFragment only opens when the host is
                // MainActivity.
                override fun onSubscriptionRenewalClicked() {
                    EventsManager.setEventName("renewal")
                        .addProperty("screen", "feedback_screen")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "clicked")
                        .addProperty("show_slug",  show?.slug)
                        .send()

                    if(activity is MainActivity){
                      (activity as MainActivity).addFragment(RenewalFragment.newInstance(
                          sourceScreen,
                          sourceSection,
                          null,
                          null,
                          "feedback_screen"),
                          RenewalFragment.TAG
                      )
                    }
                }

                // Publishes the URI for another subscriber to open, then finishes the activity
                // straight away.
                override fun onReferNEarnClicked(item: HomeDataItem) {

                    RxBus.publish(RxEvent.Action(RxEventType.OPEN_URI, item.uri ?: ""  ))
                    activity?.finish()

                }

                // The onboarding call is made only for groups not yet completed. Opening the URI
                // may fail silently, and the activity is finished either way.
                override fun onJoinWhatsappClicked(item: JoinWhatsappGroup) {
                    EventsManager.setEventName("complete_profile_strip_v1")
                        .addProperty("screen", "feedback")
                        .addProperty("status", "join_clicked")
                        .addProperty("is_completed", item.isCompleted)
                        .addProperty("uri", item.uri)
                        .addProperty("show_slug",  show?.slug)
                        .send()

                    if (!item.isCompleted) {
                        viewModel?.postPremiumUserOnboarding(item.whatsappGroupId)
                    }

                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(item.uri)
                        startActivity(intent)
                    } catch (e: Exception) {

                    }

                    activity?.finish()
                }

                // The same detached or finishing guard as the failure callback. It then opens
                // SeriesFeedbackFragment with the chosen star rating.
                override fun onFeedbackClicked(rating: Int) {

                    if (activity == null || requireActivity().isFinishing || !isAdded)
                        return

                    EventsManager.setEventName("feedback")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "series_end_rating_selected")
                        .addProperty("rating", rating.toString())
                        .addProperty("show_slug",  show?.slug)
                        .send()

                    if (activity is MainActivity) {
                        val fragment = SeriesFeedbackFragment.newInstance(
                            series,
                            sourceScreen,
                            rating
                        )
                        (activity as MainActivity).addFragment(fragment, SeriesFeedbackFragment.TAG)
                    }
                }

                override fun onScrollBack(b: Boolean) {

                }


                // Expects the parent to be a VideosContainerFragment and hands checkout the
                // series-end-card label with two empty strings.
                override fun onPremiumBtnClicked() {
                    val parent = parentFragment as VideosContainerFragment
                    parent.checkout("feedback_screen_series_end_card", "", "")
                }
                override fun onPagination(i: Int, j: Int) {

                }


            })

        // A vertical list with a shared ItemDecoration whose two non-zero sizes come from the
        // _80sdp and _40sdp dimensions.
        binding.rcvSeries.layoutManager = LinearLayoutManager(requireActivity())

        binding.rcvSeries.addItemDecoration(
            ItemDecoration(
                0,
                0, 0, 0, resources.getDimensionPixelSize(R.dimen._80sdp), resources.getDimensionPixelSize(R.dimen._40sdp),
                false
            )
        )

        // The adapter is attached last, after the layout manager and decoration are in place.
        binding.rcvSeries.adapter = seriesFeedbackAdapter
    }

    companion object {
        val TAG: String = "SeriesEndFragment"
        /**
         * Always stores the video item and the self flag. Screen and section are only stored when
         * they have text, so onViewCreated otherwise reads them as empty strings.
         */
        fun newInstance(
            videoItem: VideoContentUnit,
            self: Boolean = false, screen: String? = null, section: String? = null,
        ): SeriesEndFragment {
            val args = Bundle()

            val fragment = SeriesEndFragment()
            args.putParcelable("VIDEO_ITEM", videoItem)
            args.putBoolean("is_self", self)
            if (CommonUtil.textIsNotEmpty(screen)) args.putString("source_screen", screen)
            if (CommonUtil.textIsNotEmpty(section)) args.putString("source_section", section)
            fragment.arguments = args
            return fragment
        }
    }
}
