/*
 * Converts NotificationTimerData to and from JSON objects through Moshi, mapping twelve snake-case
 * keys to properties. fromJson matches each key by its index in options, reads its value with one
 * of three shared nullable adapters, and records in a bitmask which properties appeared. If all
 * twelve appeared, it calls the public constructor; otherwise it calls a reflectively found
 * constructor that fills in the missing properties with their defaults. toJson writes every
 * property back under the same keys, in the same order, and the only mutable state is the cached
 * constructor reference.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationTimerDataJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationTimerData>() {

    /**
     * The order of keys here fixes the index selectName returns and the bit each branch clears:
     * the key at index n clears bit 2^n, so timer_title at index 11 clears 2048.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "millis", "millis_remaining", "cta", "type", "discount_percentage", "server_notification_id", "uri", "action_name", "sub_title", "timer_title")

    /**
     * One nullable String adapter is shared by all ten text properties, so a JSON null yields null
     * instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The boxed Long type lets both millis and millis_remaining come back as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "millis")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "serverNotificationId")


    @Volatile
    private var constructorRef: Constructor<NotificationTimerData>? = null

    @Suppress("Unchecked exception cast")
    override fun fromJson(reader: JsonReader): NotificationTimerData {
        // Each property read clears its bit; all twelve cleared means no defaults are needed.
        var mask0 = -1
        var title: String? = null
        var description: String? = null
        var millis: Long? = null
        var millisRemaining: Long? = null
        var cta: String? = null
        var type: String? = null
        var discountPercentage: String? = null
        var serverNotificationId: Int? = null
        var uri: String? = null
        var actionName: String? = null
        var subTitle: String? = null
        var timerTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching key's index in options, or -1 for a name that is not
            // listed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unlisted keys are skipped together with their values, so extra fields in the
                    // input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value wins; an explicit JSON null still
                    // clears the bit, so null is passed on instead of the property's default.
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    millis = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    millisRemaining = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    cta = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    discountPercentage = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    serverNotificationId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    uri = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    actionName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    subTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    timerTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with its low twelve bits cleared, meaning every key was present, even if
        // some held null; a missing uri, for example, leaves bit 256 set and the mask at -3840.
        if (mask0 == -4096) {
            return NotificationTimerData(title, description, millis, millisRemaining, cta, type, discountPercentage, serverNotificationId, uri, actionName, subTitle, timerTitle)
        } else {
            // Some properties were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<NotificationTimerData> = this.constructorRef ?:
                NotificationTimerData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // After this first store, reflection runs only for calls that find the cache
                    // empty.
                    constructorRef = it
                }
            // The twelve values come first, then mask0, whose set bits tell the constructor which
            // parameters to replace with defaults, then null for the trailing marker parameter.
            return localConstructor.newInstance(title, description, millis, millisRemaining, cta, type, discountPercentage, serverNotificationId, uri, actionName, subTitle, timerTitle, mask0, null)
        }
    }

    @Suppress("Unchecked exception cast")
    override fun toJson(writer: JsonWriter, value: NotificationTimerData?) {
        // Null is rejected here, so a null NotificationTimerData can be handled only by wrapping
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written with a null-tolerant adapter, so a null property becomes JSON null;
        // the writer drops the name and value unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("millis")
        this.nullableLongAdapter.toJson(writer, value.millis)
        writer.name("millis_remaining")
        this.nullableLongAdapter.toJson(writer, value.millisRemaining)
        writer.name("cta")
        this.nullableStringAdapter.toJson(writer, value.cta)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value.type)
        writer.name("discount_percentage")
        this.nullableStringAdapter.toJson(writer, value.discountPercentage)
        writer.name("server_notification_id")
        this.nullableIntAdapter.toJson(writer, value.serverNotificationId)
        writer.name("uri")
        this.nullableStringAdapter.toJson(writer, value.uri)
        writer.name("action_name")
        this.nullableStringAdapter.toJson(writer, value.actionName)
        writer.name("sub_title")
        this.nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("timer_title")
        this.nullableStringAdapter.toJson(writer, value.timerTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationTimerData)"
    }
}
