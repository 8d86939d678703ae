/*
 * Handles swipe-to-refresh by clearing the spinner and starting a load on the fragment's shared
 * view model in the IO dispatcher.
 */
package app.mylibrary.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.shows.AppDispatchers
import kotlinx.coroutines.launch

class MyLibraryRefreshListener(val fragment: MyLibraryFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // The spinner is hidden at once and does not wait for the load to finish.
        fragment.binding.swipeToRefresh.isRefreshing = false
        val viewModel = fragment.viewModelLazy.value
        viewModel.viewModelScope.launch(AppDispatchers.io) { viewModel.load() }
    }
}
