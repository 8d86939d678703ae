/*
 * Converts CommonDataItem objects to and from JSON objects through Moshi, mapping snake_case keys
 * such as "sub_title" onto its properties. toJson writes the 21 keys in a fixed order and hands
 * the popup, timer and popup_cta values to adapters obtained from the Moshi instance. fromJson
 * collects values into locals and tracks which keys it has seen in a bit mask. When every key was
 * seen, it calls the primary constructor. Otherwise it calls the reflective default-arguments
 * constructor, which it looks up once and caches in a volatile field.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JSON adapter for [CommonDataItem].
 */
class KotshiCommonDataItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CommonDataItem>("KotshiJsonAdapter(CommonDataItem)") {
    /**
     * Each name's position here is the index that selectName returns and also the bit in mask0
     * that fromJson clears. For example, index 4 ("n_days") maps to bit 0x10. Reordering or
     * inserting names shifts both, so the when branches must change to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "plan_title", "trial_cta", "n_days", "manage_subscription", "color", "icon", "uri", "description", "popup", "timer", "price", "suffix", "strip_cta", "autopay_title", "limited_offer_title", "expire_title", "watched_daily_time", "preferred_daily_usage", "popup_cta")

    /**
     * Nested types go to adapters that are resolved once, at construction, from the supplied Moshi
     * instance. Any adapters registered on that instance therefore also apply to these properties.
     */
    private val popupAdapter: JsonAdapter<SubsRestartPopup> = moshi.adapter(SubsRestartPopup::class.java, emptySet(), "popup")

    private val timerAdapter: JsonAdapter<CouponTimer> = moshi.adapter(CouponTimer::class.java, emptySet(), "timer")

    private val popupCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "popupCta")

    /**
     * A null item becomes a JSON null. Otherwise keys are written in the same order as options,
     * and each nested value goes through its own adapter, so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value: CommonDataItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("sub_title")
        writer.value(value.subTitle)
        writer.name("plan_title")
        writer.value(value.planTitle)
        writer.name("trial_cta")
        writer.value(value.trialCta)
        writer.name("n_days")
        // nDays is a nullable Int, so this call uses the Number overload of value.
        writer.value(value.nDays)
        writer.name("manage_subscription")
        writer.value(value.manageSubscription)
        writer.name("color")
        writer.value(value.color)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("uri")
        writer.value(value.uri)
        writer.name("description")
        writer.value(value.description)
        writer.name("popup")
        this.popupAdapter.toJson(writer, value.popup)
        writer.name("timer")
        this.timerAdapter.toJson(writer, value.timer)
        writer.name("price")
        writer.value(value.price)
        writer.name("suffix")
        writer.value(value.suffix)
        writer.name("strip_cta")
        writer.value(value.stripCta)
        writer.name("autopay_title")
        writer.value(value.autopayTitle)
        writer.name("limited_offer_title")
        writer.value(value.limitedOfferTitle)
        writer.name("expire_title")
        writer.value(value.expireTitle)
        writer.name("watched_daily_time")
        writer.value(value.watchedDailyTime)
        writer.name("preferred_daily_usage")
        writer.value(value.preferredDailyUsage)
        writer.name("popup_cta")
        this.popupCtaAdapter.toJson(writer, value.popupCta)
        writer.endObject()
    }

    /**
     * A JSON null yields null. For an object, each recognised key fills its local and clears its
     * bit in mask0, and keys may arrive in any order. If a key appears twice, the last value read
     * wins.
     */
    override fun fromJson(reader: JsonReader): CommonDataItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var result: String? = null
        var result_1: String? = null
        var result_2: String? = null
        var result_3: String? = null
        var result_4: Int? = null
        var result_5: Boolean = false
        var result_6: String? = null
        var result_7: String? = null
        var result_8: String? = null
        var result_9: String? = null
        var result_10: SubsRestartPopup? = null
        var result_11: CouponTimer? = null
        var result_12: String? = null
        var result_13: String? = null
        var result_14: String? = null
        var result_15: String? = null
        var result_16: String? = null
        var result_17: String? = null
        var result_18: Int = 0
        var result_19: Int = 0
        var result_20: PremiumCta? = null
        // Starts as -1, with all bits set. Bit i stays set while key i of options is missing. The
        // bits still set at the end tell the default-arguments constructor which parameters should
        // take their declared defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null string is consumed and the local stays null. The bit is still
                    // cleared below, so the item gets null for title rather than any default the
                    // class declares.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result = reader.nextString()
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_1 = reader.nextString()
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_2 = reader.nextString()
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_3 = reader.nextString()
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // n_days is read as an Int, and a value that nextInt cannot turn into an
                        // integer makes it throw, ending the parse.
                        result_4 = reader.nextInt()
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // manageSubscription is a non-null Boolean, so a JSON null is skipped without
                    // clearing bit 0x20. The property then keeps its declared default instead of
                    // becoming false.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_5 = reader.nextBoolean()
                        mask0 = mask0 and 0x20.inv()
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_6 = reader.nextString()
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_7 = reader.nextString()
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_8 = reader.nextString()
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_9 = reader.nextString()
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    // popup, timer and popup_cta are passed to their adapters even when the value
                    // is JSON null. Their bits are cleared in every case, so whatever the adapter
                    // returns is handed to the constructor.
                    result_10 = this.popupAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    result_11 = this.timerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_12 = reader.nextString()
                    }
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_13 = reader.nextString()
                    }
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_14 = reader.nextString()
                    }
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_15 = reader.nextString()
                    }
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_16 = reader.nextString()
                    }
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_17 = reader.nextString()
                    }
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    // watched_daily_time and preferred_daily_usage are non-null Ints and follow
                    // the same rule as manage_subscription: a null leaves the bit set and the
                    // declared default in effect.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_18 = reader.nextInt()
                        mask0 = mask0 and 0x40000.inv()
                    }
                }
                19 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_19 = reader.nextInt()
                        mask0 = mask0 and 0x80000.inv()
                    }
                }
                20 -> {
                    result_20 = this.popupCtaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                -1 -> {
                    // selectName returns -1 for names that are not in options. Both the name and
                    // its whole value, however deeply nested, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localResult =
            if (mask0 == 0x1fffff.inv()) {
                CommonDataItem(result, result_1, result_2, result_3, result_4, result_5, result_6, result_7, result_8, result_9, result_10, result_11, result_12, result_13, result_14, result_15, result_16, result_17, result_18, result_19, result_20)
            } else {
                val localConstructor: Constructor<CommonDataItem>? = this.defaultConstructor
                val localResult_1: CommonDataItem =
                    if (localConstructor == null) {
                        // The default-arguments constructor takes the 21 properties, then the Int
                        // mask, then a DefaultConstructorMarker. nDays uses the boxed Integer type
                        // because it is nullable, while manageSubscription and the two daily
                        // values use primitives. getDeclaredConstructor throws if this parameter
                        // list no longer matches CommunityPostApiResponse's counterpart in
                        // CommonDataItem, so the list must change whenever the class does.
                        val localConstructor_1 = CommonDataItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Boolean::class.java, String::class.java, String::class.java, String::class.java, String::class.java, SubsRestartPopup::class.java, CouponTimer::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java, PremiumCta::class.java, Int::class.java, DefaultConstructorMarker::class.java)!!
                        // Storing the constructor lets later incomplete objects skip the
                        // reflective lookup. If two threads race here, each stores an equivalent
                        // constructor.
                        localConstructor_1.also {
                            this.defaultConstructor = it
                        }
                    } else {
                        localConstructor
                    }.newInstance(result, result_1, result_2, result_3, result_4, result_5, result_6, result_7, result_8, result_9, result_10, result_11, result_12, result_13, result_14, result_15, result_16, result_17, result_18, result_19, result_20, mask0, null)
                localResult_1
            }
        return localResult
    }

    /**
     * Volatile makes a constructor cached by one thread visible to other threads. The field stays
     * null until the first object with a missing or skipped key is read.
     */
    @Volatile
    private var defaultConstructor: Constructor<CommonDataItem>? = null
}
