/*
 * Converts the totalVideoViewedSecondsKey value in each preferences snapshot to an Int and passes
 * it to the downstream collector.
 */
package app.preferences

import android.text.TextUtils
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StringPrefCollector<T>(downstream: FlowCollector<Int>): FlowCollector<T> {
  private val downstream: FlowCollector<Int> = downstream
  override suspend fun emit(value: T) {
    // Values that are not plain digits are emitted as 0
    val pref = (value as Preferences)[UserPrefsStore.totalVideoViewedSecondsKey].toString()
    // A missing key becomes the text null before this check, so it also yields 0.
    val data = if(TextUtils.isDigitsOnly(pref)) pref.toInt() else 0

    downstream.emit(data)
  }
}
