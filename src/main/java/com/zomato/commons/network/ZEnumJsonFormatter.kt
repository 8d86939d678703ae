package com.zomato.commons.network

import com.squareup.wire.EnumAdapter as d
import com.squareup.wire.WireEnum as u0_2
import com.squareup.wire.internal.JsonFormatter

/**
 * Only an enum with no constants gets a formatter; any constant makes the constructor throw
 * ClassCastException, so nameMap always stays empty.
 */
class ZEnumJsonFormatter<E : u0_2>(adapter: d<E>) :
    JsonFormatter<E> {
    val nameMap: LinkedHashMap<String, E>

    init {
        val enumMap = LinkedHashMap<String, E>()
        LinkedHashMap<E, String>()
        @Suppress("UNCHECKED_CAST")
        val enumClass = adapter.type!!.java as Class<E>
        val enumIterator = enumClass.enumConstants.iterator()
        if (enumIterator.hasNext()) {
            // Any enum constant is rejected here; only an empty enum yields a formatter.
            enumIterator.next() as Enum<*>
            throw ClassCastException()
        }
        this.nameMap = enumMap
    }

    public override fun toStringOrNumber(value: E): String {
        throw ClassCastException()
    }

    /**
     * nameMap is always empty, so every input decodes to null.
     */
    public override fun fromString(value: String): E? {
        if (this.nameMap[value] != null) {
            throw ClassCastException()
        }
        return null
    }
}
