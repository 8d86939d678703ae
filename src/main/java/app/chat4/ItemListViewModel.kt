/*
 * Drives the ticket form screen: it loads the app config, the form and the session state, then
 * validates and submits the form. Field edits, validation and uploads are delegated to the
 * UploadViewModel in pager, whose interaction handler observes the repository's state for the
 * whole life of this object. The repository is bound to viewModelScope in init, and onCleared
 * detaches the observer and cancels the repository scope. Results reach the UI only through the
 * MutableLiveData fields, mostly via postValue so background coroutines can set them.
 */
package app.chat4

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import analytics5.ChatSdkState
import app.analytics3.Analytics
import app.chat.model3.ApiResult
import app.chat.model3.ResultStatus
import app.chat.model3.NewTicketFormApiData
import app.chat.model3.AppConfigResponse
import app.chat.ui2.ChatConfig
import app.chat.ui2.PendingItemMapper
import app.chat.ui2.RaiseTicketExceptionHandler
import app.zalvozo.ChatSdkInit
import app.chat.model3.BaseChatInputField
import app.upload.SelectionRange
import chat.SupportRepository
import livedata.LiveDataUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable

class ItemListViewModel(repo: SupportRepository) : ViewModel() {

    var loadCount = 0
    var pendingRefresh = false
    var loadRequested = false
    /**
     * These hold the last non-null key and args passed to startLoading. profileLoadLambda passes
     * them to restoreSession, so a reload without arguments reuses them.
     */
    var savedKey: Serializable? = null
    var savedArgs: Bundle? = null
    /** The ticket form's controller: uploads, validation and field state of the form sections. */
    val pager = UploadViewModel(repo)

    val repository = repo
    val loaderVisible = MutableLiveData<Any?>()
    val visibility = MutableLiveData<Any?>()
    val errorCode = MutableLiveData<Any?>()
    val emptyState = MutableLiveData<Any?>()
    val pageState = MutableLiveData<Any?>()
    val dataResult = MutableLiveData<Any?>()

    /**
     * Always builds an ItemListViewModel around repo, whatever class is requested, hence the
     * unchecked cast.
     */
    class Factory(val repo: SupportRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ItemListViewModel(repo) as T
        }
    }

    init {
        repo.bindScope(viewModelScope)
        pager.interaction = ListRefreshCallback(this)

        // observeForever is not tied to a lifecycle, so onCleared must remove this observer.
        repo.stateLiveData.observeForever(pager.interactionHandler)
    }

    // Returns whether the request succeeded and its error code, or -1 when there is none.
    suspend fun loadAccount(): Pair<Boolean, Int> {
        val status = repository.getAppConfig()
        // A null result counts as failure, and with no error code the pair is (false, -1).
        val success = status?.status == ResultStatus.SUCCESS
        if (success) {
            val d = status?.data as AppConfigResponse?
            ChatConfig.applyRemoteConfig(d?.appConfigs)
        } else if (status?.status == ResultStatus.LOGOUT_USER_ERROR) {
            errorCode.postValue(1)
        }
        return Pair(success, status?.error?.code ?: -1)
    }

    internal suspend fun restoreSession(key: Serializable?, args: Bundle?): Pair<Boolean, Int> {
        var code = -1
        // Without a key the code stays -1, giving (false, -1).
        if (key != null) {
            // 200 when ChatSdkInit.chatSession is set, and -1 otherwise; only 200 succeeds.
            val session = if (ChatSdkInit.chatSession == null) null else ChatSdkInit.chatSession
            code = if (session != null) 200 else -1
        }
        // The payload token is cleared whether or not a key was given.
        ChatSdkState.setPayloadToken(null)
        return Pair(code == 200, code)
    }

    suspend fun fetchStatus(): Pair<Boolean, Int> {
        val status = repository.submitForm()
        var ok = false
        when (status?.status) {
            ResultStatus.LOGOUT_USER_ERROR -> {
                errorCode.postValue(1)
            }
            ResultStatus.SUCCESS -> {
                // Sections are kept on the repository (its upload helper) so loadNextPage can split the pending
                // items out of them.
                val form = (status?.data as NewTicketFormApiData?)?.form?.sections
                repository.items = form
                dataResult.postValue(status?.data)
                ok = true
            }
            else -> {}
        }
        return Pair(ok, status?.error?.code ?: -1)
    }

    /**
     * For items of size 2 and a count of 5 this gives SelectionRange(3, 5, hasMore). Since 3 < 5
     * holds for any non-empty list, hasMore then depends only on no upload running and no pending
     * uploads.
     */
    fun buildPageState(pair: Pair<List<*>, Int>): SelectionRange {
        val aggregate = pair.second - pair.first.size
        val total = pair.second
        val hasMore = !pager.isUploading && pager.pendingUploads.isEmpty() && aggregate < total
        return SelectionRange(
            pair.second - pair.first.size,
            pair.second,
            hasMore,
        )
    }

    fun startLoading(key: Serializable?, args: Bundle?) {
        if (key != null) savedKey = key
        if (args != null) savedArgs = args
        // The same timestamp is logged with LOADER_VISIBLE and handed to TicketWindowLoadLambda.
        val ts = System.currentTimeMillis()
        Analytics.Instance.logEvent("LOADER_VISIBLE", hashMapOf("current_time" to ts.toString()))
        loadCount++
        viewModelScope.launch(RaiseTicketExceptionHandler(CoroutineExceptionHandler.Key)) {
            TicketWindowLoadLambda(ts, this@ItemListViewModel).invoke(this)
        }
    }

    private suspend fun profileLoadLambda(startTime: Long) {
        // The three requests run one after another in this order, and each yields (success, code).
        val results = listOf(loadAccount(), fetchStatus(), restoreSession(savedKey, savedArgs))
        // The UI receives all three results together with the milliseconds elapsed since
        // startTime.
        loaderVisible.postValue(Pair(results, System.currentTimeMillis() - startTime))
    }

    override fun onCleared() {
        // The observer is removed before the repository scope is cancelled and the ViewModel is
        // torn down.
        repository.stateLiveData.removeObserver(pager.interactionHandler)
        repository.cancelScope()
        super.onCleared()
    }

    fun loadNextPage() {
        // Validation marks every input changed, so invalid fields show their errors.
        if (pager.validateAllFiles()) {
            loadRequested = true
            // splitPendingItems yields the pending items and a count, the shape buildPageState
            // expects.
            val pending = PendingItemMapper.splitPendingItems(repository.items)
            if (pending.first.isNotEmpty()) {
                // While items are still pending, the page state is set synchronously with value
                // and failed uploads are retried. The ticket is not submitted on this call.
                val state = buildPageState(pending)
                state.selected = false
                pageState.value = state
                pager.retryFailedUploads()
            } else if (loadRequested) {
                loadRequested = false
                // The UI first gets a loading result, and the submission outcome is posted later.
                emptyState.postValue(ApiResult.Factory.loading<Any>())
                // The ticket is raised on IO and the result comes back through postValue.
                viewModelScope.launch(Dispatchers.IO + RaiseTicketExceptionHandler(CoroutineExceptionHandler.Key)) {
                    TicketSubmitLambda(this@ItemListViewModel).invoke(this)
                }
            }
        }
    }

    /** The form field with this id (TicketFormCallbacks' date picker reads it). */
    fun getInputField(id: String): BaseChatInputField? = pager.findItemById(id)

    fun updateValue(id: String, text: String) = pager.updateText(id, text)

    fun removeMedia(id: String, fileId: String) = pager.cancelFileUpload(id, fileId)

    /** A field that lost focus (or got a date range) is marked changed, so its error shows. */
    fun markAllSubmitted(id: String) = pager.markInputChanged(id)

    /**
     * Reloads the form and posts its (success, code) pair to emptyState.
     */
    private suspend fun profileLoadLambdaOne() {
        val result = fetchStatus()
        emptyState.postValue(result)
    }

}
