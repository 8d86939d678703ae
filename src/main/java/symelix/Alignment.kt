package symelix

import com.google.gson.annotations.SerializedName

/** Horizontal alignment of a TextData ("alignment"). */
enum class Alignment {
    @SerializedName("left")
    LEFT,

    @SerializedName("center")
    CENTER,

    @SerializedName("right")
    RIGHT,
}
