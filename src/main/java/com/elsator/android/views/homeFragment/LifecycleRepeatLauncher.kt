/*
 * Reruns the UI-state block each time the fragment reaches RESUMED and cancels it when the
 * fragment drops below that state.
 */
package com.elsator.android.views.homeFragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleRepeatLauncher(private val fragment: HomeInnerTabFragment) {
    suspend fun launch() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) { CollectUiStateLambda(fragment) }
    }
}
