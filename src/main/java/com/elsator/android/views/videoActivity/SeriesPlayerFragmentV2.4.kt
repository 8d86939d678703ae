package com.elsator.android.views.videoActivity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.ReportAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.FloatingBottomDialogItem
import com.elsator.android.views.widgets.FloatingBottomSheetDialog
import com.squareup.moshi.Types

import i3.f

class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {

    // Views
    private lateinit var binding: FragmentSeriesPlayerV2Binding

    private var viewModel: VideoActivityViewModel? = null

    // data properties
    private var series: Series? = null
    private var videoItem: VideoContentUnit? = null

    private var screen: String = ""
    private var screenType: String = ""

    private var autoPlayType: String = ""

    private var show: Show? = null


    private fun showMenuItems() {
        // Falls back to "Creator" when the video or its creator has no name.
        val headingText: String = "${videoItem?.creator?.name ?: "Creator"}"
        val list: MutableList<FloatingBottomDialogItem> = mutableListOf(
            FloatingBottomDialogItem(getString(R.string.block_this_user, headingText)),
            FloatingBottomDialogItem(getString(R.string.report)),
            FloatingBottomDialogItem(getString(R.string.share))
        )

        // Only show Copy Link if a short link exists
        if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
            list.add(FloatingBottomDialogItem(getString(R.string.copy_link)))
        }

        floatingBottomSheetDialog = FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            list,
            layoutInflater,
            requireContext()
        ) { any: Any, position: Int ->
            when {
                any == getString(R.string.report) -> {
                    showReportIssuesDialog("video")
                    reportContentEvents("report_content_clicked")
                }

                any == getString(R.string.share) -> {
                    // A series takes priority over a single video. If both are null, tapping share
                    // does nothing.
                    if (series != null) {
                        EventsManager
                            .setEventName("share")
                            .addProperty("status", "series_menu_share_clicked")
                            .addProperty("screen", screen)
                            .addProperty("is_curated_series", series?.isCuratedSeries)
                            .addProperty("screen_type", screenType)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("series_id", series?.id)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()

                        // The first queued player item's share URL overrides the series' own. When
                        // the queue is empty, the series keeps whatever URL it already had.
                        if (CommonUtil.playerVideoItems.isNotEmpty()) {
                            series?.shareMediaURL =
                                (CommonUtil.playerVideoItems[0] as VideoContentUnit).content?.shareMediaURL
                        }

                        attributionLib.logEvent(
                            "af_share",
                            mapOf(
                                Pair("af_content_id", series?.id),
                                Pair("af_content", series?.title ?: null),
                                Pair("af_content_type", screen)
                            )
                        )

                        // Checked non-null in the branch condition above.
                        createShareManager(series!!, "*", "share-all", sourceScreen)
                    } else if (videoItem != null) {
                        attributionLib.logEvent(
                            "af_share",
                            mapOf(
                                Pair("af_content_id", videoItem?.id),
                                Pair("af_content", videoItem?.title ?: null),
                                Pair("af_content_type", screen)
                            )
                        )
                        createShareManager(videoItem!!, "*", "share-all", sourceScreen)
                    }
                }

                // Copy Link
                any == getString(R.string.copy_link) -> {
                    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
                        val clip = ClipData.newPlainText("link", series?.shortLink)
                        clipboard?.setPrimaryClip(clip)
                        showToast(getString(R.string.link_copied), 0)
                    }
                }

                any == getString(R.string.send_notification) -> {

                }

                else -> {
                    // Any item that matches none of the strings above lands here. That includes
                    // the block entry, since it is the only listed item with no branch of its own.
                    showBlockUserDialog()
                }
            }
        }

        floatingBottomSheetDialog?.show()
    }

    private fun showNativeAdDelayed(frag: SeriesPlayerFragmentV2, nativeAd: f) {
        // Handler() binds to the calling thread's looper. The ad is shown 300 ms later, by which
        // time the fragment may have lost its activity.
        Handler().postDelayed({
            showNativeAdIfActive(frag, nativeAd)
        }, 300)
    }

    private fun showNativeAdIfActive(frag: SeriesPlayerFragmentV2, nativeAd: f) {
        // Re-checked after the delay so the ad view is not touched once the activity is gone or
        // finishing.
        if (frag.activity != null && !frag.activity!!.isFinishing) {
            frag.binding.nativeTemplateAd.visibility = View.VISIBLE
            frag.binding.nativeTemplateAd.setNativeAd(nativeAd)
        }
    }

    private fun onQualityDialogCloseClicked(
        frag: SeriesPlayerFragmentV2,
        bs: BottomSheetDialog, v: View,
    ) {
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", frag.series?.id)
            .addProperty("video_id", frag.videoItem?.id)
            .addProperty(
                "status",
                "video_track_dialog_close_clicked"
            )
            .addProperty("auto_play_type", frag.autoPlayType)
            .addProperty("show_slug", frag.show?.slug)
            .send()

        bs.dismiss()
    }

    private fun onQualityDialogDismissed(
        frag: SeriesPlayerFragmentV2,
        playV1: Boolean,
        dialogInterface: DialogInterface?,
    ) {
        // The dialog's flag is passed inverted.
        frag.binding.mPlayer.playV1(!playV1)
        (frag.activity as MainActivity).setupPip(true)
    }

    private fun showReportIssuesDialog(type: String) {
        Log.d("showReportIssues", "---0")
        // Without this check, requireContext and layoutInflater below would fail on a detached
        // fragment.
        if (!isAdded) return
        Log.d("showReportIssues", "---1")
        val config = FirebaseRemoteConfigManager.getString("report_issue_reasons")
        val jsonString = config

        val listType = Types.newParameterizedType(List::class.java, ReportIssue::class.java)
        val adapter = APIService.moshi.adapter<List<ReportIssue>>(listType)
        // A null parse result becomes an empty list, so the dialog still opens with no reasons.
        // Malformed JSON makes Moshi throw.
        val linkedList: List<ReportIssue> = adapter.fromJson(jsonString) ?: emptyList()

        val bsDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val binding = BsDialogItemsBinding.inflate(layoutInflater)
        Log.d("showReportIssues", "---2")

        // The selection callback is empty. The chosen reason is read from the adapter only when
        // done is tapped.
        val reportAdapter = ReportAdapter(
            requireContext(),
            linkedList
        ) {

        }

        binding.done.setOnClickListener {
            onReportSubmitClick(type, reportAdapter, bsDialog, binding)
        }

        binding.cancel.mRootLyt?.setOnClickListener { v ->
            onReportCancelClick(this, bsDialog, v)
        }

        Log.d("showReportIssues", "---3")
        val flexboxLayoutManager = FlexboxLayoutManager(binding.reportRcv.context)

        binding.reportRcv.layoutManager = flexboxLayoutManager
        binding.reportRcv.setHasFixedSize(false)
        binding.reportRcv.adapter = reportAdapter

        bsDialog.setContentView(binding.root)
        bsDialog.show()
        // Keeps the keyboard hidden when the sheet opens, even though it contains a text input.
        bsDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        bsDialog.setOnDismissListener {
        }

        Log.d("showReportIssues", "---4")
        // call event
        reportContentEvents("report_content_dialog_viewed")
    }

    private fun onReportSubmitClick(
        reportType: String,
        reportAdapter: ReportAdapter,
        bsDialog: BottomSheetDialog,
        dialogBinding: BsDialogItemsBinding,
    ) {
        // The dialog can outlive the fragment, so submission is ignored once it is detached.
        if (!isAdded) return
        val selectedReportIssue = reportAdapter.selectedReportIssue
        if (selectedReportIssue != null) {
            val body = ReportIssueRequestBody(videoItem?.slug, selectedReportIssue.slug)
            // Only "user" reports carry the creator's id.
            if (reportType == "user") {
                body.userIdd = videoItem?.creator?.id
            }
            // When the concern field is visible, its text is mandatory. The request is then
            // rebuilt with that text, not sent as the plain body above.
            if (dialogBinding.typeConcern.visibility == View.VISIBLE) {
                val text = dialogBinding.otherInput.text
                if (text != null && text.toString().isNotEmpty()) {
                    reportContentEvents("report_content_dialog_submitted", selectedReportIssue)
                    val bodyWithText = ReportIssueRequestBody(
                        videoItem?.slug,
                        selectedReportIssue.slug,
                        dialogBinding.otherInput.text?.toString()
                    )
                    viewModel?.reportIssue(bodyWithText, reportType)
                } else {
                    dialogBinding.otherInput.error = "This is required"
                    // keep the dialog open so the error stays visible
                    return
                }
            } else {
                reportContentEvents("report_content_dialog_submitted", selectedReportIssue)
                viewModel?.reportIssue(body, reportType)
            }
            // Reached only after a request was handed to the view model. The empty-text path
            // returns earlier and leaves the dialog open.
            bsDialog.dismiss()
        } else {
            // With nothing selected the dialog stays open, and the subtext turns into a
            // highlighted prompt.
            dialogBinding.subtextTv.setTextColor(CommonUtil.getColorFromAttr(R.color.colorPrimary))
            dialogBinding.subtextTv.text = getString(R.string.please_select_from_below_options)
        }
    }

    private fun onReportCancelClick(frag: SeriesPlayerFragmentV2, bsDialog: BottomSheetDialog, v: View) {
        frag.reportContentEvents("report_content_dialog_dismissed")
        bsDialog.dismiss()
    }
}
