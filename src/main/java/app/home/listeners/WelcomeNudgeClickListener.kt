/*
 * Handles a tap on a series in the welcome-back bottom sheet. It clears the activity's nudge flag,
 * dismisses the sheet, logs an item_clicked event and opens the series; payloads that are not a
 * Series are ignored.
 */
package app.home.listeners

import analytics4.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesAdapter3
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import kotlin.jvm.internal.Ref

class WelcomeNudgeClickListener(
    val fragment: HomeInnerTabFragment,
    val dialogRef: Ref.ObjectRef<*>
) : SeriesAdapter3.SeriesClickListener {

    override fun onItemAction(position: Int, actionPayload: Any) {
        // Both casts throw if the activity is not a MainActivity or the ref does not hold a
        // BottomSheetDialog. The ref is read at click time, so the dialog can be stored in it
        // after this listener is built.
        if (actionPayload is Series) {
            (fragment.activity as MainActivity).isWelcomeNudgeShown = false
            (dialogRef.element as BottomSheetDialog).dismiss()
            
            // Analytics: Item Clicked
            val event = AnalyticsLogger.createEvent("welcome_back_nudge")
            event.putParam("status", "item_clicked")
            event.putParam("series_id", actionPayload.id)
            event.putParam("series_slug", actionPayload.slug)
            event.send()
                
            // If the tab is null, the template produces "home_null".
            fragment.openSeries(
                actionPayload,
                "home_${fragment.tab?.slug}",
                "welcome_back_nudge_item_clicked",
                null
            )
        }
    }
}
