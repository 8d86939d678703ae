/*
 * Loads a show's detail page and changes its follow state through ShowModuleNew, and publishes
 * each outcome on one state flow that starts as Loading. loadShowDetails caches the last
 * showDetails it received and copies that show into every series of every item before it emits
 * Success. Responses outside 2xx are mapped by status code to an Error message, and
 * getErrorMessage and handleError read the error body for that message. followUnfollowShow emits
 * ShowFollowUpdate only when the call succeeds. Both calls run on viewModelScope with the Main
 * dispatcher.
 */
package com.elsator.android.shows

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.RestError
import com.elsator.android.data.model.ShowDetails
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseViewModel
import com.squareup.moshi.JsonDataException
import io.reactivex.exceptions.UndeliverableException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject

class ShowDetailViewModel: BaseViewModel() {
    private val module = ShowModuleNew()
    private var showDetails: ShowDetails? = null

    /**
     * This flow is private, and observers get only the read-only viewState. Nothing resets it to
     * Loading, so a second load leaves the previous state in place until its response arrives.
     */
    private val _viewState = MutableStateFlow<ShowDetailViewState>(ShowDetailViewState.Loading)
    val viewState = _viewState.asStateFlow()

    fun loadShowDetails(showSlug: String, page: Int, type: String? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            try{
                // Any exception thrown in this block, whether from the module or while reading the
                // body, lands in the catch and becomes an UNEXPECTED_RESPONSE Error.
                val response = module.fetchShow(showSlug, page, type)
               if(response.isSuccessful){
                   val body = response.body()
                   body?.showDetails?.let {
                       showDetails = it
                   }
                   // For example, page 1 carries showDetails.show = S and caches it, and page 2
                   // has null showDetails, so show falls back to S.
                   val show = body?.showDetails?.show ?: showDetails?.show
                   var bodyCopy = body
                   // Attach the show to every series of every item
                   val updatedItems = bodyCopy?.items?.map {  item ->
                       val updatedSeries = item.categorySeries?.map { series ->
                           series.copy(show = show)
                       }
                       // An item whose categorySeries is null is kept as it is.
                       updatedSeries?.let { item.copy(categorySeries = ArrayList(it)) } ?: item
                   }
                   updatedItems?.let { bodyCopy = bodyCopy?.copy(items = ArrayList(it)) }
                   // A successful response with a null body becomes an Error with the NO_CONTENT
                   // code instead of Success.
                   bodyCopy?.let { _viewState.value =  ShowDetailViewState.Success(it, type)} ?: run {
                       _viewState.value =  ShowDetailViewState.Error(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message) }
               }else{
                   // Branches are tried from the top, so the named codes take priority over the
                   // 500..599 range. Any other 5xx code gets the generic ENCOUNTERED_A_SITUATION
                   // message, and every other code goes to else.
                   when (val code: Int = response.code()) {
                       // The error body is parsed as BasicResponse. If parsing fails or the
                       // message is null, FORBIDDEN.message is used instead.
                       HTTPStatus.FORBIDDEN.code -> logFailure(code, ((response.errorBody()?.string()?.let { runCatching { APIService.moshi.adapter(BasicResponse::class.java).fromJson(it) }.getOrNull() })?.message ?: HTTPStatus.FORBIDDEN.message).toString())
                       HTTPStatus.SERVER_ERROR.code -> logFailure(code, HTTPStatus.SERVER_ERROR.message.toString())
                       HTTPStatus.SOCKET_TIMEOUT.code -> logFailure(code, HTTPStatus.SOCKET_TIMEOUT.message.toString())
                       HTTPStatus.BAD_GATEWAY.code -> logFailure(code, HTTPStatus.BAD_GATEWAY.message.toString())
                       in 500..599 -> logFailure(code, HTTPStatus.ENCOUNTERED_A_SITUATION.message.toString())
                       else -> {
                           // getErrorMessage returns an exception's message when parsing fails, so
                           // text from the parser can show up here instead of text from the
                           // server.
                           val errorMessage = getErrorMessage(response.errorBody())
                           if (!errorMessage.isNullOrEmpty()) {
                               logFailure(code, errorMessage)
                               Log.d("HTTP_ERROR1", errorMessage)
                           } else {
                               // The RestError is only logged here. The emitted Error carries the
                               // code followed by UNEXPECTED_RESPONSE.message.
                               Log.d("HTTP_ERROR2", handleError(response.errorBody()).toString())
                               logFailure(code, "$code ${HTTPStatus.UNEXPECTED_RESPONSE.message}")
                           }
                       }
                   }
               }
            } catch (e: Exception) {
                Log.d("ShowDetailViewModel", e.toString())
                _viewState.value = ShowDetailViewState.Error(HTTPStatus.UNEXPECTED_RESPONSE.code, HTTPStatus.UNEXPECTED_RESPONSE.message)
            }
        }
    }

    /**
     * Because this method is public, other callers can also push an Error state.
     */
    fun logFailure(code: Int, message: String) {
        Log.d("Failure", message)
        _viewState.value = ShowDetailViewState.Error(code, message)
    }

    /**
     * Keys are checked in this order: error.message when "error" is a JSON object, then
     * error_message, then error_code, then the top-level message. For example, {"error_code":"E1"}
     * returns "E1". A null body, invalid JSON or a body with none of these keys throws, and the
     * exception's message is returned instead.
     */
    fun getErrorMessage(responseBody: ResponseBody?): String? {
        return try {
            val jsonObject = JSONObject(responseBody!!.string())
            if (jsonObject.has("error") && jsonObject.get("error") is JSONObject) {
                val error = jsonObject.getJSONObject("error")
                if (error.has("message")) {
                    error.getString("message")
                } else {
                    if (jsonObject.has("error_message")) jsonObject.getString("error_message") else if (jsonObject.has("error_code")) jsonObject.getString("error_code") else jsonObject.getString("message")
                }
            } else {
                if (jsonObject.has("error_message")) jsonObject.getString("error_message") else if (jsonObject.has("error_code")) jsonObject.getString("error_code") else jsonObject.getString("message")
            }
        } catch (e: java.lang.Exception) {
            e.message
        }
    }

    /**
     * This method returns the body decoded as a RestError. If decoding fails, it returns the
     * default object, with its message replaced by a name for the exception type. A null body
     * returns the default message.
     */
    fun handleError(responseBody: ResponseBody?): RestError {
        val errorObject = RestError()
        errorObject.errorMessage = "Something Went Wrong!"
        if (responseBody != null) {
            try {
                val adapter = APIService.moshi.adapter(RestError::class.java)
                // A JSON null literal makes fromJson return null, and the !! then throws, which
                // the generic Exception branch catches.
                return adapter.fromJson(String(responseBody.bytes()))!!
            } catch (je: JsonDataException) {
                je.printStackTrace()
                errorObject.errorMessage = "JsonDataException Occurred"
            } catch (ud: UndeliverableException) {
                ud.printStackTrace()
                errorObject.errorMessage = "UndeliverableException Occurred"
            } catch (ise: IllegalStateException) {
                ise.printStackTrace()
                errorObject.errorMessage = "IllegalStateException Occurred"
            } catch (e: Exception) {
                e.printStackTrace()
                errorObject.errorMessage = "Exception Occurred"
            }
        }
        return errorObject
    }

    /**
     * ShowFollowUpdate replaces whatever state was showing, such as Success. Failed codes, null
     * bodies and exceptions leave viewState unchanged, and exceptions are only logged.
     */
    fun followUnfollowShow(slug: String, action: String) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val response  = module.followUnfollowShow(slug, action)
               if(response.isSuccessful){
                   response.body()?.let { show ->
                       _viewState.value = ShowDetailViewState.ShowFollowUpdate(show)
                   }
               }
            } catch (e: Exception) {
                Log.d("Shownew", e.toString())
            }
        }
    }
}
