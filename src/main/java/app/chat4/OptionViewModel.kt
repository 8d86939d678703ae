/*
 * Connects a feedback screen to a CsatViewModel repository. It reuses the repository's option and
 * feedback LiveData and stores the user's pick as the header of the repository's pendingRequest.
 * The repository is bound to viewModelScope at construction, and its scope is cancelled in
 * onCleared. selectOption matches the choice by id first and by feedbackRatingId second, and
 * always reports done. reload runs liveDataFetchTask under FeedbackTokenExceptionHandler.
 */
package app.chat4

import app.analytics3.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import chat.CsatViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.chat.model3.FeedbackRating

class OptionViewModel(
    val repository: CsatViewModel
) : ViewModel() {

    val doneLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val optionsLiveData = repository.csatResult
    val selectedLiveData = repository.feedbackResult
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val errorLiveData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        repository.bindScope(viewModelScope)
    }

    fun currentRating(): FeedbackRating? {
        return repository.pendingRequest?.header
    }

    fun selectOption(optionRating: Pair<Int?, String?>) {
        try {
            applySelection(optionRating)
        } catch (ex: Throwable) {
            Analytics.logException(ex)
        }
        // Set even when nothing matched or matching threw and was logged.
        doneLiveData.value = true
    }

    private fun applySelection(optionRating: Pair<Int?, String?>) {
        val ratingId = optionRating.first
        if (ratingId != null) {
            // single throws if no option or several options share the id; that throw ends
            // applySelection, so the name fallback is not tried.
            val applied = repository.pendingRequest?.questionnaire?.single { it.id == ratingId }
                ?.let { repository.pendingRequest?.header = it }
            // The name is only tried when no option was picked by id
            if (applied != null) return
        }
        // For (null, "x") only this match runs; for (5, "x") it runs only when pendingRequest or
        // its questionnaire is null.
        val feedbackRating = optionRating.second
        if (feedbackRating != null) {
            repository.pendingRequest?.questionnaire?.single { it.feedbackRatingId == feedbackRating }
                ?.let { repository.pendingRequest?.header = it }
        }
    }

    override fun onCleared() {
        repository.cancelScope()
        super.onCleared()
    }

    fun reload() {
        viewModelScope.launch(FeedbackTokenExceptionHandler(CoroutineExceptionHandler.Key)) {
            liveDataFetchTask(this@OptionViewModel)
        }
    }

    class OptionViewModelFactory(
        private val repository: CsatViewModel
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds an OptionViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OptionViewModel(repository) as T
        }
    }

}
