package app.interest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.categories.data.RepositoryHolder
import auth.ApiService
import interest.InterestRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Factory for creating [InterestSelectionViewModel] instances.
 *
 * Creates ViewModels with the necessary dependencies (use case and dispatcher).
 *
 * @property apiService The API service for network calls.
 * @property dispatcher The coroutine dispatcher for async operations.
 */
class InterestSelectionViewModelFactory(
    private val apiService: ApiService,
    private val dispatcher: CoroutineDispatcher
) : ViewModelProvider.Factory {
    /**
     * Creates a new [InterestSelectionViewModel] instance.
     *
     * @param modelClass The ViewModel class to create (must be assignable from [InterestSelectionViewModel]).
     * @return A new [InterestSelectionViewModel] instance.
     * @throws IllegalArgumentException If modelClass cannot hold an [InterestSelectionViewModel].
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when modelClass is a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(InterestSelectionViewModel::class.java)) {
            // Each call builds its own repository, so created ViewModels never share one.
            val repository = InterestRepository(apiService)
            val useCase = app.categories.data.RepositoryHolder(repository)
            
            // Sound because the check above means T is a supertype of InterestSelectionViewModel.
            @Suppress("UNCHECKED_CAST")
            return InterestSelectionViewModel(useCase, dispatcher) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
