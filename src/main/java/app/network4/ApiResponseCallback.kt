/*
 * Retrofit callback that turns a response into calls on an ActionCallback and into chat actions.
 * onFailure derives an error code from the throwable. onSuccess reads the body back as an
 * ActionResponse with Gson and treats the call as failed only when the body is null or its status
 * is "failed". Actions go to ChatActionDispatcher only when ChatSdkState.chatSdk is set and the
 * matching flag (showErrors, showListErrors or showSuccess) is not true, so a null flag counts as
 * false. The request's own success or failure action takes precedence over the actions in the
 * response.
 */
package app.network4

import android.content.Context
import analytics5.ChatSdkState
import analytics5.GsonProvider
import app.actions.ActionCallback
import app.actions.ActionResponse
import app.actions.ApiResponse
import app.actions.NetworkAction
import app.chat.ui2.ChatActionDispatcher
import com.zomato.commons.network.Marker
import com.zomato.commons.network.retrofit.BaseCallback
import logging.ErrorLogger
import retrofit2.Call
import retrofit2.Response
import java.lang.ref.WeakReference

class ApiResponseCallback(
    private val contextRef: WeakReference<*>,
    private val callback: ActionCallback?,
    request: NetworkAction,
    private val showErrors: Boolean?,
    private val context: Context?,
    private val showListErrors: Boolean?,
    private val showSuccess: Boolean?
) : BaseCallback<Any>() {
    private val request: NetworkAction
    override fun onFailure(
        call: Call<Any?>,
        t: Throwable
    ) {
        var errorCode: Int? = null
        try {
            // Reads the last three characters of the cause's message as the code: "HTTP 404" has
            // lastIndex 7, so substring(5) gives "404". With no cause or no message the code
            // becomes 0. A non-numeric tail, or a message shorter than three characters, throws;
            // the exception is caught and the code stays null.
            errorCode = t.cause?.message?.substring((t.cause?.message?.lastIndex ?: 0) - 2)?.toInt()
                ?: 0
        } catch (e: Exception) {
        }

        // A parsed code reaches the callback inside an ApiResponse; otherwise the callback gets
        // null.
        if (errorCode != null) {
            if (callback != null) {
                val errorResponse = ApiResponse()
                errorResponse.errorCode = errorCode
                callback.onFailure(errorResponse)
            }
        } else {
            callback?.onFailure(null)
        }
        if (showErrors != true) {
            if (ChatSdkState.chatSdk != null) {
                ChatActionDispatcher.dispatchAction(context, request.failureAction)
            }
        }

        // Canceled calls, and requests marked shouldCancelPreviousCall, stop here, after the
        // callback and the failure action have already run.
        if (call.isCanceled || this.request.shouldCancelPreviousCall == true) return
        // The reference holds the sender's marker (ChatRequestSender); only another type fails the cast
        if (contextRef.get() != null && contextRef.get() !is Marker<*>) throw ClassCastException()
    }

    override fun onSuccess(call: Call<Any?>, retrofitResponse: Response<Any?>) {
        var errorResponse: ActionResponse? = null
        // The reference holds the sender's marker (ChatRequestSender); only another type fails the cast
        if (contextRef.get() != null && contextRef.get() !is Marker<*>) throw ClassCastException()
        if (WeakReference<Any?>(null).get() != null) throw ClassCastException()

        if (retrofitResponse.body() != null) {
            val type = ResponseTypeToken().type
            try {
                val gson = GsonProvider.getGson()
                // The body is converted to a JSON tree and parsed back, so any body object can be
                // read as an ActionResponse. On error the exception is logged and errorResponse
                // stays null.
                errorResponse = gson.fromJson<ActionResponse?>(
                    gson.toJsonTree(retrofitResponse.body()), type
                )
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }

        // A present body with a null errorResponse still counts as success, since "failed" !=
        // null. A status of "failed" sends the call down the failure branch.
        val genericErrorAppliedGlobally =
            retrofitResponse.body() != null && ("failed" != errorResponse?.status)
        if (genericErrorAppliedGlobally) {
            callback?.onSuccess(errorResponse)
            val successAction = request.successAction
            if (successAction != null) {
                if (showErrors != true) {
                    if (ChatSdkState.chatSdk != null) {
                        ChatActionDispatcher.dispatchAction(context, successAction)
                    }
                }
            } else {
                // Used only when the request has no successAction. The response's list wins over
                // its single successAction, and each list entry is gated by showListErrors rather
                // than showSuccess.
                if (errorResponse?.secondarySuccessActions != null) {
                    for (secondarySuccessActions in errorResponse.secondarySuccessActions!!) {
                        if (showListErrors != true) {
                            if (ChatSdkState.chatSdk != null) {
                                ChatActionDispatcher.dispatchAction(
                                    context, secondarySuccessActions
                                )
                            }
                        }
                    }
                } else {
                    if (errorResponse?.successAction != null) {
                        if (showSuccess != true) {
                            if (ChatSdkState.chatSdk != null) {
                                ChatActionDispatcher.dispatchAction(
                                    context, errorResponse.successAction
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // errorResponse may be null here when the body was null or could not be parsed.
            callback?.onFailure(errorResponse)
            val failureAction = request.failureAction
            if (failureAction != null) {
                if (showErrors != true) {
                    if (ChatSdkState.chatSdk != null) {
                        ChatActionDispatcher.dispatchAction(context, failureAction)
                    }
                }
            } else {
                if (errorResponse?.getFailureActionList() != null) {
                    for (failureActionList in errorResponse.getFailureActionList()!!) {
                        if (showListErrors != true) {
                            if (ChatSdkState.chatSdk != null) {
                                ChatActionDispatcher.dispatchAction(context, failureActionList)
                            }
                        }
                    }
                }
            }
        }
    }

    init {
        this.request = request
    }
}
