/*
 * Response holding an optional list of comments, a has_more flag and an optional single comment.
 * Moshi and Gson map it from JSON, and it can be flattened into a Parcel. writeToParcel and
 * Creator.createFromParcel share one fixed layout: a presence int, then the size and the elements
 * for the list; an int for hasMore; and a presence int followed by the comment. Each Comment is
 * written and read by its own Parcelable methods.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class CommentsApiResopnse(
    @SerializedName("comments")
    @Json(name = "comments")
    val comments: List<Comment>? = null,
    @SerializedName("has_more")
    @Json(name = "has_more")
    val hasMore: Boolean = false,
    @SerializedName("comment")
    @Json(name = "comment")
    val comment: Comment? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The presence flag keeps null apart from an empty list: null writes 0, while an empty
        // list writes 1 and then a size of 0.
        if (this.comments == null) {
            dest.writeInt(0)
        } else {
            // Presence flag, then the size, then each element
            dest.writeInt(1)
            dest.writeInt(this.comments.size)
            val comments = this.comments.iterator()
            while (comments.hasNext()) {
                val result = comments.next()
                result.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (this.hasMore) 1 else 0)
        if (this.comment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.comment.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<CommentsApiResopnse> {
        /**
         * Reads must mirror writeToParcel exactly. Example: two comments, hasMore true and no
         * comment are read as 1, 2, two Comment records, 1, 0.
         */
        override fun createFromParcel(parcel: Parcel): CommentsApiResopnse {
            val list: ArrayList<Comment>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                while (i != size) {
                    list.add(Comment.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // Any nonzero int reads as true, which matches the 1 written for true.
            val hasMore = parcel.readInt() != 0
            val comment = if (parcel.readInt() != 0) Comment.CREATOR.createFromParcel(parcel) else null
            return CommentsApiResopnse(list, hasMore, comment)
        }

        override fun newArray(size: Int): Array<CommentsApiResopnse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentsApiResopnse> = Creator()
    }
}
