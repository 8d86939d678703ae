/*
 * Adapts a preferences flow into a flow of category count maps by wrapping each collector in a
 * CategoryCountCollector.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryCountFlow(
    @JvmField val source: Flow<Preferences>
) : Flow<HashMap<String?, Int?>> {

    override suspend fun collect(collector: FlowCollector<HashMap<String?, Int?>>) {
        // Each collect call starts a new collection of the source preferences flow.
        source.collect(CategoryCountCollector(collector))
    }
}
