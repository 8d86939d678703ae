/*
 * Converts between JSON objects and NotificationCentre values for Moshi. fromJson reads the object
 * once, stores each recognised key in a local, clears that key's bit in an int mask and skips
 * unknown keys. If all thirteen bits are cleared it calls the primary constructor; otherwise it
 * calls the synthetic defaults constructor, which is looked up by reflection once, cached, and
 * given the mask. Nested user and sender objects go through User adapters from the injected Moshi,
 * and toJson writes all thirteen keys back in the same order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token

internal class KotshiNotificationCentreJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationCentre>("KotshiJsonAdapter(NotificationCentre)") {
    @Volatile
    private var defaultConstructor: Constructor<NotificationCentre>? = null
    private val userAdapter = moshi.adapter<User>(User::class.java, emptySet(), "user")
    private val senderAdapter = moshi.adapter<User>(User::class.java, emptySet(), "sender")
    /**
     * Order is the contract with fromJson: selectName returns a key's position here, so position 0
     * is "color" and 12 is "is_read", and bit n of the mask belongs to position n.
     */
    private val options = Options.of(
        "color",
        "description",
        "image",
        "title",
        "type",
        "uri",
        "cta",
        "user",
        "notification_id",
        "profile_id",
        "sender",
        "created_on",
        "is_read"
    )

    /**
     * A JSON null yields null; otherwise the whole object is consumed, ignored keys included, and
     * the reader ends after the closing brace.
     */
    override fun fromJson(reader: JsonReader): NotificationCentre? {
        if (reader.peek() == Token.NULL) {
            reader.nextNull<NotificationCentre>()
            return null
        }

        reader.beginObject()
        var color: String? = null
        var description: String? = null
        var image: String? = null
        var title: String? = null
        var type: String? = null
        var uri: String? = null
        var cta: String? = null
        var user: User? = null
        var notificationId: Int? = null
        var profile_id: String? = null
        var sender: User? = null
        var createdOn: String? = null
        var isRead = false
        // All bits start set and each recognised key clears its own bit. For example, an object
        // with only "color" and "title" leaves 0xffffffff & ~0x1 & ~0x8 = 0xfffffff6.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // An explicit null is skipped but the bit is still cleared, so the property gets
                // null rather than its declared default. A repeated key overwrites the earlier
                // value, and clearing a bit twice changes nothing.
                if (reader.peek() == Token.NULL) {
                    reader.skipValue()
                } else {
                    color = reader.nextString()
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
                    image = reader.nextString()
                }
                mask = mask and 0xfffffffb.toInt()
            }
            3 -> {
                if (reader.peek() == Token.NULL) {
                    reader.skipValue()
                } else {
                    title = reader.nextString()
                }
                mask = mask and 0xfffffff7.toInt()
            }
            4 -> {
                if (reader.peek() == Token.NULL) {
                    reader.skipValue()
                } else {
                    type = reader.nextString()
                }
                mask = mask and 0xffffffef.toInt()
            }
            5 -> {
                if (reader.peek() == Token.NULL) {
                    reader.skipValue()
                } else {
                    uri = reader.nextString()
                }
                mask = mask and 0xffffffdf.toInt()
            }
            6 -> {
                if (reader.peek() == Token.NULL) {
                    reader.skipValue()
                } else {
                    cta = reader.nextString()
                }
                mask = mask and 0xffffffbf.toInt()
            }
            7 -> {
                // The value token, null included, is handed to the User adapter, and its result is
                // stored with the bit cleared either way.
                user = userAdapter.fromJson(reader)
                mask = mask and 0xffffff7f.toInt()
            }
            8 -> {
                if (reader.peek() == Token.NULL) {
                    reader.skipValue()
                } else {
                    notificationId = reader.nextInt()
                }
                mask = mask and 0xfffffeff.toInt()
            }
            9 -> {
                if (reader.peek() == Token.NULL) {
                    reader.skipValue()
                } else {
                    profile_id = reader.nextString()
                }
                mask = mask and 0xfffffdff.toInt()
            }
            10 -> {
                sender = senderAdapter.fromJson(reader)
                mask = mask and 0xfffffbff.toInt()
            }
            11 -> {
                if (reader.peek() == Token.NULL) {
                    reader.skipValue()
                } else {
                    createdOn = reader.nextString()
                }
                mask = mask and 0xfffff7ff.toInt()
            }
            12 -> {
                // A null "is_read" leaves bit 12 set through continue, so the declared default
                // applies instead of the local false, and any earlier non-null value is kept.
                if (reader.peek() == Token.NULL) {
                    reader.skipValue()
                    continue
                }
                isRead = reader.nextBoolean()
                mask = mask and 0xffffefff.toInt()
            }
            -1 -> {
                // selectName gives -1 for a name that is not in options, so both the name and its
                // value, however nested, are consumed.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used
    if (mask == 0xffffe000.toInt())
    {
        // This is reached only when bits 0–12 are all clear, that is, when every key appeared, so
        // no reflection is needed.
        return NotificationCentre(
            color,
            description,
            image,
            title,
            type,
            uri,
            cta,
            user,
            notificationId,
            profile_id,
            sender,
            createdOn,
            isRead
        )
    }

    // The synthetic constructor applies defaults for the bits still set in mask
    val localConstructor = this.defaultConstructor ?: NotificationCentre::class.java.getDeclaredConstructor(
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        User::class.java,
        Integer::class.java,
        java.lang.String::class.java,
        User::class.java,
        java.lang.String::class.java,
        java.lang.Boolean.TYPE,
        java.lang.String::class.java,
        Integer::class.java,
        Integer.TYPE,
        DefaultConstructorMarker::class.java
    ).apply {
        this@KotshiNotificationCentreJsonAdapter.defaultConstructor = this
    }!!
    // The arguments follow the lookup order: thirteen values, then two extra parameters passed
    // null whose bits 13 and 14 are never cleared, so they take their defaults, then the mask and
    // a null marker.
    return localConstructor.newInstance(
        color,
        description,
        image,
        title,
        type,
        uri,
        cta,
        user,
        notificationId,
        profile_id,
        sender,
        createdOn,
        isRead,
        null,
        null,
        mask,
        null
    )
}

/**
 * Null becomes a JSON null. Otherwise every name is written on each call in the options order, and
 * what appears for a null value is left to the writer's own null handling.
 */
override fun toJson(writer: JsonWriter, value: NotificationCentre?) {
    if (value == null) {
        writer.nullValue()
        return
    }

    writer.beginObject()
    writer.name("color")
    writer.value(value.color)
    writer.name("description")
    writer.value(value.description)
    writer.name("image")
    writer.value(value.image)
    writer.name("title")
    writer.value(value.title)
    writer.name("type")
    writer.value(value.type)
    writer.name("uri")
    writer.value(value.uri)
    writer.name("cta")
    writer.value(value.cta)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("notification_id")
    writer.value(value.notification_id)
    writer.name("profile_id")
    writer.value(value.profile_id)
    writer.name("sender")
    senderAdapter.toJson(writer, value.sender)
    writer.name("created_on")
    writer.value(value.createdOn)
    writer.name("is_read")
    writer.value(value.isRead)
    writer.endObject()
}
}
