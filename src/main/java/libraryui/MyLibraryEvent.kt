package libraryui

import app.series2.SeriesUiState

/**
 * What a library row reports to its holder: a tapped series, or its CTA (view all). Both carry the
 * row's title as shown.
 */
sealed class MyLibraryEvent {
    data class OnSeriesClick(val series: SeriesUiState, val rowTitle: String?) : MyLibraryEvent()

    data class OnCTAClick(val rowTitle: String?) : MyLibraryEvent()
}
