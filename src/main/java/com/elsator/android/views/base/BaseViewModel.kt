/*
 * Android ViewModel that hands teardown and server pings to the BaseModule held in mBaseModule,
 * which callers may replace.
 */
package com.elsator.android.views.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    var mBaseModule: BaseModule = BaseModule()

    fun destroy() {
        mBaseModule.destroy()
    }

    fun pingServer(listener: ((String) -> Unit)) {
        mBaseModule.pingServer(listener)
    }
}
