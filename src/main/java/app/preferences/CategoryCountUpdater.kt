/*
 * Inside a preferences edit, bumps one category's open count in a slug-to-count dictionary that is
 * stored as a JSON string. It rebuilds the map from the saved JSON, updates the entry for the
 * category's slug, then writes the whole map back through Gson. countsHolder and count carry the
 * map and the resulting count out to the caller.
 */
package app.preferences

import org.json.JSONObject
import androidx.datastore.preferences.core.MutablePreferences
import auth.ApiClient
import com.elsator.android.data.model.Category
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

internal class CategoryCountUpdater(
    private val countsHolder: Ref.ObjectRef<MutableMap<String, Int>>,
    private val owner: UserPrefsStore,
    private val category: Category,
    private val count: Ref.IntRef,
) {
    suspend fun update(preferences: MutablePreferences) {
        // Get current counts from UserPrefsStore
        countsHolder.element = HashMap<String, Int>().apply {
            // A missing dictionary is parsed as an empty JSON object, and optInt yields 0 for any
            // value that is not a number.
            val saved = JSONObject(owner.categoryOpenCountDict.first() ?: "{}")
            for (name in saved.keys()) this[name] = saved.optInt(name)
        }

        val counts = countsHolder.element
        // Example: saved {"news":2} with slug news gives a count of 3, and the map becomes
        // {"news":3}.
        if (counts.containsKey(category.slug)) {
            count.element = counts[category.slug]!! + 1
            counts[category.slug!!] = count.element
        } else {
            // A slug seen for the first time is stored with whatever value count already holds,
            // without adding one.
            counts[category.slug!!] = count.element
        }

        // Save back
        preferences[UserPrefsStore.categoryOpenCountDictKey] = ApiClient.getGson().toJson(countsHolder.element)
    }
}
