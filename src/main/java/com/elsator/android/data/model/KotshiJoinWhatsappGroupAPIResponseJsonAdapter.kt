/*
 * Converts JoinWhatsappGroupAPIResponse objects to and from JSON objects through Moshi's streaming
 * reader and writer. toJson writes every property under a fixed key and hands the steps and items
 * lists to list adapters taken from the Moshi instance passed in. fromJson matches each key
 * against a fixed options table and records in a bit mask which constructor parameters it actually
 * filled. If every bit is cleared it calls the primary constructor. Otherwise it calls a
 * constructor that fills in default values, finds it by reflection and caches it for later calls.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

class KotshiJoinWhatsappGroupAPIResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<JoinWhatsappGroupAPIResponse>("KotshiJsonAdapter(JoinWhatsappGroupAPIResponse)") {

    /**
     * Holds the defaults constructor after its first lookup so later reads skip reflection. It is
     * volatile so a value written by one thread is seen by others.
     */
    @Volatile
    private var defaultConstructor: Constructor<JoinWhatsappGroupAPIResponse>? = null

    /**
     * Built once when the adapter is created and reused for every steps value read or written. The
     * items adapter below resolves the same List<JoinWhatsappGroup> type.
     */
    private val stepsAdapter: JsonAdapter<List<JoinWhatsappGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, JoinWhatsappGroup::class.java), emptySet(), "steps")

    private val itemsAdapter: JsonAdapter<List<JoinWhatsappGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, JoinWhatsappGroup::class.java), emptySet(), "items")

    /**
     * The position of each name is the index selectName returns in fromJson. It also matches the
     * mask bit and the constructor parameter order, so reordering this list without updating the
     * when branches, bits and constructor call sends values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "sub_title", "button_cta", "steps", "items", "link", "is_completed", "whatsapp_group_id")

    override fun toJson(writer: JsonWriter, value: JoinWhatsappGroupAPIResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Keys are always written in this order. The sub_title key is filled from subtitle2, not
        // from subtitle.
        writer.beginObject()
                .name("title")
                .value(value.title)
                .name("subtitle")
                .value(value.subtitle)
                .name("sub_title")
                .value(value.subtitle2)
                .name("button_cta")
                .value(value.buttonCta)
                .name("steps")
                .also {
                    stepsAdapter.toJson(it, value.steps)
                }
                .name("items")
                .also {
                    itemsAdapter.toJson(it, value.items)
                }
                .name("link")
                .value(value.link)
                .name("is_completed")
                .value(value.isCompleted)
                .name("whatsapp_group_id")
                .value(value.whatsappGroupId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): JoinWhatsappGroupAPIResponse? {
        // A top-level JSON null is consumed and gives a null result instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<JsonReader>()
            return null
        }
        // A cleared bit marks a property that was read; properties still set take the constructor defaults.
        var _mask = -1
        var _title: String? = null
        var _subtitle: String? = null
        var _subtitle2: String? = null
        var _buttonCta: String? = null
        var _steps: List<JoinWhatsappGroup>? = null
        var _items: List<JoinWhatsappGroup>? = null
        var _link: String? = null
        // The primitive slots start at false and 0, but these starting values only reach the
        // object when the key is read. Otherwise the mask bit stays set and the constructor
        // default is used.
        var _isCompleted: Boolean = false
        var _whatsappGroupId: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is skipped and stored as null, and the bit is still
                    // cleared. A null therefore overrides any constructor default for this
                    // property.
                    _title = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x1.inv()
                }
                1 -> {
                    _subtitle = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x2.inv()
                }
                2 -> {
                    _subtitle2 = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x4.inv()
                }
                3 -> {
                    _buttonCta = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x8.inv()
                }
                4 -> {
                    // Whatever the list adapter returns is stored and bit 0x10 is cleared, the
                    // same as for a string property.
                    _steps = stepsAdapter.fromJson(reader)
                    _mask = _mask and 0x10.inv()
                }
                5 -> {
                    _items = itemsAdapter.fromJson(reader)
                    _mask = _mask and 0x20.inv()
                }
                6 -> {
                    _link = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x40.inv()
                }
                // For primitive properties a JSON null is skipped without clearing bit 0x80, so
                // the constructor default is kept. For example, "is_completed": null behaves like
                // a missing key.
                7 -> if (reader.peek() != JsonReader.Token.NULL) {
                    _isCompleted = reader.nextBoolean()
                    _mask = _mask and 0x80.inv()
                } else {
                    reader.skipValue()
                }
                8 -> if (reader.peek() != JsonReader.Token.NULL) {
                    _whatsappGroupId = reader.nextInt()
                    _mask = _mask and 0x100.inv()
                } else {
                    reader.skipValue()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its low nine bits cleared, which means all nine properties were read. A
        // response missing only link keeps bit 0x40 set, giving -448, so the defaults path is
        // taken.
        val _result = if (_mask == -512) {
            JoinWhatsappGroupAPIResponse(_title, _subtitle, _subtitle2, _buttonCta, _steps, _items, _link, _isCompleted, _whatsappGroupId)
        } else {
            // The parameter list is the nine property types in declaration order, then an Int for
            // the mask and a DefaultConstructorMarker. This is the shape Kotlin gives a
            // constructor with default values. A mismatch makes getDeclaredConstructor throw.
            val localConstructor = defaultConstructor ?: JoinWhatsappGroupAPIResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, String::class.java, Boolean::class.java,
                    Int::class.java, Int::class.java, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            // The mask tells that constructor which parameters to replace with their defaults. The
            // marker argument is always null.
            localConstructor.newInstance(_title, _subtitle, _subtitle2, _buttonCta, _steps, _items, _link, _isCompleted, _whatsappGroupId, _mask, null)
        }
        return _result
    }
}
