package analytics4

import android.util.Log
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series

/**
 * The event builder the screens use: createEvent(name), then putParam for each value, then send.
 * Each event is handed to Analytics, which adds the device and user fields and sends it.
 */
object AnalyticsLogger {

    abstract class AnalyticsEvent {
        abstract fun send()
    }

    abstract class Event : AnalyticsEvent()

    class EventBundle(val eventName: String) : Event() {
        private val bundle = Analytics.EventBundle().also { it.eventName = eventName }

        /** Null values and types Analytics does not carry are dropped. */
        fun putParam(key: String, value: Any?): EventBundle {
            bundle.addProperty(key, value)
            return this
        }

        fun addParam(key: String, value: Any?): EventBundle = putParam(key, value)

        fun addProperty(key: String, value: Any?): EventBundle = putParam(key, value)

        fun putCustom(key: String, value: Any?): EventBundle = putParam(key, value)

        fun put(key: String, value: Any?): EventBundle = putParam(key, value)

        /** A failing analytics sink is logged and never reaches the screen that sent the event. */
        override fun send() {
            try {
                bundle.send()
            } catch (e: Exception) {
                Log.w("AnalyticsLogger", "event $eventName not sent", e)
            }
        }

        fun track() = send()

        fun sendWithSdk() {
            try {
                bundle.sendWithSdk()
            } catch (e: Exception) {
                Log.w("AnalyticsLogger", "event $eventName not sent", e)
            }
        }
    }

    @JvmStatic
    fun createEvent(key: String): EventBundle = EventBundle(key)

    @JvmStatic
    fun event(eventName: String): EventBundle = EventBundle(eventName)

    @JvmStatic
    fun newEvent(eventName: String): EventBundle = EventBundle(eventName)

    @JvmStatic
    fun buildEvent(eventName: String): EventBundle = EventBundle(eventName)

    @JvmStatic
    fun eventCreate(eventName: String): EventBundle = EventBundle(eventName)

    @JvmStatic
    fun createAnalyticsV1(eventName: String): EventBundle = EventBundle(eventName)

    /** Sends an event that has no parameters. */
    @JvmStatic
    fun logEvent(eventName: String) {
        EventBundle(eventName).send()
    }

    /** Builds the event with the given parameters and sends it. */
    fun logEvent(eventName: String, params: EventBundle.() -> Unit) {
        EventBundle(eventName).apply(params).send()
    }

    @JvmStatic
    fun logEvent(event: EventBundle) {
        event.send()
    }

    @JvmStatic
    fun logEventWithPlan(eventName: String, sourceScreen: String, series: Series?, plan: PremiumItemPlan?) {
        try {
            Analytics.logEventWithPlan(eventName, sourceScreen, series, plan, null)
        } catch (e: Exception) {
            Log.w("AnalyticsLogger", "event $eventName not sent", e)
        }
    }

    @JvmStatic
    fun logPurchase(amount: Int, seriesSlug: String, sourceScreen: String) {
        try {
            Analytics.logPurchase(amount, seriesSlug, sourceScreen)
        } catch (e: Exception) {
            Log.w("AnalyticsLogger", "purchase event not sent", e)
        }
    }
}
