/*
 * Reads and writes PremiumCta as a JSON object with twelve snake_case keys. fromJson walks the
 * object once, keeping each known key's value in a local and clearing that key's bit in an int
 * mask. If every key was seen, it calls the primary constructor directly. Otherwise it finds the
 * Kotlin defaults constructor by reflection, caches it in constructorRef, and passes it the mask
 * so that missing properties get their defaults. toJson always writes all twelve keys in the same
 * order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremiumCtaJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumCta>() {
    /**
     * Key order here fixes the indices that selectName returns, and both the when branches and the
     * mask bits depend on them: index n clears bit 1 shl n. Reordering the keys means renumbering
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "duration_text", "duration_title", "subscribe_text", "trial_price", "cancel_title", "subscription_title", "icon", "original_price", "offer_title", "header_details")

    /**
     * Built once in init and shared by all eleven String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableHeaderDetailsAdapter: JsonAdapter<HeaderDetails?>

    @Volatile
    private var constructorRef: Constructor<PremiumCta>? = null

    init {
        val emptySet = emptySet<Annotation>()
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "title")
        // javaObjectType gives the boxed Integer class, whose Moshi adapter accepts JSON null and
        // yields a null trialPrice instead of failing as a primitive int would.
        this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "trialPrice")
        this.nullableHeaderDetailsAdapter = moshi.adapter(HeaderDetails::class.java, emptySet, "headerDetails")
    }

    override fun fromJson(reader: JsonReader): PremiumCta {
        var title: String? = null
        var subTitle: String? = null
        var durationText: String? = null
        var durationTitle: String? = null
        var subscribeText: String? = null
        var trialPrice: Int? = null
        var cancelTitle: String? = null
        var subscriptionTitle: String? = null
        var icon: String? = null
        var originalPrice: String? = null
        var offerTitle: String? = null
        var headerDetails: HeaderDetails? = null
        reader.beginObject()
        // Starts with all bits set, and each key read clears its own bit. After the loop, a set
        // bit among the low twelve marks a key absent from the JSON. A key present with a JSON
        // null still clears its bit and passes null, which equals the default here.
        var mask = -1
        while (reader.hasNext()) {
            // An unknown name returns -1 and is skipped together with its value. A repeated known
            // key is read again, and its later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    subTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    durationText = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    durationTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    subscribeText = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    trialPrice = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    cancelTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    subscriptionTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    icon = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    originalPrice = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    offerTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    headerDetails = this.nullableHeaderDetailsAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with the low twelve bits cleared, meaning every key was present. Example:
        // JSON with only title and icon leaves mask = -1 and ~1 and ~256 = -258, which takes the
        // reflective branch.
        if (mask == -4096) {
            return PremiumCta(title, subTitle, durationText, durationTitle, subscribeText, trialPrice, cancelTitle, subscriptionTitle, icon, originalPrice, offerTitle, headerDetails)
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the mask
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Matches the signature Kotlin generates for a defaults constructor: the twelve
                // property types, then a primitive int bitmask, then a marker parameter.
                val parameterTypes = arrayOf(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, HeaderDetails::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                val declaredConstructor = PremiumCta::class.java.getDeclaredConstructor(*parameterTypes)
                localConstructor = declaredConstructor
                this.constructorRef = declaredConstructor
            }

            // Argument order must match parameterTypes: the twelve values first, then the mask,
            // then null in the marker slot.
            val args = ArrayList<Any?>(14)
            args.add(title)
            args.add(subTitle)
            args.add(durationText)
            args.add(durationTitle)
            args.add(subscribeText)
            args.add(trialPrice)
            args.add(cancelTitle)
            args.add(subscriptionTitle)
            args.add(icon)
            args.add(originalPrice)
            args.add(offerTitle)
            args.add(headerDetails)
            args.add(mask)
            args.add(null)
            return localConstructor.newInstance(*args.toTypedArray())
        }
    }

    /**
     * Throws for a null value instead of writing JSON null. Whether a null property keeps its key
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PremiumCta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            this.nullableStringAdapter.toJson(writer, value_.title)
            writer.name("sub_title")
            this.nullableStringAdapter.toJson(writer, value_.subTitle)
            writer.name("duration_text")
            this.nullableStringAdapter.toJson(writer, value_.durationText)
            writer.name("duration_title")
            this.nullableStringAdapter.toJson(writer, value_.durationTitle)
            writer.name("subscribe_text")
            this.nullableStringAdapter.toJson(writer, value_.subscribeText)
            writer.name("trial_price")
            this.nullableIntAdapter.toJson(writer, value_.trialPrice)
            writer.name("cancel_title")
            this.nullableStringAdapter.toJson(writer, value_.cancelTitle)
            writer.name("subscription_title")
            this.nullableStringAdapter.toJson(writer, value_.subscriptionTitle)
            writer.name("icon")
            this.nullableStringAdapter.toJson(writer, value_.icon)
            writer.name("original_price")
            this.nullableStringAdapter.toJson(writer, value_.originalPrice)
            writer.name("offer_title")
            this.nullableStringAdapter.toJson(writer, value_.offerTitle)
            writer.name("header_details")
            this.nullableHeaderDetailsAdapter.toJson(writer, value_.headerDetails)
            writer.endObject()
        }
    }

    /**
     * Returns a fixed label naming the adapted type.
     */
    public override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(PremiumCta)") }
    }
}
