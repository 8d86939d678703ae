/*
 * Ties a carousel job to its owner's lifecycle: on the first RESUMED, one observer is added that
 * pauses the job on pause, resumes it on resume and cancels it on destroy.
 */
package com.elsator.android.views.commonAdapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CommonSeriesAdapter.CarouselState.resumeLifecycleCoroutine() {
    var observerAdded = false
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // repeatOnLifecycle reruns this block on every return to RESUMED; the flag stops a second
        // observer from being added.
        if (observerAdded) return@repeatOnLifecycle
        observerAdded = true
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    pauseJob()
                }

                Lifecycle.Event.ON_RESUME -> {
                    resumeJob()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    cancelJob()
                }

                else -> Unit
            }
        })
    }
}
