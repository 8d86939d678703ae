/*
 * Supplies creation extras for a view model: the result of the given producer when one is passed,
 * otherwise the activity's default extras.
 */
package com.elsator.android.views.aiChat

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer3(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity
) : () -> CreationExtras {
  override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
