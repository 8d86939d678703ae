/*
 * Runs when the add-video control is tapped. It first asks DexterUtil for camera, audio and
 * storage permissions. Only after they are granted does it log a creation_flow event and open
 * SelectVideosActivity with the number of videos the series still lacks. A denial shows the
 * permission dialog instead, and nothing is opened.
 */
package com.elsator.android.views.createSeriesV2

import android.Manifest
import android.view.View
import com.karumi.dexter.PermissionToken
import com.elsator.android.R
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.DexterUtil
import com.elsator.android.views.pickVideos.SelectVideosActivity

class AddVideoClickListener(val activity: CreateSeriesActivity): View.OnClickListener{
    override fun onClick(v: View?) {
        DexterUtil.with(
            activity,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .setListener(object : DexterUtil.DexterUtilListener {
                override fun permissionDenied(token: PermissionToken?) {
                    // A null token skips the dialog, so a denial without a token is silent.
                    if (token != null) {
                        activity.showPermissionRequiredDialog(activity.getString(R.string.photo_permission_message))
                    }
                }

                override fun permissionGranted() {
                    // A null adapter counts as zero items, so the full minimum is requested. With
                    // a minimum of 5, three items give remCount 2, and seven items give 0 because
                    // the count never goes negative.
                    val mListSize = activity.adapter?.actualItemCount() ?: 0
                    // Number of videos still needed to reach the minimum
                    val remCount =
                        if (mListSize < activity.minimumRequiredCount) activity.minimumRequiredCount - mListSize else 0

                    EventsManager
                        .setEventName("creation_flow")
                        .addProperty(
                            "status",
                            "add_video_clicked"
                        )
                        .addProperty("series_title", activity.series?.title)
                        .addProperty("series_id", activity.series?.id)
                        .addProperty("series_slug", activity.series?.slug)
                        .send()

                    // let only forwards remCount; the count and 126 go straight to
                    // SelectVideosActivity.
                    remCount.let {
                        SelectVideosActivity.startActivityForResult(
                            activity,
                            CreateSeriesActivity.TAG,
                            126, it
                        )
                    }

                }

            })
            .check()
    }

}
