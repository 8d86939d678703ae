/*
 * Holds the state of a question screen backed by an ItemSelectionRepository. On creation the
 * repository is bound to viewModelScope, and onCleared cancels it. Option errors are exposed
 * through live data, and sendQuestion submits on an IO coroutine after marking submitState as
 * loading.
 */
package app.chat4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.model3.ApiResult
import app.chat.model3.ZiaOptionData
import chat.ItemSelectionRepository
import kotlin.coroutines.CoroutineContext

class QuestionViewModel(val repository: ItemSelectionRepository) : ViewModel(), CoroutineScope {
    /**
     * Built in init from viewModelScope's context plus an ItemSelectionExceptionHandler;
     * coroutineContext returns it, so coroutines launched on this object get that handler.
     */
    val scopeContext: CoroutineContext
    @JvmField val submitState = MutableLiveData<ApiResult<Any>>()
    /** The stepper count just set on an option: (option id, count). */
    val messagesState = MutableLiveData<Pair<Long?, Int>>()
    /** A message for a toast (a stepper pushed past its maximum). */
    val uploadState = MutableLiveData<String>()
    val hasPendingItems = MutableLiveData<Boolean>()
      fun updateHasPendingItems() {
        val optionList: List<ZiaOptionData>? = repository.optionList
        // True when any option has a nonzero error code; false when none has one or the option
        // list is null.
        hasPendingItems.setValue(optionList?.any { ItemSelectionRepository.getErrorCode(it) != 0 } ?: false)
    }

      override val coroutineContext: CoroutineContext
          get() = scopeContext
      fun sendQuestion(questionId: String, conversationId: String, botData: HashMap<String, String>?) {
        // Uses postValue, so loading is queued for the main thread and the call can come from any
        // thread.
        submitState.postValue(ApiResult.Factory.loading())
        // Launched on viewModelScope with its own BotPageExceptionHandler rather than this
        // object's context, so it is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO + BotPageExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            fetch(questionId, conversationId, botData)
        }
    }

      /**
       * Cancels the repository's scope before the base class cleans up.
       */
      override fun onCleared() {
        repository.cancelScope()
        super.onCleared()
    }

      /**
       * Lets ViewModelProvider build this view model with a given repository; every requested
       * class gets a QuestionViewModel.
       */
      class RepositoryFactory(
      val repository: ItemSelectionRepository,
      ) : ViewModelProvider.NewInstanceFactory() {
          override fun <T : ViewModel> create(modelClass: Class<T>): T {
              @Suppress("UNCHECKED_CAST")
              return QuestionViewModel(repository) as T
          }
        }
    init {
        scopeContext = viewModelScope.coroutineContext +
            ItemSelectionExceptionHandler(CoroutineExceptionHandler.Key)
        // Ties the repository to viewModelScope; onCleared releases it.
        repository.bindScope(viewModelScope)
    }

}
