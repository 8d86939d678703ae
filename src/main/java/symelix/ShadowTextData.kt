/*
 * TextData plus an optional should_show_shadow flag, null when absent and read-only outside this
 * class.
 */
package symelix

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class ShadowTextData : TextData() {
    @SerializedName("should_show_shadow")
    @Expose
    var shouldShowShadow: Boolean? = null
        private set
}
