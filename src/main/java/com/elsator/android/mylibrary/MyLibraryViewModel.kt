/*
 * View model for MyLibraryFragment, whose destroy hook is empty.
 */
package com.elsator.android.mylibrary

import androidx.lifecycle.ViewModel

class MyLibraryViewModel : ViewModel() {

    fun destroy() {
    }
}
