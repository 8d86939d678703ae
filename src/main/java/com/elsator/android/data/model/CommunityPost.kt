/*
 * Holds one community post as decoded from JSON and passes it between Android components as a
 * Parcel. Moshi and Gson each read the snake_case keys named in the annotations, so a key change
 * must be made in both annotations. writeToParcel and Creator.createFromParcel work as a pair: the
 * writer emits fields in one fixed order and the reader consumes them in that same order. Adding,
 * removing or moving a field therefore needs the same change in both places.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CommunityPost(
    @SerializedName("text")
    @Json(name = "text")
    val text: String? = null,
    val id: Int? = null,
    @SerializedName("created_on")
    @Json(name = "created_on")
    val createdOn: String? = null,
    val image: String? = null,
    var user: User? = null,
    @SerializedName("n_likes")
    @Json(name = "n_likes")
    var nLikes: Int? = null,
    @SerializedName("n_replies")
    @Json(name = "n_replies")
    var nComments: Int? = null,
    @SerializedName("is_liked")
    @Json(name = "is_liked")
    var isLiked: Boolean? = null,
    @SerializedName("top_comment")
    @Json(name = "top_comment")
    var comment: Comment? = null,
    @SerializedName("short_link")
    @Json(name = "short_link")
    var shortLink: String? = null,
    val community: ElsatorCommunity? = null,
    @SerializedName("duration_s")
    @Json(name = "duration_s")
    var duration: Long? = null,
    var content: VideoURL? = null,
    @SerializedName("is_premium")
    @Json(name = "is_premium")
    var isPremium: Boolean = false,
    @SerializedName("premium_message")
    @Json(name = "premium_message")
    val premiumMessage: String? = null,
    @SerializedName("content_type")
    @Json(name = "content_type")
    val contentType: String? = null,
    val tag: String? = null,
    val type: String? = null,
    @SerializedName("share_message")
    @Json(name = "share_message")
    val shareMessage: String? = null
) : Parcelable {
    /**
     * Reads fields strictly in the order writeToParcel wrote them, so one mismatch shifts every
     * later read. For id = 5 the parcel holds 1 then 5, and this reads the flag first, then the
     * value.
     */
    class Creator : Parcelable.Creator<CommunityPost> {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        override fun createFromParcel(parcel: Parcel): CommunityPost = CommunityPost(
            text = parcel.readString(),
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            createdOn = parcel.readString(),
            image = parcel.readString(),
            user = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
            nLikes = if (parcel.readInt() == 0) null else parcel.readInt(),
            nComments = if (parcel.readInt() == 0) null else parcel.readInt(),
            isLiked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            comment = if (parcel.readInt() == 0) null else Comment.CREATOR.createFromParcel(parcel),
            shortLink = parcel.readString(),
            community = if (parcel.readInt() == 0) null else parcelableCreator<ElsatorCommunity>().createFromParcel(parcel),
            duration = if (parcel.readInt() == 0) null else parcel.readLong(),
            content = if (parcel.readInt() == 0) null
            else parcelableCreator<VideoURL>().createFromParcel(parcel),
            isPremium = parcel.readInt() != 0,
            premiumMessage = parcel.readString(),
            contentType = parcel.readString(),
            tag = parcel.readString(),
            type = parcel.readString(),
            shareMessage = parcel.readString(),
        )

        /**
         * Returns an array of the given size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<CommunityPost?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityPost> = Creator()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString and readString carry null themselves, so string fields need no presence
        // flag.
        dest.writeString(text)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(createdOn)
        dest.writeString(image)
        // Copying the var into a local lets the compiler smart-cast it to non-null. id and
        // community are vals, so they need no copy.
        val user = this.user
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        val nLikes = this.nLikes
        if (nLikes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nLikes)
        }
        val nComments = this.nComments
        if (nComments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nComments)
        }
        val isLiked = this.isLiked
        if (isLiked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean goes out as two ints: isLiked = false writes 1 then 0, and the reader
            // turns the second int back with != 0.
            dest.writeInt(if (isLiked) 1 else 0)
        }
        val comment = this.comment
        if (comment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            comment.writeToParcel(dest, flags)
        }
        dest.writeString(shortLink)
        if (community == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            community.writeToParcel(dest, flags)
        }
        val duration = this.duration
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }
        val content = this.content
        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            content.writeToParcel(dest, flags)
        }
        // isPremium cannot be null, so it is written as a single 1 or 0 with no flag.
        dest.writeInt(if (isPremium) 1 else 0)
        dest.writeString(premiumMessage)
        dest.writeString(contentType)
        dest.writeString(tag)
        dest.writeString(type)
        dest.writeString(shareMessage)
    }
}
