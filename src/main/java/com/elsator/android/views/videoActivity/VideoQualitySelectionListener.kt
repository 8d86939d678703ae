/*
 * Handles a choice in the video-quality bottom sheet. ADVANCED only toggles the visibility of the
 * size list. AUTO removes the player's video track override, and any other quality overrides it
 * with the first VideoSizeEnum's trackGroup and index. Only when the change succeeds is the
 * fragment's selectedQuality updated and the sheet dismissed. A series_actions event is sent for
 * every choice, including ADVANCED and failed overrides.
 */
package com.elsator.android.views.videoActivity

import android.view.View
import androidx.media3.common.TrackSelectionOverride
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.databinding.BsDialogVideoQualityBinding
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.enums.VideoSizeEnum
import com.elsator.android.manager.EventsManager
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class VideoQualitySelectionListener(
    private val dialogBinding: BsDialogVideoQualityBinding,
    private val fragment: SeriesPlayerFragmentV2,
    private val bottomSheet: Ref.ObjectRef<BottomSheetDialog>
) : (Pair<VideoQualityEnum, ArrayList<VideoSizeEnum>>) -> Unit
{
    override fun invoke(pair: Pair<VideoQualityEnum, ArrayList<VideoSizeEnum>>)
    {
        val videoQuality: VideoQualityEnum = pair.first
        val videoSizeList: ArrayList<VideoSizeEnum> = pair.second
        if (videoQuality == VideoQualityEnum.ADVANCED)
        {
            if (dialogBinding.rcvSize.visibility == View.VISIBLE)
            {
                dialogBinding.rcvSize.visibility = View.GONE
            } else
            {
                dialogBinding.rcvSize.visibility = View.VISIBLE
            }
        } else
        {
            var applied = true
            if (videoQuality === VideoQualityEnum.AUTO)
            {
                fragment.binding.mPlayer
                    .removeVideoTrackOverride()
            } else
            {
                // An empty size list throws on index 0, and a null trackGroup throws on the !!
                // check. Both are caught, leaving the quality unchanged and the sheet open.
                try
                {
                    fragment.binding.mPlayer.setTrackSelectionOverride(
                        TrackSelectionOverride(
                            videoSizeList[0].trackGroup!!,
                            videoSizeList[0].index))
                } catch (e: java.lang.Exception)
                {
                    applied = false
                }
            }
            if (applied)
            {
                fragment.selectedQuality = videoQuality
                bottomSheet.element.dismiss()
            }
        }
        // The status embeds the quality's slug, giving "video_track_dialog_" followed by the slug
        // and "_selected".
        EventsManager.setEventName("series_actions")
            .addProperty("series_id", fragment.series?.id)
            .addProperty("video_id", fragment.videoItem?.id)
            .addProperty("status",
                "video_track_dialog_${videoQuality.slug}_selected")
            .addProperty("auto_play_type", fragment.autoPlayType)
            .addProperty("show_slug", fragment.show?.slug)
            .send()
    }
}
