/*
 * Loads deprecation rules from the app's settings JSON and drops logged event batches whose event
 * name is marked deprecated. loadDeprecatedEvents fills the shared name set and the parameter rule
 * list, and filterEvents reads only the name set, only while filterEnabled is true. Both methods
 * first ask CrashGuard whether to skip, and hand unexpected throwables to it instead of
 * propagating them.
 */
package app.events.deprecation

import androidx.annotation.RestrictTo
import app.profile.AudioAttributes2
import app.profile.HashUtils
import appevents.AppEventBatch
import crashguard.CrashGuard
import org.json.JSONObject
import sdk.AppContextHolder
import java.util.ArrayList
import java.util.HashSet

/**
 * Filters the deprecated events and parameters in events logging.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeprecatedEventFilter {
    /**
     * When false, filterEvents leaves the batch list unchanged.
     */
    @JvmField
    var filterEnabled = false

    /**
     * One rule per non-deprecated event key; cleared at the start of each successful parse.
     */
    @JvmField
    val deprecatedParamRules: ArrayList<DeprecatedParamRule> = ArrayList()

    /**
     * Names are only ever added; a reload clears deprecatedParamRules but never this set.
     */
    @JvmField
    val deprecatedEventNames: HashSet<String> = HashSet<String>()

    @JvmStatic
    fun filterEvents(events: MutableList<AppEventBatch>) {
        if (CrashGuard.isCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (filterEnabled) {
                // Removing through the iterator edits the caller's list in place without a
                // ConcurrentModificationException; for example [a, b, c] with b deprecated becomes
                // [a, c].
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    if (deprecatedEventNames.contains(iterator.next().eventName)) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Throwable) {
            // Batches removed before a failure stay removed.
            CrashGuard.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }

    /**
     * Synchronized on the object so two loads cannot interleave clear and add on the shared
     * collections.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            // Null settings or a null or empty rules string leave the previously loaded rules
            // untouched.
            val settings = AudioAttributes2.querySettings(AppContextHolder.getAppId(), false)
            if (settings != null) {
                val rules = settings.eventRulesJson
                if (rules != null && rules.length > 0) {
                    val settingsJson =
                        JSONObject(rules)
                    // Clearing happens only after the JSON parsed, so a malformed rules string
                    // keeps the old rules.
                    deprecatedParamRules.clear()
                    val keys = settingsJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // A value that is not an object throws here and ends the loop, leaving the
                        // rules partly rebuilt.
                        val eventJson = settingsJson.getJSONObject(key)
                        if (eventJson != null) {
                            // Example:
                            // {"e1":{"is_deprecated_event":true},"e2":{"deprecated_param":["p"]}}
                            // adds e1 to the names and one rule e2 with params [p].
                            if (eventJson.optBoolean("is_deprecated_event")) {
                                deprecatedEventNames.add(key)
                            } else {
                                val paramsArray =
                                    eventJson.optJSONArray("deprecated_param")
                                val list = ArrayList<String>()
                                val deprecatedParamRule = DeprecatedParamRule()
                                deprecatedParamRule.eventName = key
                                deprecatedParamRule.deprecateParams = list
                                // Without a deprecated_param array the rule is still added, with
                                // an empty list.
                                if (paramsArray != null) {
                                    deprecatedParamRule.deprecateParams =
                                        HashUtils.convertJsonArrayToList(paramsArray)
                                }
                                deprecatedParamRules.add(deprecatedParamRule)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // malformed settings are skipped
        } catch (e: Throwable) {
            // Exceptions are caught first, so only other throwables, such as Errors, reach
            // CrashGuard.
            CrashGuard.handleThrowable(this, e)
        }
    }

    /**
     * Pairs one event name with the parameter names listed for it.
     */
    class DeprecatedParamRule {
        var eventName: String? = null
        var deprecateParams: ArrayList<String> = ArrayList()
    }
}
