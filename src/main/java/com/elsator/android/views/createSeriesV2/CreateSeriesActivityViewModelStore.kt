/*
 * Supplies the activity's ViewModelStore as a no-argument function, fetched from the activity on
 * each invoke.
 */
package com.elsator.android.views.createSeriesV2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class CreateSeriesActivityViewModelStore(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
