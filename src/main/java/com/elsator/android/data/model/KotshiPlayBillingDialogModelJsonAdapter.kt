/*
 * Converts PlayBillingDialogModel to and from a JSON object holding two nested dialogs,
 * play_billing_info_dialog and play_billing_options_dialog. Both nested values are decoded and
 * encoded through adapters that Moshi resolves for PlayBillingDialogData, so each nested object
 * follows that type's own key rules. fromJson uses the same mask scheme: each key present clears a
 * bit. Only an object with both keys skips the reflective default-argument constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPlayBillingDialogModelJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PlayBillingDialogModel>("KotshiJsonAdapter(" + "PlayBillingDialogModel" + ")"){

    @Volatile
    private var defaultConstructor: Constructor<PlayBillingDialogModel>? = null

    /**
     * Both adapters are resolved for the same PlayBillingDialogData type; they differ only in the
     * field name passed to the lookup.
     */
    private val playBillingInfoDialogAdapter: JsonAdapter<PlayBillingDialogData?> = moshi.adapter(PlayBillingDialogData::class.java, setOf(), "playBillingInfoDialog")
    private val playBillingOptionsDialogAdapter: JsonAdapter<PlayBillingDialogData?> = moshi.adapter(PlayBillingDialogData::class.java, setOf(), "playBillingOptionsDialog")

    /**
     * Indices 0 and 1 here select branches 0 and 1 in fromJson, so the order must stay in step
     * with the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("play_billing_info_dialog", "play_billing_options_dialog")

    override fun fromJson(reader: JsonReader): PlayBillingDialogModel? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PlayBillingDialogModel>()
        
        // A cleared bit marks a property that was present in the JSON
        var mask = -1
        var _playBillingInfoDialog: PlayBillingDialogData? = null
        var _playBillingOptionsDialog: PlayBillingDialogData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The value, whether an object or null, is passed to the nested adapter as is.
                    // The bit is cleared either way, so an explicit null replaces the default.
                    _playBillingInfoDialog = playBillingInfoDialogAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    _playBillingOptionsDialog = playBillingOptionsDialogAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        
        // Missing properties go through the synthetic constructor so their defaults apply
        val obj = if (mask == -4) {
            // A mask of -4 is -1 with bits 0x1 and 0x2 cleared: both keys appeared.
            PlayBillingDialogModel(
                _playBillingInfoDialog, _playBillingOptionsDialog
            )
        } else {
            // If only play_billing_info_dialog appeared, mask is -2. Bit 0x2 stays set, so the
            // constructor uses playBillingOptionsDialog's default instead of the null passed. The
            // trailing null fills the DefaultConstructorMarker slot.
            val constructor = defaultConstructor ?: PlayBillingDialogModel::class.java.getDeclaredConstructor(
                PlayBillingDialogData::class.java, PlayBillingDialogData::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            constructor.newInstance(_playBillingInfoDialog, _playBillingOptionsDialog, mask, null)
        }
        
        return obj
    }

    override fun toJson(writer: JsonWriter, value: PlayBillingDialogModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        
        // The key is written before the value is handed to the nested adapter, which writes only
        // the value.
        writer.name("play_billing_info_dialog"); playBillingInfoDialogAdapter.toJson(writer, value.playBillingInfoDialog)
        writer.name("play_billing_options_dialog"); playBillingOptionsDialogAdapter.toJson(writer, value.playBillingOptionsDialog)
        writer.endObject()
    }
}
