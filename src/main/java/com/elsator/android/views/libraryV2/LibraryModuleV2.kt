/*
 * Module that holds a LibraryViewModelv2 and declares the Listner contract of onSuccess and
 * onFailure used by the V2 library classes.
 */
package com.elsator.android.views.libraryV2

import com.elsator.android.views.base.BaseModule

class LibraryModuleV2(val viewModel: LibraryViewModelv2) : BaseModule() {
    interface Listner{
        fun onSuccess()
        fun onFailure()
    }

    fun fetchSeries(page: Int) {
    }

}
