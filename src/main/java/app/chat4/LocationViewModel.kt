/*
 * Holds the outcome of a location lookup for one conversation in locationResult. The repository is
 * bound to viewModelScope when the model is created, and its scope is cancelled in onCleared.
 * loadLocation either posts a retry message at once when there is no conversation id, or launches
 * the lookup on the IO dispatcher under an exception handler. A nested factory builds the model
 * from a conversation id and a repository.
 */
package app.chat4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics3.Analytics
import app.chat.model3.ApiResult
import app.theme.AppHelper
import chat.LocationRepository
import com.elsator.android.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationViewModel(
    val conversationId: String?,
    val repo: LocationRepository
) : ViewModel() {

    @JvmField val locationResult = MutableLiveData<ApiResult<Any>>()

    init {
        repo.bindScope(viewModelScope)
    }

    fun loadLocation(latitude: Double, longitude: Double) {
        val convId = conversationId
        // With no conversation id, an analytics event records the missing id, and observers get a
        // failure result holding the retry text instead of a lookup.
        if (convId == null) {
            val payload = hashMapOf<String?, Any?>(
                "functionName" to "getLocationData",
                "isConversationIdNull" to "true"
            )
            Analytics.logEvent("API_DATA_NOT_AVAILABLE", payload)
            locationResult.postValue(ApiResult.fromMessage<Any>(AppHelper.getString(R.string.chat_sdk_retry_toast)))
            return
        }

        viewModelScope.launch(Dispatchers.IO + LocationExceptionHandler(CoroutineExceptionHandler, this)) {
            // Posts loading, then the location image as SendLocationData or the failure.
            ResultPostLambda(this@LocationViewModel, latitude, longitude).invoke()
        }
    }

    override fun onCleared() {
        repo.cancelScope()
        super.onCleared()
    }

    class LocationViewModelFactory(
        private val conversationId: String?,
        private val repo: LocationRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LocationViewModel(conversationId, repo) as T
        }
    }
}
