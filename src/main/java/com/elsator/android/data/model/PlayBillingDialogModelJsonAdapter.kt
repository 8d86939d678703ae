/*
 * Converts PlayBillingDialogModel to and from JSON with Moshi, handing each nested dialog object
 * to the adapter Moshi resolves for PlayBillingDialogData. fromJson records which of the two keys
 * appeared in a bit mask. It then calls either the plain constructor or the cached defaults
 * constructor. toJson writes both keys in the same order as the options table.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayBillingDialogModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlayBillingDialogModel>() {

    /**
     * Index 0 is the info dialog and index 1 the options dialog, matching bits 0 and 1 of the
     * mask.
     */
    private val options: Options = Options.of("play_billing_info_dialog",
        "play_billing_options_dialog")

    /**
     * One adapter reads and writes both nested dialogs.
     */
    private val nullablePlayBillingDialogDataAdapter: JsonAdapter<PlayBillingDialogData?> =
        moshi.adapter(PlayBillingDialogData::class.java, emptySet(), "playBillingInfoDialog")

    @Volatile
    private var constructorRef: Constructor<PlayBillingDialogModel>? = null

    override fun fromJson(reader: JsonReader): PlayBillingDialogModel {
        reader.beginObject()
        var playBillingInfoDialog: PlayBillingDialogData? = null
        var playBillingOptionsDialog: PlayBillingDialogData? = null
        // Starts with all bits set; bits 0 and 1 are cleared as their keys are read, and unknown
        // keys leave the mask unchanged.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    playBillingInfoDialog = nullablePlayBillingDialogDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    playBillingOptionsDialog = nullablePlayBillingDialogDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so both keys were present.
        if (mask0 == 0xfffffffc.toInt()) {
            return PlayBillingDialogModel(playBillingInfoDialog, playBillingOptionsDialog)
        }
        // Not every field was present: use the defaults constructor with the mask of missing fields
        val localConstructor = this.constructorRef ?:
            PlayBillingDialogModel::class.java.getDeclaredConstructor(PlayBillingDialogData::class.java,
                PlayBillingDialogData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Example: JSON with only play_billing_info_dialog leaves bit 1 set, giving mask
        // 0xfffffffe, so the defaults constructor gives playBillingOptionsDialog its null default.
        // An empty object keeps the mask at -1, and both dialogs take their defaults.
        return localConstructor.newInstance(playBillingInfoDialog, playBillingOptionsDialog, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PlayBillingDialogModel?) {
        if (value_ == null) {
            // A null model is rejected outright rather than written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("play_billing_info_dialog")
        nullablePlayBillingDialogDataAdapter.toJson(writer, value_.playBillingInfoDialog)
        writer.name("play_billing_options_dialog")
        nullablePlayBillingDialogDataAdapter.toJson(writer, value_.playBillingOptionsDialog)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayBillingDialogModel)"
    }
}
