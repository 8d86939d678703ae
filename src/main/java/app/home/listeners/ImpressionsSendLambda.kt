/*
 * Reports that a row of series was viewed. It sends one request through the presenter model's API
 * service, holding one SeriesInteraction per series; all of them share the row type and a single
 * timestamp.
 */
package app.home.listeners

import analytics3.RecordSeriesInteractionsRequest
import analytics3.SeriesInteraction
import com.elsator.android.data.model.Series
import com.elsator.android.views.homeFragment.HomePresenter

internal class ImpressionsSendLambda(
    private val viewModel: HomePresenter,
    private val rowType: String,
    private val seriesList: List<Series>
) {
    suspend operator fun invoke() {
            // Inside apply, mLanguage and mApiService resolve against viewModel.model.
            viewModel.model.apply {
                // Built but not passed to the API call
                val attributes = hashMapOf(
                    "lang" to mLanguage!!,
                    "row_type" to rowType,
                    "interaction_type" to "viewed",
                )

                // The time is read once before mapping, so every interaction in the request
                // carries the same timestamp.
                val currentTimeMillis = System.currentTimeMillis()
                val request = RecordSeriesInteractionsRequest(
                    seriesList.map {
                        // it.id!! throws NullPointerException before any request is sent if a
                        // series has no id, and mLanguage!! above does the same when the language
                        // is unset.
                        SeriesInteraction(
                            rowType = rowType,
                            id = it.id!!,
                            timestamp = currentTimeMillis
                        )
                    }
                )
                
                mApiService.recordSeriesInteraction(request)
            }
    }
}
