package com.elsator.android.views.videoActivity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.media3.common.n_2
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elsator.android.R
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.ReportAdapter
import com.elsator.android.views.payout.PayWallActivityV10
import com.elsator.android.views.payout.PayWallActivityV12
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.widgets.FloatingBottomSheetDialog

class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    companion object {
        private const val REPORT_ISSUE_REASONS_KEY = "report_issue_reasons"
    }

    private lateinit var binding: FragmentSeriesPlayerBinding

    private var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    private var autoPlayType: String = ""
    private var viewModel: VideoActivityViewModel? = null
    private var screen: String = ""
    private var screenType: String = ""
    private var series: Series? = null
    private var videoItem: VideoContentUnit? = null
    private var show: Show? = null

    private fun showMenuItems() {
        // Falls back to "Creator" when there is no video, no creator or no creator name.
        val creatorName = videoItem?.creator?.name ?: "Creator"
        val options = arrayListOf(
            getString(R.string.block_this_user, creatorName),
            getString(R.string.report),
            getString(R.string.share)
        )
        // Copy link is offered only when the series has a non-empty short link; the handler checks
        // again before writing to the clipboard.
        if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
            options.add(getString(R.string.copy_link))
        }
        floatingBottomSheetDialog = FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            options,
            layoutInflater,
            requireContext()
        ) { selectedItem, index ->
            when {
                // Options are matched by their label text, not by index, so the labels must stay
                // distinct; anything unmatched, including the block option, falls to the else
                // branch.
                selectedItem == getString(R.string.report) -> {
                    showReportIssuesDialog("video")
                    reportContentEvents("report_content_clicked")
                }

                selectedItem == getString(R.string.share) -> {
                    if (series != null) {
                        series?.let {
                            EventsManager.setEventName("share")
                                .addProperty("status", "series_menu_share_clicked")
                                .addProperty("screen", screen)
                                .addProperty("is_curated_series", it.isCuratedSeries)
                                .addProperty("screen_type", screenType)
                                .addProperty("source_screen", getSourceScreen())
                                .addProperty("source_section", getSourceSection())
                                .addProperty("series_id", it.id)
                                .addProperty("video_id", videoItem?.id)
                                .addProperty("auto_play_type", autoPlayType)
                                .addProperty("show_slug", show?.slug)
                                .send(true)
                            // The series share URL is overwritten with the first video's share URL
                            // before sharing; if there are no videos, the series keeps its own
                            // value.
                            if (getVideoItems().isNotEmpty()) {
                                it.shareMediaURL = getVideoItems()[0].content?.shareMediaURL
                            }
                            createShareManager(it, "*", "share-all", getSourceScreen())
                        }
                    } else {
                        // Without a series, the video is shared, and the source is reported as
                        // "series-end" while the end-of-series container is showing.
                        if (binding.seriesEndContainer.isVisible) {
                            videoItem?.let {
                                createShareManager(
                                    it, "*", "share-all", "series-end"
                                )
                            }
                        } else {
                            videoItem?.let { createShareManager(it, "*", "share-all", getSourceScreen()) }
                        }
                    }
                }

                selectedItem == getString(R.string.copy_link) -> {
                    val clipboard =
                        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    if (CommonUtil.textIsNotEmpty(series?.shortLink)) {
                        val clip = ClipData.newPlainText("link", series?.shortLink)
                        clipboard?.setPrimaryClip(clip)
                        showToast(getString(R.string.link_copied), 0)
                    }
                }

                else -> {
                    showBlockUserDialog()
                }
            }
        }
        floatingBottomSheetDialog?.show()
    }

    private fun onNativeAdReady(nativeAd: NativeAd) {
        // Returns when the activity is gone (null) as well as when it is finishing, so an ad that
        // loads after teardown is never attached to the view.
        if (activity?.isFinishing != false) return
        binding.nativeTemplateAd.visibility = View.VISIBLE
        binding.nativeTemplateAd.setNativeAd(nativeAd)
    }

    private fun onNoAdsBannerClick(view: View) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .addProperty("screen", "video")
            .addProperty("status", "series_remove_ads_clicked")
            .addProperty("auto_play_type", autoPlayType)
            .addProperty("show_slug", show?.slug)
            .sendToWebEngageAsWell().send()

        // The paywall flags are checked in order, so the V12 flag wins over V10 and V8 is the
        // fallback; only V8 is started without the trailing "series" argument.
        if (getUserConfig()?.showYoutubeLikeTrialPaywall == true) {
            PayWallActivityV12.startActivity(
                requireContext(),
                "paywall",
                "locked_series",
                series,
                "series_remove_ads",
                "series"
            )
        } else if (getUserConfig()?.showPremiumPlansV10 == true) {
            PayWallActivityV10.startActivity(
                requireContext(),
                "paywall",
                "locked_series",
                series,
                "series_remove_ads",
                "series"
            )
        } else {
            PayWallActivityV8.startActivity(
                requireContext(),
                "paywall",
                "locked_series",
                series,
                "series_remove_ads"
            )
        }
        // The banner is hidden once a paywall has been launched from it.
        hideNoAdsBanner()
    }

    private fun onRenewalBarPlanClick(view: View) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "video_resell_strip_cta_clicked")
            .addProperty("plan_id", renewSubscriptionInfo?.plan?.id)
            .addProperty("series_id", series?.id)
            .send()
        openPlayBillingOrPaymentScreen(
            renewSubscriptionInfo?.plan,
            series,
            "video_play",
            "video_resell_strip",
            "renew_clicked"
        )
    }

    private fun onRenewalBarUpgradeClick(view: View) {
        // Premium users get the renewal paywall; everyone else is sent to the subscription tab and
        // this fragment is popped.
        if (getSelfUser()?.isPremium == true) {
            EventsManager.setEventName("renewal")
                .addProperty("source_section", sourceSection)
                .addProperty("source_screen", sourceScreen)
                .addProperty("screen", "video")
                .addProperty("status", "clicked")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .sendToWebEngageAsWell()
                .send()
            if (getUserConfig()?.showYoutubeLikeTrialPaywall == true) {
                PayWallActivityV12.startActivity(
                    requireContext(),
                    "paywall",
                    "locked_series",
                    series,
                    "subscription_renewal",
                    "series"
                )
            } else if (getUserConfig()?.showPremiumPlansV10 == true) {
                PayWallActivityV10.startActivity(
                    requireContext(),
                    "paywall",
                    "locked_series",
                    series,
                    "subscription_renewal",
                    "series"
                )
            } else {
                PayWallActivityV8.startActivity(
                    requireContext(),
                    "paywall",
                    "locked_series",
                    series,
                    "subscription_renewal"
                )
            }
        } else {
            // The event is published before the pop, while this fragment is still on the back
            // stack.
            RxBus.publish(RxEvent.Action(RxEventType.SUBSCRIPTION_TAB, "video"))
            popBackStack()
        }
    }

    private fun showReportIssuesDialog(reportType: String) {
        Log.d("showReportIssues", "---0")
        // requireContext() throws once the fragment is detached, so the dialog is only built while
        // it is added.
        if (!isAdded) return
        Log.d("showReportIssues", "---1")
        // The anonymous TypeToken keeps the generic element type at runtime; a plain class token
        // would make Gson fill the list with maps instead of ReportIssue objects.
        val reportsTypeToken = object : TypeToken<ArrayList<ReportIssue?>?>() {}.type
        // The list of report reasons is read as JSON from remote config, so it can change without
        // an app update.
        val remoteConfigSettings = FirebaseRemoteConfigManager.getString(REPORT_ISSUE_REASONS_KEY)
        val reportList: ArrayList<ReportIssue> = Gson().fromJson(
            remoteConfigSettings, reportsTypeToken
        )
        var bottomSheet: BottomSheetDialog? = null
        bottomSheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val dialogBinding: BsDialogItemsBinding = BsDialogItemsBinding.inflate(layoutInflater)
        Log.d("showReportIssues", "---2")
        val reportAdapter = ReportAdapter(requireContext(),
            reportList,
            object : ReportIssueListener {
                // The free-text concern field is shown only while the "other" issue is selected;
                // on submit, its visibility decides whether text is required.
                override fun onIssueSelected(isOtherSelected: Boolean) {
                    dialogBinding.typeConcern.visibility =
                        if (isOtherSelected) View.VISIBLE else View.GONE
                }
            })
        dialogBinding.done.setOnClickListener {
            onReportSubmitClick(reportType, reportAdapter, dialogBinding)
        }
        dialogBinding.cancel.mRootLyt?.setOnClickListener {
            bottomSheet?.dismiss()
        }
        Log.d("showReportIssues", "---3")
        val manager = ChipsLayoutManager.c(requireContext()).b()
            .c()
            .d()
            .a()
        manager.f = true
        manager.e = n_2.g
        dialogBinding.reportRcv.layoutManager = manager
        dialogBinding.reportRcv.setHasFixedSize(false)
        dialogBinding.reportRcv.adapter = reportAdapter
        bottomSheet?.setContentView(dialogBinding.root)
        bottomSheet?.show()
        // The input mode is set after show(), so the keyboard stays hidden when the sheet first
        // opens.
        bottomSheet?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        bottomSheet?.setOnDismissListener { }
        Log.d("showReportIssues", "---4")
        reportContentEvents("report_content_dialog_viewed")
    }

    private fun onReportSubmitClick(
        reportType: String,
        reportAdapter: ReportAdapter,
        dialogBinding: BsDialogItemsBinding,
    ) {
        // Submit can be tapped after the fragment is detached, so nothing is sent unless it is
        // still added.
        if (!isAdded) return
        val item = reportAdapter.selectedReportIssue
        if (item != null) {
            val reportIssueRequestBody = ReportIssueRequestBody(videoItem?.slug, item.slug)
            if (reportType == "user") {
                // The creator's id is attached only to user reports; video reports carry just the
                // slugs.
                reportIssueRequestBody.userIdd = videoItem?.creator?.id
            }
            // An empty free-text field only gets an error and no request is sent; the sheet stays
            // open for correction.
            if (dialogBinding.typeConcern.isVisible) {
                if (dialogBinding.otherInput.text.isNullOrEmpty()) {
                    dialogBinding.otherInput.error = "This is required"
                } else {
                    reportContentEvents("report_content_dialog_submitted", item)
                    viewModel?.reportIssue(
                        ReportIssueRequestBody(
                            videoItem?.slug,
                            item.slug,
                            dialogBinding.otherInput.text?.toString()
                        ), reportType
                    )
                }
            } else {
                reportContentEvents("report_content_dialog_submitted", item)
                viewModel?.reportIssue(reportIssueRequestBody, reportType)
            }

        } else {
            // With nothing selected, the subtext is recoloured and reworded as a prompt, and no
            // report is sent.
            dialogBinding.subtextTv.setTextColor(CommonUtil.getColorFromAttr(R.color.colorPrimary))
            dialogBinding.subtextTv.text = getString(R.string.please_select_from_below_options)
        }
    }
}
