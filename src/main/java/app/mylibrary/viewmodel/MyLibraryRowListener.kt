/*
 * Handles row callbacks from the library list. Each one logs an analytics event and then either
 * navigates or posts an event. Opening a series sends it to a paywall when locked and to its
 * details otherwise. The view-all action picks a history, saved or liked screen from the row type.
 */
package app.mylibrary.viewmodel

import analytics4.AnalyticsLogger
import app.home.series.HistoryFragment
import app.model4.AppEvent
import app.series2.SeriesUiState
import com.elsator.android.R
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedFragment
import events2.Event
import events2.EventBus
import model.SaveType
import mylibrary.ui.MyLibraryListener

class MyLibraryRowListener(val fragment: MyLibraryFragment) : MyLibraryListener {

    override fun onRefresh() {
        // Asks the host, through the event bus, to switch to the home tab with the home title.
        // This fragment does not navigate itself.
        EventBus.post(
            Event(
                AppEvent.NAVIGATE_TO_TAB,
                R.id.nav_home,
                fragment.getString(R.string.title_home)
            )
        )
        AnalyticsLogger.createEvent("button_clicked").putParam("status", "start_watching_cta").putParam("source_screen", "library").send()
    }

    override fun onActionClicked(rowType: String, sectionIndex: Int, data: SeriesUiState, title: String) {
        // Maps the row type to an analytics section; for example, "saved_series" becomes "saved",
        // and an unknown type becomes "library". The same value is passed on to the paywall or to
        // the series screen.
        val sourceSection = when (rowType) {
            "liked_series" -> "liked"
            "saved_series" -> "saved"
            "watched_history" -> "history"
            else -> "library"
        }
        val event = AnalyticsLogger.createEvent("series_open")
        event.putParam("series_id", data.series.id)
        event.putParam("series_title", data.series.title)
        event.putParam("series_slug", data.series.slug)
        event.putParam("meta", data.series.meta)
        event.putParam("status", "series_clicked")
        
        event.putParam("source_screen", "library").putParam("source_section", sourceSection).send()
        
        // Navigate to series details
        if (data.series.isSeriesLocked) {
            // A locked series opens the paywall with this section, and the three null arguments
            // stay unset.
            fragment.addPaywallFragment(
                data.series,
                null,
                null,
                fragment.sourceScreen,
                sourceSection,
                null
            )
        } else {
            fragment.openSeries(
                data.series,fragment.sourceScreen , sourceSection, null)
        }
    }

    override fun onItemUpdated(sectionIndex: Int, rowType: String) {
        // A row type other than these three does nothing and logs no event.
        when (rowType) {
            "watched_history" -> {
                fragment.addFragment(HistoryFragment.newInstance("library"), "e")
                AnalyticsLogger.createEvent("button_clicked").putParam("status", "view_all").putParam("source_screen", "library").putParam("source_section", "history").putParam("section_index", sectionIndex).send()
            }

            "saved_series" -> {
                fragment.addFragment(
                    SavedAndLikedFragment.newInstance(SaveType.SAVED),
                    "a"
                )
                AnalyticsLogger.createEvent("button_clicked").putParam("status", "view_all").putParam("source_screen", "library").putParam("source_section", "saved").putParam("section_index", sectionIndex).send()
            }

            "liked_series" -> {
                fragment.addFragment(
                    SavedAndLikedFragment.newInstance(SaveType.LIKED),
                    "a"
                )
                AnalyticsLogger.createEvent("button_clicked").putParam("status", "view_all").putParam("source_screen", "library").putParam("source_section", "liked").putParam("section_index", sectionIndex).send()
            }
        }
    }
}
