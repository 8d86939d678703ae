/*
 * Each time the fragment reaches RESUMED, this starts flow collection in a scope that is cancelled
 * when it drops below RESUMED.
 */
package com.elsator.android.views.homeFragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class HomeLifecycleCollector(private val lifecycleOwner: HomeFragment2) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            FlowCollectorLauncher(this, lifecycleOwner).launch()
        }
    }

}
