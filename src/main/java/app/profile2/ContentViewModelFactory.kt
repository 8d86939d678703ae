/*
 * Supplies ContentViewModel instances built with the given repository to the ViewModelProvider;
 * asking it for any class that ContentViewModel cannot be assigned to throws
 * IllegalArgumentException.
 */
package app.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContentViewModelFactory(
    private val repository: ApiRepositoryImpl
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(ContentViewModel::class.java)) {
            return ContentViewModel(repository) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
