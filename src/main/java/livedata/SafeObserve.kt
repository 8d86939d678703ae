package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes this LiveData for the owner's lifecycle, like LiveDataUtils.observe: nothing happens
 * when the owner is missing.
 */
fun <T> LiveData<T>.safeObserve(owner: LifecycleOwner?, onChanged: (T) -> Unit) {
    LiveDataUtils.observe(this, owner, Observer { onChanged(it) })
}
