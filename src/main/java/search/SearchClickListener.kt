/*
 * Handles clicks on the search screen, choosing what to do from the action code fixed at
 * construction and acting through the fragment's binding, view model and helper methods. Codes 2
 * and 3 log a clear event, empty the results and query, and step a result state back to its
 * previous state, with 3 also bringing the keyboard up. Code 4 logs a back event and closes the
 * fragment, and any code outside 0 to 4 starts voice search.
 */
package search

import android.util.Log
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics4.AnalyticsLogger

/**
 * Each instance serves one fixed action, so every button needs its own listener; the clicked view
 * argument is never read.
 */
class SearchClickListener(val fragment: SearchFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Code 0 only hides the keyboard and sends no analytics.
            0 -> {
                fragment.hideKeyboard()
            }
            // Code 1 smooth-scrolls the all-results list back to its first item.
            1 -> {
                fragment.binding.rcvAll.smoothScrollToPosition(0)
            }
            2 -> { 
                // The event is built before clearing, so search_query records the text the user is
                // about to clear.
                AnalyticsLogger.createEvent("search")
                    .putParam("status", "search-clear-clicked")
                    .putParam("search_query", fragment.binding.newSearchView.query?.toString())
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("search_uuid", fragment.searchUuid)
                    .putParam("is_from_mic", fragment.viewModel.isFromMic())
                    .send()
                    
                fragment.clearResults()
                // The ?. skips hiding when no view with that id is found.
                fragment.binding.newSearchView.findViewById<View>(com.elsator.android.R.id.search_close_btn)?.visibility = View.GONE
                // Passing false empties the text without submitting it as a search.
                fragment.binding.newSearchView.setQuery("", false)
                
                val currentState = fragment.viewModel.uiState.value
                // Only a result state carries prevState, so any other state is kept as is;
                // clearing while results show restores the state that preceded that search.
                if (currentState is SearchState.SearchResult) {
                    fragment.viewModel.uiStateFlow.value = currentState.prevState
                }
            }
            3 -> {
                AnalyticsLogger.createEvent("search")
                    .putParam("status", "search-clear-clicked")
                    .putParam("search_query", fragment.binding.newSearchView.query?.toString())
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("is_from_mic", fragment.viewModel.isFromMic())
                    .putParam("search_uuid", fragment.searchUuid)
                    .send()
                fragment.clearResults()
                fragment.binding.newSearchView.findViewById<View>(com.elsator.android.R.id.search_close_btn)?.visibility = View.GONE
                fragment.binding.newSearchView.setQuery("", false)
                
                val currentState = fragment.viewModel.uiState.value
                if (currentState is SearchState.SearchResult) {
                    fragment.viewModel.uiStateFlow.value = currentState.prevState
                }

                val imm =
                    fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is forced up only when isActive reports false.
                if (!imm.isActive) {
                    // Force show keyboard logic
                    val view1 = fragment.binding.newSearchView
                    val activity1 = fragment.requireActivity()
                    try {
                        view1.isFocusable = true
                        view1.isFocusableInTouchMode = true
                        view1.requestFocus()

                        val imm1 =
                            activity1.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm1.showSoftInput(view1, InputMethodManager.SHOW_FORCED)

                        // A second attempt 50 ms later toggles the soft input with the same
                        // forcing flag.
                        view1.postDelayed({
                            imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                        }, 50)
                    } catch (e: Exception) {
                        // Failures are only logged, so the clear has already finished even if the
                        // keyboard never appears.
                        Log.e("CommonUtil", "Error force showing keyboard: " + e.message)
                    }
                }
            }
            4 -> {
                AnalyticsLogger.createEvent("search").putParam("status", "search-back-clicked")
                    .putParam("search_query", fragment.binding.newSearchView.query?.toString())
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("search_uuid", fragment.searchUuid)
                    .putParam("is_from_mic", fragment.viewModel.isFromMic())
                    .send()
                fragment.hideKeyboard()
                fragment.closeFragment()
            }
            else -> {
                // The mic event is sent after voice search starts and carries only its status.
                fragment.startVoiceSearch()
                AnalyticsLogger.createEvent("search").putParam("status", "mic_clicked").send()
            }
        }
    }
}
