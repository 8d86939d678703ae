package app.alert.data

import com.google.gson.annotations.SerializedName

/**
 * State of a toggle snippet, as the server sends it ("on" / "off").
 */
enum class SnippetToggleState {
    @SerializedName("on")
    ON,

    @SerializedName("off")
    OFF
}
