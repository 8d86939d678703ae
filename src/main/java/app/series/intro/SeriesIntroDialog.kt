/*
 * Bottom-sheet dialog showing a series intro, first from the Series passed in its arguments and
 * then refreshed from the server through SeriesIntroPresenter. onViewCreated reads the arguments
 * and starts the intro load. It then fills the views from the argument copy, wires the play, QnA,
 * save and close taps, and logs a viewed event. The SeriesIntroListener callbacks later overwrite
 * the views from the response, post an UPDATE_SERIES event after a save or unsave, or toast and
 * close on error. Each view-touching callback first checks that the fragment is still added, since
 * results can arrive after dismissal.
 */
package app.series.intro

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.analytics2.AppUtils2
import app.analytics2.DateUtils3
import app.container.FragmentViewModelFactory
import app.container.ElsatorBottomSheetFragment
import app.dispatch.BottomSheetShowListener
import app.model4.AppEvent
import app.model4.ScreenOrigin
import app.payment.ActivityCancelListener
import com.elsator.android.databinding.FragmentSeriesIntroDialogBinding
import auth.DisposableHolder
import events2.Event
import events2.EventBus

class SeriesIntroDialog : ElsatorBottomSheetFragment(), SeriesIntroAdapter.SeriesIntroListener {

    lateinit var binding: FragmentSeriesIntroDialogBinding

    var series: Series? = null
    var searchQuery: String? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var playerMetaData: SeriesPlayerMetaData? = null

    var viewModel: SeriesIntroPresenter? = null
    var cancelListener: ActivityCancelListener? = null

    private val disposables = DisposableHolder()

    /**
     * Only "save" shows a toast; any action posts UPDATE_SERIES with the current series, if there
     * is one.
     */
    override fun onAction(action: String) {
        if (isAdded) {
            if (action == "save") {
                val msg = getString(R.string.series_saved)
                showToast(msg, 0)
            }
            series?.let { EventBus.post(Event(AppEvent.UPDATE_SERIES, it)) }
        }
    }

    override fun onSeriesLoaded(seriesApiResponse: SeriesApiResponse) {
        val activity = activity
        if (activity != null && !activity.isFinishing && isAdded) {
            // tSeekTime and meta exist only on the argument copy, so they are read before series
            // is replaced and put back on the response's series.
            val tSeekTime = series?.tSeekTime
            val seriesMeta = series?.meta
            // copy(meta = seriesMeta) replaces the response's own meta; if the response has no
            // series, series becomes null and the views below are cleared or left unchanged.
            series = seriesApiResponse.series?.copy(meta = seriesMeta)
            series?.tSeekTime = tSeekTime
            ImageLoader.loadWithPlaceholder(binding.ivImage, series?.image)
            if (series?.isSeriesLocked == true) {
                binding.playBtn.setIcon(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_lock1
                    )
                )
                // A server-sent cta wins; otherwise the text is built from string resources,
                // replacing the plain text set in onViewCreated.
                if (series?.cta != null)
                    binding.playBtn.text = series?.cta
                else
                    binding.playBtn.text =
                        getString(R.string.unlock_with_elsator_plus, getString(R.string.home_title))

                if (series?.image != null) {
                    // Handler() binds to this thread's looper, and the blurred image is loaded 100
                    // ms after the main image.
                    Handler().postDelayed({
                        ImageLoader.loadWithPlaceholder(binding.ivImageBlur, series?.image)
                    }, 100)
                }
            }
            if (seriesApiResponse.showAskGuruji) {
                binding.askGurujiBtn.visibility = View.VISIBLE
            } else {
                binding.askGurujiBtn.visibility = View.GONE
            }

            binding.tvTitle.text = series?.actualDisplayTitle
            binding.tvSeriesTitle1.text = series?.actualImageTitle
            binding.tvDescription.text = series?.description
            binding.tvDescription.movementMethod = ScrollingMovementMethod()
            ImageLoader.loadWithPlaceholder(binding.ivImage, series?.image)
            if (series?.duration != null) {
                var split = ""
                // For example, with nUnits 3 and duration 300, the text is formatTime(300), a
                // space, the dot string, then " 3 Videos"; with nUnits 1 split stays empty and
                // only the time and a trailing space show.
                if ((series?.nUnits ?: 0) > 1) {
                    split = getString(R.string.dot) + " " + series?.nUnits + " Videos"
                }
                // Fails fast when the fragment is no longer attached
                requireContext()
                binding.tvNUnits.text = DateUtils3.formatTime(series?.duration?.toInt()!!) + " " + split
            } else {
                // Without a duration, the published date is shown as relative time instead; with
                // neither, the earlier text stays.
                if (series?.publishedOn != null) {
                    requireContext()
                    binding.tvNUnits.text =
                        DateUtils3.relativeTime(series?.publishedOn!!)
                }
            }
            // The bookmark icon follows the server's isSaved, which can differ from the argument
            // copy.
            if (series?.isSaved == true) {
                binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
            } else {
                binding.ivSave.setImageResource(R.drawable.ic_bookmark)
            }
        }
    }

    override fun onError(code: Int, message: String) {
        val activity = activity
        if (activity != null && !activity.isFinishing && isAdded) {
            showToast(message, 0)
            // Pending requests are dropped before closing so no later result reaches the closed
            // dialog.
            disposables.clear()
            // Any exception from dismiss is ignored.
            try {
                dismiss()
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Save or unsave failure messages trigger no UI change here.
     */
    override fun onMessageAction(code: Int, message: String, action: String) {
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Lets the host hear that the user cancelled the sheet.
        cancelListener?.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with the BottomSheetDialog theme gives this fragment its sheet look.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSeriesIntroDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any requests still pending when the fragment itself is destroyed.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by now because this fragment is shown as a dialog.
        dialog!!.setOnShowListener(BottomSheetShowListener(13))

        // The presenter is scoped to this fragment and built with it as listener.
        viewModel =
            ViewModelProvider(this, FragmentViewModelFactory(this))[SeriesIntroPresenter::class.java]

        // Each view creation appends this screen's id, so repeated opens add repeated entries.
        AppUtils2.conversationList.add(ScreenOrigin.SERIES_INFO_DIALOG.id)

        if (arguments?.containsKey("series") == true)
            series = arguments?.getParcelable("series")
        if (arguments?.containsKey("search_query") == true)
            searchQuery = arguments?.getString("search_query")

        if (arguments?.containsKey("source_screen") == true)
            sourceScreen = arguments?.getString("source_screen")

        if (arguments?.containsKey("source_section") == true)
            sourceSection = arguments?.getString("source_section")

        if (arguments?.containsKey("referrer") == true)
            // The referrer is handed to the presenter as its currentSlug.
            viewModel?.currentSlug = arguments?.getString("referrer")

        // A network result is observed on the main thread, so it lands after this method has
        // filled the views from the argument copy; a missing slug is sent as an empty string.
        viewModel?.loadIntro(series?.slug ?: "")

        binding.apply {
            ImageLoader.loadWithPlaceholder(ivImage, series?.image)
            if (series?.isSeriesLocked == true) {
                playBtn.setIcon(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_lock1
                    )
                )
                // This first text is replaced in onSeriesLoaded once the server data arrives.
                playBtn.text = "Unlock with ${getString(R.string.home_title)} plus"

                if (series?.image != null) {
                    Handler().postDelayed({
                        ImageLoader.loadWithPlaceholder(ivImageBlur, series?.image)
                    }, 100)
                }
            }

            tvTitle.text = series?.actualDisplayTitle
            tvSeriesTitle1.text = series?.actualImageTitle
            tvDescription.text = series?.description
            if (series?.duration != null) {
                var split = ""
                if ((series?.nUnits ?: 0) > 1) {
                    split = getString(R.string.dot) + " " + series?.nUnits + " Videos"
                }
                // Fails fast when the fragment is no longer attached
                requireContext()
                tvNUnits.text = DateUtils3.formatTime(series?.duration?.toInt()!!) + " " + split
            } else {
                if (series?.publishedOn != null) {
                    requireContext()
                    tvNUnits.text = DateUtils3.relativeTime(series?.publishedOn!!)
                }
            }

            ivClose.setOnClickListener {
                dismiss()
            }
            playBtn.setOnClickListener {
                // An unset sourceScreen defaults to the host activity's class name; with no
                // activity, toString on the null gives "null".
                playerMetaData?.let {
                    if (it.sourceScreen == null)
                        it.sourceScreen = activity?.javaClass.toString()
                }
                viewModel?.playSeries(series, series?.slug ?: "", playerMetaData)
            }
            // Tapping the artwork does the same as the play button.
            imgCard.setOnClickListener {
                playerMetaData?.let {
                    if (it.sourceScreen == null)
                        it.sourceScreen = activity?.javaClass.toString()
                }
                viewModel?.playSeries(series, series?.slug ?: "", playerMetaData)
            }
            bottomInfoCont.setOnClickListener {
                // The sheet closes before the QnA screen is opened.
                dismiss()
                playerMetaData?.let {
                    if (it.sourceScreen == null)
                        it.sourceScreen = activity?.javaClass.toString()
                }
                viewModel?.openQna(series?.slug ?: "")
            }

            if (series?.isSaved == true) {
                ivSave.setImageResource(R.drawable.icon_bookmark_selected)
            } else {
                ivSave.setImageResource(R.drawable.ic_bookmark)
            }

            // Set after the click listeners are attached, but the lambdas read playerMetaData at
            // tap time, so they see this value.
            playerMetaData = arguments?.getParcelable("meta_data")

            ivSave.setOnClickListener {
                // The save goes through the presenter with the current id, which may be null; the
                // result returns through onAction or onMessageAction.
                viewModel?.saveSeries(series?.id)
            }

            // A viewed event is sent on every view creation, using the argument data, not the
            // server refresh.
            val event = AnalyticsLogger.event("series_detail_intro_dialog")
            event.addProperty("status", "viewed")
            event.addProperty("series_id", series?.id)
            event.addProperty("series_title", series?.title)
            event.addProperty("series_slug", series?.slug)
            event.addProperty("source_screen", sourceScreen)
            event.addProperty("source_section", sourceSection)
            event.addProperty("meta", series?.meta)
            event.addProperty("search_result_index", playerMetaData?.searchResultIndex)
            event.send()
        }
    }
}
