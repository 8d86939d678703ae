/*
 * Serializable chat message owner whose equality and hash use only side, client id and owner id,
 * so the mutable display fields never change its identity.
 */
package app.chat.model5

import image.model.ImageModel
import app.ui.label.RichTextData
import java.io.Serializable

data class OwnerData(
    val ownerType: BubbleSide,
    val ownerClientId: Int,
    val ownerId: String,
    var senderInfoId: String?=null,
    var ownerPicture: ImageModel?=null,
    var ownerName: RichTextData?=null,
    val ownerDesignation: RichTextData?=null,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (other is OwnerData) {
            return ownerType == other.ownerType
                    && ownerId == other.ownerId
                    && ownerClientId == other.ownerClientId
        }
        // Any other type falls through to Any.equals, which compares references and so returns
        // false here.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = ownerType.hashCode()
        result = 31 * result + ownerClientId
        result = 31 * result + ownerId.hashCode()
        return result
    }
}
