/*
 * Gson model of photo-picker colours: a selection colour, a selected-album title colour and a
 * nested MessageInputBoxColor, each nullable and mutable.
 */
package app.chat.model3

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PhotoPickerColor: Serializable {


    @Expose
    @SerializedName("selectionColor")
    var selectionColor: ColorData? = null


    @Expose
    @SerializedName("selectedAlbumTitleColor")
    var selectedAlbumTitleColor: ColorData? = null


    /**
     * Nested object under the key messageInputBox. equals and hashCode defer to its own equals and
     * hashCode, so its definition decides whether two pickers match.
     */
    @Expose
    @SerializedName("messageInputBox")
    var messageInputBox: MessageInputBoxColor? = null





    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoPickerColor) return false
        if (selectionColor != other.selectionColor) return false
        if (selectedAlbumTitleColor != other.selectedAlbumTitleColor) return false
        if (messageInputBox != other.messageInputBox) return false

        return true
    }

    /**
     * With only selectionColor set to hash h the result is 31 * 31 * h, because two more fields
     * are folded in after it.
     */
    override fun hashCode(): Int {
        var result = selectionColor?.hashCode() ?: 0
        result = 31 * result + (selectedAlbumTitleColor?.hashCode() ?: 0)
        result = 31 * result + (messageInputBox?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PhotoPickerColor(selectionColor=$selectionColor, selectedAlbumTitleColor=$selectedAlbumTitleColor, messageInputBox=$messageInputBox)"
    }

}
