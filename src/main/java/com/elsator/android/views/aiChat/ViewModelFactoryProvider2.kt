/*
 * Gives the activity's default ViewModel factory on every invocation, read when called rather than
 * when built.
 */
package com.elsator.android.views.aiChat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider2(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
