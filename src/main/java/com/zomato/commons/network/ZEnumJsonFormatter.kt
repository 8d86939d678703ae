package com.zomato.commons.network

import com.squareup.wire.EnumAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.internal.JsonFormatter

/**
 * Maps each enum constant's name to the constant in nameMap.
 */
class ZEnumJsonFormatter<E : WireEnum>(adapter: EnumAdapter<E>) :
    JsonFormatter<E> {
    val nameMap: LinkedHashMap<String, E>

    init {
        val enumMap = LinkedHashMap<String, E>()
        LinkedHashMap<E, String>()
        @Suppress("UNCHECKED_CAST")
        val enumClass = adapter.type!!.java as Class<E>
        val enumIterator = enumClass.enumConstants.iterator()
        while (enumIterator.hasNext()) {
            // Each enum constant is stored under its name.
            val constant = enumIterator.next()
            enumMap[(constant as Enum<*>).name] = constant
        }
        this.nameMap = enumMap
    }

    public override fun toStringOrNumber(value: E): String {
        return (value as Enum<*>).name
    }

    /**
     * Unknown names decode to null.
     */
    public override fun fromString(value: String): E? {
        return this.nameMap[value]
    }
}
