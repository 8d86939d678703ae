/*
 * Holds one question as sent by the server, with snake_case keys mapped for both Gson and Moshi,
 * and lets it travel between Android components as a Parcelable. writeToParcel and
 * createFromParcel form one protocol. Nullable numbers and the Boolean go as a presence int plus a
 * value, strings carry their own null, and the user's fields are inlined after its presence int.
 * createFromParcel builds the question through the twelve-argument constructor in the same order,
 * then sets the options list and the community, which were written last.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Question(
    @SerializedName("id")
    @Json(name="id")
    val id: Int? = null,
    @SerializedName("created_on")
    @Json(name="created_on")
    val createdOn: String? = null,
    @SerializedName("image")
    @Json(name="image")
    val image: String? = null,
    @SerializedName("type")
    @Json(name="type")
    val type: String? = null,
    @SerializedName("title")
    @Json(name="title")
    val title: String? = null,
    @SerializedName("question")
    @Json(name="question")
    val question: String? = null,
    @SerializedName("user")
    @Json(name="user")
    var user: User?=null,
    @SerializedName("options")
    @Json(name="options")
    var options: List<Option>? = null,
    @SerializedName("is_followed")
    @Json(name="is_followed")
    var isFollowed: Boolean? = null,
    @SerializedName("n_followings")
    @Json(name="n_followings")
    var nFollowings: Int? = null,
    @SerializedName("n_answers")
    @Json(name="n_answers")
    var nAnswers: Int? = null,
    @SerializedName("n_shares")
    @Json(name="n_shares")
    var nShares: Int? = null,
    @SerializedName("short_link")
    @Json(name="short_link")
    var shortLink: String? = null,
    @SerializedName("community")
    @Json(name="community")
    var elsatorCommunity: ElsatorCommunity? = null,
):Parcelable{

    /** The parameter list QuestionJsonAdapter calls (it reads no options or community). */
    constructor(
        id: Int? = null, createdOn: String? = null, image: String? = null, type: String? = null,
        title: String? = null, question: String? = null, user: User? = null, isFollowed: Boolean? = null,
        nFollowings: Int? = null, nAnswers: Int? = null, nShares: Int? = null, shortLink: String? = null
    ) : this(id, createdOn, image, type, title, question, user, null, isFollowed, nFollowings, nAnswers, nShares, shortLink, null)

    /**
     * Each nullable non-string field but the options and the community is written as a presence
     * int (0 for null, 1 for present) followed by its value. createFromParcel reads in exactly
     * this order, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // For example, id 42 writes 1 then 42, while a null id writes only 0, so the reader
            // must not read a value int after a 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(createdOn)
            writeString(image)
            writeString(type)
            writeString(title)
            writeString(question)
            if (user == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // User writes its own fields inline, so User.CREATOR.createFromParcel must consume exactly
                // what this writes.
                user?.writeToParcel(this, flags)
            }

            if (isFollowed == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // false still writes presence 1 followed by 0, so it reads back as false, not as
                // null.
                writeInt(if (isFollowed==true) 1 else 0)
            }

            if (nFollowings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because these are var properties, which Kotlin cannot
                // smart-cast after the null check; id above is a val and needs none.
                writeInt(nFollowings!!)
            }

            if (nAnswers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(nAnswers!!)
            }

            if (nShares == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(nShares!!)
            }

            writeString(shortLink)
            // The list and the community carry null themselves, as strings do, and go last:
            // createFromParcel sets them on the built question.
            writeList(options)
            writeParcelable(elsatorCommunity, flags)
        }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Question the static CREATOR field that the Android
     * framework looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            // Kotlin evaluates these arguments left to right, which is what keeps the reads in
            // write order.
            return Question(
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    // The presence int is read before User's own fields, mirroring the writer.
                    if (readInt()==0) null else User.CREATOR.createFromParcel(parcel)
                },
                parcel.run {
                    if (readInt()==0) null else readInt()!=0
                },
                parcel.run {
                    if (readInt()==0) null else readInt()
                },
                parcel.run {
                    if (readInt()==0) null else readInt()
                },
                parcel.run {
                    if (readInt()==0) null else readInt()
                },
                parcel.readString(),
            ).apply {
                // These reads must follow shortLink because the writer put them after it; the
                // class loaders let the parcel resolve Option and ElsatorCommunity instances.
                options = parcel.readArrayList(Option::class.java.classLoader) as List<Option>?
                elsatorCommunity = parcel.readParcelable(ElsatorCommunity::class.java.classLoader)
            }
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
