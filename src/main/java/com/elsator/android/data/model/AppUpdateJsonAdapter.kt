package com.elsator.android.data.model

import java.lang.reflect.Constructor
import kotlin.reflect.jvm.internal.impl.types.a_2
import nf.l_2
import nf.o_2
import nf.u_2
import nf.z
import of.c_2

class AppUpdateJsonAdapter(
    moshi: z,
) : l_2<AppUpdate>() {
    /**
     * reader.r returns an index into this list, and that index picks the when branch (0 to 5).
     * Keep this order in step with those branches.
     */
    private val options: o_2.a_2 =
        o_2.a_2.a(
            "force_update",
            "update_nudge",
            "title",
            "seek_position",
            "immediate",
            "flexible",
        )

    private val booleanAdapter: l_2<Boolean> = a_2.r(moshi, Boolean::class.java, "forceUpdate", "adapter(...)")
    private val stringAdapter: l_2<String> = a_2.r(moshi, String::class.java, "title", "adapter(...)")

    /**
     * Looked up once and then reused. If two threads both find it unset, each looks it up, which
     * gives the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AppUpdate>? = null

    override fun fromJson(reader: o_2): AppUpdate {
        var forceUpdate = false
        var updateNudge = false
        var title: String? = null
        var description: String? = null
        var immediate = false
        var flexible = false
        // One bit per property; a bit is cleared once that property has been read.
        var mask = -1

        reader.c()
        while (reader.f()) {
            when (reader.r(options)) {
                -1 -> {
                    // -1 is a key not in options. It is skipped and leaves the mask unchanged.
                    reader.t()
                    reader.u()
                }

                0 -> {
                    // A JSON null throws here instead of falling back to the default. Every
                    // property below follows this rule.
                    forceUpdate = booleanAdapter.fromJson(reader) ?: throw c_2.j(
                        "forceUpdate",
                        "force_update",
                        reader
                    )
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    updateNudge = booleanAdapter.fromJson(reader) ?: throw c_2.j(
                        "updateNudge",
                        "update_nudge",
                        reader
                    )
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw c_2.j(
                        "title", "title", reader
                    )
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw c_2.j(
                        "description",
                        "seek_position",
                        reader
                    )
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    immediate = booleanAdapter.fromJson(reader) ?: throw c_2.j(
                        "immediate", "immediate", reader
                    )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    flexible = booleanAdapter.fromJson(reader) ?: throw c_2.j(
                        "flexible", "flexible", reader
                    )
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.e()

        // All six properties were present, so no defaults are needed.
        if (mask == 0xffffffc0.toInt()) {
            // A bit is cleared only after a non-null read, so the String casts cannot fail.
            // 0xffffffc0 is -64, meaning all six low bits are cleared.
            return AppUpdate(
                forceUpdate = forceUpdate,
                updateNudge = updateNudge,
                title = title as String,
                description = description as String,
                immediate = immediate,
                flexible = flexible,
            )
        }

        // Otherwise use the synthetic defaults constructor, passing the mask of missing properties.
        val constructor =
            constructorRef ?: AppUpdate::class.java.getDeclaredConstructor(
                /* forceUpdate = */ Boolean::class.javaPrimitiveType,
                /* updateNudge = */ Boolean::class.javaPrimitiveType,
                /* title = */ String::class.java,
                /* description = */ String::class.java,
                /* immediate = */ Boolean::class.javaPrimitiveType,
                /* flexible = */ Boolean::class.javaPrimitiveType,
                /* mask = */ Int::class.javaPrimitiveType,
                /* DefaultConstructorMarker = */ c_2.c
            ).also { constructorRef = it }

        // Set bits mark properties to default. If only title was absent, mask is 0xffffffc4, and
        // the null title is replaced by "".
        return constructor.newInstance(
            forceUpdate,
            updateNudge,
            title,
            description,
            immediate,
            flexible,
            mask,
            null
        )
    }

    /**
     * All six keys are always written, defaults included, so a round trip never leaves a key out.
     */
    override fun toJson(writer: u_2, value_: AppUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()

        writer.g("force_update")
        booleanAdapter.toJson(writer, value_.forceUpdate)

        writer.g("update_nudge")
        booleanAdapter.toJson(writer, value_.updateNudge)

        writer.g("title")
        stringAdapter.toJson(writer, value_.title)

        writer.g("seek_position")
        stringAdapter.toJson(writer, value_.description)

        writer.g("immediate")
        booleanAdapter.toJson(writer, value_.immediate)

        writer.g("flexible")
        booleanAdapter.toJson(writer, value_.flexible)

        writer.f()
    }

    override fun toString(): String {
        return a_2.h(31, "GeneratedJsonAdapter(AppUpdate)")
    }
}
