/*
 * Carries the permission text a Gson payload supplies: messages for a permission not given,
 * variants for a denied permission, camera and storage messages and rationales, and a never-again
 * dialog message. All fifteen fields are mutable nullable strings with a no-argument constructor,
 * so a key missing from the JSON leaves its field null. equals, hashCode and toString each cover
 * all fifteen in the same order. A new field must go into all three so that equal objects keep
 * hashing alike.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PermissionStringConfig: Serializable{

    @Expose
    @SerializedName("mediaNotGivenMessage")
    var mediaNotGivenMessage: String? = null

    @Expose
    @SerializedName("cameraNotGivenMessage")
    var cameraNotGivenMessage: String? = null

    @Expose
    @SerializedName("locationNotGivenMessage")
    var locationNotGivenMessage: String? = null

    @Expose
    @SerializedName("audioNotGivenMessage")
    var audioNotGivenMessage: String? = null

    @Expose
    @SerializedName("audioForVideoNotGivenMessage")
    var audioForVideoNotGivenMessage: String? = null

    @Expose
    @SerializedName("cameraAudioNotGivenMessage")
    var cameraAudioNotGivenMessage: String? = null

    /*
    * This message will be displayed when the
    *  users has denied permission for one the permissions
    * */

    @Expose
    @SerializedName("mediaNotGivenMessageIsDenied")
    var mediaNotGivenMessageIsDenied: String? = null

    /**
     * The camera, location and audio IsDenied fields follow the same pattern as
     * mediaNotGivenMessageIsDenied, each under a key of the same name.
     */
    @Expose
    @SerializedName("cameraNotGivenMessageIsDenied")
    var cameraNotGivenMessageIsDenied: String? = null

    @Expose
    @SerializedName("locationNotGivenMessageIsDenied")
    var locationNotGivenMessageIsDenied: String? = null

    @Expose
    @SerializedName("audioNotGivenMessageIsDenied")
    var audioNotGivenMessageIsDenied: String? = null


    /**
     * The plain camera and storage messages come first, followed by their two rationale texts.
     */
    @Expose
    @SerializedName("cameraMessage")
    var cameraMessage: String? = null

    @Expose
    @SerializedName("storageMessage")
    var storageMessage: String? = null

    @Expose
    @SerializedName("cameraRationale")
    var cameraRationale: String? = null

    @Expose
    @SerializedName("storageRationale")
    var storageRationale: String? = null


    /**
     * JSON key dialogNeverAgainMessage; toString shows it under the label neverAgainMessage.
     */
    @Expose
    @SerializedName("dialogNeverAgainMessage")
    var dialogNeverAgainMessage: String? = null


    /**
     * Compares field by field with null-safe string equality and stops at the first difference, so
     * two configs with every field null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionStringConfig) return false
        if (mediaNotGivenMessage != other.mediaNotGivenMessage) return false
        if (cameraNotGivenMessage != other.cameraNotGivenMessage) return false
        if (locationNotGivenMessage != other.locationNotGivenMessage) return false
        if (audioNotGivenMessage != other.audioNotGivenMessage) return false
        if (audioForVideoNotGivenMessage != other.audioForVideoNotGivenMessage) return false
        if (cameraAudioNotGivenMessage != other.cameraAudioNotGivenMessage) return false
        if (mediaNotGivenMessageIsDenied != other.mediaNotGivenMessageIsDenied) return false
        if (cameraNotGivenMessageIsDenied != other.cameraNotGivenMessageIsDenied) return false
        if (locationNotGivenMessageIsDenied != other.locationNotGivenMessageIsDenied) return false
        if (audioNotGivenMessageIsDenied != other.audioNotGivenMessageIsDenied) return false
        if (cameraMessage != other.cameraMessage) return false
        if (storageMessage != other.storageMessage) return false
        if (cameraRationale != other.cameraRationale) return false
        if (storageRationale != other.storageRationale) return false
        if (dialogNeverAgainMessage != other.dialogNeverAgainMessage) return false

        return true
    }

    /**
     * Null fields add 0. Each step multiplies by 31 before adding, so the first field ends up
     * scaled by 31 to the 14th power, wrapping in Int, while dialogNeverAgainMessage is added last
     * and unscaled. A config with only that field set therefore hashes to exactly that string's
     * hash.
     */
    override fun hashCode(): Int {
        var result = mediaNotGivenMessage?.hashCode() ?: 0
        result = 31 * result + (cameraNotGivenMessage?.hashCode() ?: 0)
        result = 31 * result + (locationNotGivenMessage?.hashCode() ?: 0)
        result = 31 * result + (audioNotGivenMessage?.hashCode() ?: 0)
        result = 31 * result + (audioForVideoNotGivenMessage?.hashCode() ?: 0)
        result = 31 * result + (cameraAudioNotGivenMessage?.hashCode() ?: 0)
        result = 31 * result + (mediaNotGivenMessageIsDenied?.hashCode() ?: 0)
        result = 31 * result + (cameraNotGivenMessageIsDenied?.hashCode() ?: 0)
        result = 31 * result + (locationNotGivenMessageIsDenied?.hashCode() ?: 0)
        result = 31 * result + (audioNotGivenMessageIsDenied?.hashCode() ?: 0)
        result = 31 * result + (cameraMessage?.hashCode() ?: 0)
        result = 31 * result + (storageMessage?.hashCode() ?: 0)
        result = 31 * result + (cameraRationale?.hashCode() ?: 0)
        result = 31 * result + (storageRationale?.hashCode() ?: 0)
        result = 31 * result + (dialogNeverAgainMessage?.hashCode() ?: 0)
        return result
    }

    /**
     * Uses shortened labels such as mediaDenied and neverAgainMessage rather than property names,
     * which matters when searching logs for a field.
     */
    override fun toString(): String {
        return "PermissionStringConfig(mediaNotGiven=$mediaNotGivenMessage, cameraNotGiven=$cameraNotGivenMessage, locationNotGiven=$locationNotGivenMessage, " +
                "audioNotGiven=$audioNotGivenMessage, audioForVideoNotGiven=$audioForVideoNotGivenMessage, cameraAudioNotGiven=$cameraAudioNotGivenMessage, " +
                "mediaDenied=$mediaNotGivenMessageIsDenied, cameraDenied=$cameraNotGivenMessageIsDenied, locationDenied=$locationNotGivenMessageIsDenied, " +
                "audioDenied=$audioNotGivenMessageIsDenied, cameraMessage=$cameraMessage, storageMessage=$storageMessage, cameraRationale=$cameraRationale, " +
                "storageRationale=$storageRationale, neverAgainMessage=$dialogNeverAgainMessage)"
    }


}
