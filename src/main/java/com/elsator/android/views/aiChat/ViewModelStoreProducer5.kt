/*
 * Returns the activity's own view model store, read on each call.
 */
package com.elsator.android.views.aiChat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer5(
  private val activity: ComponentActivity
) : () -> ViewModelStore {
  override fun invoke() = activity.viewModelStore
}
