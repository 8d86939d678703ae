/*
 * Holds tracking settings read from JSON by Gson: a table name, a shared payload string and a set
 * of event names. EventNames keeps three known events in their own fields and any other key in
 * extraEvents. EventNamesDeserializer sorts keys into those places, and getEvent reads them back
 * by the same names. Both classes define value equality and hashing over all their fields.
 */
package com.zomato.ui.atomiclib.uitracking

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

class TrackingData : Serializable {

    @SerializedName("table_name")
    @Expose
    private val tableName: String? = null

    /**
     * Unlike the other two fields this is a var, yet the class has no setter for it, so only
     * Gson's field access fills it.
     */
    @SerializedName("payload")
    @Expose
    private var commonPayload: String? = null

    @SerializedName("event_names")
    @Expose
    private val eventNames: EventNames? = null

    fun getCommonPayload(): String? {
        return commonPayload
    }

    fun getEventNames(): EventNames? {
        return eventNames
    }

    fun getTableName(): String? {
        return tableName
    }

    /**
     * Equality checks all three fields, and eventNames goes through EventNames.equals, so
     * differing extra events also make two objects unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingData) return false

        if (tableName != other.tableName) return false
        if (commonPayload != other.commonPayload) return false
        if (eventNames != other.eventNames) return false

        return true
    }

    /**
     * Uses the same fields as equals, with null counting as 0, so objects that are equal always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = tableName?.hashCode() ?: 0
        result = 31 * result + (commonPayload?.hashCode() ?: 0)
        result = 31 * result + (eventNames?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrackingData(tableName=$tableName, commonPayload=$commonPayload, eventNames=$eventNames)"
    }

    @JsonAdapter(EventNamesDeserializer::class)
    class EventNames : Serializable {

        @SerializedName("tap")
        @Expose
        private var tap: String? = null

        @SerializedName("impression")
        @Expose
        private var impression: String? = null

        @SerializedName("served")
        @Expose
        private var served: String? = null

        var extraEvents: HashMap<String, String?>? = null

        fun getImpression(): String? {
            return impression
        }

        fun getServed(): String? {
            return served
        }

        fun getTap(): String? {
            return tap
        }

        fun setImpression(impression: String?) {
            this.impression = impression
        }

        fun setServed(served: String?) {
            this.served = served
        }

        fun setTap(tap: String?) {
            this.tap = tap
        }

        /**
         * Known names map to their fields; any other name goes to extraEvents, giving null if the
         * map is null or lacks it. Example: getEvent("scroll") returns extraEvents["scroll"].
         */
        fun getEvent(eventType: String): String? {
            return when (eventType) {
                "impression" -> impression
                "tap" -> tap
                "served" -> served
                else -> extraEvents?.get(eventType)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EventNames) return false
            return tap == other.tap && impression == other.impression &&
                served == other.served && extraEvents == other.extraEvents
        }

        override fun hashCode(): Int {
            var result = tap?.hashCode() ?: 0
            result = 31 * result + (impression?.hashCode() ?: 0)
            result = 31 * result + (served?.hashCode() ?: 0)
            result = 31 * result + (extraEvents?.hashCode() ?: 0)
            return result
        }
    }

    class EventNamesDeserializer : com.google.gson.JsonDeserializer<EventNames> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: com.google.gson.JsonDeserializationContext?
        ): EventNames {
            // A null json gives an EventNames with every field null rather than a null result.
            val jsonObject = json?.asJsonObject
            val eventNames = EventNames()
            // Keys are routed by name, so their order in the JSON does not matter. Example:
            // {"tap":"a","scroll":"b"} gives tap "a" and extraEvents {scroll=b}.
            jsonObject?.entrySet()?.forEach { entry ->
                when (entry.key) {
                    "impression" -> eventNames.setImpression(entry.value?.asString)
                    "tap" -> eventNames.setTap(entry.value?.asString)
                    "served" -> eventNames.setServed(entry.value?.asString)
                    else -> {
                        // The map is created only on the first unknown key, so JSON holding only
                        // known keys leaves extraEvents null, which equals and getEvent both
                        // depend on.
                        if (eventNames.extraEvents == null) {
                            eventNames.extraEvents = HashMap()
                        }
                        eventNames.extraEvents!![entry.key] = entry.value.asString
                    }

                }
            }
            return eventNames
        }
    }
}
