/*
 * Runs the prompts request and maps its outcome onto the view model's state flow, which the screen
 * observes. On success, every tab becomes a chip model, the first tab is marked selected, and the
 * first tab's prompts are also published as the home list. Server failures and unexpected
 * throwables both become ErrorState. A NoNetworkException instead yields NoNetworkState wrapping
 * the state current at that moment.
 */
package expert.prompts

import analytics4.AnalyticsLogger
import app.serverconfig.ErrorCode
import auth.ApiClient
import auth.handleError
import auth.handleFailure
import auth.handleSuccess
import category.CategoryChipsUiModel
import com.elsator.android.network.NoNetworkException
import prompt.PromptItem

class PromptsFetchFlow(private val viewModel: PromptsViewModel) {
    /**
     * Loads the prompt tabs and publishes the success, failure or error state to the view model.
     */
    suspend fun fetchPrompts() {
        // fetchLanguage builds the request from the view model, and each chained handler writes
        // mutableState for its outcome.
        ApiClient.safeApiCall(fetchLanguage(viewModel))
            .handleSuccess { response ->
                AnalyticsLogger.logEvent("prompts_api_success") { putParam("source_screen", "acme_expert") }
                // An empty tabs list, or a first tab with null prompts, yields an empty home list.
                val homePrompts = response.tabs.getOrNull(0)?.let { firstTab ->
                    firstTab.prompts?.map {
                        // Each prompt carries the id of the tab it came from.
                        PromptItem(prompt = it, categoryId = firstTab.id)
                    }
                } ?: emptyList()
                // Only index 0 is marked selected, so with three tabs the flags are true, false,
                // false.
                viewModel.mutableState.value = ExpertState.SuccessState(
                    tabs = response.tabs.mapIndexed { index, promptResponse ->
                        CategoryChipsUiModel(
                            promptResponse.slug,
                            promptResponse.title,
                            promptResponse.homeIcon,
                            index == 0,
                            promptResponse.prompts?.map {
                                PromptItem(prompt = it, categoryId = promptResponse.id)
                            } ?: emptyList()
                        )
                    },
                    homePrompts
                )
            }.handleFailure { errorCode, errorMessage ->
                AnalyticsLogger.logEvent("prompts_api_failed") {
                    putParam("reason", errorMessage)
                }
                viewModel.mutableState.value = ExpertState.ErrorState(
                    errorCode = errorCode,
                    errorMessage = errorMessage ?: "Something went wrong. Please try again later."
                )
            }.handleError {
                when (it) {
                    is NoNetworkException ->
                        viewModel.mutableState.value = ExpertState.NoNetworkState(viewModel.state.value)

                    else -> {
                        // Any other throwable is reported as UNEXPECTED_RESPONSE, with that code's
                        // message used as both the logged reason and the error text.
                        AnalyticsLogger.logEvent("prompts_api_failed") {
                            putParam("reason", ErrorCode.UNEXPECTED_RESPONSE.message)
                        }
                        viewModel.mutableState.value = ExpertState.ErrorState(
                            errorCode = ErrorCode.UNEXPECTED_RESPONSE.code,
                            errorMessage = ErrorCode.UNEXPECTED_RESPONSE.message
                        )
                    }
                }
            }
    }
}
