package com.elsator.android.views.videoActivity

import android.view.View
import android.view.WindowManager
import androidx.annotation.OptIn
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.BsDialogVideoQualityBinding
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.enums.VideoSizeEnum
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.VideoQualityAdapter
import com.elsator.android.views.commonAdapter.VideoSizeAdapter
import com.elsator.android.views.mainActivity.MainActivity
import listeners.RefreshListener
import kotlin.Pair

class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {
    private var googleAdPosition: Int? = null
    private var adLoadState = ""
    private var adPlatform = ""
    /**
     * These are video indices at which interstitials are due. They are consumed from the front,
     * one per shown ad.
     */
    private val adPositions = mutableListOf<Int>()
    private var interstitialAd: InterstitialAd? = null
    lateinit var binding: FragmentSeriesPlayerV2Binding
    var series: Series? = null
    var show: Show? = null
    var videoItem: VideoContentUnit? = null

    var autoPlayType = ""

    /**
     * The linked map keeps insertion order, so the quality rows appear in the order the entries
     * were added.
     */
    val hashMap = linkedMapOf<VideoQualityEnum, ArrayList<VideoSizeEnum>>()
    private var selectedQuality = VideoQualityEnum.AUTO

    fun showInterstitialAd() {
        // The ad is shown only when the next queued position equals the video index now playing. A
        // loaded ad otherwise waits for its position.
        if (adPositions.isNotEmpty() && adPositions[0] == CommonUtil.pipCurrentVideoItem) {
            // The state and platform are plain strings. Only the exact values "loaded" and
            // "google" allow showing.
            if (interstitialAd != null && adLoadState == "loaded" && adPlatform == "google") {
                interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        EventsManager.setEventName("advertisement")
                            .addProperty("status", "ad_dismissed")
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty(
                                "ad_unit_id",
                                interstitialAd?.adUnitId
                            )
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("screen", "video")
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        // An interstitial can be shown once, so the reference is dropped after
                        // dismissal. Another ad is loaded only while positions remain.
                        interstitialAd = null

                        if (adPositions.isNotEmpty()) loadGoogleAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        EventsManager.setEventName("advertisement")
                            .addProperty(
                                "status",
                                "failed_to_show_ad"
                            )
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty(
                                "ad_unit_id",
                                interstitialAd?.adUnitId
                            )
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("screen", "video")
                            .addProperty("error_message", adError.message)
                            .addProperty("status_code", adError.code)
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        // On a failed show the head position is kept and no new load is started
                        // from here.
                        interstitialAd = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        if (adPositions.isNotEmpty()) {
                            // Consuming the head here makes the next queued position the target
                            // for the following ad.
                            adPositions.removeAt(0)
                        }
                        binding.tvAdTitle.visibility = View.GONE
                        // Clearing the state stops the same ad object from passing the "loaded"
                        // check on a later call.
                        adLoadState = ""
                        EventsManager.setEventName("advertisement")
                            .addProperty("status", "ad_shown")
                            .addProperty("type", "interstitial")
                            .addProperty("platform", adPlatform)
                            .addProperty(
                                "ad_unit_id",
                                interstitialAd?.adUnitId
                            )
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("screen", "video")
                            .addProperty("index", CommonUtil.pipCurrentVideoItem)
                            .addProperty("google_ad_position", googleAdPosition)
                            .addProperty("auto_play_type", autoPlayType)
                            .addProperty("show_slug", show?.slug)
                            .send()
                    }
                }
                interstitialAd?.show(requireActivity())
            }
        }
    }

    fun showNativeAd() {
        // Any failure, including a detached fragment, is swallowed and leaves no ad loaded.
        try {
            val context = requireContext()
            val builder = AdLoader.Builder(
                context,
                "ca-app-pub-0000000000000000/0000000000"
            )
            builder.forNativeAd(
                RefreshListener(
                    this,
                    24,
                ),
            )
            val adLoader = builder.build()
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
        }
    }

    @OptIn(UnstableApi::class)
    fun showQualityDialogV2() {
        // Bail out when the fragment is detached, since requireContext and requireActivity would
        // throw.
        if (this@SeriesPlayerFragmentV2.isAdded == false) return
        // The dialog opens only when there is a choice beyond a single quality entry.
        if (hashMap.size > 1) {
            (activity as MainActivity).setupPip(false)
            // Capture the playing state before pausing, so dismissal resumes playback only if it
            // was playing.
            val playPause = binding.mPlayer.isPlaying
            binding.mPlayer.pauseV1(true)
            val context = requireContext()
            val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            val dialogBinding = BsDialogVideoQualityBinding.inflate(layoutInflater)
            // The AUTO entry only shows the size that is playing right now
            if (hashMap.containsKey(VideoQualityEnum.AUTO)) {
                val list = arrayListOf<VideoSizeEnum>()
                list.add(VideoSizeEnum.getSizeByQuality(binding.mPlayer.playingVideoSize))
                // AUTO is rebuilt on every open with exactly one size. That keeps value[0] in the
                // title lookup valid.
                hashMap[VideoQualityEnum.AUTO] = list
            }
            val list = arrayListOf<Pair<VideoQualityEnum, ArrayList<VideoSizeEnum>>>()
            val advancedList = arrayListOf<VideoSizeEnum>()
            for ((key, value) in hashMap) {
                list.add(Pair(key, value))
                if (key == VideoQualityEnum.AUTO) {
                    dialogBinding.tvTitle.text =
                        getString(R.string.quality_for_current_video, value[0].title)
                }

                if (key == VideoQualityEnum.ADVANCED) {
                    advancedList.addAll(value)
                }
            }

            val qualityAdapter = VideoQualityAdapter(
                requireContext(),
                list,
                selectedQuality,
            ) { quality ->
                selectedQuality = quality
                // ADVANCED swaps the quality list for the size list instead of closing the dialog.
                if (quality == VideoQualityEnum.ADVANCED) {
                    dialogBinding.rcvQuality.visibility = View.GONE
                    dialogBinding.rcvSize.visibility = View.VISIBLE
                } else {
                    dialog.dismiss()
                }
            }

            dialogBinding.rcvQuality.layoutManager = LinearLayoutManager(requireContext())
            dialogBinding.rcvQuality.adapter = qualityAdapter

            val sizeAdapter =
                VideoSizeAdapter(
                    requireContext(),
                    advancedList,
                    selectedQuality,
                    binding.mPlayer.playingVideoSize,
                ) {
                    // Picking an explicit track always marks the selection as ADVANCED. The item's
                    // trackGroup must be non-null or this throws.
                    selectedQuality = VideoQualityEnum.ADVANCED
                    binding.mPlayer.setTrackSelectionOverride(
                        TrackSelectionOverride(it.trackGroup!!, it.index),
                    )
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty(
                            "status",
                            "video_track_selected",
                        )
                        .addProperty(
                            "track_quality",
                            it.quality.toString(),
                        )
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    dialog.dismiss()
                }

            dialogBinding.rcvSize.layoutManager = LinearLayoutManager(requireContext())
            dialogBinding.rcvSize.adapter = sizeAdapter
            dialogBinding.cancel.setOnClickListener {
                dialog.dismiss()
            }

            dialog.setContentView(dialogBinding.root)
            // The dialog is not cancelable, so it closes only through the cancel button or a
            // selection.
            dialog.setCancelable(false)
            dialog.show()
            dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE,
            )
            // This fires on every dismiss path, including cancel, and resumes playback only if it
            // was playing before.
            dialog.setOnDismissListener {
                if (playPause) {
                    binding.mPlayer.playV1()
                }
            }
        }
    }

    // region --- Auto-Play Series ---
    fun updateAutoPlayTimer(duration: Int) {
        // With no autoplay response the bar max is 0.
        val autoPlayDurationInSecond = CommonUtil.autoPlaySeriesApiResponse?.autoplayDuration ?: 0

        // For example, autoplayDuration 10 and duration 4 give a bar at 4 of 10 and the text
        // "<title> 4".
        binding.autoPlayNextSeries.autoProgress.max = autoPlayDurationInSecond
        binding.autoPlayNextSeries.autoProgress.setProgress(duration, true)
        binding.autoPlayNextSeries.tvPlayText.text = "${CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle}" + " $duration"
    }

    // endregion
}
