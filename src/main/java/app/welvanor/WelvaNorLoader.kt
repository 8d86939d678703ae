/*
 * Fetches the signup trial offer and publishes the outcome to the view model's state. The request
 * runs inside ApiClient.safeApiCall, where an unsuccessful or empty response is thrown as an
 * exception, and the chained handlers write either Success or Error to mutableState. load must run
 * in a coroutine, as loadWelvaNor does.
 */
package app.welvanor

import android.util.Log
import auth.ApiClient
import auth.onError
import auth.onException
import auth.onSuccess
import kotlinx.coroutines.flow.first

class WelvaNorLoader(
    private val viewModel: WelvaNorViewModel
) {
    suspend fun load() {

        ApiClient.safeApiCall {
            // first() takes only the first value the repository's flow emits.
            val response = viewModel.getWelvaNorUseCase.repository.signup().first()

            if (response.isSuccessful) {
                // A null body is thrown here, so onSuccess only receives a non-null response.
                response.body() ?: throw Exception("Empty response body")
            } else {
                throw Exception("API Error: ${response.code()} - ${response.message()}")
            }
        }.onSuccess { trialResponse ->

            val successState = WelvaNorState.Success(
                trialData = trialResponse.trialData,
                trialInstructions = trialResponse.trialInstructions,
                selectedPlan = trialResponse.plan,
                bannerVideo = trialResponse.bannerVideo,
                bannerVideoBackground = trialResponse.bannerVideoBackgroundImageUrl,
                bannerVideoDuration = trialResponse.bannerVideoDuration,
                buyCta = trialResponse.buyCta?.title,
                cancelPopup = trialResponse.cancelPopup,
                autopayInfo = trialResponse.autopayPopup
            )

            // Because this is a StateFlow, setting a Success equal to the current value emits
            // nothing new.
            viewModel.mutableState.value = successState
            Log.d("WelvaNorViewModel", "Success state set: $successState")
        }.onError { code, message ->
            Log.e("WelvaNorViewModel", "API Error: $code - $message")
            viewModel.mutableState.value = WelvaNorState.Error("API Error: $message")
        }.onException { e ->
            Log.e("WelvaNorViewModel", "Network error: ${e.message}")
            viewModel.mutableState.value =
                WelvaNorState.Error("Network error: ${e.message}")
        }


    }
}
