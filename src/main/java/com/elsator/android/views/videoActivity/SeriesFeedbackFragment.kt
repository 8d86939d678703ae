/*
 * Shows a feedback screen after a series ends. It reads the series, show, source screen and an
 * optional starting rating from its arguments, then asks the view model for the options that go
 * with each rating. It switches between an initial rating step and a detail step, which has chips,
 * free text and a submit button. Rating changes from either bar go through setRatingData, which
 * picks the matching entry of ratingOptions and recolours the detail views. Submitting plays a
 * thank-you animation; when it ends, the screen stores the series id, publishes a bus event and
 * closes. When a next series is found, a four-second countdown replaces the skip button.
 */
package com.elsator.android.views.videoActivity

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.SeriesRatingOptions
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ActivitySeriesFeedbackV3Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.FeedbackChipsAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.ratingbar.BaseRatingBar
import org.json.JSONObject
import com.singular.sdk.Attributes
import com.singular.sdk.Singular
import com.singular.sdk.Events

/**
 * The on...Success and on...Failure overrides below are the listener callbacks that report
 * feedback options, similar series and submission results back to this screen.
 */
class SeriesFeedbackFragment : BaseFragment(), VideoActivityModule.Listener {

    /**
     * Kept so that onDestroy can cancel a running countdown; it stays null until
     * setNextSeriesPlayTimer runs.
     */
    private var playNextTimer: CountDownTimer?=null
    private lateinit var binding: ActivitySeriesFeedbackV3Binding
    /**
     * First series of the similar-series response; it is read only by the play-next analytics
     * events.
     */
    private var nextSeries: Series? = null
    /**
     * Filled in onGetFeedbackOptionsSuccess by appending entries one to five in order and skipping
     * nulls; a rating r reads entry r - 1.
     */
    var ratingOptions: ArrayList<SeriesRatingOptions> = ArrayList()
    var series: Series? = null
    var show: Show? = null
    /**
     * Zero means no rating has been chosen yet and keeps the initial rating step; a positive value
     * opens straight on the detail step.
     */
    var mRating: Int = 0
    var viewModel: VideoActivityViewModel? = null
    var sourceScreen: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory is given this fragment, and the listener overrides below receive the results
        // of the calls made on this view model.
        viewModel =
            ViewModelProvider(this, FragmentViewModelFactory(this)).get(
                VideoActivityViewModel::class.java
            )

        // Each argument is read only when its key is present, so a missing key leaves the field
        // null or 0; newInstance leaves out "rating" when it is not positive.
        if(arguments!=null && arguments!!.containsKey("series")){
            series = arguments!!.getParcelable("series")
        }


        if(arguments!=null && arguments!!.containsKey("show")){
            show = arguments!!.getParcelable("show")
        }

        if(arguments!=null && arguments!!.containsKey("source_screen")){
            sourceScreen = arguments!!.getString("source_screen")
        }

        if( arguments!=null && arguments!!.containsKey("rating")){
            mRating = arguments!!.getInt("rating",0)
        }

        // isSelf changes only when the series has a creator, and is true when that creator's id
        // matches selfUser's id.
        if (series?.creator != null) {
            isSelf = series?.creator?.id == selfUser?.id
        }

        // Options are requested on every open; until they arrive setRatingData does nothing, which
        // is why the success callback applies mRating again.
        viewModel?.getFeedbackOptions()

        // A preset rating skips the initial step: the detail views appear at once, with a progress
        // state until the options load.
        if (mRating > 0) {
            binding.firstRatingCont.visibility = View.GONE
            binding.states.showProgress()
            binding.headerLayout.visibility = View.VISIBLE
            binding.scrollView.visibility = View.VISIBLE
            binding.bottomCont.visibility = View.VISIBLE

            EventsManager
                .setEventName("feedback")
                .addProperty("status", "screen_viewed_detail_feedback")
                .addProperty("type", "series")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("rating", mRating)
                .addProperty("show", show?.slug)
                .send()
        }
        else {
            EventsManager
                .setEventName("feedback")
                .addProperty("status", "screen_viewed_initial_feedback")
                .addProperty("type", "series")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("rating", mRating)
                .addProperty("show", show?.slug)
                .send()

            // Initial step: the bar starts empty so that the first change comes from the user.
            binding.simpleRatingBar.rating = 0f
            // Coming from the home bottom feedback entry skips the completion animation and text
            // and shows the rating bar at once.
            if (sourceScreen == "home_bottom_feedback") {
                binding.tvSeriesCompleted.visibility=View.GONE
                binding.ltSuccess.visibility=View.GONE
                binding.ratingCont.visibility = View.VISIBLE
            }
            else {
                // Otherwise the success animation plays at five times speed; when it ends, the
                // animation and completion text are hidden and the rating bar is revealed.
                binding.ltSuccess.speed = 5f
                binding.ltSuccess.playAnimation()
                binding.ltSuccess.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.ltSuccess.visibility=View.GONE
                        binding.tvSeriesCompleted.visibility=View.GONE
                        binding.ratingCont.visibility = View.VISIBLE
                        if (mRating > 0) {
                            binding.simpleRatingBar.rating = mRating.toFloat()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        binding.tvSeriesCompleted.visibility=View.VISIBLE
                    }
                })
            }

            // Picking a first rating stores it, applies its options and moves to the detail step.
            // It also sends three analytics events and one Singular event carrying the series
            // content attributes.
            binding.simpleRatingBar.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
                override fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
                    // The float is truncated, so 3.5 would become 3.
                    mRating = rating.toInt()
                    setRatingData(mRating)

                    binding.firstRatingCont.visibility = View.GONE
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.scrollView.visibility = View.VISIBLE
                    binding.bottomCont.visibility = View.VISIBLE

                    EventsManager
                        .setEventName("feedback")
                        .addProperty("status", "initial_rating_selected")
                        .addProperty("type", "series")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("rating", mRating)
                        .addProperty("show", show?.slug)
                        .send()

                    EventsManager
                        .setEventName("series_rating_selected")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("rating", mRating)
                        .addProperty("show", show?.slug)
                        .send()

                    // The Singular event parameters are keyed by the SDK's attribute names and
                    // hold the content type, id and title.
                    val params = JSONObject()
                    params.put(Attributes.sngAttrContentType.toString(), "series")
                    params.put(Attributes.sngAttrContentId.toString(), series?.id)
                    params.put(Attributes.sngAttrContent.toString(), series?.title)

                    Singular.eventJSON(Events.sngTutorialComplete.toString(), params)

                    EventsManager
                        .setEventName("feedback")
                        .addProperty("status", "screen_viewed_detail_feedback")
                        .addProperty("type", "series")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("rating", mRating)
                        .addProperty("show", show?.slug)
                        .send()
                }
            })

            // The play-next lookup runs only when the user's isOddUser flag and the remote flag
            // are both true; otherwise the skip button is shown right away. After the lookup, the
            // similar-series callbacks decide which button appears.
            if (selfUser?.isOddUser == true && FirebaseRemoteConfigManager.getBoolean("series_end_play_next"))
                viewModel?.fetchSimilarSeries(1,series?.slug,"play_next")
            else
                binding.ivSkipNow.visibility=View.VISIBLE

            // Skip logs its event and closes the screen without submitting anything.
            binding.ivSkipNow.setOnClickListener {
                EventsManager
                    .setEventName("feedback")
                    .addProperty("status", "skip_clicked")
                    .addProperty("type", "series")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("rating", mRating)
                    .addProperty("show", show?.slug)
                    .send()
                popBackStack()
            }
        }

        // The header texts and image are filled in for both steps.
        binding.tvFeedbackTitle.text = series?.actualDisplayTitle
        binding.tvSeries.text = "${series?.actualDisplayTitle} pura kar liya hain"
        binding.tvTitle.text = series?.actualImageTitle
        ImageManager.loadImage(binding.ivImage, series?.image)

        // The detail bar rating goes through setRatingData, which updates mRating only for a valid
        // rating, so the event reports whatever mRating holds after that check.
        binding.ratingBar2.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
                setRatingData(rating.toInt())

                EventsManager
                    .setEventName("feedback")
                    .addProperty("status", "detail_rating_selected")
                    .addProperty("type", "series")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("rating", mRating)
                    .addProperty("show", show?.slug)
                    .send()
            }
        })

        // When this series allows picture-in-picture and matches the current PiP series, the
        // paused flag is cleared and the hosting MainActivity is told setupPip(false).
        if ((series?.isPipAllowed == true)) {
            if (series?.slug != null && series?.slug == CommonUtil.getPipSeries()?.slug) {
                CommonUtil.setPipVideoPaused(false)
                if (activity is MainActivity) {
                    (activity as MainActivity).setupPip(false)
                }
            }
        }

        // The analytics event is always sent, but a submission happens only once feedbackRcv holds
        // a FeedbackChipsAdapter. setRatingData installs that adapter after a valid rating with
        // loaded options, so a tap before then only logs.
        binding.submitCard.setOnClickListener {

            EventsManager
                .setEventName("feedback")
                .addProperty("status", "detail_feedback_submitted")
                .addProperty("type", "series")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("rating", mRating)
                .addProperty("show", show?.slug)
                .addProperty("feedback", binding.etFeedbackInput.text.toString())
                .send()

            if (binding.feedbackRcv.adapter != null && binding.feedbackRcv.adapter is FeedbackChipsAdapter) {
                // Only the typed text and the rating are passed along with the series.
                viewModel?.submitSeriesFeedback(
                    series = series,
                    feedbackString = binding.etFeedbackInput.text?.toString(),
                    rating = mRating
                )
                CommonUtil.hideKeyboard(binding.etFeedbackInput)
                // The thank-you animation handles closing the screen, so nothing here waits for
                // the submission result.
                showThankYou()
            }
        }

        // Back logs its event, hides the keyboard so it does not stay over the previous screen,
        // and closes.
        binding.ivBack.setOnClickListener {

            EventsManager
                .setEventName("feedback")
                .addProperty("status", "back_clicked")
                .addProperty("type", "series")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("rating", mRating)
                .addProperty("show", show?.slug)
                .send()

            CommonUtil.hideKeyboard(binding.etFeedbackInput)
            popBackStack()
        }
    }

    /**
     * Called from onSimilarSeriesAPISuccess once nextSeries is set. It wires the play-next button
     * to close the screen at once and starts the auto countdown.
     */
    fun setNextSeriesPlayTimer(){
        binding.ivPlayNext.setOnClickListener {

            EventsManager
                .setEventName("feedback")
                .addProperty("status", "play_next_cta_clicked")
                .addProperty("type", "series")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("next_series_title", nextSeries?.title)
                .addProperty("next_series_id", nextSeries?.id)
                .addProperty("next_series_slug", nextSeries?.slug)
                .addProperty("source_screen", sourceScreen)
                .addProperty("rating", mRating)
                .addProperty("show", show?.slug)
                .send()

            popBackStack()
        }
        // Counts down on the play-next button and closes the screen when it runs out
        var nextItemPlayTimer = 4
        // With 4000 ms and 1000 ms ticks, the counter starts at 4 and each tick subtracts one
        // before drawing, so the first label reads "Play Next 3s".
        playNextTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The timer can tick after the fragment is detached; this guard keeps those ticks
                // from touching the binding.
                if (isAdded) {
                    nextItemPlayTimer -= 1
                    binding.ivPlayNext.text = "Play Next ${nextItemPlayTimer}s"
                }
            }

            override fun onFinish() {
                // The same guard keeps a late finish from logging or popping the back stack for a
                // screen that is no longer attached.
                if (isAdded) {

                    EventsManager
                        .setEventName("feedback")
                        .addProperty("status", "play_next_cta_auto")
                        .addProperty("type", "series")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("next_series_title", nextSeries?.title)
                        .addProperty("next_series_id", nextSeries?.id)
                        .addProperty("next_series_slug", nextSeries?.slug)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("rating", mRating)
                        .addProperty("show", show?.slug)
                        .send()
                    popBackStack()
                }
            }
        }.start()
    }

    /**
     * The binding is created here, and onViewCreated and every callback use it afterwards.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivitySeriesFeedbackV3Binding.inflate(inflater, container, false)
        // With this off, layout transitions inside detailContainer animate only that container and
        // not its parent views.
        binding.detailContainer.layoutTransition?.setAnimateParentHierarchy(false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Cancelling the timer stops a later onFinish from popping the back stack; the view model is
     * then released.
     */
    override fun onDestroy() {
        super.onDestroy()
        playNextTimer?.cancel()
        playNextTimer = null
        viewModel?.destroy()
    }

    /**
     * Options are added in the order one to five with nulls skipped, then the progress state is
     * hidden. A preset or already chosen rating is applied again now that the options exist.
     */
    override fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse) {
        if (isAdded) {
            binding.states?.hideProgress()
            if(response.one!=null)
                ratingOptions.add(response.one!!)
            if(response.two!=null)
                ratingOptions.add(response.two!!)
            if(response.three!=null)
                ratingOptions.add(response.three!!)
            if(response.four!=null)
                ratingOptions.add(response.four!!)
            if(response.five!=null)
                ratingOptions.add(response.five!!)

            if (mRating > 0) {
                setRatingData(mRating)
            }
        }
    }

    /**
     * This needs a non-empty item list whose first item has a non-empty categorySeries; its first
     * series becomes nextSeries. Play next then replaces skip and the countdown starts. Otherwise
     * only skip is shown.
     */
    override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse, apiCallSource: String?) {
        if (isAdded) {
            if (!response.items.isNullOrEmpty() && !response.items?.get(0)?.categorySeries.isNullOrEmpty()) {
                nextSeries=response.items?.get(0)?.categorySeries?.get(0)

                EventsManager
                    .setEventName("feedback")
                    .addProperty("status", "play_next_cta_viewed")
                    .addProperty("type", "series")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("next_series_title", nextSeries?.title)
                    .addProperty("next_series_id", nextSeries?.id)
                    .addProperty("next_series_slug", nextSeries?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("rating", mRating)
                    .addProperty("show", show?.slug)
                    .send()

                binding.ivSkipNow.visibility=View.GONE
                binding.ivPlayNext.visibility=View.VISIBLE
                setNextSeriesPlayTimer()
            } else {
                binding.ivSkipNow.visibility=View.VISIBLE
                binding.ivPlayNext.visibility=View.GONE
            }
        }
    }

    /**
     * On failure the skip button is revealed so the user still has a way out.
     */
    override fun onSimilarSeriesAPIFailure(title: Int, message: String) {
        if (isAdded) {
            binding.ivSkipNow.visibility=View.VISIBLE
        }
    }

    /**
     * The error shows only when a rating is already set. With no rating the failure is silent, and
     * later ratings do nothing because ratingOptions stays empty.
     */
    override fun onGetFeedbackOptionsFailure(title: Int, message: String) {
        if (isAdded && mRating > 0) {
            binding.states?.setEmptyStateTitleV2(message)
        }
    }

    /**
     * Nothing runs on the result; the screen closes through showThankYou regardless.
     */
    override fun onFeedbackSubmittedSuccess() {

    }

    override fun onFeedbackSubmittedFailure(title: Int, message: String) {

    }

    /**
     * The old adapter and layout manager are cleared first so that chips for a new rating replace
     * the old ones. A null colour throws here. The question text replaces tvTellUs only when it is
     * not empty, so an empty question keeps the previous text.
     */
    fun setOptionsAdapter(ratingOptions: SeriesRatingOptions) {

        binding.feedbackRcv.adapter = null
        binding.feedbackRcv.layoutManager = null

        val adapter = FeedbackChipsAdapter(requireContext(), ratingOptions.feedbacks.filterNotNull(), ratingOptions.colour!!) { item, pos ->

        }
        val layoutManager = FlexboxLayoutManager(binding.feedbackRcv.context)
        binding.feedbackRcv.layoutManager = layoutManager
        binding.feedbackRcv.setHasFixedSize(false)
        binding.feedbackRcv.adapter = adapter

        if (CommonUtil.textIsNotEmpty(ratingOptions.question)) {
            binding.tvTellUs.text = ratingOptions.question
        }
    }

    /**
     * This accepts ratings from 1 up to ratingOptions.size; anything else, or an empty list,
     * changes nothing, not even mRating. For example, rating 4 with five options reads index 3,
     * shows lottieFour and parses that entry's colour for the title, the smiley tint and the
     * submit card.
     */
    fun setRatingData(rating: Int) {
        if (ratingOptions.isNotEmpty() && rating > 0 && rating <= ratingOptions.size) {
            mRating = rating
            val options = ratingOptions.get(rating - 1)

            // All five animations are hidden first, so only the one for the current rating stays
            // visible.
            binding.lottieOne.visibility = View.GONE
            binding.lottieTwo.visibility = View.GONE
            binding.lottieThree.visibility = View.GONE
            binding.lottieFour.visibility = View.GONE
            binding.lottieFive.visibility = View.GONE

            // A rating above 5, allowed when there are more than five options, leaves every
            // animation hidden.
            when(rating) {
                1 -> binding.lottieOne.visibility = View.VISIBLE
                2 -> binding.lottieTwo.visibility = View.VISIBLE
                3 -> binding.lottieThree.visibility = View.VISIBLE
                4 -> binding.lottieFour.visibility = View.VISIBLE
                5 -> binding.lottieFive.visibility = View.VISIBLE
            }

            binding.tvRatingTitle.text = options.title
            // Color.parseColor throws IllegalArgumentException on an unparseable colour string.
            binding.tvRatingTitle.setTextColor(Color.parseColor(options.colour))
            binding.ratingBar2.setTintColorForSmiley(rating, options.colour)
            binding.submitCard.setCardBackgroundColor(Color.parseColor(options.colour))
            setOptionsAdapter(options)
        }
    }

    /**
     * Shows the overlay and plays the thank-you animation at five times speed; all follow-up work
     * waits for it to end.
     */
    fun showThankYou() {
        binding.thankYouCont.visibility = View.VISIBLE
        binding.ltThankyou.speed = 5f
        binding.ltThankyou.playAnimation()
        binding.ltThankyou.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // When the animation ends, the series id is stored and FEEDBACK_SUBMITTED is published
            // with the series id and mRating, before the screen closes.
            override fun onAnimationEnd(animation: Animator) {
                CommonUtil.hideKeyboard(binding.etFeedbackInput)
                // -1 stands in for the id when series is null, both in storage and in the event.
                SharedPreferenceManager.storeFeedbackSeriesId(series?.id ?: -1)
                RxBus.publish(
                    RxEvent.Action(
                        RxEventType.FEEDBACK_SUBMITTED, arrayOf(
                            series?.id ?: -1,
                            mRating
                        )
                    )
                )
                popBackStack()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * newInstance stores only non-null values and a positive rating, which matches the containsKey
     * checks in onViewCreated.
     */
    companion object {
        /**
         * Simple class name, available as a tag for the fragment.
         */
        val TAG = SeriesFeedbackFragment::class.java.simpleName
        fun newInstance(series: Series? = null, sourceScreen:String? = null, rating:Int= 0,show: Show? = null): SeriesFeedbackFragment {
            val fragment = SeriesFeedbackFragment()
            val bundle = Bundle()
            series?.let { bundle.putParcelable("series", it) }
            show?.let { bundle.putParcelable("show", it) }
            sourceScreen?.let { bundle.putString("source_screen", it) }
            if(rating>0)
                bundle.putInt("rating", rating)
            fragment.arguments = bundle
            return fragment
        }
    }
}
