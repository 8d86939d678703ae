/*
 * Converts BasicResponse to and from JSON with Moshi, mapping nine keys to the seven constructor
 * parameters plus the two completion flags that are set after construction. fromJson walks the
 * object once and matches each key to its index in options. It records in a bit mask which
 * constructor properties it saw. If all seven were seen, it calls the primary constructor
 * directly. Otherwise it calls Kotlin's synthetic defaults constructor through reflection, so the
 * missing properties take their declared defaults. That constructor is looked up once and cached,
 * and toJson emits the keys in options order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class BasicResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BasicResponse>() {

    @Volatile
    private var constructorRef: Constructor<BasicResponse>? = null

    /**
     * The position in this list is the index that selectName returns, so the when branches and the
     * mask bits both depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "page",
        "n_pages",
        "has_more",
        "message",
        "link",
        "enable_english_in_login",
        "status",
        "module_completed",
        "guidebook_completed"
    )

    /**
     * Each adapter is shared by every property of its type. A null from the Int or Boolean adapter
     * is turned into an error in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "page"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasMore"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * The boxed Boolean type lets a JSON null arrive as Kotlin null instead of being rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "enableEnglishInLogin"
    )

    override fun fromJson(reader: JsonReader): BasicResponse {
        var page = 0
        var nPager = 0
        var hasMore = false
        var message: String? = null
        var link: String? = null
        var enableEnglishInLogin: Boolean? = null
        var status: String? = null
        // The two completion flags are set on the built object, not passed to the constructor.
        var moduleCompleted = false
        var guidebookCompleted = false
        // A cleared bit marks a property read from the JSON; set bits fall back to defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so the reader stays
                    // lined up on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a non-null property throws instead of falling back
                    // to the default.
                    page = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "page", reader)
                    // Clearing bit 0x01 records that page was present. Branches 1 to 6 clear bits
                    // 0x02 through 0x40 in the same way.
                    mask = mask and 1.inv()
                }

                1 -> {
                    nPager = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nPager", "n_pages", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    enableEnglishInLogin = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // The completion flags leave the mask alone because they are not constructor
                    // parameters.
                    moduleCompleted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moduleCompletedPopUp", "module_completed", reader)
                }
                8 -> {
                    guidebookCompleted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("guidebookCompleted", "guidebook_completed", reader)
                }
            }
        }
        reader.endObject()

        // Every constructor property was present, so no defaults are needed
        if (mask == -128) {
            // -128 is -1 with bits 0x01 through 0x40 cleared, one per constructor property in options
            // order.
            return BasicResponse(
                page,
                nPager,
                hasMore,
                message,
                link,
                enableEnglishInLogin,
                status
            ).apply {
                moduleCompletedPopUp = moduleCompleted
                this.guidebookCompleted = guidebookCompleted
            }
        }

        // The reflective path is taken when any key was missing. The synthetic constructor takes
        // the seven values, the mask and a marker, and each bit still set makes it use that
        // parameter's default. For example, if only page and status are present, -1 with 0x01 and
        // 0x40 cleared gives -66, so nPager, hasMore, message, link and enableEnglishInLogin get
        // their defaults.
        val constructor = this.constructorRef ?: BasicResponse::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Values passed for parameters whose bit is still set are replaced by defaults, so the
        // local placeholders do not matter there. The trailing null fills the marker parameter.
        return constructor.newInstance(
            page,
            nPager,
            hasMore,
            message,
            link,
            enableEnglishInLogin,
            status,
            mask,
            null
        ).apply {
            // Both paths apply the flags after construction, because the constructor cannot take
            // them.
            moduleCompletedPopUp = moduleCompleted
            this.guidebookCompleted = guidebookCompleted
        }
    }

    override fun toJson(writer: JsonWriter, value: BasicResponse?) {
        // Null is rejected, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("n_pages")
        intAdapter.toJson(writer, value.nPager)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value.hasMore)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("enable_english_in_login")
        nullableBooleanAdapter.toJson(writer, value.enableEnglishInLogin)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("module_completed")
        booleanAdapter.toJson(writer, value.moduleCompletedPopUp)
        writer.name("guidebook_completed")
        booleanAdapter.toJson(writer, value.guidebookCompleted)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(BasicResponse)")
        }
    }
}
