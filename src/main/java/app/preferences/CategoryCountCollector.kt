/*
 * Reads a JSON dictionary of category open counts from each preferences snapshot, parses it with
 * the shared Gson, and emits the map downstream.
 */
package app.preferences

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import auth.ApiClient
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector

class CategoryCountCollector(
    @JvmField val downstream: FlowCollector<HashMap<String?, Int?>>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val preferences = value

        // A missing key yields the text "null" here, which the check below treats the same as an
        // empty string.
        val json = preferences[UserPrefsStore.categoryOpenCountDictKey].toString()
        val emptyMap = HashMap<String?, Int?>()

        if (json != "null" && json.isNotEmpty()) {
            Log.d("totalCategoryOpenCount", "+++++ $json")

            // The anonymous subclass keeps the generic map type for Gson to use at runtime.
            val type = object : TypeToken<HashMap<String, Int>>() {}.type
            downstream.emit(ApiClient.getGson().fromJson(json, type) as HashMap<String?, Int?>)
        } else {
            Log.d("totalCategoryOpenCount", "-------- $json")
            // A fresh empty map is emitted when no stored counts exist.
            downstream.emit(emptyMap)
        }
    }
}
