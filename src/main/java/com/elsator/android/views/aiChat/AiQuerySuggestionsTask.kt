/*
 * Runs as a TimerTask that moves to the activity's UI thread, then logs an analytics event and
 * asks the activity's view model for suggestions for the stored query.
 */
package com.elsator.android.views.aiChat

import java.util.TimerTask
import analytics4.AnalyticsLogger

class AiQuerySuggestionsTask(
    private val activity: ChatBotPerplexityActivity,
    private val searchQuery: String
) : TimerTask() {

    companion object {
        fun handleSearchQuery(searchQuery: String, activity: ChatBotPerplexityActivity) {
            // Skips queries that are blank or only one character long: "a" is dropped, while "ab"
            // goes through.
            if (searchQuery.isNotBlank() && searchQuery.length > 1) {
                AnalyticsLogger.createEvent(
                    "elsator_ai"
                ).putParam(
                    "status",
                    "perplexity_screen_auto_suggestions_requested"
                ).putParam(
                    "search_query",
                    searchQuery
                ).send()
                activity.viewModel.aiQuerySuggestions(searchQuery)
            }
        }
    }

    override fun run() {
        // The timer's thread is not the UI thread, so the work is posted there.
        activity.runOnUiThread { handleSearchQuery(searchQuery, activity) }
    }
}
