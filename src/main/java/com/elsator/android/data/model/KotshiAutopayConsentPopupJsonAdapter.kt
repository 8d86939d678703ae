/*
 * Converts AutopayConsentPopup to and from a JSON object through Moshi's streaming reader and
 * writer. fromJson collects up to eight properties into locals and records which ones were set in
 * an Int mask. When every property was set it uses the primary constructor; otherwise it uses a
 * default-argument constructor found by reflection and cached in defaultConstructor. title and
 * icon are treated as non-null, so a JSON null for either counts as absent. toJson writes all
 * eight keys in a fixed order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KotshiAutopayConsentPopupJsonAdapter : NamedJsonAdapter<AutopayConsentPopup>("KotshiJsonAdapter(AutopayConsentPopup)") {

    /**
     * selectName returns the position in this list, and that position is both the when branch and
     * the mask bit: title is 0x1 and decline_cta is 0x80.
     */
    private val options: Options = Options.of("title", "icon", "confirm_title", "continue_cta", "cancel_cta", "show_vertical_ctas", "confirm_cta", "decline_cta")


    @Volatile
    private var defaultConstructor: Constructor<AutopayConsentPopup>? = null

    override fun fromJson(reader: JsonReader): AutopayConsentPopup? {
        if (reader.peek() == Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        var title: String? = null
        var icon: String? = null
        var confirm_title: String? = null
        var continue_cta: String? = null
        var cancel_cta: String? = null
        var show_vertical_ctas: Boolean? = null
        var confirm_cta: String? = null
        var decline_cta: String? = null

        // All bits start set, and a property's bit is cleared once a value is taken for it.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            
                0 -> {
                    // A null title leaves its bit set, so the constructor default is used instead
                    // of null; icon is handled the same way below.
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                        mask = mask and 0x1.inv()
                    }
                }
                1 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon = reader.nextString()
                        mask = mask and 0x2.inv()
                    }
                }
                2 -> {
                    // For the nullable properties, a JSON null keeps the held value and still
                    // clears the bit, so null is passed explicitly and not the default. With
                    // duplicate keys, an earlier non-null value survives a later null.
                    confirm_title = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        confirm_title
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    continue_cta = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        continue_cta
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    cancel_cta = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        cancel_cta
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    show_vertical_ctas = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        show_vertical_ctas
                    } else {
                        reader.nextBoolean()
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    confirm_cta = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        confirm_cta
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    decline_cta = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        decline_cta
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown keys come back as -1 and are skipped together with their whole
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            
            }
        }
        reader.endObject()

        // Bits still set in the mask mark properties that were absent, so the
        // synthetic default-argument constructor fills in their defaults.
        val result =  if (mask == -256) AutopayConsentPopup(title!!, icon!!, confirm_title, continue_cta, cancel_cta, show_vertical_ctas, confirm_cta, decline_cta) else {
            // This path runs when any of bits 0 to 7 is still set. Example: JSON with only title
            // and icon gives -1 & ~0x1 & ~0x2 = -4, not -256, so the other six properties take
            // their defaults. The direct call above runs only when bits 0x1 and 0x2 were cleared,
            // which happens only after a non-null title and icon were read, so its !! cannot
            // throw.
            var localConstructor = defaultConstructor
            if (localConstructor == null) {
                // The types must match the constructor exactly: eight properties, with the Boolean
                // as the boxed type because it is nullable, then the Int mask and
                // DefaultConstructorMarker.
                localConstructor = AutopayConsentPopup::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.java, DefaultConstructorMarker::class.java)
                defaultConstructor = localConstructor
            }

            // title and icon can be null here only when their bits are still set, and a set bit
            // tells the constructor to use the default and ignore the null.
            localConstructor.newInstance(
            title, icon, confirm_title, continue_cta, cancel_cta, show_vertical_ctas, confirm_cta, decline_cta, mask, null)
        }

        return result

    }

    override fun toJson(writer: JsonWriter, value: AutopayConsentPopup?) {

        if (value == null) {
            writer.nullValue()
            return
        }

        
        writer.beginObject()
        writer.name("title").value(value.title)
            
        writer.name("icon").value(value.icon)
            
        writer.name("confirm_title").value(value.confirmTitle)
            
        writer.name("continue_cta").value(value.continueCta)
            
        writer.name("cancel_cta").value(value.cancelCta)
            
        writer.name("show_vertical_ctas").value(value.showVerticalCtas)
            
        writer.name("confirm_cta").value(value.confirmCta)
            
        writer.name("decline_cta").value(value.declineCta)
            
        writer.endObject()

    }
}
