/*
 * Handles a tap on a search filter from the fragment. Unless a search is already running, it logs
 * an analytics event and launches a toggle of that filter in the view model's scope, using the
 * fragment's current query, search type and category slug.
 */
package search

import analytics4.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FilterClickHandler(
    private val fragment: SearchFragment
) : Function1<SearchFilter, Unit> {
    
    override fun invoke(filter: SearchFilter) {
        val viewModel = fragment.viewModel
        val query = fragment.binding.newSearchView.query.toString()
        val searchType = fragment.searchType
        val categorySlug = fragment.categorySlug
        
        // A tap during a running search is dropped entirely, so no event is sent and no toggle
        // starts.
        val isActive = viewModel.searchJob?.isActive == true
        if (isActive.not()) {
            val filterType = when (filter.filterType) {
                SearchFilterType.FILTER -> "category"
                SearchFilterType.SORT -> "sort_logic"
            }
            
            // isSelected holds the state before the tap, so tapping a selected filter logs
            // filter_unselected.
            val sendEvent = if (filter.isSelected) {
                AnalyticsLogger.createEvent("filter_unselected")
            } else {
                AnalyticsLogger.createEvent("filter_selected")
            }
            
            sendEvent.putParam("source_screen", viewModel.searchMetaData.sourceScreen)
            sendEvent.putParam("source_section", "filter_section")
            sendEvent.putParam("type", filterType)
            sendEvent.putParam("title", filter.title)
            sendEvent.send()
            
            viewModel.viewModelScope.launch {
                // The search restarts with this query and category slug and the toggled filters.
                SearchItemToggler(viewModel, query, searchType.orEmpty(), categorySlug.orEmpty(), filter).toggle()
            }
        }
        
        // Runs on every tap, including ignored ones.
        fragment.hideKeyboard()
    }
}
