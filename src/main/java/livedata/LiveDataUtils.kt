package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * LiveData observe and remove that do nothing when the data or owner is missing. Observing again
 * with the same observer first removes the earlier registration.
 */
object LiveDataUtils {

    @JvmStatic
    fun <T> observe(liveData: LiveData<T>?, owner: LifecycleOwner?, observer: Observer<in T>) {
        if (liveData == null || owner == null) return
        liveData.removeObserver(observer)
        liveData.observe(owner, observer)
    }

    @JvmStatic
    fun <T> removeObserver(liveData: LiveData<T>?, observer: Observer<in T>?) {
        if (liveData == null || observer == null) return
        liveData.removeObserver(observer)
    }

    @JvmStatic
    fun <T> remove(liveData: LiveData<T>?, observer: Observer<in T>?) {
        removeObserver(liveData, observer)
    }
}
