package analytics4

import androidx.lifecycle.Observer

/**
 * Wraps an observer of a SingleLiveEvent so it sees each value set on the event once: the first
 * delivery after a setValue clears the event's pending flag, and later deliveries (such as the
 * replay after a configuration change) are dropped.
 */
class OnceObserver<T>(
    private val event: SingleLiveEvent<T>,
    private val observer: Observer<in T>
) : Observer<T> {

    override fun onChanged(value: T) {
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
