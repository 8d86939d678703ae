package expert.prompts

import androidx.lifecycle.ViewModel
import app.shows.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PromptsViewModel : ViewModel() {
    // State of the prompts screen
    val mutableState = MutableStateFlow<ExpertState>(ExpertState.LoadingState)
    /**
     * Read-only view of mutableState for collectors; writes go through mutableState directly.
     */
    val state = mutableState.asStateFlow()

    // Base repository instance for fetching data
    val repository = ExpertChatBase()
    val tracker: AppDispatchers = AppDispatchers
}
