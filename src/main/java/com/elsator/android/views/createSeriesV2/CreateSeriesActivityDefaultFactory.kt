/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, reading it
 * on each invoke.
 */
package com.elsator.android.views.createSeriesV2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class CreateSeriesActivityDefaultFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
