/*
 * Exposes a ReceiptViewModel's receiptLiveData as selectionLiveData and ties that object's work to
 * this view model's lifetime. init binds it to viewModelScope and subscribes with observeForever.
 * onCleared cancels its scope and removes the observer, because an observeForever subscription is
 * not removed automatically.
 */
package app.chat.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import chat.ReceiptViewModel

class ItemSelectionViewModel(
    val repository: ReceiptViewModel,
    private val curator: CategoryHolder
) : ViewModel() {
    val selectionLiveData = MutableLiveData<Any?>()
    private val receiptObserver = Observer<Any?> { selectionLiveData.value = it }

    init {
        repository.bindScope(viewModelScope)
        repository.receiptLiveData.observeForever(receiptObserver)
    }

    class Factory(
        private val repository: ReceiptViewModel,
        private val curator: CategoryHolder
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not consulted, so every request yields an ItemSelectionViewModel built
         * from the stored arguments.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ItemSelectionViewModel(repository, curator) as T
        }
    }

    override fun onCleared() {
        repository.cancelScope()
        repository.receiptLiveData.removeObserver(receiptObserver)
        super.onCleared()
    }
}
