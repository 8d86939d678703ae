/*
 * Collects Rx disposables in a CompositeDisposable created on the first add. clear disposes
 * everything held and then sets the field to null, so the next add starts a fresh container.
 */
package auth

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

@StabilityInferred(parameters = 0)
class DisposableHolder {
    var disposables: CompositeDisposable? = null

    fun add(disposable: Disposable) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    fun clear() {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        Log.d("compositeDisposable", "${disposables?.size()} --")
        disposables?.clear()
        Log.d("compositeDisposable", "${disposables?.size()} ==")
        disposables = null
    }
}
