/*
 * Handles taps on the category field. It logs a click event and disables tvCategory while the
 * category dialog is open, then re-enables the view when the dialog answers. On a "selected"
 * answer it also logs the chosen category and writes its title into tvCategory. Any other answer
 * only re-enables the view.
 */
package com.elsator.android.views.createSeriesV2

import android.view.View
import android.widget.TextView
import com.elsator.android.R
import com.elsator.android.manager.EventsManager

class CategoryClickListener(val activity: CreateSeriesActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventsManager
            .setEventName("creation_flow")
            .addProperty(
                "status",
                "category_clicked"
            )
            .addProperty("series_title", activity.series?.title)
            .addProperty("series_id", activity.series?.id)
            .addProperty("series_slug", activity.series?.slug)
            .send()
        // A disabled view gets no clicks, so a second tap cannot open another dialog before this
        // one answers.
        activity.findViewById<TextView>(R.id.tvCategory)?.isEnabled = false
        activity.showCategoryDialog(activity.category) { category, type ->
            if (type == "selected") {
                activity.findViewById<TextView>(R.id.tvCategory)?.isEnabled = true
                // The category fields are read back from activity.category, not from the category
                // argument passed to this callback.
                EventsManager
                    .setEventName("creation_flow")
                    .addProperty(
                        "status",
                        "category_selected"
                    )
                    .addProperty("series_title", activity.series?.title)
                    .addProperty("series_id", activity.series?.id)
                    .addProperty("series_slug", activity.series?.slug)
                    .addProperty("category_id", activity.category?.id)
                    .addProperty("category_title", activity.category?.title)
                    .addProperty("category_slug", activity.category?.slug)
                    .send()
                activity.findViewById<TextView>(R.id.tvCategory)
                    ?.text = activity.category?.title!!
            } else {
                activity.findViewById<TextView>(R.id.tvCategory)?.isEnabled = true
            }
        }
    }
}
