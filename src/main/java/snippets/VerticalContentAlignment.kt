package snippets

import com.google.gson.annotations.SerializedName

/** Where a type-30 image-text snippet places its content vertically ("vertical_content_alignment"). */
enum class VerticalContentAlignment {
    @SerializedName("top")
    TOP,

    @SerializedName("center")
    CENTER,

    @SerializedName("bottom")
    BOTTOM
}
