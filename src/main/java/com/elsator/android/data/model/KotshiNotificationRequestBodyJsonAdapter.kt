/*
 * Converts between JSON objects and NotificationRequestBody values for Moshi. fromJson reads three
 * keys into locals and clears one mask bit per key seen. It uses the primary constructor when all
 * three keys were present; otherwise it uses a cached, reflectively found defaults constructor so
 * that missing keys take their declared defaults. toJson writes the same three keys.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token

internal class KotshiNotificationRequestBodyJsonAdapter : NamedJsonAdapter<NotificationRequestBody>("KotshiJsonAdapter(NotificationRequestBody)") {
    @Volatile
    private var defaultConstructor: Constructor<NotificationRequestBody>? = null
    /**
     * Positions 0–2 here match mask bits 0–2; "cu_slug" feeds the second constructor argument.
     */
    private val options = Options.of(
        "notification_id",
        "cu_slug",
        "series_slug"
    )

    override fun fromJson(reader: JsonReader): NotificationRequestBody? {
        if (reader.peek() == Token.NULL) {
            reader.nextNull<NotificationRequestBody>()
            return null
        }

        reader.beginObject()
        var notificationId: Int? = null
        var openerUnitSlug: String? = null
        var seriesSlug: String? = null
        // Example: {"notification_id": 5} clears only bit 0, giving 0xfffffffe, so the defaults
        // path is taken with both slugs null and bits 1 and 2 still set.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null still clears the bit, so
                    // {"notification_id":null,"cu_slug":"x","series_slug":"y"} reaches 0xfffffff8
                    // and builds the object with a null id.
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        notificationId = reader.nextInt()
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        openerUnitSlug = reader.nextString()
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        seriesSlug = reader.nextString()
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used
        if (mask == 0xfffffff8.toInt()) {
            return NotificationRequestBody(
                notificationId,
                openerUnitSlug,
                seriesSlug
            )
        }

        // The synthetic constructor applies defaults for the bits still set in mask
        val localConstructor = this.defaultConstructor ?: NotificationRequestBody::class.java.getDeclaredConstructor(
            java.lang.Integer::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            Integer.TYPE,
            DefaultConstructorMarker::class.java
        ).apply {
            this@KotshiNotificationRequestBodyJsonAdapter.defaultConstructor = this
        }!!
        // The mask tells the synthetic constructor which parameters to replace with their
        // defaults; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            notificationId,
            openerUnitSlug,
            seriesSlug,
            mask,
            null
        )
    }

    /**
     * Keys are written in the same order and with the same names that fromJson reads, so the
     * output reads back to an equal set of values.
     */
    override fun toJson(writer: JsonWriter, value: NotificationRequestBody?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("notification_id")
        writer.value(value.notificationId)
        writer.name("cu_slug")
        writer.value(value.unitSlug)
        writer.name("series_slug")
        writer.value(value.seriesSlug)
        writer.endObject()
    }
}
