/*
 * Runs a two-stage feedback screen after a series: a first star rating, then a detailed form with
 * per-rating chips, free text and a second rating bar. onCreate reads the series, source screen
 * and optional rating from the launch intent, asks the view model for rating options and wires
 * every button; a launch rating above zero skips the first stage. The options arrive in
 * onGetFeedbackOptionsSuccess, which fills ratingOptions, and setRatingData restyles the form and
 * rebuilds the chips through setOptionsAdapter. Submitting plays a thank-you animation that
 * records the series, publishes an RxBus event and finishes, while a play-next path can close the
 * screen after a countdown.
 */
package com.elsator.android.views.videoActivity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.SeriesRatingOptions
import com.elsator.android.databinding.ActivitySeriesFeedbackV3Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.FeedbackChipsAdapter
import com.elsator.android.views.widgets.ratingbar.BaseRatingBar

import java.util.ArrayList

import org.json.JSONObject

import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular

class SeriesFeedbackActivity : BaseActivity(), VideoActivityModule.Listener {

    private lateinit var binding: ActivitySeriesFeedbackV3Binding
    /**
     * The overrides below handle the feedback-option, similar-series and submission results for
     * this view model.
     */
    var viewModel: VideoActivityViewModel? = null
    var series: Series? = null
    var sourceScreen: String? = null
    /**
     * Zero means no rating chosen yet, and it is also the value used when the intent has no
     * "rating" extra.
     */
    var mRating: Int = 0
    /**
     * Filled in order from the options response, so the entry at index rating - 1 styles that
     * rating; it stays empty until options arrive.
     */
    var ratingOptions = ArrayList<SeriesRatingOptions>()
    /**
     * Held so onDestroy can cancel it and stop onFinish from running after the screen is gone.
     */
    private var playNextTimer: CountDownTimer? = null
    private var nextSeries: Series? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // startActivity adds "rating" only when it is above zero, so a missing extra leaves
        // mRating at 0 and the screen opens on the first rating stage.
        intent?.let { launchIntent ->
            if (launchIntent.hasExtra("series"))
                series = launchIntent.getParcelableExtra("series")
            if (launchIntent.hasExtra("source_screen"))
                sourceScreen = launchIntent.getStringExtra("source_screen")
            if (launchIntent.hasExtra("rating"))
                mRating = launchIntent.getIntExtra("rating", 0)
        }
        StatusBarUtil.setColor(this, resources.getColor(R.color.colorAccent))

        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(VideoActivityViewModel::class.java)

        binding = ActivitySeriesFeedbackV3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Requested in both branches because the detail form needs ratingOptions whichever stage
        // is shown first.
        viewModel?.getFeedbackOptions()

        // With a rating given at launch, the first stage is hidden and the detail form shows a
        // progress state until onGetFeedbackOptionsSuccess or onGetFeedbackOptionsFailure runs.
        if (mRating > 0) {
            binding.firstRatingCont?.visibility = View.GONE
            binding.states?.showProgress()
            binding.headerLayout?.visibility = View.VISIBLE
            binding.scrollView?.visibility = View.VISIBLE
            binding.bottomCont?.visibility = View.VISIBLE

            EventsManager
                .setEventName("feedback")
                .addProperty("status", "screen_viewed_detail_feedback")
                .addProperty("type", "series")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("rating", mRating)
                .send()
        } else {
            EventsManager
                .setEventName("feedback")
                .addProperty("status", "screen_viewed_initial_feedback")
                .addProperty("type", "series")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("rating", mRating)
                .send()

            binding.simpleRatingBar?.setRating(0f)

            // Coming from "home_bottom_feedback", the success animation and completed label are
            // skipped and the rating bar shows at once.
            if (sourceScreen != null && sourceScreen == "home_bottom_feedback") {
                binding.ltSuccess?.visibility = View.GONE
                binding.tvSeriesCompleted?.visibility = View.GONE
                binding.ratingCont?.visibility = View.VISIBLE
            } else {
                binding.ltSuccess?.speed = 5f
                binding.ltSuccess?.playAnimation()

                binding.ltSuccess?.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.tvSeriesCompleted?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.ltSuccess?.visibility = View.GONE
                        binding.tvSeriesCompleted?.visibility = View.GONE
                        binding.ratingCont?.visibility = View.VISIBLE
                        // Puts back a rating held in mRating when the animation ends, so the bar
                        // matches the stored value.
                        if (mRating > 0)
                            binding.simpleRatingBar?.setRating(mRating.toFloat())
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }

            // The listener for the first-stage bar, attached only when the screen starts at that
            // stage.
            binding.simpleRatingBar?.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
                override fun onRatingChange(baseRatingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
                    // mRating is set here directly, not only through setRatingData, because
                    // setRatingData returns early while ratingOptions is still empty;
                    // onGetFeedbackOptionsSuccess then applies this rating once options load. A
                    // float such as 3.5 truncates to 3.
                    mRating = rating.toInt()
                    setRatingData(mRating)

                    binding.firstRatingCont?.visibility = View.GONE
                    binding.headerLayout?.visibility = View.VISIBLE
                    binding.scrollView?.visibility = View.VISIBLE
                    binding.bottomCont?.visibility = View.VISIBLE

                    EventsManager
                        .setEventName("feedback")
                        .addProperty("status", "initial_rating_selected")
                        .addProperty("type", "series")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("rating", mRating)
                        .send()

                    EventsManager
                        .setEventName("series_rating_selected")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("rating", mRating)
                        .send()

                    // Besides the two EventsManager events, one rating choice also sends a
                    // Singular event carrying the series type, id and title.
                    val attributes = JSONObject()
                    attributes.put(Attributes.sngAttrContentType.toString(), "series")
                    attributes.put(Attributes.sngAttrContentId.toString(), series?.id)
                    attributes.put(Attributes.sngAttrContent.toString(), series?.title)
                    Singular.eventJSON(Events.sngTutorialComplete.toString(), attributes)

                    EventsManager
                        .setEventName("feedback")
                        .addProperty("status", "screen_viewed_detail_feedback")
                        .addProperty("type", "series")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("rating", mRating)
                        .send()
                }

            })

            // The play-next fetch runs only when getSelfUser()?.isOddUser is true and the
            // "series_end_play_next" remote flag is on; otherwise the skip button is shown now,
            // and on the fetch path the similar-series callbacks pick which button appears.
            if (getSelfUser()?.isOddUser == true && FirebaseRemoteConfigManager.getBoolean("series_end_play_next")) {
                viewModel?.fetchSimilarSeries(1, series?.slug, "play_next")
            } else {
                binding.ivSkipNow?.visibility = View.VISIBLE
            }

            binding.ivSkipNow?.setOnClickListener {
                EventsManager
                    .setEventName("feedback")
                    .addProperty("status", "skip_clicked")
                    .addProperty("type", "series")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("rating", mRating)
                    .send()
                finish()
            }

        }
        // These bindings run for both stages, so the header, image and second rating bar are ready
        // before the detail form is shown.
        binding.tvFeedbackTitle?.text = series?.actualDisplayTitle
        binding.tvSeries?.text = "${series?.actualDisplayTitle} pura kar liya hain"

        binding.tvTitle?.text = series?.actualImageTitle
        ImageManager.loadImage(binding.ivImage, series?.image)

        // setRatingData updates mRating only when it accepts the value, so the event below reports
        // mRating as it stands after that call.
        binding.ratingBar2?.setOnRatingChangeListener { baseRatingBar, f, b ->
            setRatingData(f.toInt())
            EventsManager
                .setEventName("feedback")
                .addProperty("status", "detail_rating_selected")
                .addProperty("type", "series")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("rating", mRating)
                .send()
        }

        // The analytics event is sent on every tap, but the submission itself runs only when the
        // chip list holds a FeedbackChipsAdapter, which exists only after setOptionsAdapter has
        // run for a rating.
        binding.submitCard?.setOnClickListener {
            EventsManager
                .setEventName("feedback")
                .addProperty("status", "detail_feedback_submitted")
                .addProperty("type", "series")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("rating", mRating)
                .addProperty("feedback", "${binding.etFeedbackInput?.text}")
                .send()

            if (binding.feedbackRcv?.adapter != null && binding.feedbackRcv?.adapter is FeedbackChipsAdapter) {
                viewModel?.submitSeriesFeedback(series, binding.etFeedbackInput?.text?.toString(), mRating)
                CommonUtil.hideKeyboard(binding.etFeedbackInput)
                // The activity closes from the thank-you animation's end, not from
                // onFeedbackSubmittedSuccess, so it does not wait for the submission result.
                showThankYou()
            }

        }

        binding.ivBack?.setOnClickListener {
            EventsManager
                .setEventName("feedback")
                .addProperty("status", "back_clicked")
                .addProperty("type", "series")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("rating", mRating)
                .send()
            // Hides the keyboard before finishing, in case the feedback text field has focus.
            CommonUtil.hideKeyboard(binding.etFeedbackInput)
            finish()
        }

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onFinish from firing into a destroyed activity.
        playNextTimer?.cancel()
        playNextTimer = null
        viewModel?.destroy()
        // Published on every destroy, whether the user submitted, skipped, went back or took play
        // next.
        RxBus.publish(RxEvent.Action(RxEventType.UPDATE_SERIES_INTRO_SCREEN, true))
    }

    /**
     * Null entries are skipped, so the list holds only the non-null options, in the order one to
     * five.
     */
    override fun onGetFeedbackOptionsSuccess(data: SeriesRatingAPIResponse) {
        binding.states?.hideProgress()

        data.one?.let { ratingOptions.add(it) }
        data.two?.let { ratingOptions.add(it) }
        data.three?.let { ratingOptions.add(it) }
        data.four?.let { ratingOptions.add(it) }
        data.five?.let { ratingOptions.add(it) }

        // Applies a rating that was chosen earlier, either from the launch intent or from the
        // first-stage bar before the options loaded.
        if (mRating > 0) {
            setRatingData(mRating)
        }
    }

    override fun onGetFeedbackOptionsFailure(code: Int, message: String) {
        // The message is shown only when the detail form is visible, which in onCreate happens at
        // once when mRating is above zero.
        if (mRating > 0) {
            binding.states?.setEmptyStateTitleV2(message)
        }
    }

    override fun onFeedbackSubmittedSuccess() {

    }

    override fun onFeedbackSubmittedFailure(code: Int, message: String) {

    }

    override fun onSimilarSeriesAPISuccess(data: SeriesApiResponse, seriesSectionGroup: String?) {
        // The response can arrive after the user has skipped or gone back, so nothing is changed
        // on a closing activity.
        if (isFinishing) return

        // Only the first series of the first item is used; an empty items list or an empty first
        // categorySeries falls back to the skip button.
        if (data.items?.isNullOrEmpty() == false && data.items?.get(0)?.categorySeries?.isNullOrEmpty() == false) {
            nextSeries = data.items?.get(0)?.categorySeries?.get(0)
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
                .send()
            binding.ivSkipNow?.visibility = View.GONE
            binding.ivPlayNext?.visibility = View.VISIBLE
            setNextSeriesPlayTimer()
        } else {
            binding.ivSkipNow?.visibility = View.VISIBLE
            binding.ivPlayNext?.visibility = View.GONE
        }
    }

    override fun onSimilarSeriesAPIFailure(code: Int, message: String) {
        if (isFinishing) return

        binding.ivSkipNow?.visibility = View.VISIBLE
    }

    fun setNextSeriesPlayTimer() {
        // The click handler here only logs the click and finishes the activity, and the countdown
        // keeps running until onDestroy cancels it.
        binding.ivPlayNext.setOnClickListener { v ->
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
                .send()
            finish()
        }
        // CountDownTimer fires its first tick right after start, and secondsLeft is decremented before
        // display. The label therefore reads 3s, 2s, 1s, 0s across the four seconds, and then
        // onFinish plays next automatically.
        var secondsLeft = 4
        // Four seconds in total with a tick each second, so the label drops to 0s before onFinish
        // closes the screen.
        playNextTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The label is not updated while the activity is closing, for example after a
                // play-next or back tap.
                if (isFinishing) return
                secondsLeft--
                binding.ivPlayNext.text = "Play Next ${secondsLeft}s"
            }

            override fun onFinish() {
                // Guards against a timer callback after finish has already been called but before
                // onDestroy cancels the timer.
                if (isFinishing) return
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
                    .send()
                finish()
            }
        }
        playNextTimer?.start()
    }

    fun setOptionsAdapter(ratingOptions: SeriesRatingOptions) {
        // Clearing the adapter and layout manager first lets a new rating fully replace the chips
        // of the previous one.
        binding.feedbackRcv?.adapter = null
        binding.feedbackRcv?.layoutManager = null

        // The colour must be non-null or the !! throws; null entries in feedbacks are dropped, and
        // chip taps have no handler here.
        val adapter = FeedbackChipsAdapter(this, ratingOptions.feedbacks.filterNotNull(), ratingOptions.colour!!) { feedback, position ->

        }

        val layoutParams = FlexboxLayoutManager(binding.feedbackRcv.context)

        binding.feedbackRcv.layoutManager = layoutParams
        binding.feedbackRcv.setHasFixedSize(false)
        binding.feedbackRcv.adapter = adapter
        // An empty question leaves the current text of tvTellUs as it was.
        if (CommonUtil.textIsNotEmpty(ratingOptions.question)) {
            binding.tvTellUs.text = ratingOptions.question
        }
    }

    fun setRatingData(rating: Int) {
        // rating is 1-based and picks the matching entry of ratingOptions
        if (ratingOptions.isNullOrEmpty() || rating <= 0 || rating > ratingOptions.size) return
        mRating = rating
        // For example, rating 3 picks ratingOptions[2], shows lottieThree, and takes its title and
        // colour for the texts, smiley tint and submit card.
        val ratingOption = ratingOptions[rating - 1]

        // All five animations are hidden first so only the one for the new rating stays visible.
        binding.lottieOne?.visibility = View.GONE
        binding.lottieTwo?.visibility = View.GONE
        binding.lottieThree?.visibility = View.GONE
        binding.lottieFour?.visibility = View.GONE
        binding.lottieFive?.visibility = View.GONE
        when (rating) {
            1 -> {
                binding.lottieOne?.visibility = View.VISIBLE
            }
            2 -> {
                binding.lottieTwo?.visibility = View.VISIBLE
            }
            3 -> {
                binding.lottieThree?.visibility = View.VISIBLE
            }
            4 -> {
                binding.lottieFour?.visibility = View.VISIBLE
            }
            5 -> {
                binding.lottieFive?.visibility = View.VISIBLE
            }
        }
        binding.tvRatingTitle?.text = ratingOption.title
        // Color.parseColor throws on a colour string it cannot read, so every option needs a valid
        // colour.
        binding.tvRatingTitle?.setTextColor(Color.parseColor(ratingOption.colour))
        binding.ratingBar2?.setTintColorForSmiley(rating, ratingOption.colour)
        binding.submitCard?.setCardBackgroundColor(Color.parseColor(ratingOption.colour))

        setOptionsAdapter(ratingOption)
    }

    fun showThankYou() {
        binding.thankYouCont?.visibility = View.VISIBLE
        binding.ltThankyou?.speed = 5f
        binding.ltThankyou?.playAnimation()
        binding.ltThankyou?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                CommonUtil.hideKeyboard(binding.etFeedbackInput)
                // Stores -1 when series is null; the same fallback id goes into the
                // FEEDBACK_SUBMITTED event along with mRating.
                SharedPreferenceManager.storeFeedbackSeriesId(series?.id ?: -1)
                RxBus.publish(
                    RxEvent.Action(
                        RxEventType.FEEDBACK_SUBMITTED,
                        series?.id ?: -1,
                        mRating
                    )
                )
                // Closes only when the animation ends, after the series id is stored and the event
                // is published.
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    companion object {
        /**
         * Each argument is optional; a null series or source screen adds no extra, and a rating of
         * 0 or less adds no "rating" extra, so the screen starts on the first rating stage.
         */
        fun startActivity(context: Context, series: Series? = null, sourceScreen: String? = null, rating: Int = 0) {
            val intent = Intent(context, SeriesFeedbackActivity::class.java)
            series?.let { s -> intent.putExtra("series", s) }
            sourceScreen?.let { s -> intent.putExtra("source_screen", s) }
            if (rating > 0) {
                intent.putExtra("rating", rating)
            }
            context.startActivity(intent)
        }
    }

}
