package deleteaccount

import analytics4.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import auth.ApiClient
import auth.onApiError
import auth.onNetworkError
import auth.onSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The delete-account screen's state: content is what the screen shows (loaded from the server's
 * pending deletion request when the screen opens), accountState (which the screen renders) and
 * dataState follow the deletion request that DeleteAccountFlow sends.
 */
class DeleteAccountViewModel(val repository: DeleteAccountRepository) : ViewModel() {
    /** The profile the deletion is for, from the screen's arguments. */
    var userId: String? = null

    val content = MutableStateFlow<DeleteAccountState>(DeleteAccountState.Loading)
    /** Null until a deletion is asked for: the screen shows its confirmation until then. */
    val accountState = MutableStateFlow<DeleteAccountState?>(null)
    val dataState = MutableStateFlow<BuilderData>(BuilderData.Loading)
    val state: StateFlow<BuilderData> = dataState

    init {
        viewModelScope.launch(AppDispatchers.io) {
            ApiClient.safeApiCall { repository.mApiService.getAccountDeletionRequest(HashMap()) }
                .onSuccess { content.value = DeleteAccountState.Success(it) }
                .onApiError { _, message -> content.value = DeleteAccountState.Error(message) }
                .onNetworkError { content.value = DeleteAccountState.Error(it.message.toString()) }
        }
    }

    /** Sends the deletion request for userId; the outcome arrives on accountState and dataState. */
    fun deleteAccount(userId: String?) {
        viewModelScope.launch(AppDispatchers.io) { DeleteAccountFlow(this@DeleteAccountViewModel, userId) }
    }

    /** The account is gone and the user signed out. */
    fun onUserSignedOut(userId: String) {
        AnalyticsLogger.createEvent("account_deleted_signed_out").putParam("user_id", userId).send()
    }
}
