/*
 * Ties the swipe-to-refresh enabled flag to the view model's loading flow, collecting it in the
 * given scope until that scope is cancelled.
 */
package com.elsator.android.views.homeFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CollectUiStateLambda(private val fragment: HomeInnerTabFragment) {
    operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel?.let { viewModel ->
            viewModel.loading?.onEach { loading ->
                RefreshEnabledCollector(fragment).invoke(loading)
            }?.launchIn(scope)
        }
    }
}
