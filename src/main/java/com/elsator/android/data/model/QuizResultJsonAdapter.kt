/*
 * Reads and writes QuizResult as JSON for Moshi. fromJson walks the object's keys, stores each
 * known value and clears one bit in a mask for it. If all six keys appeared it builds the result
 * through the plain constructor, and otherwise through a cached default-arguments constructor.
 * toJson writes the six keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class QuizResultJsonAdapter(moshi: Moshi):JsonAdapter<QuizResult>() {
    /**
     * The key order here fixes the indexes 0 to 5 matched in fromJson, and selectName returns -1
     * for any other key.
     */
    private val options=JsonReader.Options.of("title", "sub_title", "coupon_code", "coupon_text", "status", "expiry")
    /**
     * One adapter serves all six fields, since each of them is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    override fun fromJson(reader: JsonReader): QuizResult {
        reader.beginObject()

        var title: String? = null
        var subTitle: String? = null
        var couponCode: String? = null
        var couponText: String? = null
        var status: String? = null
        var expiry: String? = null
        // Starts with every bit set, and field i clears bit 2^i when its key is read, even if the
        // value is null; a key repeated later overwrites the earlier value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }

                1 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }

                2 -> {
                    couponCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }

                3 -> {
                    couponText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8).inv()
                }

                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16).inv()
                }

                5 -> {
                    expiry = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32).inv()
                }
            }
        }
        reader.endObject()

        // The mask equals -64 (-1 with bits 1 through 32 cleared) only when all six keys were
        // read; for example, with only title and status present the mask is -18, so the other path
        // runs.
        return if (mask0 == -64) {
            QuizResult(
                title,
                subTitle,
                couponCode,
                couponText,
                status,
                expiry
            )

        } else {
            // Some fields were absent: use the default-arguments constructor with the presence mask
            val localConstructor: Constructor<QuizResult> =  this@QuizResultJsonAdapter.constructorRef ?:  QuizResult::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Cached so the reflective lookup runs only for the first object that lacks a key;
            // each bit still set in mask0 makes that parameter take its default of null.
            this@QuizResultJsonAdapter.constructorRef = localConstructor
            localConstructor.newInstance(
                title,
                subTitle,
                couponCode,
                couponText,
                status,
                expiry,
                mask0,
                null
            )

        }

    }

    /**
     * Names every key even when its value is null; whether null pairs reach the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: QuizResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        this.nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("coupon_code")
        this.nullableStringAdapter.toJson(writer, value_.couponCode)
        writer.name("coupon_text")
        this.nullableStringAdapter.toJson(writer, value_.couponText)
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value_.status)
        writer.name("expiry")
        this.nullableStringAdapter.toJson(writer, value_.expiry)
        writer.endObject()

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter"+"(QuizResult)"

    }
    /**
     * Volatile so a constructor stored by one thread is seen by others; two threads may still both
     * look it up before either one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<QuizResult>? = null
}
