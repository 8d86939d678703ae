/*
 * Wraps a preferences flow so each snapshot reaches collectors as the totalVideoViewedSecondsKey
 * value, parsed to an Int by StringPrefCollector.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringPrefFlow(s: Flow<Preferences>) : Flow<Int> {
    private val source: Flow<Preferences> = s
    override suspend fun collect(collector: FlowCollector<Int>) {
      source.collect(
          StringPrefCollector<Preferences>(collector)
      )
    }
  }
