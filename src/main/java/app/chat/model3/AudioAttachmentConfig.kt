/*
 * Holds audio-attachment settings that Gson maps to and from JSON, with value equality over all
 * eight properties. The icon name and the one-tap flag come in through the constructor, and the
 * other six are body properties with initial values. equals, hashCode and toString each go through
 * the same eight properties, so a new property has to be added to all three.
 */
package app.chat.model3

import app.alert.data.IconData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AudioAttachmentConfig(
    @Expose
    @SerializedName("iconName")
    val iconName: RichTextData?,

    @Expose
    @SerializedName("enableOneTapRecord")
    val shouldEnableOneTapRecord: Boolean?
): Serializable{

    /**
     * JSON key "enabled" maps to isEnabled. A config built through the constructor starts with
     * false here, and autoDownloadEnabled below starts with true.
     */
    @Expose
    @SerializedName("enabled")
    val isEnabled: Boolean? = false


    @Expose
    @SerializedName("icon")
    val icon: IconData? = null


    @Expose
    @SerializedName("bottomSheetData")
    val bottomSheetData: AudioBottomSheetData? = null


    @Expose
    @SerializedName("maxRecordTime")
    val maxRecordTime: Int? = null


    @Expose
    @SerializedName("minRecordTime")
    val minRecordTime: Int? = null


    @Expose
    @SerializedName("autoDownloadEnabled")
    val autoDownloadEnabled: Boolean? = true



    /**
     * Checks the properties one by one and returns false at the first mismatch; Kotlin's != on
     * these nullable values is null-safe, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioAttachmentConfig) return false
        if (isEnabled != other.isEnabled) return false
        if (icon != other.icon) return false
        if (iconName != other.iconName) return false
        if (bottomSheetData != other.bottomSheetData) return false
        if (maxRecordTime != other.maxRecordTime) return false
        if (minRecordTime != other.minRecordTime) return false
        if (autoDownloadEnabled != other.autoDownloadEnabled) return false
        if (shouldEnableOneTapRecord != other.shouldEnableOneTapRecord) return false

        return true
    }

    /**
     * Folds in each property as 31 * result + hash, with a null adding 0; Int overflow wraps
     * rather than throwing.
     */
    override fun hashCode(): Int {
        var result = isEnabled?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (iconName?.hashCode() ?: 0)
        result = 31 * result + (bottomSheetData?.hashCode() ?: 0)
        result = 31 * result + (maxRecordTime?.hashCode() ?: 0)
        result = 31 * result + (minRecordTime?.hashCode() ?: 0)
        result = 31 * result + (autoDownloadEnabled?.hashCode() ?: 0)
        result = 31 * result + (shouldEnableOneTapRecord?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AudioAttachmentConfig(isEnabled=$isEnabled, icon=$icon, icon_name=$iconName, bottomSheetData=$bottomSheetData, " +
                "maxRecordTime=$maxRecordTime, minRecordTime=$minRecordTime, autoDownloadEnabled=$autoDownloadEnabled, shouldEnableOneTapRecord=$shouldEnableOneTapRecord)"
    }



}
