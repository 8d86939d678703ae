package com.elsator.android.views.videoActivity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.BsDialogBlockUserBinding
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity

/**
 * This fragment handles the player screen's click actions: auto-play next series, back, video list
 * toggle, share, blocking the creator and the brand link. Each action logs an analytics event.
 */
class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    private var series: Series? = null
    private var show: Show? = null
    private var videoItem: VideoContentUnit? = null
    private var searchQuery: String? = null
    private var autoPlayType = ""
    private var sourceScreen = ""
    private var sourceSection = ""
    private var viewModel: VideoActivityViewModel? = null
    private var binding: FragmentSeriesPlayerBinding? = null

    /**
     * The panel slides down over 200 ms and is set to GONE after the same delay, so the animation
     * finishes before the view disappears.
     */
    private fun onAutoPlayCloseClick(fragment: SeriesPlayerFragment, fragmentBinding: FragmentSeriesPlayerBinding, view: View) {
        // Animate slide-out
        fragmentBinding.autoPlayNextSeries.root.animateView("SLIDE_OUT_DOWN", 200L)

        // Delay hiding the view to allow animation to complete
        Handler().postDelayed({
            // This runs 200 ms later, when the fragment may already be detached, so the view is
            // hidden only while it is still added.
            if (fragment.isAdded) {
                fragmentBinding.autoPlayNextSeries.root.visibility = View.GONE
            }
        }, 200)

        EventsManager.setEventName("series_auto_play")
            .addProperty("series_id", fragment.series?.id)
            .addProperty("auto_play_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("is_curated_series", fragment.series?.isCuratedSeries)
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("search_query", fragment.searchQuery)
            .addProperty("status", "close_clicked")
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .addProperty("is_locked", fragment.series?.isLocked)
            .send()

        // PiP is restored only for the series that was in PiP. The non-null slug check stops two
        // series without slugs from counting as a match through null == null.
        if (fragment.series?.isPipAllowed == true && fragment.series?.slug != null && fragment.series?.slug == CommonUtil.pipSeries?.slug) {
            if (fragment.activity is MainActivity) {
                (fragment.activity as MainActivity).setupPip(true)
            }
        }

        // This is cleared only after the close event above has read its series id. Clearing it
        // earlier would log a null auto_play_series_id.
        CommonUtil.autoPlaySeriesApiResponse = null
    }



    private fun onAutoPlayCtaClick(fragment: SeriesPlayerFragment, view: View) {
        EventsManager.setEventName("series_auto_play")
            .addProperty("series_id", fragment.series?.id)
            .addProperty("auto_play_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("is_curated_series", fragment.series?.isCuratedSeries)
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("search_query", fragment.searchQuery)
            .addProperty("status", "cta_clicked")
            .addProperty("is_locked", fragment.series?.isLocked)
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .send()

        // The CTA event is sent before the fetch, so it records the auto-play series id from the
        // response that is current at the moment of the click.
        fragment.fetchAutoPlaySeries("next")
    }

    private fun onBackClick(fragment: SeriesPlayerFragment, view: View) {
        // The event is logged before navigating back, while the fragment's state is still
        // available.
        fragment.setEvent("video_back_clicked")
        fragment.onBackPressed()
    }

    private fun onVideoItemsToggleClick(fragment: SeriesPlayerFragment,fragmentBinding: FragmentSeriesPlayerBinding, view: View) {
        // While the auto-play panel is visible, a toggle click is ignored and no event is sent.
        if (fragmentBinding.autoPlayNextSeries.root.visibility != View.VISIBLE) {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", fragment.series?.id)
                .addProperty("series_title", fragment.series?.title)
                .addProperty("series_slug", fragment.series?.slug)
                .addProperty("video_id", fragment.videoItem?.id)
                .addProperty("video_title", fragment.videoItem?.title)
                .addProperty("video_slug", fragment.videoItem?.slug)
                .addProperty("status", "content-view")
                .addProperty("auto_play_type", fragment.autoPlayType)
                .addProperty("show_slug", fragment.show?.slug)
                .send()

            fragment.toggleVideoItemsView(true)
        }
    }

    private fun onSeriesShareClick(fragment: SeriesPlayerFragment, view: View) {
        EventsManager.setEventName("share")
            .addProperty("status", "series_icon_share_clicked")
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("series_id", fragment.series?.id)
            .addProperty("series_title", fragment.series?.title)
            .addProperty("series_slug", fragment.series?.slug)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("video_title", fragment.videoItem?.title)
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .send()

        // "*" and "share-all" request a share of the entire series rather than a single video.
        fragment.createShareManager(
            fragment.series!!,
            "*",
            "share-all",
            fragment.sourceScreen,
            fragment.sourceSection
        )
    }

    /**
     * This shares the whole series with the same arguments and event status as onSeriesShareClick.
     */
    private fun onVideoShareClick(fragment: SeriesPlayerFragment, view: View) {
        EventsManager.setEventName("share")
            .addProperty("status", "series_icon_share_clicked")
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("series_id", fragment.series?.id)
            .addProperty("series_title", fragment.series?.title)
            .addProperty("series_slug", fragment.series?.slug)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("video_title", fragment.videoItem?.title)
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .send()

        fragment.createShareManager(
            fragment.series!!,
            "*",
            "share-all",
            fragment.sourceScreen,
            fragment.sourceSection
        )
    }

    private fun showBlockUserDialog() {
        // requireContext() and layoutInflater throw once the fragment is detached, so the dialog
        // is not built in that state.
        if (!isAdded) return

        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val dialogBinding = BsDialogBlockUserBinding.inflate(layoutInflater)

        dialogBinding.apply {
            tvBlockTitle.text = getString(R.string.block_this_user1, videoItem?.creator?.name)

            done.setOnClickListener { view ->
                onBlockUserConfirmClick(this@SeriesPlayerFragment, bottomSheetDialog, view)
            }


            cancel.mRootLyt?.setOnClickListener { view ->
                dismissBlockUserDialog(bottomSheetDialog, view)
            }
        }

        bottomSheetDialog.apply {
            setContentView(dialogBinding.root)
            show()

            // The keyboard is kept hidden while the sheet is shown.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            setOnDismissListener { }
        }
    }

    private fun onBlockUserConfirmClick(fragment: SeriesPlayerFragment, bottomSheet: BottomSheetDialog, view: View) {
        // The dialog can outlive the fragment, so a confirm click after detach does nothing, and
        // the dialog stays open.
        if (!fragment.isAdded) return

        EventsManager.setEventName("block_user")
            .addProperty("blocked_user_id", fragment.videoItem?.creator?.id)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("source_screen", "video-play")
            .addProperty("search_query", fragment.searchQuery)
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .send()

        // The request carries only the creator id. If the video has no creator, that id is null.
        val request = ReportIssueRequestBody().apply {
            userIdd = fragment.videoItem?.creator?.id
        }

        fragment.viewModel?.blockUser(request)
        // The sheet closes as soon as the block request is handed to the view model, without
        // waiting for its result.
        bottomSheet.dismiss()
    }

    private fun onBrandCtaLinkClick(fragment: SeriesPlayerFragment, view: View) {
        // Unlike the other events here, this one is also sent to WebEngage.
        EventsManager.setEventName("series_actions")
            .addProperty("series_id", fragment.series?.id)
            .addProperty("series_title", fragment.series?.title)
            .addProperty("series_slug", fragment.series?.slug)
            .addProperty("status", "brand_cta_clicked")
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("link", fragment.series?.brandCTA?.link)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .addProperty("screen_type", "video")
            .sendToWebEngageAsWell()
            .send()

        // Open the link in the browser
        val url = fragment.series?.brandCTA?.link
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        fragment.startActivity(intent)
    }
}
