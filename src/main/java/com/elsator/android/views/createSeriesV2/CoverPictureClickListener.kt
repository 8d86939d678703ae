/*
 * Handles taps on the cover picture by opening the activity's picture chooser and logging which
 * source was picked, gallery or camera, as a creation_flow event. This listener only logs. Any
 * type that matches neither string logs nothing.
 */
package com.elsator.android.views.createSeriesV2

import android.view.View
import com.elsator.android.R
import com.elsator.android.manager.EventsManager

class CoverPictureClickListener(val activity: CreateSeriesActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.showPictureChooser { type, position ->
            when(type){
                // Matching calls getString at click time, so the chooser must return exactly the
                // same localized text for a branch to run.
                activity.getString(R.string.gallery)->{
                    EventsManager
                        .setEventName("creation_flow")
                        .addProperty(
                            "status",
                            "cover_gallery_clicked"
                        )
                        .addProperty("series_title", activity.series?.title)
                        .addProperty("series_id", activity.series?.id)
                        .addProperty("series_slug", activity.series?.slug)
                        .send()
                }
                activity.getString(R.string.camera)->{
                    EventsManager
                        .setEventName("creation_flow")
                        .addProperty(
                            "status",
                            "cover_camera_clicked"
                        )
                        .addProperty("series_title", activity.series?.title)
                        .addProperty("series_id", activity.series?.id)
                        .addProperty("series_slug", activity.series?.slug)
                        .send()
                }
            }
        }
    }

}
