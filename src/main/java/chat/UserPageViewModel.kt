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

    private val _state = MutableLiveData<ApiResult>()
    val state: LiveData<ApiResult> = _state


    private val _result = MutableLiveData<ApiResult>()
    val result: LiveData<ApiResult>
        get() = _result

    /**
     * The state goes to loading, then to the final result on both success and failure. The same
     * result is returned.
     */
    suspend fun getUserPage(params: HashMap<String?, Any?>) : ApiResult
    {
        // postValue allows calls off the main thread, but two posts before the main thread runs
        // deliver only the last one.
        _state.postValue(ApiResult.loading())
        return try {
            val result = ApiResult.execute { service.getUserPage(params) }
            _state.postValue(result)
        ApiErrorReporter.reportApiResponse(result)
            result
        } catch (ex: Exception) {
        // ex.message may be null, which gives the text "null".
        val result = ApiResult.fromMessage(ex.message.toString())
        _state.postValue(result)
        // This path is passed as is, not through ApiUrls.resolveUrl.
        ApiErrorReporter.reportEndpointError("builder/user/get-user-page", ex);
        result
        }
    }

    /**
     * This call leaves state untouched.
     */
    suspend fun getPayloadToken( params: HashMap<String?, Any?>): ApiResult {
        return try{
        val result = ApiResult.execute {
            service.getPayloadToken(params)
        }

        ApiErrorReporter.reportApiResponse(result)
        result
    }
     catch (ex: Exception) {
ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/getPayloadToken"), ex);

        ApiResult.fromMessage(ex.toString())}


    }
}
