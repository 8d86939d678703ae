/*
 * Holds the JSON fields of an audio message for Gson and gives the object value equality over all
 * seven fields, so two instances match only when every field matches. Each field starts null and
 * stays null when its key is absent.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AudioMessageData  : Serializable{

    /**
     * bucket, height and width are private with no accessors here, so only Gson and this class's
     * equals, hashCode and toString reach them.
     */
    @Expose
    @SerializedName("bucket")
    private var bucket: String? = null

    @Expose
    @SerializedName("caption")
    var caption: String? = null

    @Expose
    @SerializedName("height")
    private var height: Int? = null

    @Expose
    @SerializedName("key")
    var key: String? = null

    @Expose
    @SerializedName("width")
    private var width: Int? = null

    @Expose
    @SerializedName("url")
    var url: String? = null


    @Expose
    @SerializedName("audioAttributes")
    var audioAttributes: AudioAttributes2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioMessageData) return false

        if (bucket != other.bucket) return false
        if (caption != other.caption) return false
        if (height != other.height) return false
        if (key != other.key) return false
        if (width != other.width) return false
        if (url != other.url) return false
        if (audioAttributes != other.audioAttributes) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the same order equals checks them, with a null
        // field counting as 0. With only caption set, the result is caption's hash times 31 to the
        // fifth power.
        var result = bucket?.hashCode() ?: 0
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (audioAttributes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AudioMessageData(bucket=$bucket, caption=$caption, height=$height, key=$key, width=$width, url=$url, audioAttributes=$audioAttributes)"
    }
}
