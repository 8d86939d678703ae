package com.elsator.android.rx

import com.elsator.android.enums.RxEventType

/**
 * Events carried by RxBus.
 */
open class RxEvent {

    /**
     * An event of a type with the items it concerns. Actions of the same type are equal, so an
     * action can be matched against the constants below.
     */
    class Action(val eventType: RxEventType, vararg val items: Any?) : RxEvent() {

        override fun equals(other: Any?): Boolean = other is Action && other.eventType == eventType

        override fun hashCode(): Int = eventType.hashCode()
    }

    companion object {
        @JvmField
        val EVENT_VIDEO_DELETED = Action(RxEventType.VIDEO_CU_DELETED)

        @JvmField
        val EVENT_SERIES_ADDED = Action(RxEventType.SERIES_CREATED)

        @JvmField
        val EVENT_SERIES_REMOVED = Action(RxEventType.SERIES_DELETED)
    }
}
