/*
 * Shows the introduction screen for one series. It reads a Series and its source labels from the
 * launching intent, asks the view model to fetch the series, and fills the screen when the
 * SeriesIntroModule.Listener callbacks deliver the result. The fields series, playThisSeries and
 * plan are shared by all the click handlers. They are read at click time, so each handler sees
 * whatever the latest successful fetch stored. Play and buy are mutually exclusive and depend on
 * the lock state. Save and unsave go through the view model. An RxBus subscription can refetch the
 * series or close the screen.
 */
package com.elsator.android.views.seriesIntro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesTag
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ActivitySeriesIntroV2Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.BlurBuilder
import com.elsator.android.utils.TimeUtils
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.SeriesIntroVideoItemAdapter
import com.elsator.android.views.commonAdapter.SeriesTagChipsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.videoActivity.VideoActivity

class SeriesIntroActivity : BaseActivity(), SeriesIntroModule.Listener {


    companion object {
        val TAG = "SeriesIntroActivity"

        /**
         * Launches the screen directly, adding each extra only when its argument is non-null. This
         * is why onCreate can use !! on a string extra once hasExtra reports it.
         */
        fun startActivity(
            activity: Activity,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            fromSearch: String? = null
        ) {
            val intent = Intent(activity, SeriesIntroActivity::class.java)
            if (series != null) {
                intent.putExtra("series", series)
            }
            sourceScreen?.run {
                intent.putExtra("source_screen", sourceScreen)
            }
            fromSearch?.run {
                intent.putExtra("search_query", fromSearch)

            }
            sourceSection?.run {
                intent.putExtra("source_section", sourceSection)
            }
            activity.startActivity(intent)
        }

        /**
         * Builds the same intent as startActivity with the same keys, but returns it so the caller
         * decides how to launch it. It accepts any Context, not only an Activity.
         */
        fun newInstance(
            activity: Context,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            fromSearch: String? = null
        ): Intent {
            val intent = Intent(activity, SeriesIntroActivity::class.java)
            if (series != null) {
                intent.putExtra("series", series)
            }
            if (sourceScreen != null) {
                intent.putExtra("source_screen", sourceScreen)
            }
            if (fromSearch != null) {
                intent.putExtra("search_query", fromSearch)

            }
            if (sourceSection != null) {
                intent.putExtra("source_section", sourceSection)
            }
            return intent
        }
    }

    /**
     * Starts as the intent's series and is replaced wholesale by response.series on every
     * successful fetch. Changes made before a refetch, such as lastContentUnit or isSaved, are
     * then overwritten by the server copy.
     */
    private var series: Series? = null
    private lateinit var binding: ActivitySeriesIntroV2Binding
    var viewModel: SeriesIntroViewModel? = null
    /**
     * Stays empty when the extra is absent, and is sent as-is with every analytics and
     * payment-funnel event from this screen.
     */
    var sourceScreen = ""
    var sourceSection = ""
    var itemsAdapter: SeriesIntroVideoItemAdapter? = null
    /**
     * Starts true before any response arrives. onSeriesAPISuccess then sets it to true only for a
     * non-null, unlocked series. The play button and the item clicks do nothing while it is false.
     */
    private var playThisSeries: Boolean = true
    /**
     * Only assigned when a response carries a plan, so a later response without one keeps the
     * earlier plan. It may still be null when buy is clicked before any plan has arrived.
     */
    var plan: PremiumItemPlan? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate but before the binding is inflated, so the inflated views
        // take this theme.
        setTheme(R.style.FullScreen1)
        // Draw the layout behind a transparent status bar
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        // A transparent status bar lets the full-screen layout show the cover image underneath it.
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivitySeriesIntroV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // A series with a slug is required: the fetch below dereferences series?.slug with !!, so
        // launching without the "series" extra throws.
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")!!
        }
        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")!!
        }

        // The factory receives this activity, and the activity implements the module listener that
        // receives the fetch and save results.
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(
            SeriesIntroViewModel::class.java
        )


        // The progress state stays until onSeriesAPISuccess hides the state view or
        // onSeriesAPIFailure swaps it for the error message.
        binding.states?.showProgress()
        viewModel?.fetchSeries(series?.slug!!, series?.lastContentUnit)

        // Sends the back event and the "closed" funnel event before leaving, so both go out while
        // series and plan are still readable.
        binding.ivBack?.setOnClickListener {
            EventsManager.setEventName("series_detail_intro")
                .addProperty("status", "back_clicked")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()

            paymentFunnelEvent("closed")
            onBackPressed()
        }

        // Runs on every onCreate, so an activity that is recreated logs "viewed" again.
        EventsManager.setEventName("series_detail_intro")
            .addProperty("status", "viewed")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .send()

        paymentFunnelEvent("viewed")

        // Passes the current plan, which is null if no response with a plan has arrived yet.
        binding.buyNowBtn?.setOnClickListener {
            paymentFunnelEvent("bottom_buy_click")
            openPlayBillingOrPaymentScreen(
                plan,
                series,
                "series_detail_intro",
                sourceScreen,
                sourceSection
            )
        }

        // The status and lastContentUnit follow the same branches that set the button label. A
        // completed series gets "start_again_clicked" and lastContentUnit null. Otherwise
        // lastContentUnit becomes playCuSlug: for example playCuSlug "abc" gives
        // "continue_clicked", while a null playCuSlug gives "start_now_clicked".
        binding.playBtn?.setOnClickListener {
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
                        .addProperty(
                            "status",
                            if (series?.playCuSlug != null) "continue_clicked" else "start_now_clicked"
                        )
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .send()
                }

                // The series just modified is handed over, so VideoActivity receives the chosen
                // lastContentUnit. The !! holds here, because playThisSeries is only true after a
                // response with a non-null series, or before any response, when the intent series
                // was already required by the fetch.
                startActivity(
                    VideoActivity.newInstance(
                        this,
                        false,
                        sourceScreen,
                        sourceSection,
                        series!!
                    )
                )
            }
        }

        // Toggles the topic list and swaps the arrow: down means collapsed, up means expanded.
        // Nothing happens until onSeriesAPISuccess has attached an adapter, which only occurs when
        // the response has video units.
        binding.tvTopics.setOnClickListener {

            if (binding.rcvAll?.adapter != null) {
                if (binding.rcvAll?.visibility == View.VISIBLE) {
                    binding.rcvAll?.visibility = View.GONE
                    binding.tvTopics.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_yellow_arrow_down,
                        0
                    )
                } else {
                    binding.rcvAll?.visibility = View.VISIBLE
                    binding.tvTopics.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_yellow_arrow_up,
                        0
                    )
                }
            }

        }

        binding.ivShare.setOnClickListener {
            createShareManager(
                series!!, "*",
                "share-all", "series_intro"
            )
        }

        // A saved series asks for confirmation before unsaving. Saving happens at once: isSaved
        // and the icon change without waiting for onSaveUnsaveSuccess.
        binding.ivSave.setOnClickListener {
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

                viewModel?.saveUnSaveSeries(series?.id!!, "save")
                series?.isSaved = true
                binding.ivSave.setImageResource(R.drawable.ic_save_selected)
            }
        }

        // UPDATE_SERIES_INTRO_SCREEN with items closes the screen, while with an empty item list
        // it refetches using the current series slug and lastContentUnit. SUBSCRIPTION_TAB always
        // closes the screen, and other event types are ignored.
        val mSubscriptionRx =
            RxBus.listen(RxEvent.Action::class.java).subscribe { action: RxEvent.Action ->
                when (action.eventType) {
                    RxEventType.UPDATE_SERIES_INTRO_SCREEN -> {
                        if (action.items.isNotEmpty()) {
                            finish()
                        } else {
                            viewModel?.fetchSeries(series?.slug!!, series?.lastContentUnit)

                        }
                    }
                    RxEventType.SUBSCRIPTION_TAB -> finish()
                    else -> {}
                }
            }
        // The subscription is kept in the view model module's disposable, so it is released
        // together with that container rather than with this activity.
        viewModel?.mBaseModule?.disposable?.add(mSubscriptionRx)
    }

    /**
     * Logs that the dialog was viewed, then shows a yes/no sheet. Both buttons log their choice
     * and dismiss the sheet, and only "yes" unsaves.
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
            .sendToWebEngageAsWell()
            .send()

        val bottomSheetDialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Remove this series from library",
            "",
            true,
            layoutInflater,
            this@SeriesIntroActivity,
            true,
            true,
            this@SeriesIntroActivity.getString(R.string.yes),
            this@SeriesIntroActivity.getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onCancel(dialog: CustomBottomSheetDialog) {

                    EventsManager.setEventName("series_actions")
                        .addProperty("status", "unsave_canceled")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("screen_type", "series_intro_dialog")
                        .addProperty("source_section", sourceSection)
                        .sendToWebEngageAsWell()
                        .send()
                    dialog.dismiss()
                }

                override fun onDone(dialog: CustomBottomSheetDialog) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("status", "unsave_clicked")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("screen_type", "series_intro_dialog")
                        .addProperty("source_section", sourceSection)
                        .sendToWebEngageAsWell()
                        .send()

                    // Mirrors the save path: the request goes out, and the local flag and icon
                    // flip immediately.
                    viewModel?.saveUnSaveSeries(series?.id!!, "unsave")
                    series?.isSaved = false
                    binding.ivSave.setImageResource(R.drawable.ic_save_normal)
                    dialog.dismiss()
                }
            }
        )

        bottomSheetDialog.setOnDismissListener { }
        bottomSheetDialog.show()
    }


    /**
     * Ignored if the activity is already finishing, since the views may be going away.
     */
    override fun onSeriesAPISuccess(response: SeriesApiResponse) {
        if (isFinishing)
            return
        binding.states?.hideViewItself()
        binding.mainCont?.visibility = View.VISIBLE
        series = response.series
        // For example, a series with isLocked true gives false, which hides play, shows buy, and
        // makes item clicks inert. A null series also gives false.
        playThisSeries = series != null && !series!!.isLocked

        // With nUnits 12 this reads "12 Topics".
        binding.tvNTopics.text = "${series?.nUnits} Topics"
        binding.tvRating.text = series?.rating.toString()
        // The !! requires a non-null duration in the response. The value is truncated to Int
        // before formatting.
        binding.tvDuration.text = TimeUtils.getTotalDuration(this, series?.duration?.toInt()!!).toString()
        binding.tvAbout.text = series?.description

        if (response.plan != null) {
            plan = response.plan
        }

        binding.tvSeriesTitle1?.text = series?.actualImageTitle
        ImageManager.loadImage(binding.seriesImageIv, series?.image)

        // Blur the cover once it has had time to load
        Handler().postDelayed({
            val blur = BlurBuilder()
            binding.ivImageBlur?.post {
                val bitmap = blur.blur(binding.seriesImageIv)
                if (bitmap != null) {
                    binding.ivImageBlur?.setImageBitmap(bitmap)
                }
            }
        }, 500)

        // The label uses the same completed and playCuSlug checks as the play click handler, so
        // the text matches the status that the click will log.
        if (playThisSeries) {
            binding.playBtn?.visibility = View.VISIBLE
            binding.buyNowBtn?.visibility = View.GONE

            if (series?.isCompleted == true) {
                binding.playBtn?.text = getString(R.string.start_again)

            } else {
                if (series?.playCuSlug != null) {
                    binding.playBtn?.text = getString(R.string.continue1)

                } else {
                    binding.playBtn?.text = getString(R.string.start_now)
                }
            }
        } else {
            binding.playBtn?.visibility = View.GONE
            binding.buyNowBtn?.visibility = View.VISIBLE
        }

        // Tags are shown only for a non-empty list, and both the heading and the list are hidden
        // otherwise. The list is copied into a new ArrayList for the adapter.
        if (series?.primaryTags != null && series?.primaryTags!!.isNotEmpty()) {
            setSeriesTags(ArrayList(series?.primaryTags!!))
        } else {
            binding.tvTags.visibility = View.GONE
            binding.rcvTags.visibility = View.GONE
        }

        // Resets the icon from the server's saved state, replacing any earlier local toggle.
        if (series?.isSaved == true) {
            binding.ivSave.setImageResource(R.drawable.ic_save_selected)
        } else {
            binding.ivSave.setImageResource(R.drawable.ic_save_normal)
        }
        // A fresh adapter is built on every successful fetch with units. The old one is detached
        // first so the list does not keep the previous series' items.
        if (response.videoContentUnits != null && response.videoContentUnits.isNotEmpty()) {

            if (binding.rcvAll?.adapter != null) {
                binding.rcvAll?.adapter = null
            }

            itemsAdapter = SeriesIntroVideoItemAdapter(this, arrayListOf(),
                playThisSeries, object : SeriesIntroVideoItemAdapter.Listener {

                    // Only plays when playThisSeries is true. A VideoContentUnit item sets
                    // lastContentUnit to its own slug, so playback targets that unit. Any other
                    // item type launches with the current lastContentUnit and no event.
                    override fun onItemClick(position: Int, item: Any) {
                        if (playThisSeries) {
                            if (item is VideoContentUnit) {
                                series?.lastContentUnit = item.slug
                                EventsManager.setEventName("series_detail_intro")
                                    .addProperty("status", "item_clicked")
                                    .addProperty("series_id", series?.id)
                                    .addProperty(
                                        "series_title",
                                        series?.title
                                    )
                                    .addProperty(
                                        "series_slug",
                                        series?.slug
                                    )
                                    .addProperty("source_screen", sourceScreen)
                                    .addProperty(
                                        "source_section",
                                        sourceSection
                                    )
                                    .send()
                            }
                            startActivity(
                                VideoActivity.newInstance(
                                    this@SeriesIntroActivity,
                                    false,
                                    sourceScreen,
                                    sourceSection,
                                    series!!
                                )
                            )
                        }
                    }

                    override fun onPagination(page: Int, pageSize: Int) {

                    }

                    override fun onScrollBack(scrolledBack: Boolean) {

                    }

                })

            binding.rcvAll?.layoutManager = WrapContentLinearLayoutManager(this)
            binding.rcvAll?.adapter = itemsAdapter
            // The cast needs the response list to be an ArrayList at runtime, otherwise it throws.
            // hasMore and the list size are passed along for the adapter's paging state.
            itemsAdapter?.addItems(
                response.videoContentUnits as ArrayList<Any>,
                response.hasMore,
                response.videoContentUnits.size
            )
        }
    }

    /**
     * Hides the spinner and shows the server message as the empty-state title, leaving the main
     * content as it was.
     */
    override fun onSeriesAPIFailure(code: Int, message: String) {
        binding.states?.hideProgress()
        binding.states?.setEmptyStateTitleV2(message)
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
    }

    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
    }

    /**
     * Shows a toast only for "save". Both actions then publish UPDATE_SERIES with the current
     * series, which already carries the isSaved value set when the click happened.
     */
    override fun onSaveUnsaveSuccess(action: String) {
        if (isFinishing)
            return
        if (action == "save") {
            showToast("series saved", Toast.LENGTH_SHORT)

        }

        RxBus.publish(RxEvent.Action(RxEventType.UPDATE_SERIES, series!!))
    }

    override fun onSaveUnsaveFailure(code: Int, message: String, action: String) {
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Sends an event only for a signed-in user who is not premium. A null user or a premium user
     * produces nothing. errorMessage and statusCode default to null, and every call on this screen
     * passes only a status.
     */
    fun paymentFunnelEvent(status: String, errorMessage: String? = null, statusCode: Int? = null) {
        val user = getSelfUser()
        if (user != null) {
            if (!user.isPremium) {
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
                    .addProperty("series_id", series?.id)
                    .send()
            }
        }

    }

    /**
     * Clears the adapter and layout manager first, so repeated calls on each fetch start from a
     * clean list. FlexboxLayoutManager wraps the chips onto as many rows as they need.
     */
    fun setSeriesTags(mTagsList: ArrayList<SeriesTag>) {
        binding.rcvTags.adapter = null
        binding.rcvTags.layoutManager = null

        // Tag clicks are not handled on this screen
        val tagsAdapter = SeriesTagChipsAdapter(this, mTagsList) { _, _ -> }

        // Tags flow into rows (as in the intro fragment); the chips library is not served.
        val layoutManager = FlexboxLayoutManager(this)

        binding.rcvTags.layoutManager = layoutManager
        binding.rcvTags.setHasFixedSize(false)
        binding.rcvTags.adapter = tagsAdapter
    }
}
