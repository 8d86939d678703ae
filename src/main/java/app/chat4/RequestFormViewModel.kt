/*
 * Drives a form bottom sheet whose answers include uploaded files. It wraps a MediaUploadViewModel
 * repository in an UploadViewModel controller and binds the repository to viewModelScope. The
 * controller's handler observes uploadStatus until onCleared removes that observer and cancels the
 * scope. submitForm validates the files, retries pending uploads instead of sending, and fills the
 * request body with the uploads and message id. It then either posts the action on
 * responseLiveData or publishes a loading RequestAction and runs FetchAndPostLambda on IO.
 */
package app.chat4

import app.chat.model4.ActionType
import app.chat.model4.RequestAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.chat.ui2.ExceptionReporter
import app.chat.ui2.PendingItemMapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.LiveDataUtils
import app.chat.model3.ApiResult
import app.chat.model3.ChatBaseAction
import app.chat.model3.FormBottomSheetData
import app.chat.model3.RequestActionContent
import app.chat.upload.MediaUploadViewModel

internal class RequestFormViewModel(val repository: MediaUploadViewModel) : ViewModel() {

    val formController: UploadViewModel
    val formLiveData = MutableLiveData<RequestAction>()
    val responseLiveData = MutableLiveData<ChatBaseAction>()
    var currentAction: FormBottomSheetData? = null


    init {
        formController = UploadViewModel(repository)
        repository.bindScope(viewModelScope)
        formController.interaction = ViewModelCoroutineScopeProvider(this)
        // observeForever has no lifecycle owner, so only the removal in onCleared detaches this
        // handler.
        repository.uploadStatus.observeForever(formController.interactionHandler)
    }

    fun submitForm(actionData: FormBottomSheetData?, postResponse: Boolean) {
        val action = actionData?.bottomButton?.buttonAction
        val success = formController.validateAllFiles()
        if (!success)
            return
        // Uploads still pending are retried before the form is sent
        val pendingFiles = PendingItemMapper.splitPendingItems(repository.uploads)
        // Only the first part of the split is checked; if it is non-empty, uploads are retried and
        // nothing is sent on this call.
        if (pendingFiles.first.isNotEmpty()) {
            formController.retryFailedUploads()
            return
        }
        val content = action?.content
        if (action != null && action.type == "request" && content is RequestActionContent) {
            if (content.body == null) content.body = hashMapOf()
            content.body?.let {
                it["form_response"] = PendingItemMapper.toUiItems(repository.uploads)
                // Without an associated message id the let exits here, leaving form_response set
                // but no internalMessageId key.
                it["internalMessageId"] = actionData?.associatedMessageId ?: return@let
            }
            if (postResponse) {
                // No request is launched in this branch; the filled action is only handed to
                // observers.
                responseLiveData.postValue(action)
                return
            }
            val request =
                RequestAction(content, ApiResult.loading<Any>(), ActionType.BOTTOM_SHEET_TYPE_FORM)
            // Set on the main thread before the IO launch, so observers see the loading state
            // first.
            formLiveData.value = request

            viewModelScope.launch(Dispatchers.IO + ExceptionReporter(CoroutineExceptionHandler.Key, this, request)) {
                FetchAndPostLambda(
                    this@RequestFormViewModel,
                    content,
                    request
                ).invoke()
            }
        }
    }

    override fun onCleared() {
        LiveDataUtils.remove(
            repository.uploadStatus,
            formController.interactionHandler
        )
        repository.cancelScope()
        super.onCleared()
    }

    class RequestFormViewModelFactory(
        val repository: MediaUploadViewModel
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RequestFormViewModel(repository) as T
    }
}
