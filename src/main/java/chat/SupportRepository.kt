/*
 * Wraps ticket API calls for raising a ticket, loading app config and fetching the new-ticket
 * form. It acts as a ChatScreenDelegate by handing its items, job, state and dispatch to an
 * internal MediaUploadViewModel. Each call goes through runSuspend and reports the response. On an
 * exception it reports the endpoint and returns an ApiResult made from the error text. Binding and
 * cancelling the scope apply to both this holder and the upload helper.
 */
package chat

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.api.ApiUrls
import api.model.FormResponse
import api.model.RaiseTicketRequest
import app.api.TicketApi
import app.chat.model3.ApiResult
import app.chat.model3.TicketFormData
import app.chat.model4.UploadFileData
import app.chat.ui2.ChatScreenDelegate
import app.chat.ui2.ScopedJobHolder
import app.chat.upload.MediaUploadViewModel
import app.network.model.ApiErrorReporter

/**
 * Repository for ticket / support-hub operations (raise ticket, app config, ticket form).
 */
class SupportRepository(
    private val chatCoreApiService: TicketApi,
    normalClientService: TicketApi
) : ScopedJobHolder(), ChatScreenDelegate {
    /**
     * Built from both services, it holds the upload state that the delegate members below expose.
     */
    private val dynamicFormMediaUploadHelper = MediaUploadViewModel(chatCoreApiService, normalClientService)
    override var items: List<TicketFormData>?
        get() = dynamicFormMediaUploadHelper.uploads
        set(value) { dynamicFormMediaUploadHelper.uploads = value }
    override val scopeJob: Job? get() = dynamicFormMediaUploadHelper.uploadJob
    override val stateLiveData: MutableLiveData<out Any?> get() = dynamicFormMediaUploadHelper.uploadStatus
    override fun dispatch(uploadMediaQueue: UploadFileData) { dynamicFormMediaUploadHelper.dispatch(uploadMediaQueue) }

    /**
     * The helper is bound to the same scope passed here.
     */
    override fun bindScope(scope: CoroutineScope) {
        super.bindScope(scope)
        dynamicFormMediaUploadHelper.bindScope(scope)
    }

    /**
     * The helper is cancelled as well, so its scope does not outlive this repository's.
     */
    override fun cancelScope() {
        super.cancelScope()
        dynamicFormMediaUploadHelper.cancelScope()
    }
    suspend fun raiseTicket(uploadData: ArrayList<FormResponse>?) = try {
        runSuspend {
            // A null uploadData is sent as an empty list.
            chatCoreApiService.raiseNewTicket(raiseTicketBody = RaiseTicketRequest(uploadData.orEmpty()))
        }.also {
            ApiErrorReporter.reportApiResponse(it)
        }
    } catch (e: Exception) {
        ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/raiseTicket"), e)
        ApiResult.fromMessage<Any>(e.toString())
    }
    suspend fun getAppConfig() = try {
        runSuspend {
            chatCoreApiService.getAppConfig()
        }.also {
            ApiErrorReporter.reportApiResponse(it)
        }
    } catch (e: Exception) {
        ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/appConfigV2"), e)
        ApiResult.fromMessage<Any>(e.toString())
    }
    /**
     * submitForm only fetches the new-ticket form; nothing is sent from this class.
     */
    suspend fun submitForm() = try {
        runSuspend {
            chatCoreApiService.getNewTicketForm()
        }.also {
            ApiErrorReporter.reportApiResponse(it)
        }
    } catch (e: Exception) {
        ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/form"), e)
        ApiResult.fromMessage<Any>(e.toString())
    }
}
