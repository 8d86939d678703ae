/*
 * Shows a series summary as a bottom sheet that stays fully expanded, first from the Series passed
 * in the arguments and then again from the view model's fetch. onViewCreated reads the arguments,
 * starts fetchSeries, fills the views and wires the clicks. The view model answers through the
 * SeriesIntroDialogModule.Listener callbacks, and onSeriesAPISuccess replaces the series and
 * redraws the same views. The series field is the shared state: clicks, save toggles and analytics
 * events all read its current value, so after a successful fetch they act on the fetched copy.
 * Save and unsave change the icon before the request, and the failure callback reverts it.
 */
package com.elsator.android.views.seriesIntro

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.databinding.FragmentSeriesIntroDialogBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.ScreenName
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import com.elsator.android.views.widgets.blurry.Blurry

/**
 * Each click action sends an analytics event, sends a locked series to the paywall and an unlocked
 * one to the player or the full intro screen, then calls dismiss(); the callbacks check isAdded
 * and the activity before touching views, because answers and delayed posts can arrive after the
 * sheet has closed.
 */
class SeriesIntroDialogFragment : BottomSheetBaseFragment(),
    SeriesIntroDialogModule.Listener {

    /**
     * Assigned in onCreateView, so any use before that (or from a late callback without the
     * isAdded check) throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSeriesIntroDialogBinding
    var sourceScreen: String? = null
    var sourceSection: String? = null
    /**
     * Starts as the argument copy, is replaced by the fetched series in onSeriesAPISuccess, and
     * has isSaved flipped locally by the save toggle and the failure rollback.
     */
    var series: Series? = null
    /**
     * Read from the "meta_data" argument near the end of onViewCreated and only passed on to
     * addSeriesPlayerFragment.
     */
    private var seriesPlayerMetadata: SeriesPlayerMetaData? = null
    private var searchQuery: String? = null
    /**
     * Set in onViewCreated; every call goes through ?. so nothing is requested before that.
     */
    private var viewModel: SeriesIntroDialogViewModel? = null

    private val flag = true

    /**
     * Disposed both in dissmissFragment and in onDestroy.
     */
    private var appDisposable = AppDisposable()
    private var ratingCount: Int = 5
    private var feedbackDialog: Dialog? = null
    private var feedbackMedium: String? = null
    private var previousRating: String? = null
    private var isCommentDialogShown: Boolean = false

    companion object {
        val TAG = SeriesIntroDialogFragment::class.java.simpleName

        /**
         * "series" and "meta_data" are always written, even when null, while the three strings are
         * written only when non-null, so onViewCreated's containsKey checks leave those fields at
         * their current values when a string was omitted.
         */
        fun newInstance(
            series: Series?,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            searchQuery: String? = null,
            seriesPlayerMetadata: SeriesPlayerMetaData? = null
        ): SeriesIntroDialogFragment {
            val fragment = SeriesIntroDialogFragment()
            val args = Bundle()

            args.putParcelable("series", series)
            sourceScreen?.let {
                args.putString("source_screen", sourceScreen)
            }
            sourceSection?.let {
                args.putString("source_section", sourceSection)
            }
            searchQuery?.let {
                args.putString("search_query", it)
            }
            args.putParcelable("meta_data", seriesPlayerMetadata)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Disposes appDisposable before closing, and catches and ignores any exception thrown by
     * dismiss(), so the API failure path cannot fail while closing.
     */
    fun dissmissFragment() {
        appDisposable.dispose()

        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style only if setStyle runs before the dialog is created,
        // which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSeriesIntroDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        appDisposable.dispose()
    }

    /**
     * Toasts only for "save"; for either action it publishes the current series as UPDATE_SERIES
     * on RxBus so other subscribers can refresh. Nothing happens once the fragment is detached.
     */
    override fun onSaveUnsaveSuccess(action: String) {
        if (isAdded) {
            if (action == "save") {
                showToast(getString(R.string.series_saved), 0)
            }

            RxBus.publish(RxEvent.Action(RxEventType.UPDATE_SERIES, series!!))
        }
    }

    /**
     * Undoes the optimistic change made by the click handlers: a failed "save" sets isSaved back
     * to false with the outline icon, a failed "unsave" sets it back to true with the filled icon;
     * any other action string only shows the message.
     */
    override fun onSaveUnsaveFailure(code: Int, message: String, action: String) {
        if (!isAdded) {
            return
        }
        if (action == "save") {
            series?.isSaved = false
            binding.ivSave.setImageResource(R.drawable.ic_bookmark)
        } else if (action == "unsave") {
            series?.isSaved = true
            binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
        }
        showToast(message, 0)
    }

    /**
     * Any failed guard returns silently; otherwise the error is shown and the sheet is closed
     * through dissmissFragment, which also disposes appDisposable.
     */
    override fun onSeriesAPIFailure(code: Int, message: String) {
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        if (!isAdded) {
            return
        }
        showToast(message, 0)
        dissmissFragment()
    }

    /**
     * Redraws the views from the response with the same guards as the failure path; it repeats
     * most of onViewCreated's binding because the fetched series can differ from the argument
     * copy.
     */
    override fun onSeriesAPISuccess(response: SeriesApiResponse) {

        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        if (!isAdded) {
            return
        }

        // The response object replaces series wholesale, so tSeekTime is copied across: a value of
        // 95 on the passed-in series is still 95 on the fetched one.
        val tSeekTime = series?.tSeekTime
        series = response.series
        series?.tSeekTime = tSeekTime
        ImageManager.loadImage(binding.ivImage, series?.image)

        // Only the locked case touches the play button; an unlocked response leaves whatever
        // onViewCreated set. The label uses the server cta when present, otherwise the formatted
        // string resource.
        if (series?.isLocked == true) {
            binding.playBtn.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock1)
            if (series?.cta != null) {
                binding.playBtn.text = series?.cta
            } else {
                binding.playBtn.text = getString(R.string.unlock_with_elsator_plus, getString(R.string.home_title))
            }

            if (series?.image != null) {
                // Handler() uses the current thread's looper, so the blur runs on the main thread
                // after 100 ms; the callback re-checks isAdded and the activity because the sheet
                // may be gone by then.
                Handler().postDelayed(
                    { blurPosterAfterSeriesLoad() },
                    100
                )
            }
        }

        // Visibility comes from the response flag, not from the series, so the button state is
        // only set after a successful fetch.
        if (response.showAskGuruji) {
            binding.askGurujiBtn.visibility = View.VISIBLE
        } else {
            binding.askGurujiBtn.visibility = View.GONE
        }

        binding.tvTitle?.text = series?.actualDisplayTitle
        binding.tvSeriesTitle1?.text = series?.actualImageTitle
        binding.tvDescription?.text = series?.description

        ImageManager.loadImage(binding.ivImage, series?.image)

        // Duration wins over publishedOn. With duration 1800 and nUnits 3 the text is the
        // TimeUtils duration of 1800 followed by the dot resource and "3 Videos"; with nUnits null
        // or 1 the suffix is empty. Duration is cut to Int with toInt().
        if (series?.duration != null) {
            val unitText = if (series?.nUnits != null && series!!.nUnits!! > 1) {
                "${getString(R.string.dot)} ${series!!.nUnits} Videos"
            } else {
                ""
            }
            binding.tvNUnits.text = "${
                TimeUtils.getTotalDurationMins(
                    requireContext(),
                    series!!.duration!!.toInt()
                )
            } $unitText"
        } else if (series?.publishedOn != null) {
            binding.tvNUnits.text = TimeUtils.getDisplayDateV1(series!!.publishedOn!!, requireContext())
        }

        // Syncs the bookmark icon to the fetched isSaved, which may differ from the argument copy.
        if (series?.isSaved == true) {
            binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
        } else {
            binding.ivSave.setImageResource(R.drawable.ic_bookmark)
        }
    }

    /**
     * Registers a show listener that opens the sheet fully expanded and pushes it back to expanded
     * whenever a drag starts, so it cannot be dragged down.
     */
    private fun setOnShowListener() {
        val dialog = dialog
        // dialog!! relies on the dialog already existing, which holds here because this is called
        // from onViewCreated; the cast relies on the dialog being a BottomSheetDialog.
        dialog!!.setOnShowListener { di: DialogInterface ->
            val dialogC = di as BottomSheetDialog
            val bottomSheet =
                dialogC.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Without this the sheet would open at the behavior's default peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Keeps the sheet expanded when the user starts dragging it
            behavior.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
                ) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The listener must be registered before the dialog is shown, so it is done first.
        setOnShowListener()

        // Alloting viewmodel
        viewModel = ViewModelProvider(this, BottomSheetDialogFragmentFactory(this)).get(
            SeriesIntroDialogViewModel::class.java
        )

        // Adds the screen id to the shared event path each time the view is created.
        CommonUtil.eventPath.add(ScreenName.SERIES_INFO_DIALOG.id)

        // Arguments override the public fields only for keys that are present.
        if (arguments?.containsKey("series") == true) {
            series =
                arguments?.getParcelable("series")
        }

        if (arguments?.containsKey("search_query") == true) {
            searchQuery = arguments?.getString("search_query")
        }

        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen =
                arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection =
                arguments?.getString("source_section")
        }

        // The fetch starts before the views are filled; if it succeeds, onSeriesAPISuccess
        // overwrites what the code below sets.
        viewModel?.fetchSeries(series?.slug ?: "")

        ImageManager.loadImage(binding.ivImage, series?.image)
        // Placeholder lock state from the argument copy, with a fixed label that the success
        // callback may replace with the server cta.
        if (series?.isLocked == true) {
            binding.playBtn.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock1)
            binding.playBtn.text = "Unlock with Elsator plus"


            if (series?.image != null) {
                Handler().postDelayed(
                    {
                        // Blurs the poster and shows the lock after 100 ms, with the same state
                        // checks as the post-fetch path.
                        blurPosterAndShowLock(binding)
                    },
                    100
                )
            }
        }

        binding.tvTitle?.text = series?.actualDisplayTitle
        binding.tvSeriesTitle1?.text = series?.actualImageTitle
        binding.tvDescription?.text = series?.description

        if (series?.duration != null) {
            val unitText = if (series?.nUnits != null && series!!.nUnits!! > 1) {
                "${getString(R.string.dot)} ${series!!.nUnits} Videos"
            } else {
                ""
            }
            binding.tvNUnits.text = "${
                TimeUtils.getTotalDurationMins(
                    requireContext(),
                    series!!.duration!!.toInt()
                )
            } $unitText"
        } else if (series?.publishedOn != null) {
            binding.tvNUnits.text = TimeUtils.getDisplayDateV1(series!!.publishedOn!!, requireContext())
        }

        // Uses dismiss() directly, so appDisposable here is only disposed in onDestroy.
        binding.ivClose.setOnClickListener {
            EventsManager.setEventName("series_detail_intro_dialog")
                .addProperty("status", "close_clicked")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()

            dismiss()
        }

        // The lock check reads series at click time, so after a successful fetch it follows the
        // fetched isLocked. Only these play events and the image card events carry search_query.
        binding.playBtn.setOnClickListener {
            if (series?.isLocked == true) {
                EventsManager.setEventName("series_detail_intro_dialog")
                    .addProperty("status", "unlocked_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("search_query", searchQuery)
                    .send()

                addPaywallFragment(series, sourceScreen, sourceSection)
            } else {
                EventsManager.setEventName("series_detail_intro_dialog")
                    .addProperty("status", "play_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("search_query", searchQuery)
                    .send()

                addSeriesPlayerFragment(
                    series, sourceScreen, sourceSection, searchQuery,
                    null, seriesPlayerMetadata
                )
            }

            // Runs for both branches, closing the sheet after the next screen has been requested.
            dismiss()
        }

        // Same routing as the play button; the status is "image_play_clicked" in both branches.
        binding.imgCard.setOnClickListener {
            if (series?.isLocked == true) {
                EventsManager.setEventName("series_detail_intro_dialog")
                    .addProperty("status", "image_play_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("search_query", searchQuery)
                    .send()
                addPaywallFragment(series, sourceScreen, sourceSection)
            } else {
                EventsManager.setEventName("series_detail_intro_dialog")
                    .addProperty("status", "image_play_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("search_query", searchQuery)
                    .send()
                addSeriesPlayerFragment(
                    series, sourceScreen, sourceSection, searchQuery,
                    null, seriesPlayerMetadata
                )
            }

            dismiss()
        }

        // Unlocked series open the full SeriesIntroFragment through baseAddFragment instead of the
        // player; these events omit search_query.
        binding.bottomInfoCont.setOnClickListener {
            if (series?.isLocked == true) {
                EventsManager.setEventName("series_detail_intro_dialog")
                    .addProperty("status", "more_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .send()
                addPaywallFragment(series, sourceScreen, sourceSection)
            } else {
                EventsManager.setEventName("series_detail_intro_dialog")
                    .addProperty("status", "more_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .send()

                val f = SeriesIntroFragment.newInstance(
                    sourceScreen, sourceSection, series, searchQuery
                )
                baseAddFragment(f, SeriesIntroFragment.TAG)
            }

            dismiss()
        }

        // Initial icon from the argument copy; onSeriesAPISuccess re-syncs it.
        if (series?.isSaved == true) {
            binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
        } else {
            binding.ivSave.setImageResource(R.drawable.ic_bookmark)
        }

        // Assigned after the listeners are registered, but listeners only fire after this method
        // returns, so clicks see the value.
        seriesPlayerMetadata = arguments?.getParcelable("meta_data")
        // A saved series first asks for confirmation; an unsaved one is saved at once.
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
                // Optimistic update: flag and icon change before the request, and
                // onSaveUnsaveFailure rolls them back if it fails.
                series?.isSaved = true
                binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
                viewModel?.saveUnSaveSeries(
                    series?.id!!,
                    "save"
                )
            }
        }

        // Sent once per view creation with the argument copy's fields, before any fetch result.
        EventsManager.setEventName("series_detail_intro_dialog")
            .addProperty("status", "viewed")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .send()
    }

    /**
     * Runs from the success path; the blur and the lock icon share one try block, so if capture
     * throws, the lock stays hidden and nothing is logged.
     */
    private fun blurPosterAfterSeriesLoad() {
        if (!isAdded) {
            return // View is not attached to fragment
        }

        val activity = activity ?: return
        if (activity.isFinishing) {
            return  // Activity is finishing or destroyed, do not proceed
        }
        try {
            Blurry.with(requireContext()).capture(binding.ivImage).into(binding.ivImageBlur)
            binding.ivLock.visibility = View.VISIBLE
        } catch (e: Exception) { /* do nothing */
        }
    }

    /**
     * Same blur as the post-fetch path for the argument copy, but a failure prints the stack
     * trace; the lock view is set through the field binding, not the parameter.
     */
    private fun blurPosterAndShowLock(binding: FragmentSeriesIntroDialogBinding) {
        // called when series is not loaded yet (from api)
        if (!isAdded) {
            return // View is not attached to fragment
        }

        val activity = activity ?: return
        if (activity.isFinishing) {
            return  // Activity is finishing or destroyed, do not proceed
        }

        try {
            Blurry.with(requireContext()).capture(binding.ivImage).into(binding.ivImageBlur)
            this.binding.ivLock.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs that the confirmation was viewed, then shows a yes/no sheet; only "yes" unsaves, and
     * "no" just logs and closes the sheet.
     */
    private fun removeFromLibraryDialog() {
        EventsManager.setEventName("series_actions")
            .addProperty("status", "unsave_dialog_viewed")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("screen_type", "series_intro_dialog")
            .addProperty("source_section", sourceSection)
            .send()
        val layoutInflater = layoutInflater

        val dialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Remove this series from watchlist",
            "",
            true,
            layoutInflater,
            requireActivity(),
            true, true,
            getString(R.string.yes), getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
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

                    // Same optimistic pattern as saving: flag and icon change first, and the
                    // failure callback restores them for "unsave".
                    series?.isSaved = false
                    binding.ivSave.setImageResource(R.drawable.ic_bookmark)
                    viewModel?.saveUnSaveSeries(
                        series?.id!!,
                        "unsave"
                    )
                    view.dismiss()
                }
            })
        // The dismiss listener does nothing; closing the dialog without choosing leaves the saved
        // state unchanged.
        dialog.setOnDismissListener { }
        dialog.show()
    }

}
