/*
 * Supplies CreationExtras when invoked. It falls back to the activity's default extras if the
 * producer is absent or returns null.
 */
package com.elsator.android.views.aiChat

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider2(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
