/*
 * Keeps the app's DataStore preferences: each flow maps every store snapshot to one value, mostly
 * with a default, and each suspend method changes keys inside one edit transaction, so writes
 * reach the flows. Event names map to timestamp keys through one table that is repeated in
 * observeEvent and recordEventTime.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Category

import org.json.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class UserPrefsStore(context: ElsatorApplication) {
    private val dataStore: DataStore<Preferences> =
        context.dataStore

    /**
     * Each snapshot yields the stored total, or 0 before any value is written.
     */
    val totalVideoViewedSeconds: Flow<Int> =
        dataStore.data.map { prefs -> prefs[totalVideoViewedSecondsKey] ?: 0 }

    /**
     * mapNotNull drops snapshots where the flag is unset, so collectors receive nothing until it
     * is written once.
     */
    val showCategoryFavUnfavCoachMark: Flow<Boolean> =
        dataStore.data.mapNotNull { it[showCategoryFavUnfavCoachMarkKey] }

    /** The favourite coach mark flag, false until set (what the category page's coach mark check reads). */
    val homeFlow: Flow<Boolean> = BooleanFlowAdapter(dataStore.data)

    val refreshHomeCount: Flow<Int> =
        dataStore.data.map { prefs -> prefs[refreshHomeCountKey] ?: 0 }

    /**
     * Stored user time in milliseconds, or 0 when unset; updateUserTime writes it.
     */
    val p0UserTime: Flow<Long> = LongPrefFlow(dataStore.data)

    // Emits true once a day or more has passed since the stored user time
    val dayElapsedSinceUserTime: Flow<Boolean> = BooleanPrefFlow(dataStore.data)

    /**
     * Raw JSON text kept by incrementCategoryOpenCount, or null if no category has been opened.
     */
    val categoryOpenCountDict: Flow<String?> =
        dataStore.data.map { prefs -> prefs[categoryOpenCountDictKey] }

    suspend fun editPreferences() {
        dataStore.edit {
                it.clear()
        }
    }

    /**
     * Unknown names give a one-shot flow that emits null and ends without following store changes;
     * known names emit null until recordEventTime writes a time.
     */
    fun observeEvent(eventName: String): Flow<Long?> {
        val key = when (eventName) {
            "five_seconds_media_played" -> fiveSecondsMediaPlayedMetaKey
            "home_api_loaded" -> homeApiLoadedMetaKey
            "main_screen_viewed" -> mainScreenViewedMetaKey
            else -> null
        }


        return if (key != null) {
            dataStore.data.map { prefs -> prefs[key] }
        } else {
            flow { emit(null) }
        }
    }

    /**
     * Reads a boolean under the given name, null when absent; putConfigValue writes true under the
     * same kind of key.
     */
    fun observeKey(key: String): Flow<Boolean?> {
        return dataStore.data.map { prefs -> prefs[booleanPreferencesKey(key)] }
    }

    /** Removes every key of the store. */
    suspend fun clear() {
        dataStore.edit { it.clear() }
    }

    /**
     * Only sets the autopay info flag to true; every other key keeps its value.
     */
    suspend fun resetPreferences() {
        dataStore.edit {
                it[booleanPreferencesKey(isAutopayInfoCtaEnabledName)] = true

        }
    }

    suspend fun putConfigValue(key: String) {
        dataStore.edit {
            it[booleanPreferencesKey(key)] = true
        }
    }

    /**
     * Reads the JSON count map, raises the entry for the title and writes the map back in the same
     * edit. Example: stored {"Drama":2} and a Drama category give {"Drama":3} and return 3.
     * Malformed JSON makes JSONObject throw, which fails the edit.
     */
    suspend fun incrementCategoryOpenCount(category: Category?): Int {
        val counts = HashMap<String, Int>()
        var total = 1

        dataStore.edit { prefs ->
            val json = prefs[categoryOpenCountDictKey]
            if (json != null) {
                val saved = JSONObject(json)
                for (name in saved.keys()) {
                    counts[name] = saved.optInt(name)
                }
            }
            // A null category or null title is counted under the same key as an empty title.
            val title = category?.title ?: ""
            total = (counts[title] ?: 0) + 1
            counts[title] = total
            prefs[categoryOpenCountDictKey] = JSONObject(counts).toString()
        }

        return total
    }

    /**
     * Names outside the three known events are ignored with no write; keep this table in step with
     * observeEvent.
     */
    suspend fun recordEventTime(eventName: String) {
        val key = when (eventName) {
            "five_seconds_media_played" -> fiveSecondsMediaPlayedMetaKey
            "home_api_loaded" -> homeApiLoadedMetaKey
            "main_screen_viewed" -> mainScreenViewedMetaKey
            else -> null
        }

        if (key != null) {
            dataStore.edit {
                it[key] = System.currentTimeMillis()
            }
        }
    }

    /**
     * Writing the current time makes dayElapsedSinceUserTime emit false until another 24 hours
     * pass.
     */
    suspend fun updateUserTime() {

        dataStore.edit {
            it[p0UserTimeKey] = System.currentTimeMillis()
        }

    }

    /**
     * Read and write share one edit transaction, so each call sees the result of the one before;
     * from unset, the first call returns 1.
     */
    suspend fun incrementRefreshHomeCount(): Int {
        var count = 0
        dataStore.edit {
            count = (it[refreshHomeCountKey] ?: 0) + 1
            it[refreshHomeCountKey] = count
        }

        return count
    }

    suspend fun setRefreshHomeCount(count: Int) {
        dataStore.edit {
            it[refreshHomeCountKey] = count
        }
    }

    /**
     * The *Name strings are raw key names for callers that build boolean keys themselves.
     */
    companion object {
        private val userKey = stringPreferencesKey("user")
        private val configKey = stringPreferencesKey("config")
        val totalVideoViewedSecondsKey = intPreferencesKey("total_video_viewed_seconds")

        val is5MinViewedEventSentName = "is_5_min_viewed_event_sent"
        val isTimeSpentEventSentName = "is_time_spent_event_sent"
        val is15MinViewedEventSentName = "is_15_min_viewed_event_sent"
        val is20MinViewedEventSentName = "is_20_min_viewed_event_sent"

        val categoryOpenCountDictKey = stringPreferencesKey("category_open_count_dict")

        val showCategoryFavUnfavCoachMarkKey =
            booleanPreferencesKey("show_category_fav_unfav_coach_mark")
        private val Is90PercentViewedEventSentName =
            booleanPreferencesKey("is_90_percent_viewed_event_sent")
        private val isTimeSpentEventSentNameKey =
            booleanPreferencesKey(isTimeSpentEventSentName)
        /**
         * Read directly by LongMapCollector and DayElapsedCollector, so its name or type cannot
         * change without them.
         */
        val p0UserTimeKey = longPreferencesKey("p0_user_time")
        private val courseVideoQualityCoachMarkShownKey =
            booleanPreferencesKey("video_quality_coach_mark_shown")

        private val UserPrefsStorenewReleaseFilterKey =
            stringPreferencesKey("selected_new_release_filter")

        val isAutopayInfoCtaEnabledName = "is_autopay_info_cta_enabled"
        private val isAutopayInfoCtaEnabledKey =
            booleanPreferencesKey("is_autopay_info_cta_enabled")
        val refreshHomeCountKey =  intPreferencesKey("refresh_home_count")
        val fiveSecondsMediaPlayedMetaKey =
            longPreferencesKey("five_s_media_played_meta")
        val mainScreenViewedMetaKey =
            longPreferencesKey("main_screen_viewed_meta")
        val homeApiLoadedMetaKey =
            longPreferencesKey("home_api_loaded_meta")
        private val suggestedPromptsKey = stringPreferencesKey("suggested_prompts")
        private val aiStackChatMessagesKey = stringPreferencesKey("ai_stack_chat_messages")
    }
}
