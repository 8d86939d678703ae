/*
 * Wraps a GroupParticipantsViewModel repository for the chat screen. Construction binds the
 * repository's coroutine work to this ViewModel's scope and starts observing its participants
 * LiveData. onCleared cancels that scope, and the nested factory lets ViewModelProvider build the
 * ViewModel with the repository argument.
 */
package app.chat.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import actions.ObserverDispatcher
import app.home.listeners.ActionHandler
import chat.GroupParticipantsViewModel
import livedata.LiveDataUtils

// This viewModel will be used to perform all chat actions for UI to observe on
class ChatViewModel(repo: GroupParticipantsViewModel) :
    ViewModel() {
    val repository: GroupParticipantsViewModel
    val resultLiveData = MutableLiveData<Any>()

    init {
        this.repository = repo
        this.repository.bindScope(viewModelScope)
        // observe the repository's live data
        repository.participantsLiveData.observeForever(
            ObserverDispatcher(ActionHandler(this, 3), 12)
        )

    }

    override fun onCleared() {
        // The repository's scope is cancelled before the base cleanup, so its coroutines stop once
        // the screen's ViewModel is discarded.
        this.repository.cancelScope()
        super.onCleared()
    }

    class ViewModelFactory(val repo: GroupParticipantsViewModel) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory ignores modelClass and always builds a ChatViewModel, which is why the
            // cast is unchecked.
            @Suppress("UNCHECKED_CAST")
            return ChatViewModel(repo) as T
        }
    }

}
