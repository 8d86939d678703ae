/*
 * Handles taps on the series colour control. It logs a click and opens a ColorPickerDialog seeded
 * with the activity's current gradient colour. Cancelling logs a dismissal and closes the dialog.
 * Picking a colour prefixes it with '#' if needed, applies and stores it on the activity, logs it
 * and closes the dialog.
 */
package com.elsator.android.views.createSeriesV2

import android.util.Log
import android.view.View
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.dialogs.ColorPickerDialog

class SeriesColorClickListener(val activity: CreateSeriesActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventsManager
            .setEventName("creation_flow")
            .addProperty(
                "status",
                "series_color_clicked"
            )
            .addProperty("series_title", activity.series?.title)
            .addProperty("series_id", activity.series?.id)
            .addProperty("series_slug", activity.series?.slug)
            .send()
        // A new dialog is built on every tap, so it starts from whatever seriesGradientColor holds
        // at that moment.
        val colorPickerDialog = ColorPickerDialog(
            activity.layoutInflater,
            activity,
            activity.seriesGradientColor,
            object : ColorPickerDialog.Listener {
                override fun onCancel(view: ColorPickerDialog?) {
                    EventsManager
                        .setEventName("creation_flow")
                        .addProperty(
                            "status",
                            "series_color_dismissed"
                        )
                        .addProperty("series_title", activity.series?.title)
                        .addProperty("series_id", activity.series?.id)
                        .addProperty("series_slug", activity.series?.slug)
                        .send()
                    // With a null view, nothing is dismissed.
                    view?.dismiss()
                }

                override fun onColorSelected(color: String, view: ColorPickerDialog?) {
                    Log.d("onColorSelected", color)
                    // A picker value such as FF8800 becomes #FF8800, while #FF8800 passes through
                    // unchanged; only a missing leading # is added.
                    val selectedColor = if (color.startsWith("#")) {
                        color
                    } else {
                        "#$color"
                    }
                    // The normalized value is shown, and seriesGradientColor is the one used when
                    // the picker opens again.
                    activity.setGradientColor(selectedColor)
                    activity.seriesGradientColor = selectedColor
                    // The color property reads seriesGradientColor after the assignment above, so
                    // the logged value is the one with the # prefix.
                    EventsManager
                        .setEventName("creation_flow")
                        .addProperty(
                            "status",
                            "series_color_selected"
                        )
                        .addProperty("series_title", activity.series?.title)
                        .addProperty("series_id", activity.series?.id)
                        .addProperty("series_slug", activity.series?.slug)
                        .addProperty("color", activity.seriesGradientColor)
                        .send()
                    view?.dismiss()
                }

            })
        colorPickerDialog.show()
    }
}
