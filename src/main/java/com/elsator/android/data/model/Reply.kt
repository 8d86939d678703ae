/*
 * Defines a reply record that Gson maps from snake_case JSON keys and that Android can pass
 * through a Parcel. writeToParcel and CREATOR.createFromParcel are a matched pair: the reader
 * consumes values in exactly the order the writer produced them. Any property that is added,
 * removed or reordered must be changed in both together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

open class Reply(

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("id")
    @Json(name = "id")
    val id: Int? = null,

    @SerializedName("comment_id")
    val commentId: Int? = null,

    @SerializedName("content_unit_id")
    val contentUnitId: Int? = null,

    @SerializedName("series_id")
    val seriesId: Int? = null,

    @SerializedName("post_id")
    val postId: Int? = null,

    @SerializedName("n_likes")
    var nLikes: Int?,

    @SerializedName("created_on")
    val createdOn: String?,

    @SerializedName("is_liked")
    var isLiked: Boolean? = null,

    val user: User? = null,

    var remove: Boolean = false

) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString carries null by itself, so text and createdOn need no presence flag.
        parcel.writeString(text)
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            // Example: id = 42 is written as 1 then 42, while a null id is the single int 0.
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val commentId = this.commentId
        if (commentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentId)
        }
        val contentUnitId = this.contentUnitId
        if (contentUnitId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentUnitId)
        }
        val seriesId = this.seriesId
        if (seriesId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seriesId)
        }
        val postId = this.postId
        if (postId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(postId)
        }
        val nLikes = this.nLikes
        if (nLikes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nLikes)
        }
        parcel.writeString(createdOn)
        val isLiked = this.isLiked
        if (isLiked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // When present, isLiked takes two ints: the flag 1, then 1 for true or 0 for false.
            parcel.writeInt(if (isLiked) 1 else 0)
        }
        val user = this.user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // User writes its own fields here, and createFromParcel reads them back through
            // User.CREATOR right after the flag.
            user.writeToParcel(parcel, flags)
        }
        // remove is non-null, so it goes out as a bare 1 or 0 with no flag.
        parcel.writeInt(if (remove) 1 else 0)

    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reply> {
        override fun createFromParcel(parcel: Parcel): Reply {
            // Arguments are positional and follow the writer's order. Each flag is read first, and
            // the value int is read only when the flag is nonzero, so a 0 flag consumes a single
            // int.
            return Reply(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else User.CREATOR.createFromParcel(parcel) },
                (parcel.readInt() != 0)
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for Parcelable array handling.
         */
        override fun newArray(size: Int): Array<Reply?> {
            return arrayOfNulls(size)
        }
    }

}
