/*
 * View model for the V2 library screen that implements LibraryModuleV2.Listner and creates a
 * LibraryModuleV2 pointed back at itself. It casts the given fragment to the same listener type,
 * so construction throws if the fragment does not implement it.
 */
package com.elsator.android.views.libraryV2

import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class LibraryViewModelv2(fragment: BaseFragment) :
    BaseViewModel(), LibraryModuleV2.Listner {
    private val module = LibraryModuleV2(this)
    private val listener = fragment as LibraryModuleV2.Listner

    override fun onSuccess() {

    }

    override fun onFailure() {
    }

}
