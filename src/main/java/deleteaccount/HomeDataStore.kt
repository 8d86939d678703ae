package deleteaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the delete-account screen's view model on the repository it is given. */
class HomeDataStore(private val repository: DeleteAccountRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DeleteAccountViewModel(repository) as T
}
