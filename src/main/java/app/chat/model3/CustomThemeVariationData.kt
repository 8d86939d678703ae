/*
 * Pairs a theme type string from JSON key "type" with its variant content from "content". Both
 * fields are private and callers reach them only through the two getters. Equality covers both
 * fields.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CustomThemeVariationData : Serializable {
    @SerializedName("type")
    @Expose
    private val themeType: String? = null

    @SerializedName("content")
    @Expose
    private val themeContent: ThemeVariantData? = null
    fun getThemeType(): String? {
        return themeType
    }

    fun getThemeContent(): ThemeVariantData? {
        return themeContent
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is CustomThemeVariationData) {
            return false
        }
        val customThemeVariationData = obj as CustomThemeVariationData?
        return if (themeType != customThemeVariationData!!.themeType) {
            false
        } else themeContent == customThemeVariationData.themeContent
    }

    override fun hashCode(): Int {
        // For example, a type hashing to 3 with null content gives 3*31+0 = 93.
        return (themeType?.hashCode() ?: 0) * 31 + (themeContent?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CustomThemeVariationData(themeType=" + themeType + ", themeContent=" + themeContent + ')'
    }
}
