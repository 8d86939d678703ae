/*
 * Fragment that implements LibraryModuleV2.Listner's two callbacks and is created through
 * newInstance.
 */
package com.elsator.android.views.libraryV2

import com.elsator.android.views.base.BaseFragment

class LibraryFragmentv2: BaseFragment(), LibraryModuleV2.Listner {

    override fun onFailure() {
    }

    override fun onSuccess() {
    }

    companion object {
        fun newInstance(): LibraryFragmentv2 {
            return LibraryFragmentv2()
        }
    }
}
