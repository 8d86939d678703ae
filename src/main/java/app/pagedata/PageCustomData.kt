/*
 * Gson model that pairs a page type string with untyped page data, read through
 * PageDataJsonDeserializer.
 */
package app.pagedata

import com.zomato.android.zcommons.data.PageDataJsonDeserializer
import java.io.Serializable

@com.google.gson.annotations.JsonAdapter(PageDataJsonDeserializer::class)
data class PageCustomData(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("type")
    val pageType: String?,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("data")
    val pageData : Any?
) : Serializable{
    /**
     * The no-argument constructor leaves both fields null.
     */
    constructor() : this(null,null)
}
