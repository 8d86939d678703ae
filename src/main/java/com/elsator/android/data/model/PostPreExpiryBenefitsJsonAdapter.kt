/*
 * Converts between JSON objects and PostPreExpiryBenefits for Moshi. fromJson matches each key
 * against options by index and reads the value with one of four shared sub-adapters. Each key read
 * clears that key's bit in a mask. When all ten keys were seen, fromJson calls the plain
 * constructor; otherwise it calls a cached reflective defaults constructor and passes it the mask.
 * toJson writes the ten keys in the same order. The sub-adapters come from the Moshi instance
 * passed in and are reused on every call.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostPreExpiryBenefitsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostPreExpiryBenefits>() {

    /**
     * This index order is the contract for the when branches and the mask bits in fromJson: the
     * key at index i clears bit 1 shl i. Reordering it means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "is_locked_series",
        "benefits",
        "steps",
        "cancel_title",
        "trial_steps",
        "autopay_title",
        "cancel_cta",
        "benefits_list",
        "benefits_details",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType ?: Boolean::class.java, emptySet(), "isLockedSeries")

    /**
     * One list adapter serves all five PremiumBenefits list keys.
     */
    private val nullableListOfPremiumBenefitsAdapter: JsonAdapter<List<PremiumBenefits>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PremiumBenefits::class.java),
            emptySet(),
            "benefits"
        )

    private val nullablePremiumCtaAdapter: JsonAdapter<PremiumCta?> =
        moshi.adapter(PremiumCta::class.java, emptySet(), "cancelCta")

    @Volatile
    private var constructorRef: Constructor<PostPreExpiryBenefits>? = null

    override fun fromJson(reader: JsonReader): PostPreExpiryBenefits {
        var title: String? = null
        // Starts as false rather than null, so a missing key still hands a non-null value to the
        // defaults constructor. There, its set mask bit makes Kotlin use the declared default
        // instead.
        var isLockedSeries: Boolean? = false
        var benefits: List<PremiumBenefits>? = null
        var steps: List<PremiumBenefits>? = null
        var cancelTitle: String? = null
        var trialSteps: List<PremiumBenefits>? = null
        var autopayTitle: String? = null
        var cancelCta: PremiumCta? = null
        var benefitsList: List<PremiumBenefits>? = null
        var benefitsDetails: List<PremiumBenefits>? = null
        // All 32 bits start set, and each key read clears its own bit, so the set bits among the
        // low ten mark properties that take defaults. Example: reading only title and benefits
        // gives -1 and 1.inv() and 4.inv() = 0xFFFFFFFA. That leaves bits 1 and 3 through 9 set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    isLockedSeries = booleanAdapter.fromJson(reader)
                    // The flag is non-nullable, so a null read here is an error naming both the
                    // property and the JSON key.
                    if (isLockedSeries == null) {
                        throw Util.unexpectedNull(
                            "isLockedSeries",
                            "is_locked_series",
                            reader
                        )
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    benefits = nullableListOfPremiumBenefitsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    steps = nullableListOfPremiumBenefitsAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    cancelTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    trialSteps = nullableListOfPremiumBenefitsAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    autopayTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    cancelCta = nullablePremiumCtaAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    benefitsList = nullableListOfPremiumBenefitsAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    benefitsDetails = nullableListOfPremiumBenefitsAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                -1 -> {
                    // selectName returned -1 without consuming the name, so the unknown key is
                    // skipped and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFC00 is -1 with only the low ten bits cleared, so every key was present and the
        // ordinary constructor applies. The !! holds because a null flag already threw above.
        if (mask == 0xFFFFFC00.toInt()) {
            return PostPreExpiryBenefits(
                title = title,
                isLockedSeries = isLockedSeries!!,
                benefits = benefits,
                steps = steps,
                cancelTitle = cancelTitle,
                trialSteps = trialSteps,
                autopayTitle = autopayTitle,
                cancelCta = cancelCta,
                benefitsList = benefitsList,
                benefitsDetails = benefitsDetails,
            )
        }

        // Kotlin's defaults constructor takes the ten properties, then an int whose set bits
        // choose declared defaults, then a marker argument.
        val localConstructor = this.constructorRef ?: run {
            PostPreExpiryBenefits::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                PremiumCta::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        }

        // Arguments follow the property order, and the trailing null fills the marker slot. For a
        // missing key, the passed placeholder is replaced by the declared default.
        return localConstructor.newInstance(
            title,
            isLockedSeries,
            benefits,
            steps,
            cancelTitle,
            trialSteps,
            autopayTitle,
            cancelCta,
            benefitsList,
            benefitsDetails,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostPreExpiryBenefits?) {
        // Null objects are rejected here; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is named even when its value is null. The nullable adapters then write null,
        // or Moshi drops the name when the writer does not serialize nulls.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("is_locked_series")
        booleanAdapter.toJson(writer, value_.isLockedSeries)
        writer.name("benefits")
        nullableListOfPremiumBenefitsAdapter.toJson(writer, value_.benefits)
        writer.name("steps")
        nullableListOfPremiumBenefitsAdapter.toJson(writer, value_.steps)
        writer.name("cancel_title")
        nullableStringAdapter.toJson(writer, value_.cancelTitle)
        writer.name("trial_steps")
        nullableListOfPremiumBenefitsAdapter.toJson(writer, value_.trialSteps)
        writer.name("autopay_title")
        nullableStringAdapter.toJson(writer, value_.autopayTitle)
        writer.name("cancel_cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.cancelCta)
        writer.name("benefits_list")
        nullableListOfPremiumBenefitsAdapter.toJson(writer, value_.benefitsList)
        writer.name("benefits_details")
        nullableListOfPremiumBenefitsAdapter.toJson(writer, value_.benefitsDetails)
        writer.endObject()
    }

    /**
     * Capacity 43 equals the length of the label.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(PostPreExpiryBenefits)") }
}
