/*
 * Reacts to each Unit event by launching loadContent on Dispatchers.IO in the view model scope,
 * separate from the collector's own coroutine.
 */
package app.profile2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class StateEmitter<T>(private val fragment: ProfileFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-Unit value throws ClassCastException.
        value as Unit

        // Reload the content for each received event
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadContent()
        }
    }
}
