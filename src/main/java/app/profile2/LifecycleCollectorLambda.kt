package app.profile2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal class LifecycleCollectorLambda(private val fragment: ProfileFragment) {

    // Collects the view model state while the view lifecycle is at least STARTED
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels handling of an older state as soon as a newer state arrives.
            fragment.viewModel.state.collectLatest { fragment.collectEvents(it) }
        }
    }
}
