package deleteaccount

import auth.ApiClient
import auth.onApiError
import auth.onNetworkError
import auth.onSuccess
import com.elsator.android.data.model.DeleteAccountData

/**
 * Sets the screen to Loading, sends the delete request, then maps each outcome to success data or
 * an error text, for the screen (accountState) and for dataState.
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
        viewModel.accountState.value = DeleteAccountState.Success(DeleteAccountData(status = data.status))
    }.onApiError { errorCode, errorMessage ->
        viewModel.dataState.value = BuilderData.Error("API Error: $errorMessage")
        viewModel.accountState.value = DeleteAccountState.Error(errorMessage)
    }.onNetworkError { throwable ->
        viewModel.dataState.value = BuilderData.Error("Network Error: ${throwable.message}")
        viewModel.accountState.value = DeleteAccountState.Error(throwable.message.toString())
    }
}
