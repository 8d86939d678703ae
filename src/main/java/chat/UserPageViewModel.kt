/*
 * Fetches user page actions and a payload token from PayloadApi, reports every outcome to
 * ApiErrorReporter and turns exceptions into ApiResult messages. Only getUserPage publishes
 * through state, first a loading value and then the result or error. getPayloadToken only returns
 * its result.
 */
package chat

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiUrls
import app.api.PayloadApi
import app.chat.model3.ApiResult
import app.network.model.ApiErrorReporter

class UserPageViewModel(val service: PayloadApi, val activity: FragmentActivity?)
{

    private val _state = MutableLiveData<ApiResult<*>>()
    val state: LiveData<ApiResult<*>> = _state


    // Java callbacks (SupportHubApiCallback) post to this field directly
    @JvmField
    val result = MutableLiveData<ApiResult<*>>()

    suspend fun getUserPage(params: HashMap<String, String>) : ApiResult<*>
    {
        // postValue delivers on the main thread later, so a quick second post can replace loading
        // before observers see it.
        _state.postValue(ApiResult.loading<Any>())
        return try {
            val result = ApiResult.execute { service.getSupportHubActions(queryMap = params) }
            _state.postValue(result)
        ApiErrorReporter.reportApiResponse(result)
            result
        } catch (ex: Exception) {
        // ex.message.toString() gives the text "null" for an exception without a message, unlike
        // toString() in getPayloadToken, which keeps the class name.
        val result = ApiResult.fromMessage<Any>(ex.message.toString())
        _state.postValue(result)
        // This path is reported as a literal and is not passed through ApiUrls.resolveUrl, unlike
        // the other endpoints.
        ApiErrorReporter.reportEndpointError("builder/user/get-user-page", ex);
        result
        }
    }

    suspend fun getPayloadToken( params: HashMap<String, String>): ApiResult<*> {
        return try{
        val result = ApiResult.execute {
            service.getPayloadTokenForExternalClient(queryMap = params)
        }

        ApiErrorReporter.reportApiResponse(result)
        result
    }
     catch (ex: Exception) {
ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/getPayloadToken"), ex);

        ApiResult.fromMessage<Any>(ex.toString())}


    }
}
