/*
 * Shows a loading state while the chat SDK finishes starting, then reports the outcome through
 * LiveData. showLoader polls ChatSdkState until it leaves LOADING, calls ChatManager.init, and
 * maps the resulting state to error, progress and analytics posts. All of this runs under one 6.5
 * s timeout. The loading flag keeps a second call from starting another run, and it is cleared on
 * completion, on timeout or by the exception handler. fetchPayloadToken asks the repository for a
 * payload token and stores it in ChatSdkState.
 */
package app.chat4

import analytics5.ChatSdkState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.actions.ActionItem
import app.analytics3.Analytics
import app.chat.model3.GoToActionData
import app.chat.model3.PayloadTokenData
import app.chat.model3.ResultStatus
import app.chat.sdk.ChatSdkUserAuthData
import chat.UserPageViewModel
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class LoaderViewModel(internal val repo: UserPageViewModel) : ViewModel() {

    /**
     * Set true when a run starts and cleared at its end, on timeout or on an exception; while it
     * is true, further showLoader calls only log and count.
     */
    var loading = false

    var config : ActionItem? = null
    var statusInfo : GoToActionData? = null
    var sessionToken : String? = null

    var requestParams = HashMap<String,String>()

    /**
     * Counts every showLoader call, including calls the loading guard turns away.
     */
    var loaderCount = 0
    /**
     * Written only by fetchPayloadToken from a successful token result.
     */
    private var currentKey : String? = null
    var userId : String? = null
    val statusLiveData = repo.state
    val resultLiveData = repo.result
    val progressLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String?>()
    val countLiveData = MutableLiveData<Int>()


    fun showLoader() {
        val now = System.currentTimeMillis()
        // Logged on every call, before the guard is checked.
        Analytics.Instance.logEvent("LOADER_VISIBLE" ,hashMapOf("current_time" to now.toString()))
        loaderCount++

        val handler = CoroutineExceptionHandler {_, exception ->
            progressLiveData.postValue(false)
            // Any exception thrown in the launched block ends up here, so the spinner is hidden
            // and the flag is reset, which lets a later showLoader run again.
            loading = false

        }

        viewModelScope.launch (handler) {
            if (!loading) {
                loading = true
                progressLiveData.postValue(true)
                // The timeout covers polling, init and state handling together. If the state stays
                // LOADING, it is polled at 0, 1, ... 6 s, cancelled at 6.5 s, and the block yields
                // null without throwing.
                withTimeoutOrNull(6_500) {
                    while (ChatSdkState.state == ChatSdkState.States.LOADING) {
                        delay(1_000)
                    }
                    ChatManager.init()


                    // If the flag was cleared while init ran, the state is not handled, and the
                    // timeout branch below is skipped as well.
                    if (!loading) {
                        return@withTimeoutOrNull
                    }

                    // LOADING and FRESH post nothing, but they still reach the flag reset after
                    // the when.
                    when (ChatSdkState.state) {
                        ChatSdkState.States.LOADING -> {
                        }
                        ChatSdkState.States.FRESH -> {
                        }
                        ChatSdkState.States.LINKED -> {
                            // A fresh random token is set each time the state is LINKED, before
                            // authentication is checked.
                            ChatSdkState.formPayloadToken = UUID.randomUUID().toString()

                            if (ChatManager.authenticated) {
                                    Analytics.Instance.logEvent(
                                        "INITIALISATION",
                                        hashMapOf("current_time" to System.currentTimeMillis().toString() ,"type" to "NO_ALIAS_USING_DIRECT_FETCH")
                                    )
                                    delay(100)
                                    Analytics.Instance.logEvent(
                                        "INITIALISATION",
                                        hashMapOf("current_time" to System.currentTimeMillis().toString() ,"type" to "NO_ALIAS_DIRECT_FETCH_SUCCESS")
                                    )
                                    // A null error tells observers the direct fetch succeeded.
                                    errorLiveData.postValue(null)

                            } else {
                                Analytics.Instance.logEvent(
                                    "INITIALISATION",
                                    hashMapOf("type" to "NO_ALIAS_NO_API")
                                )
                                errorLiveData.postValue("Not authenticated")
                            }
                        }
                        ChatSdkState.States.SDK_ERROR_TIMEOUT -> {
                            Analytics.Instance.logEvent(
                                "INITIALISATION",
                                hashMapOf("type" to "NO_ALIAS_NO_API")
                            )
                            // Posts the enum name itself, here "SDK_ERROR_TIMEOUT".
                            errorLiveData.postValue(ChatSdkState.state.name)
                        }
                        ChatSdkState.States.SDK_READY -> {
                            errorLiveData.postValue(ChatSdkState.state.name)
                        }
                    }
                    // Clearing the flag inside the timed block means the check below only fires
                    // when the timeout cut the block short.
                    loading = false
                    progressLiveData.postValue(false)

                }
                if (loading) {
                    loading = false
                    Analytics.Instance.logEvent(
                        "INITIALISATION",
                        hashMapOf("type" to "NO_ALIAS_TIMEOUT")
                    )
                    errorLiveData.postValue("TIMEOUT")
                    progressLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Returns a pair of success and meta code, with -1 standing in when there is no result or no
     * meta. On success it keeps the token, saves auth data with the current access token and
     * publishes the token. A LOGOUT_USER_ERROR result also posts 1 to countLiveData.
     */
    private suspend fun fetchPayloadToken(params: HashMap<String, String>) : Pair<Boolean, Int> {
        val result = repo.getPayloadToken(params)
        if (result?.status == ResultStatus.SUCCESS) {
            // Missing data or payload gives a null key, and that null is still passed to
            // setPayloadToken.
            currentKey = (result.data as PayloadTokenData?)?.payloadData?.token
            ChatSdkState.saveAuthData(ChatSdkUserAuthData(accessToken = ChatSdkState.accessToken))
            ChatSdkState.setPayloadToken(currentKey)
            return Pair(true, result.meta?.code ?: -1)
        }

        if (result?.status == ResultStatus.LOGOUT_USER_ERROR) {
            countLiveData.postValue(1)
        }

        return Pair(false, result?.meta?.code ?: -1)
    }

    /**
     * Ignores modelClass and always builds a LoaderViewModel around the given repo, relying on an
     * unchecked cast.
     */
    class RepoViewModelFactory(private val repo: UserPageViewModel) :  ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LoaderViewModel(repo) as T
        }
    }

}
