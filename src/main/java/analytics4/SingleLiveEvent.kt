/*
 * A LiveData that wraps every observer in OnceObserver and raises a shared pending flag on each
 * setValue.
 */
package analytics4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData class that only notifies the observer once for single events.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    
    val pending = AtomicBoolean(false)
    
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
        }
        
        super.observe(owner, OnceObserver(this, observer))
    }
    
    override fun setValue(value: T?) {
        // The flag is raised before super.setValue, because that call sends the value to active
        // observers at once, and they must see the flag already set.
        pending.set(true)
        super.setValue(value)
    }
    
}
