package com.elsator.android.data.api

import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * holds disposables so they can be cleared together
 */
class AppDisposable {

    /**
     * Null means nothing is held since the last dispose; every accessor recreates it on demand.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * init the composite disposable
     */
    fun init() {
        compositeDisposable = CompositeDisposable()
    }

    /**
     * add the disposable to the composite disposable
     */
    fun add(disposable: Disposable) {
        if (compositeDisposable == null) {
            init()
        }
        compositeDisposable?.add(disposable)
    }

    /**
     * clearing all the held disposables
     */
    fun dispose() {
        if (compositeDisposable == null) {
            init()
        }
        Log.d("compositeDisposable", "${compositeDisposable?.size()} --")
        compositeDisposable?.clear()
        Log.d("compositeDisposable", "${compositeDisposable?.size()} ==")
        // Dropped after clearing so the next add or getDisposable starts a fresh container.
        compositeDisposable = null
    }

    fun addTo(disposable: Disposable) {
        if (compositeDisposable == null) {
            init()
        }
        compositeDisposable!!.add(disposable)
    }

    /**
     * to get the composite disposable, creating it if needed
     */
    fun getDisposable(): CompositeDisposable {
        if (compositeDisposable == null) {
            init()
        }
        // Non-null here because init ran just above.
        return compositeDisposable!!
    }
}
