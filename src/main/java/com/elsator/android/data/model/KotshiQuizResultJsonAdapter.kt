/*
 * Reads and writes QuizResult objects, whose six properties are all nullable strings. fromJson
 * clears a mask bit for every key it finds, even when the value is null, so only absent keys fall
 * back to defaults. A full mask uses the plain constructor; otherwise the cached synthetic
 * defaults constructor fills in the gaps. toJson writes the six keys in the same order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiQuizResultJsonAdapter : NamedJsonAdapter<QuizResult>("KotshiJsonAdapter(QuizResult)") {

    /**
     * Holds the reflectively found defaults constructor after first use; volatile makes the stored
     * value visible to other threads.
     */
    @Volatile
    private var defaultConstructor: Constructor<QuizResult>? = null

    /**
     * Index n in this list clears mask bit 1 shl n, so this order and the when branches must stay
     * in step.
     */
    private val options = JsonReader.Options.of(
        "title",
        "sub_title",
        "coupon_code",
        "coupon_text",
        "status",
        "expiry"
    )

    override fun fromJson(reader: JsonReader): QuizResult? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<QuizResult>()
        }
        reader.beginObject()
        // Starts at -1, all bits set; a bit still set after the loop marks a key that was absent.
        var mask = -1
        var title: String? = null
        var subTitle: String? = null
        var couponCode: String? = null
        var couponText: String? = null
        var status: String? = null
        var expiry: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    subTitle = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    couponCode = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    couponText = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    status = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    expiry = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name and value, because selectName leaves an
                    // unmatched name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Six cleared bits leave 0xFFFFFFC0, which is -64; missing expiry leaves bit 5 set, giving
        // -32 and the reflective path.
        if (mask == -64) {
            return QuizResult(title, subTitle, couponCode, couponText, status, expiry)
        }
        // Properties missing from the JSON fall back to the constructor's default values.
        val constructor = defaultConstructor ?: QuizResult::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { defaultConstructor = it }
        // The synthetic constructor swaps in defaults for parameters whose bits are set; null
        // fills its marker slot.
        return constructor.newInstance(title, subTitle, couponCode, couponText, status, expiry, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: QuizResult?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("title").value(value.title)
            .name("sub_title").value(value.subTitle)
            .name("coupon_code").value(value.couponCode)
            .name("coupon_text").value(value.couponText)
            .name("status").value(value.status)
            .name("expiry").value(value.expiry).endObject()
    }
}
