/*
 * Converts SubscriptionHistoryApiResponse to and from JSON with Moshi, using the keys
 * subscriptions and has_more. Reading clears one bit of a mask for each key it finds, and the mask
 * then chooses between the plain constructor and a reflective one that fills in defaults. Writing
 * emits both keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonDataException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionHistoryApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionHistoryApiResponse>() {

    /**
     * selectName returns the index in this list, so 0 means subscriptions and 1 means has_more,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscriptions",
        "has_more",
    )

    private val listOfSubscriptionHistoryItemApiResponseAdapter: JsonAdapter<List<SubscriptionHistoryItemApiResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SubscriptionHistoryItemApiResponse::class.java,
            ),
            emptySet(),
            "subscriptions",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    /**
     * Looked up on the first read that lacks a key, then reused; volatile makes the stored value
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionHistoryApiResponse>? = null

    override fun fromJson(reader: JsonReader): SubscriptionHistoryApiResponse {
        var subscriptions: List<SubscriptionHistoryItemApiResponse>? = null
        // Starts false so the primitive slot has a value to pass even when has_more is absent.
        var hasMore = false

        // All bits start set: bit 0 stands for subscriptions and bit 1 for has_more.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so extra response
            // fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws a JsonDataException that names both the
                    // property and the JSON key.
                    subscriptions = listOfSubscriptionHistoryItemApiResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "subscriptions", "subscriptions", reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "hasMore", "has_more", reader
                        )
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // Both bits are cleared only when -1 and not 1 and not 2 gives -4; if has_more was
        // missing, the mask stays -2 and this goes to the else branch.
        return if (mask == -4) {
            SubscriptionHistoryApiResponse(subscriptions as List<SubscriptionHistoryItemApiResponse>, hasMore)
        } else {
            // Some fields were missing: use the synthetic constructor that applies Kotlin defaults
            val constructor = constructorRef ?: SubscriptionHistoryApiResponse::class.java
                .getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

            // The bits still set tell the constructor which parameters to default, and the
            // trailing null fills the marker slot.
            constructor.newInstance(subscriptions, hasMore, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionHistoryApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("subscriptions")
        listOfSubscriptionHistoryItemApiResponseAdapter.toJson(writer, value_.subscriptions)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionHistoryApiResponse)"
    }
}
