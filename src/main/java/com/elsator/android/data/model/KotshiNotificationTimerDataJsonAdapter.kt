/*
 * Converts between JSON objects and NotificationTimerData values for Moshi. fromJson matches
 * twelve known keys by index, which mixes camelCase and snake_case names, stores each value in a
 * local and clears that key's bit in an int mask. When all twelve bits are cleared it calls the
 * primary constructor. Otherwise it calls a synthetic constructor that applies defaults for the
 * bits still set; that constructor is found by reflection on first need and cached. toJson writes
 * the same twelve keys in the same order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token

internal class KotshiNotificationTimerDataJsonAdapter : NamedJsonAdapter<NotificationTimerData>("KotshiJsonAdapter(NotificationTimerData)") {
    @Volatile
    private var defaultConstructor: Constructor<NotificationTimerData>? = null
    /**
     * selectName returns the position in this list, and position n owns mask bit n, so reordering
     * or inserting keys also shifts the bit constants and the final mask check.
     */
    private val options = Options.of(
        "title",
        "description",
        "millis",
        "millisRemaining",
        "cta",
        "type",
        "discount_percentage",
        "serverNotificationId",
        "uri",
        "actionName",
        "sub_title",
        "timer_title"
    )

    override fun fromJson(reader: JsonReader): NotificationTimerData? {
        if (reader.peek() == Token.NULL) {
            reader.nextNull<NotificationTimerData>()
            return null
        }

        reader.beginObject()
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
        // Every bit starts set. For example, an object holding only "title" and "millis" clears
        // bits 0 and 2 and leaves 0xfffffffa, so the defaults constructor is used.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each key follows the same pattern: an explicit null is skipped yet its bit
                    // is cleared, so the property becomes null instead of taking its default. A
                    // repeated key keeps the last value.
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        description = reader.nextString()
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The two millisecond fields are read with nextLong, so values beyond the
                        // int range are accepted here. serverNotificationId uses nextInt and fails
                        // on a number outside that range.
                        millis = reader.nextLong()
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        millisRemaining = reader.nextLong()
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        cta = reader.nextString()
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountPercentage = reader.nextString()
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        serverNotificationId = reader.nextInt()
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        uri = reader.nextString()
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        actionName = reader.nextString()
                    }
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle = reader.nextString()
                    }
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        timerTitle = reader.nextString()
                    }
                    mask = mask and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // A name not found in options gives -1; the name and its whole value are
                    // consumed so the loop stays aligned on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used
        if (mask == 0xfffff000.toInt()) {
            // The check needs bits 0–11 cleared with the upper bits untouched, which happens only
            // when all twelve keys appeared.
            return NotificationTimerData(
                title,
                description,
                millis,
                millisRemaining,
                cta,
                type,
                discountPercentage,
                serverNotificationId,
                uri,
                actionName,
                subTitle,
                timerTitle
            )
        }

        // The synthetic constructor applies defaults for the bits still set in mask
        val localConstructor = this.defaultConstructor ?: NotificationTimerData::class.java.getDeclaredConstructor(
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.Long::class.java,
            java.lang.Long::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            Integer::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            Integer.TYPE,
            DefaultConstructorMarker::class.java
        ).apply {
            // Storing the result here lets later reads skip getDeclaredConstructor.
            this@KotshiNotificationTimerDataJsonAdapter.defaultConstructor = this
        }!!
        // This passes the twelve values in declaration order, then the mask, which marks each
        // missing key's parameter for its default, and a null marker argument. Example: with mask
        // 0xfffffffa, every defaulted parameter except title and millis receives its default.
        return localConstructor.newInstance(
            title,
            description,
            millis,
            millisRemaining,
            cta,
            type,
            discountPercentage,
            serverNotificationId,
            uri,
            actionName,
            subTitle,
            timerTitle,
            mask,
            null
        )
    }

    /**
     * Null becomes a JSON null. Otherwise each name is written on every call, and null values are
     * left to the writer's null handling; the key spellings match options, so fromJson can read
     * the output back.
     */
    override fun toJson(writer: JsonWriter, value: NotificationTimerData?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("description")
        writer.value(value.description)
        writer.name("millis")
        writer.value(value.millis)
        writer.name("millisRemaining")
        writer.value(value.millisRemaining)
        writer.name("cta")
        writer.value(value.cta)
        writer.name("type")
        writer.value(value.type)
        writer.name("discount_percentage")
        writer.value(value.discountPercentage)
        writer.name("serverNotificationId")
        writer.value(value.serverNotificationId)
        writer.name("uri")
        writer.value(value.uri)
        writer.name("actionName")
        writer.value(value.actionName)
        writer.name("sub_title")
        writer.value(value.subTitle)
        writer.name("timer_title")
        writer.value(value.timerTitle)
        writer.endObject()
    }
}
