/*
 * Supplies ViewModelProvider with a CategoriesViewModel built around the given
 * ProfileRepositoryHolder.
 */
package app.paywall.trial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile.domain.ProfileRepositoryHolder

class CategoriesViewModelFactory(private val getCategoriesUseCase: ProfileRepositoryHolder) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for CategoriesViewModel or any of its supertypes, so the unchecked cast holds;
        // any other class reaches the throw.
        if (modelClass.isAssignableFrom(CategoriesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CategoriesViewModel(getCategoriesUseCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
