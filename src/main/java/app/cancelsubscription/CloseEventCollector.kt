package app.cancelsubscription

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

// Closes the screen on every event the view model emits; never returns
internal suspend fun CancelSubscriptionFragment.collectCloseEvents() {
    // Collection holds the caller until its coroutine is cancelled, so run it in a scope that ends
    // with the fragment.
    viewModel.event.receiveAsFlow().map {}.collect(PopBackStackCollector(this))
}
