/*
 * Hands back the activity's ViewModelStore on each call, looked up when called rather than when
 * built.
 */
package com.elsator.android.views.aiChat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
