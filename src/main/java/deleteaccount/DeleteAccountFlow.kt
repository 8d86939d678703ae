package deleteaccount

import auth.ApiClient
import auth.onApiError
import auth.onNetworkError
import auth.onSuccess

/**
 * Sets the screen to Loading, sends the delete request, then maps each outcome to success data or
 * an error text.
 */
suspend fun DeleteAccountFlow(viewModel: DeleteAccountViewModel, userId: String?) {
    viewModel.accountState.value = DeleteAccountState.Loading

    val apiResult = ApiClient.safeApiCall {
        viewModel.repository.mApiService.requestAccountDeletion(
            HashMap<String, String>().apply {
                // A null userId is sent as an empty user_id value, not left out.
                put("user_id", userId ?: "")
            }
        )
    }

    apiResult.onSuccess { data ->
        viewModel.dataState.value = BuilderData.Success(data)
    }.onApiError { errorCode, errorMessage ->
        viewModel.dataState.value = BuilderData.Error("API Error: $errorMessage")
    }.onNetworkError { throwable ->
        viewModel.dataState.value = BuilderData.Error("Network Error: ${throwable.message}")
    }
}
