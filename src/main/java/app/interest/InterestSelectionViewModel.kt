package app.interest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.categories.data.RepositoryHolder
import com.elsator.android.data.model.InterestCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for managing interest category selection.
 *
 * Holds the state for the interest selection feature using MutableStateFlow.
 *
 * ## Key Features:
 * - StateFlow-based state management
 * - Holds categories loaded from API
 * - Tracks category selection with maximum limit
 *
 * ## State Management:
 * Uses MutableStateFlow internally with a public StateFlow for external observation.
 * State updates are emitted directly via [mutableState].
 *
 * @property interestSelectionUseCase The use case for interest selection data access.
 * @property dispatcher The coroutine dispatcher for async operations.
 */
class InterestSelectionViewModel(
    val interestSelectionUseCase: RepositoryHolder,
    val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Mutable state flow for internal state management.
     */
    val mutableState = MutableStateFlow<InterestState>(InterestState.Loading)

    /**
     * Immutable state flow exposed to observers.
     */
    val state: StateFlow<InterestState> = mutableState.asStateFlow()

    /**
     * List of available categories loaded from the API.
     */
    var categories: List<InterestCategory> = emptyList()

    /**
     * List of currently selected categories.
     *
     * The user can select up to [maximumSelections] categories.
     */
    val selectedCategories = ArrayList<InterestCategory>()

    /**
     * Maximum number of categories the user can select.
     *
     * Loaded from the API.
     */
    var maximumSelections: Int = 1

    /** Loads the categories; the result arrives as a state. */
    fun loadCategories() {
        mutableState.value = InterestState.Loading
        viewModelScope.launch(dispatcher) { LoadInterestCategories(this@InterestSelectionViewModel)() }
    }

    /** Saves the current selection; an empty selection sends nothing. */
    fun submit() {
        if (selectedCategories.isEmpty()) return
        mutableState.value = InterestState.Submitting
        val categoryIds = ArrayList(selectedCategories.map { it.id })
        viewModelScope.launch(dispatcher) { SaveInterestSelection(this@InterestSelectionViewModel, categoryIds)() }
    }
}
