/*
 * Carries a learning item's title, time, icon and optional list of Category values, read from JSON
 * by Moshi or Gson under the same keys and passed between Android components as a Parcel. Creator
 * rebuilds an instance by reading the values in exactly the order writeToParcel writes them: three
 * strings, then the category list. Any change to a field or its order has to be made in both
 * places.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class PostPreExpiryLearning(
    @Json(name = "title") @SerializedName("title") val title: String? = null,
    @Json(name = "time") @SerializedName("time") val time: String? = null,
    @Json(name = "icon") @SerializedName("icon") val icon: String? = null,
    @Json(name = "categories") @SerializedName("categories") val categories: List<Category>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostPreExpiryLearning> = Creator()
    }

    class Creator : Parcelable.Creator<PostPreExpiryLearning> {
        /**
         * The categories argument reads the presence flag first, then the size, and then that many
         * Category items through Category.CREATOR. For example, a parcel holding 1, 2 and two
         * items gives a list of two, while a leading 0 gives null and reads nothing more.
         */
        override fun createFromParcel(parcel: Parcel) = PostPreExpiryLearning(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Category>(size).apply { repeat(size) { add(Category.CREATOR.createFromParcel(parcel)) } } }
        )
        override fun newArray(size: Int) = arrayOfNulls<PostPreExpiryLearning>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(time)
        dest.writeString(icon)
        // A null list is written as 0; otherwise 1, the size and then each item.
        val categories = categories
        if (categories == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(dest, flags)
        }
    }
}
