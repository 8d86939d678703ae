/*
 * Supplies CreationExtras on demand: the producer's result when both the producer and its result
 * are non-null, otherwise the activity's default extras.
 */
package com.elsator.android.views.aiChat

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
