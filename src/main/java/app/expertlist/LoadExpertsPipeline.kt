/*
 * Fetches chat experts from the API and writes the outcome into the view model's mutable UI state.
 * On success the experts are mapped to UI models, or to Empty when none come back. A purchase
 * expiry also starts a countdown in a separate coroutine. A failure becomes Error with a fallback
 * message. An exception becomes NoNetwork, which wraps the state shown before, or becomes a fixed
 * unexpected-response Error.
 */
package app.expertlist

import com.elsator.android.expertschat.ui.ExpertUiModel
import com.elsator.android.expertschat.ExpertChatsUiState
import androidx.lifecycle.viewModelScope
import app.serverconfig.ErrorCode
import auth.ApiClient
import auth.onException
import auth.onFailure
import auth.onSuccess
import com.elsator.android.network.NoNetworkException
import kotlinx.coroutines.launch

class LoadExpertsPipeline(private val viewModel: ExpertListViewModel) {
    suspend operator fun invoke() {
        ApiClient.safeApiCall { viewModel.dataSource.mApiService.getChatExperts() }
            .onSuccess { body ->
                viewModel.mutableUiState.value =
                    if (body.experts.isNotEmpty()) {
                        // Each entry is copied field by field; price takes the entry's
                        // durationTitle rather than a numeric amount.
                        ExpertChatsUiState.ChatExperts(body.experts.map() {
                            // showPrice is true exactly when a plan is present.
                            ExpertUiModel(
                                name = it.expert.name,
                                category = it.expert.category,
                                followers = it.expert.followers,
                                image = it.expert.image,
                                id = it.expert.id,
                                showPrice = it.plan != null,
                                price = it.durationTitle,
                                chatCta = it.cta,
                                premiumPlan = it.plan,
                                freshChatBotTag = it.freshChatBotTag
                            )
                        } as java.util.ArrayList<ExpertUiModel>)
                    } else {
                        ExpertChatsUiState.Empty
                    }

                body.purchaseItemExpiry?.let {
                    // The countdown is launched in viewModelScope on the main dispatcher, so
                    // invoke returns without waiting and the countdown is cancelled when the view
                    // model is cleared.
                    viewModel.viewModelScope.launch(viewModel.dispatchers.mainDispatcher) {
                        startCountdown(it, viewModel)
                    }
                }
            }
            .onFailure { code, message ->
                val errorMessage =
                    message ?: "Something went wrong. Please try again later."
                // A null server message is replaced by the generic text, so Error always carries a
                // message here.
                viewModel.mutableUiState.value = ExpertChatsUiState.Error(code, errorMessage)
            }.onException {
                viewModel.mutableUiState.value = if (it is NoNetworkException) {
                    // The right side is read before the assignment, so a list that was on screen
                    // is kept inside NoNetwork.
                    ExpertChatsUiState.NoNetwork(viewModel.mutableUiState.value)
                } else {
                    // Any other exception maps to the same fixed code and message, whatever its
                    // cause.
                    ErrorCode.UNEXPECTED_RESPONSE
                        .let { ExpertChatsUiState.Error(it.code, it.message) }
                }
            }
    }
}
